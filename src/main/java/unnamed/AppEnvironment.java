/*
 * Static helpers that report the running app's environment: the foreground activity and the
 * application object, both reached by reflection on the framework's ActivityThread, plus the
 * package name, version code and several filesystem paths. The string getters catch any Throwable,
 * turn null into an empty string and trim otherwise, so callers always get a non-null String.
 * getVersionCode falls back to 0, and the two reflective getters return null on failure. The
 * methods share no state and can be called in any order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.ArrayMap;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AppEnvironment
{
	@SuppressLint({"PrivateApi"})
	public static Activity getCurrentActivity()
	{
		try
		{
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			// currentActivityThread is a static method, so it is invoked with a null receiver and
			// no arguments.
			Object activityThread = activityThreadClass.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
			if (activityThread == null) {
				int sdkVersion = Build.VERSION.SDK_INT;
			}
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Object activities;

			// Before KitKat the mActivities field is read as a HashMap, from KitKat on as an
			// ArrayMap; both are then handled only through the Map interface.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{
				activities = (HashMap)activitiesField.get(activityThread);
			}
			else
			{
				activities = (ArrayMap)activitiesField.get(activityThread);
			}

			// An empty activity map means no activity exists yet, so null is returned without
			// looking at any record.
			if (((Map)activities).size() < 1) return null;
			// Returns the activity of the first record whose paused flag is false, in the map's
			// iteration order; if every record is paused, the loop ends and null is returned.
			for (Object o : ((Map)activities).values())
			{
				Class recordClass = o.getClass();

				Field pausedField = recordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);
				if (pausedField.getBoolean(o) == true) {
					continue;
				}
				Field activityField = recordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				Activity activity = (Activity)activityField.get(o);

				return activity;
			}
		}
		catch (Exception e)
		{
			// A missing class, method or field, or a failed cast, lands here and the method
			// returns null.
			e.printStackTrace();
		}
		return null;
	}
	public static String getPackageName(Context context)
	{
		String str = "";
		try
		{
			str = context.getPackageName();
		}
		catch (Throwable e)
		{
			str = "";
		}
		if (str != null) {
			str = str.trim();
		} else {
			str = "";
		}
		return str;
	}
	/**
	 * Looks up the app's own package through PackageManager; any failure, including a missing
	 * package, yields 0.
	 */
	public static int getVersionCode(Context context)
	{
		int versionCode = 0;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}
		catch (Throwable e)
		{
			versionCode = 0;
		}
		return versionCode;
	}
	/**
	 * Returns the external storage root, or an empty string if it cannot be read.
	 */
	public static String getExternalStoragePath()
	{
		String str = null;
		try
		{
			str = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		catch (Throwable e)
		{
			str = null;
		}
		if (str == null) {
			str = "";
		} else {
			str = str.trim();
		}
		return str;
	}
	public static String getFilesDirPath(Context context)
	{
		String str = "";
		try
		{
			str = context.getFilesDir().getAbsolutePath();
		}
		catch (Throwable e)
		{
			str = "";
		}
		if (str != null) {
			str = str.trim();
		} else {
			str = "";
		}
		return str;
	}
	/**
	 * Uses getPath rather than getAbsolutePath, so the result is whatever path the data directory
	 * File was built with.
	 */
	public static String getDataDirectoryPath()
	{
		String str = null;
		try
		{
			str = Environment.getDataDirectory().getPath();
		}
		catch (Throwable e)
		{
			str = null;
		}
		if (str == null) {
			str = "";
		} else {

			str = str.trim();
		}
		return str;
	}
	/**
	 * sourceDir is the path of the installed APK for this application.
	 */
	public static String getApkPath(Context context)
	{
		String str = "";
		try
		{
			str = context.getApplicationInfo().sourceDir;
		}
		catch (Throwable e)
		{
			str = "";
		}
		if (str != null) {
			str = str.trim();
		} else {
			str = "";
		}
		return str;
	}
	/**
	 * Calls the static currentApplication method by reflection and returns null if any step
	 * throws.
	 */
	@SuppressLint({"PrivateApi"})
	public static Application getCurrentApplication()
	{
		Application application = null;
		try
		{
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			application = (Application)activityThreadClass.getMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
		}
		catch (Throwable e)
		{
			application = null;
		}
		return application;
	}
}
