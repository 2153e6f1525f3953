/*
 * Static bridge that the game calls for app info, device id, network state, the wake lock, the
 * crash-report user id and dialogs. init must run first, because every method reads the activity
 * from the weak reference it sets. Work that touches system services or the UI is posted to the
 * activity's UI thread. Network state reaches the game through JniClient.nativeOnNetWork rather
 * than as a return value. The wake lock is shared static state: acquire creates one only when none
 * exists, and release clears it so the next acquire makes a new lock.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

import org.cocos2dx.lua.run.CharacterDataRunnable;
import org.json.JSONObject;

public class GameAppHelper {
	/**
	 * Set by init; calling any method before init throws NullPointerException.
	 */
	private static WeakReference<AppActivity> m_Activity;
	
	public static final String LOG_TAG = "OFF";
	
    private static PowerManager.WakeLock wakeLock = null;
    
	public static void init(AppActivity app) {
		m_Activity = new WeakReference<AppActivity>(app);
	}
	
    public static String getAppInfo(){
    	Log.e(LOG_TAG, "getAppInfo()");
    	JSONObject jsobj = new JSONObject();
    	
        try {
            PackageInfo info = m_Activity.get().getPackageManager().getPackageInfo(m_Activity.get().getPackageName(), 0);
            jsobj.put("version", info.versionName);
            jsobj.put("name", info.packageName);
            // "build" repeats versionName; no separate build number is read.
            jsobj.put("build", info.versionName);
        } catch (Exception e) {
        	// On failure the keys put so far stay, so the result may be an empty JSON object.
        	e.printStackTrace();
        }
        
        return jsobj.toString();
    }
	
    public static String getUDID(){
    	TelephonyManager tm = (TelephonyManager) m_Activity.get().getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tm)
			return tm.getDeviceId();
		else
			return "NoneID";
    }
	
    public static void onGetCharacterData(String pName, String pLevel, String pWarpID){
    	AppActivity ctx = m_Activity.get();
    	// The runnable gets the three strings and the activity, and runs on the UI thread.
    	ctx.runOnUiThread(new CharacterDataRunnable(pName, pLevel, pWarpID, ctx));
    }
    
	public static void registerNetWork(){
		final AppActivity theActivity = m_Activity.get();
		theActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run() {
						Log.e(LOG_TAG, "registerNetWork()");
				    	ConnectivityManager connectivityManager = (ConnectivityManager) theActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
				    	if (connectivityManager == null){
				    		Log.e(LOG_TAG, "registerNetWork(), no network");
				    		// Codes follow JniClient: 0 no network, 1 mobile, 2 Wi-Fi.
				    		JniClient.nativeOnNetWork(0);
				    	}else{
				    		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

				    		if (netInfo == null){
				    			Log.e(LOG_TAG, "registerNetWork(), no network");
				    			JniClient.nativeOnNetWork(0);
				    		}else{
				    			Log.e(LOG_TAG, "registerNetWork(), netType = "+ netInfo.getType());
				    			// Any active type other than Wi-Fi, such as mobile or ethernet, is
				    			// reported as 1 and shows a "GPRS" toast.
				    			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI){
				    				Log.e(LOG_TAG, "registerNetWork(), nType = "+ 2);
				    				JniClient.nativeOnNetWork(2);
				    				Log.e(LOG_TAG, "Toast.makeText(ddddddddddddddddddddd)");
				    			}else{
				    				Log.e(LOG_TAG, "registerNetWork(), nType = "+ 1);
				    				JniClient.nativeOnNetWork(1);
				    				Toast.makeText(theActivity, "GPRS", Toast.LENGTH_LONG).show();
				    			}
				    		}
				    	}
					}
				});
	}
	
	public static void acquireWakeLock()
	{
		final AppActivity theActivity = m_Activity.get();
		theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Repeated calls keep the single existing lock instead of creating and acquiring
				// another.
				if (null == wakeLock){
					Log.e(LOG_TAG, "acquireWakeLock()");
					PowerManager pm = (PowerManager) theActivity.getSystemService(Context.POWER_SERVICE);
					wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, m_Activity.getClass().getCanonicalName());
					wakeLock.acquire();
				}
			}
		});
	}
	
	public static void releaseWakeLock()
	{
		m_Activity.get().runOnUiThread(new Runnable() {
	
			@Override
			public void run() {
				// The isHeld check makes extra release calls do nothing, and setting the field to
				// null lets acquireWakeLock create a fresh lock.
				if (null != wakeLock && wakeLock.isHeld()){
					Log.e(LOG_TAG, "releaseWakeLock()");
					wakeLock.release();
					wakeLock = null;
				}
			}
		});
	}
	
	public static void crashSetUsr(String pUser)
	{
		CrashReport.setUserId(pUser);
	}
	
	public static void showMsgDialog(String pTitle, String pMsg, int pType, long handler)
	{
		// Forwards the message before the title, followed by the button type and the native
		// handle.
		m_Activity.get().showMsgDialog(pMsg, pTitle, pType, handler);
	}
}
