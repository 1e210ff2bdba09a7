package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** 
 * Class to show a dialog asking to confirm closing the application.
 */
public class ExitAlert extends AlertDialog.Builder {
	
	/**
	 * Shows itself on construction. Yes ends the process with System.exit(0) and never calls
	 * okClickListener. No calls cancelClickListener, and back is disabled.
	 */
	public ExitAlert(final Context context) {
		super(context);
		
		setTitle("Modern House");
		setMessage("Confirm to close application?");
		
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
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
	 * Hook for subclasses; the Yes button exits the application directly
	 */
	public void okClickListener() {
		
	}
	
	/**
	 * Hook for subclasses; not called by this dialog
	 * @param iSelectedItem 
	 */
	public void okClickListener(int iSelectedItem){
		
	}
	
	/** 
	 * On click listener for No button 
	 */
	public void cancelClickListener(){
		
	}
}
