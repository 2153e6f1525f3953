/*
 * Turns the character's name, level and push address into one JSON string and hands it to
 * PushService as the DATA_INIT extra; parsing and storing the string are left to the service.
 */
package org.cocos2dx.lua.run;

import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.push.PushService;
import org.cocos2dx.lua.push.StaticData;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the player's character to the push service as its config: usr_id, usr_level and the push
 * server's "host:port".
 */
public class CharacterDataRunnable implements Runnable {
	private final String mName;
	private final String mLevel;
	private final String mWarpID;
	private final AppActivity mActivity;

	public CharacterDataRunnable(String pName, String pLevel, String pWarpID, AppActivity activity) {
		mName = pName;
		mLevel = pLevel;
		mWarpID = pWarpID;
		mActivity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			json.put("usr_id", mName);
			// The level goes in as a string, so "16" becomes "usr_level":"16"; the push test shows
			// that PushService still reads it as the number 16.
			json.put("usr_level", mLevel);
			json.put("url", mWarpID);
			Intent intent = new Intent(mActivity, PushService.class);
			intent.putExtra(StaticData.DATA_INIT, json.toString());
			mActivity.startService(intent);
		} catch (JSONException e) {
			Log.e("OFF", "CharacterDataRunnable", e);
		}
	}
}
