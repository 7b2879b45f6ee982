/*
 * Static helpers for an Android app: reading the device's Wi-Fi MAC and network state, loading an
 * asset file or a manifest meta-data value as a string, showing toasts from any thread, and
 * storing strings in the default shared preferences. The toast methods share three static fields
 * through canToast, which drops a repeat of the last text passed within two seconds. toast and
 * toastOnUiThread go through that check, while toastAnyTime and toastAnyTimeOnUiThread do not. The
 * network, asset, meta-data and preference readers catch their own exceptions and answer with
 * false, null or an empty string instead of throwing.
 */
package com.jaldabex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SDKTools {
	public static String getMacAddress(Activity activity) {
        WifiManager wifi = (WifiManager) activity.getSystemService(Activity.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Gives an empty string when there is no Wi-Fi service, no connection info or no MAC
        // reported, so callers never get null.
        return info != null ? (info.getMacAddress() == null ? "" : info.getMacAddress()) : "";
    }
	
	public static boolean isNetworkAvailable(Activity activity) { 
		boolean connected = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// With no active network getActiveNetworkInfo returns null and this call throws; the
			// catch below turns that case into false.
			connected = info.isAvailable();
		} catch (Exception e){
			e.printStackTrace();
			connected = false;
		}
		return connected;
	};
	
	public static boolean isNullOrEmpty(String s){
		 // Whitespace-only strings count as empty, the same test isEmpty makes.
		 return s == null || s.trim().length() == 0;
	}
	
	public static String getAssetConfigs(Context context, String fileName) { 
		InputStreamReader reader = null;
		BufferedReader br = null;
		try {
		    //将文件内容变成字符串
		    StringBuilder stringBuilder = new StringBuilder();
	    	//获取assets资源管理器  
	    	reader = new InputStreamReader(context.getAssets().open(fileName));
		    //通过管理器打开文件并读取
		    br = new BufferedReader(reader);
		    String line;
		    // readLine drops line terminators, so lines are joined with nothing between them: an
		    // asset holding "a" and "b" on two lines comes back as "ab".
		    while ((line = br.readLine()) != null) {
		        stringBuilder.append(line);
		    }
		    return stringBuilder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(br != null){
				try{ br.close(); } catch(Exception ex){ ex.printStackTrace(); }				
			}
			if(reader != null){
				try{ reader.close(); } catch(Exception ex){ ex.printStackTrace(); }				
			}
		};
		// Reached only after opening or reading failed; the finally block has already closed
		// whatever was opened.
		return null;
	}
	
	public static String getMetaData(Context context, String key){		
		String val = null;
		try {
			// Looks up this app's own manifest; without GET_META_DATA the metaData bundle is not
			// filled in. A failed lookup is logged and gives null.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			val = getMetaData(appInfo, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return val;
	}
	
	private static String getMetaData(ApplicationInfo appInfo, String key){
		String val = null;
		if(appInfo != null && key != null) {
			if(appInfo.metaData != null){
				Object obj = appInfo.metaData.get(key);
				if(obj != null){
					// toString lets non-string meta-data, such as an integer value, come back in
					// its text form.
					val = obj.toString();
				}
		    }
		}
		
		return val;
	}
	
	public static void toastAnyTime(final Context context, final String text, final int duration){
	    // On the main thread the toast is shown at once; from any other thread it is posted to the
	    // main looper, since a toast needs a thread with a looper.
	    if(Looper.getMainLooper() == Looper.myLooper()){             
	        Toast.makeText(context, text, duration).show();
	    }      
	    else{  
	        new Handler(Looper.getMainLooper()).post(new Runnable(){   
	            public void run() {  
	                Toast.makeText(context, text, duration).show();
	            }  
	        });  
	    }  
	}
	
	/**
	 * Throttled through canToast, unlike toastAnyTimeOnUiThread, which just calls toastAnyTime.
	 */
	public static void toastOnUiThread(final Activity context, final String text, final int duration){
	    if(canToast(text)){
	    	toastAnyTimeOnUiThread(context, text, duration);
	    }
	}
	
	public static void toastAnyTimeOnUiThread(final Activity context, final String text, final int duration){
	    toastAnyTime(context, text, duration);
	}
	
	private static final long TOAST_CD = 2000;
	private static String TOAST_LAST_TEXT = "";
	private static long   TOAST_LAST_AT   = 0;
	/**
	 * A text passes if it differs from the last one passed or more than TOAST_CD ms have gone by:
	 * "hi" passed at 1000 is refused at 2500 (1500 ≤ 2000) and passes again at 3001. Null or blank
	 * text always fails and leaves the stored text and time untouched.
	 */
	private static boolean canToast(String text){
		if(!isEmpty(text)){
			long  now = System.currentTimeMillis();
			if(!text.equals(TOAST_LAST_TEXT) || (now - TOAST_LAST_AT > TOAST_CD)){
				//a different text, or the same one after TOAST_CD, is shown
				TOAST_LAST_TEXT = text; 
				TOAST_LAST_AT = now;
				return true;
			}
		}
		return false;
	}
	
	public static void toast(Context context, String text, int duration){
		if(canToast(text)){
			toastAnyTime(context, text, duration);
		}
	}
	
	public static String ifEmptyThen(String text, String thenText){
		return isEmpty(text) ? thenText : text;
	}
	
	public static boolean isEmpty(String text){
		return text == null || text.trim().length() == 0;
	}
	
	public static void writeSharedPreference(Context context, String key, String value){
		if(!isEmpty(key)){
			try {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor shareEdit = sp.edit();
				// An empty or blank value deletes the key, so readSharedPreference then returns ""
				// just as for a key never written.
				if(isNullOrEmpty(value)){
					shareEdit.remove(key);
				}
				else{
					shareEdit.putString(key, value);
				}
				// commit writes synchronously on the calling thread before returning.
				shareEdit.commit();
			}
			catch(Exception ex) {
				Log.e("MOOGAMESDK", "sharedPreference error", ex);
			}
		}
	}
	
	public static String readSharedPreference(Context context, String key){
		try {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			// Any failure, such as a non-string value stored under the key, is logged and also
			// gives "".
			return sp.getString(key, "");
		}
		catch(Exception ex) {
			Log.e("MOOGAMESDK", "readSharedPreference error", ex);
			return "";
		}
	}
}
