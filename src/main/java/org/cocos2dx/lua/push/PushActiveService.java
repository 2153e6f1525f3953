/*
 * Watches over PushService. Each start command looks PushService up among the running services by
 * class name and starts it when it is missing. Returning START_STICKY asks Android to recreate
 * this watcher after it is killed.
 */
package org.cocos2dx.lua.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.cocos2dx.lua.util.SystemUtils;

/**
 * Runs beside PushService and starts it again whenever it is not alive.
 */
public class PushActiveService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!SystemUtils.isServiceAlive(this, "org.cocos2dx.lua.push.PushService")) {
			startService(new Intent(this, PushService.class));
		}
		return START_STICKY;
	}
}
