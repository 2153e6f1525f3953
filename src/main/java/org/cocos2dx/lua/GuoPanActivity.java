/*
 * Extends AppActivity. After the base onCreate runs, it stores itself in a static field of
 * GuopanSDK so that code there can reach the running activity.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import org.cocos2dx.lua.guopan.GuopanSDK;

public class GuoPanActivity extends AppActivity {
	
	String TAG = "GuoPanActivity";
	private String APP_ID = "YOUR_APP_ID";
	private String APP_KEY="YOUR_APP_KEY";
	private boolean mIsInitSuc = false;
	private boolean mIsTest = false;
	TextView mTvLog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "xjs onCreate");
		super.onCreate(savedInstanceState);
		GuopanSDK.sMainActivity = this;
	}
}
