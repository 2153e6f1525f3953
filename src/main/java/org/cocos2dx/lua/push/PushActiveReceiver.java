/*
 * Starts PushService on any broadcast for which SystemUtils reports the service is not running.
 */
package org.cocos2dx.lua.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.lua.util.SystemUtils;

public class PushActiveReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("OFF", "PushActiveReceiver");
		// The service is looked up by this literal class name, which must match PushService's real
		// name.
		if (!SystemUtils.isServiceAlive(context, "org.cocos2dx.lua.push.PushService")) {
            context.startService(new Intent(context, PushService.class));
        }
	}

}
