/*
 * Process-wide cache of the push configuration. init(Context) reads a JSON file from private
 * storage and parses the user id, the level and a "host:port" server address into static fields.
 * Later calls return true without rereading until reset() clears the flag. CommunicationReceiver
 * reads these fields once init succeeds, and PushService rewrites the file and then calls reset.
 */
package org.cocos2dx.lua.push;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.lua.util.SystemUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StaticData {
	/**
	 * Private file holding the JSON that PushService writes from its DATA_INIT extra.
	 */
	public static String file_name = "com.eray.off.push.bin";
	public static String app_name = "com.eray.off"; 
	/**
	 * Read by NotificationReceiver to choose how the game is brought up.
	 */
	public static boolean app_running = true;
	
	private static boolean init = false;
	public static String usr_id = null;
	public static int usr_level = 0;
	/**
	 * Push is enabled only for a usr_level strictly greater than this.
	 */
	public static final int enable_level = 15;
	
	public static String ip = null;
	public static int port = 0;
	
	public static final String DATA_INIT = "DATA_INIT";
	public static final String APP_PUSH = "APP_PUSH";
	/**
	 * Repeating-alarm period of 60,000 ms, used by PushService.
	 */
	public static final long ALARM_INTERVAL = 60*1000;
	public static final long DAILY_INTERVAL = 24*3600*1000;
	
	/**
	 * time_fix is only ever 0 here, so getServerTime is the wall clock and getCurrentTime returns its
	 * input unchanged.
	 */
	private static long time_fix = 0;
	public static long getServerTime() {
		return System.currentTimeMillis() + time_fix;
	}
	
	public static long getCurrentTime(long time_check) {
		return time_check - time_fix;
	}
	
	public static void reset() {
		init = false;
	}
	
	/**
	 * Returns true straight from the cache; otherwise reads and parses the file. Any read or parse
	 * error is printed and yields false, which leaves init false so the next call retries.
	 */
	public static boolean init(Context context) {
		if (!init) { 
			try {
				byte[] b = SystemUtils.readInternalStoragePrivate(context, 
						file_name);
				String data = new String(b, "utf-8");  
				Log.e("OFF", "StaticData::init app_name:" + app_name
						+ " read data:" 
						+ data);
				return init(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}
	
	public static boolean init(String data) throws JSONException {
		// Cleared first, so a parse that fails part-way leaves the cache marked unloaded even if
		// some fields were already overwritten.
		init = false;
		JSONObject json = (JSONObject)new JSONTokener(data).nextValue();
		usr_id = json.getString("usr_id");
		usr_level = json.getInt("usr_level");
		
		String host = json.getString("url");
		ip = host.substring(0, host.indexOf(":"));
		port = Integer.valueOf(host.substring(host.indexOf(":") + 1));
		init = true;
		return init;
	}
}
