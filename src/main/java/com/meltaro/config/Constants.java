package com.meltaro.config;

/**
 * This class provides the common constants used in this application.
 */
public class Constants {

	/** Name of the application */
	public static final String APP_NAME = "Modern House";

	/** Email id within which the application crashes will be sent */
	public static final String CRASH_REPORT_EMAIL_ID	= "crash-reports@example.com";
	
	/** 
	 * Flag to indicate whether application is in debug mode or in production.
	 */
	public static final boolean DEBUG = true;
}
