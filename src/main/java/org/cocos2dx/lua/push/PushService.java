/*
 * Long-running service that stores push config handed to it, starts PushActiveService, and keeps a
 * repeating alarm that fires CommunicationReceiver every minute. It asks to be started again when
 * destroyed, and it returns START_STICKY so the system recreates it.
 */
package org.cocos2dx.lua.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import org.cocos2dx.lua.util.SystemUtils;

public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("OFF", "PushService::onCreate");
	}

	@Override
	public void onDestroy() {
		Log.e("OFF", "PushService::onDestroy()");
		super.onDestroy();
		// Requests a new start of itself while being torn down, so the alarm gets re-armed.
		startService(new Intent(this, PushService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("OFF", "PushService::onStartCommand");
		
		try {
			// On a sticky restart the intent may be null; the resulting exception is caught, and
			// the alarm below is still set.
			String data = intent.getStringExtra(StaticData.DATA_INIT);
			if (data != null) {
				SystemUtils.writeInternalStoragePrivate(getApplicationContext(), 
						StaticData.file_name, data.getBytes());
				// Clears StaticData's cache so the next CommunicationReceiver broadcast rereads
				// the file just written.
				StaticData.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//同时启动另外一个service
		startService(new Intent(this, PushActiveService.class));
		
		AlarmManager am = ((AlarmManager)getSystemService(ALARM_SERVICE));
		// Fixed request code 1 with FLAG_UPDATE_CURRENT makes each start replace the same alarm
		// instead of adding another.
		PendingIntent pi = PendingIntent.getBroadcast(this, 1, 
				new Intent(this, CommunicationReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                StaticData.ALARM_INTERVAL, pi);
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
}
