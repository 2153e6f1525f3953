/*
 * Handles taps on push notifications by bringing the game to the front. Depending on
 * StaticData.app_running, it either starts AppActivity directly or launches the package's launcher
 * intent with an APP_PUSH extra.
 */
package org.cocos2dx.lua.push;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lua.AppActivity;

@SuppressLint("NewApi")
public class NotificationReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
        // app_running starts as true, so this branch runs only after something sets it false.
        if (!StaticData.app_running) {
        	Log.e("OFF", "the app process is alive");
        	Intent newintent = new Intent(context, AppActivity.class);
            newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// Both AppActivity intents start in one call; the first carries NEW_TASK because a
        	// receiver's context has no task of its own.
        	context.startActivities(new Intent[] { newintent, new Intent(
                    context, AppActivity.class) });
        } else {
        	Log.e("OFF", "the app process is dead");
            Intent pintent = context.getPackageManager().getLaunchIntentForPackage(StaticData.app_name);
            pintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            pintent.putExtra(StaticData.APP_PUSH, new Bundle());
        	context.startActivity(pintent);
        }
	}
}
