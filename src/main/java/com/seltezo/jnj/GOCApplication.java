/*
 * Builds the course database from bundled plist assets when the app starts with no completed
 * launch recorded, keeping the outcome in a launch-state preference. onCreate deletes a database
 * file left without a completed launch, then calls initializeSQLDB only while the state is
 * APP_FIRST_LAUNCH_ERROR or absent. A static getter shares the preferences.
 */
package com.seltezo.jnj;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.seltezo.jnj.db.CetStaticCourseHelper;
import com.seltezo.jnj.plistparser.XmlPlistParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GOCApplication extends Application implements AppConstants {
	
	private static SharedPreferences gocAppPref;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Assigned before any activity's onCreate runs; getAppSharedPref returns null until then.
		gocAppPref = getSharedPreferences(GOC_LAUNCH_PREF, Context.MODE_PRIVATE);
		
		File dbCheker = getDatabasePath(CET_DB);
		// Discard a database left without a completed launch
		if(dbCheker.exists() && gocAppPref.getInt(APP_LAUNCH_INFO, APP_FIRST_LAUNCH_ERROR) == APP_FIRST_LAUNCH_ERROR) {
			// Removing the leftover file makes the plist insert start from an empty database.
			dbCheker.delete();
			gocAppPref.edit().putInt(APP_LAUNCH_INFO, APP_FIRST_LAUNCH_ERROR).commit();
		}
		
		// Initialize database insert all course data from plist
		if(gocAppPref.getInt(APP_LAUNCH_INFO, APP_FIRST_LAUNCH_ERROR) == APP_FIRST_LAUNCH_ERROR && initializeSQLDB()) {
			// Reached only when initializeSQLDB returned true; from then on neither branch of
			// onCreate runs again.
			gocAppPref.edit().putInt(APP_LAUNCH_INFO, APP_FIRST_LAUNCH_COMPLETED).commit();
		}
	}

	private String[] getPlists() throws IOException {

		return getAssets().list("plists");
	}
	
	public static SharedPreferences getAppSharedPref() {
		return gocAppPref;
	}
	
	/**
	 * Returns true once every plist asset is processed without an IOException; on failure it
	 * stores APP_FIRST_LAUNCH_ERROR, so the next start deletes the database and retries.
	 * IS_FIRST_LAUNCH is set first, even if loading later fails.
	 */
	private boolean initializeSQLDB() {
		
		try
		{
			// Set a Shared preference on first launch
			gocAppPref.edit().putBoolean(IS_FIRST_LAUNCH, true).commit();
			Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@", "App First Time Launch! Cookies Dialog will appear! ");

			final String[] plists = getPlists();

			for (final String plistname : plists) {

				final XmlPlistParser plistObjectParser = new XmlPlistParser(getAssets().open("plists/" + plistname));

				if (plistname.equals(PLIST_STATIC_COURSES)) {
					ArrayList plistObj = plistObjectParser.getPlistKeyValueObject("curriculum");
					// Add static courses to the database
					final CetStaticCourseHelper categoryDBHelper = new CetStaticCourseHelper(getApplicationContext());
					categoryDBHelper.insertPlistStaticCourses(plistObj);
					categoryDBHelper.close();
				}
			}
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			gocAppPref.edit().putInt(APP_LAUNCH_INFO, APP_FIRST_LAUNCH_ERROR).commit();
		}
		
		return false;
	}
}
