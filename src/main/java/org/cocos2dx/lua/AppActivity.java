/*
 * Starts the game screen. onCreate passes the activity to GameAppHelper, creates the dialog
 * handler, loads the native library and starts crash reporting, in that order. showMsgDialog shows
 * nothing itself: it wraps its arguments in a message and sends that message to the handler.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * The game activity. The native game library must be loaded before any JniClient call.
 */
public class AppActivity extends Activity {

	private ErayAppHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameAppHelper.init(this);
		mHandler = new ErayAppHandler(this);
		System.loadLibrary("cocos2dlua");
		// The app id is the BUGLY_APPID meta-data of the manifest.
		CrashReport.initCrashReport(getApplicationContext());
	}

	public void showMsgDialog(String pMsg, String pTitle, int pType, long handler) {
		mHandler.obtainMessage(ErayAppHandler.HANDLER_SHOW_ERAY_DIALOG,
				new ErayAppHandler.ErayDialogMessage(pTitle, pMsg, pType, handler)).sendToTarget();
	}
}
