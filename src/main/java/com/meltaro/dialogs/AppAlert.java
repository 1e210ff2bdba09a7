package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builder that shows its dialog from inside each constructor; subclasses override the listener
 * hooks below to get the clicks, and every hook is empty here.
 */
public class AppAlert extends AlertDialog.Builder {
	
	/** View where the item to be displayed on the alert dialog */
	EditText input	= null;
	
	/** constants denoting the type of input to be shown for the alert dialog */
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	
	/**
	 * Same text as Constants.APP_NAME, but a separate copy, so changing one leaves the other as it
	 * is.
	 */
	public static final String APP_NAME	= "Modern House";
	
	/**
	 * 
	 * @param cntxApp	- Application context
	 * @param strMessage - Message to be displayed on the alert dialog
	 */
	public AppAlert(Context cntxApp, String strMessage) {
		super(cntxApp);

		setTitle(APP_NAME);
		setMessage(strMessage);
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setCancelable(false);
		// The dialog is visible as soon as the object is built; the hooks run later, on click, so
		// subclass fields are set up by the time they are called.
		show();
	}

	/**
	 * 
	 * @param cntxApp	- Application context
	 * @param sMessage - Message to be displayed on the alert dialog
	 * @param sInputType	- Type of input to configure the dialog
	 */
	public AppAlert(Context cntxApp, String sMessage, String sInputType) {
		super(cntxApp);
		
		setTitle(APP_NAME);
		setMessage(sMessage);
		
		// sInputType must not be null. Only "Numeric" adds an input field; any other value gives a
		// plain message dialog.
		if(sInputType.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(cntxApp);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);

			// Caps the entry at 5 characters, so the largest number that can be typed is 99999.
			setEditTextMaxLength(input, 5);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			);
			
			LinearLayout layout = new LinearLayout(cntxApp); 
			// Padding is 20 raw pixels on the left and right, not density scaled.
			layout.setPadding(20, 0, 20, 0);
			input.setLayoutParams(lp);
			layout.addView(input);
			
			setView(layout);
		}
				
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// input stays null unless the numeric type was asked for, and then OK calls the
				// no-argument hook. With input present, the string passed may be empty.
				if(input != null) {
					String strInput = input.getText().toString();
					okClickListener(strInput);
				} else {
					okClickListener();
				}
			}
		});
		// Back can dismiss this dialog, and no hook is called when that happens.
		setCancelable(true);
		show();
	}
	
	/**
	 * 
	 * @param cntxApp	- Application context
	 * @param sTitle - Title of the alert dialog
	 * @param sMessage - Message to be displayed on the alert dialog
	 * @param bConfirm - flag to make this dialog as configration dialog 
	 */
	public AppAlert(Context cntxApp, String sTitle, String sMessage, boolean bConfirm) {
		super(cntxApp);

		setTitle(APP_NAME + " : " + sTitle);
		setMessage(sMessage);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		
		setCancelable(false);
		show();
	}
	
	/**
	 * 
	 * @param cntxApp	- Application context
	 * @param sMessage - Message to be displayed on the alert dialog
	 * @param bConfirm - flag to make this dialog as configration dialog 
	 */
	public AppAlert(Context cntxApp, String sMessage, boolean bConfirm) {
		super(cntxApp);

		setTitle(APP_NAME);
		setMessage(sMessage);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		
		setCancelable(false);
		show();
	}
	
	/**
	 * 
	 * @param cntxApp	- Application context
	 * @param sTitle - Title to be displayed on the alert dialog
	 * @param arrItems - Items to be displayed on the alert dialog
	 */
	public AppAlert(Context cntxApp, String sTitle, String arrItems[]) {
		super(cntxApp);
		
		setTitle(sTitle);
		setItems(arrItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index of the tapped entry in arrItems.
				okClickListener(which);
			}
		});
		// Back or a tap outside the dialog reports through cancelClickListener, the same hook the
		// No buttons use.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancelClickListener();
			}
		});
		setCancelable(true);
		show();
	}
	
	/** 
	 * Listener for the dialog "Ok"
	 */
	public void okClickListener() {
		
	}
	
	/** 
	 * Listener for the dialog "Ok" with selected result
	 */
	public void okClickListener(String sString){
		
	}
	
	/**
	 * Listener for dialog with items
	 * @param iSelectedItem - selected item from the list
	 */
	public void okClickListener(int iSelectedItem){
		
	}
	
	/** 
	 * Listener for the dialog "Cancel"
	 */
	public void cancelClickListener(){
		
	}
	
	/**
	 * Set the maximum length for the edit text
	 * @param editText - Edit text whose length is to be set
	 * @param max_length - Max length for the edit text
	 */
	public void setEditTextMaxLength(EditText editText, int max_length) {
	    InputFilter[] FilterArray = new InputFilter[1];
	    FilterArray[0] = new InputFilter.LengthFilter(max_length);
	    // Replaces any filters the EditText already had with this one length filter.
	    editText.setFilters(FilterArray);
	}	
}
