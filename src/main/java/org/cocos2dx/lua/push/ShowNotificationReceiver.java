/*
 * Turns a push message code into a status-bar notification. onReceive reads the PUSH_DATA extra,
 * getContentValue maps the code to a localized string, and notify posts it with a tap action that
 * broadcasts to NotificationReceiver. Each notification gets a fresh id from a shared counter, so
 * a new one never replaces an earlier one.
 */
package org.cocos2dx.lua.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.quavivel.off.zc.yj.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ShowNotificationReceiver extends BroadcastReceiver {
	/**
	 * Seeded with seconds since the epoch and incremented once per notification, so ids differ
	 * across calls.
	 */
	private static final AtomicInteger notificationId = new AtomicInteger(
			(int) (System.currentTimeMillis() / 1000));
	public static final String PUSH_DATA = "PUSH_DATA";
	
	/**
	 * Maps a known short code, such as "vig", to its PUSH_ string resource; any other code is
	 * returned unchanged as the text. A null code throws here, and onReceive catches it.
	 */
	private String getContentValue(Context context, String data) {
		String value = null;
		if (data.equals("vig"))
			value = context.getString(R.string.PUSH_vig);
		else if (data.equals("env"))
			value = context.getString(R.string.PUSH_env);
		else if (data.equals("bos"))
			value = context.getString(R.string.PUSH_bos);
		else if (data.equals("arn"))
			value = context.getString(R.string.PUSH_arn);
		else if (data.equals("log"))
			value = context.getString(R.string.PUSH_log);
		else if (data.equals("res"))
			value = context.getString(R.string.PUSH_res);
		else if (data.equals("rob"))
			value = context.getString(R.string.PUSH_rob);
		else if (data.equals("roe"))
			value = context.getString(R.string.PUSH_roe);
		else if (data.equals("rod"))
			value = context.getString(R.string.PUSH_rod);
		else if (data.equals("vit"))
			value = context.getString(R.string.PUSH_vit);
		else if (data.equals("box"))
			value = context.getString(R.string.PUSH_box);
		else if (data.equals("bof"))
			value = context.getString(R.string.PUSH_bof);
		else if (data.equals("bor"))
			value = context.getString(R.string.PUSH_bor);
		else if (data.equals("ts"))
			value = context.getString(R.string.PUSH_ts);
		else if (data.equals("tb"))
			value = context.getString(R.string.PUSH_tb);
		else if (data.equals("ws"))
			value = context.getString(R.string.PUSH_ws);
		else if (data.equals("uo"))
			value = context.getString(R.string.PUSH_uo);
		else if (data.equals("us"))
			value = context.getString(R.string.PUSH_us);
		else if (data.equals("as"))
			value = context.getString(R.string.PUSH_as);
		else if (data.equals("aaa"))
			value = context.getString(R.string.PUSH_aaa);
		// For example, "xyz" has no match, so the notification shows "xyz" itself.
		return (value != null)? value : data;
	}
	
	private void notify(Context context, String tickerText, String title,
			String text) {
		// The same id serves as the PendingIntent request code, so each notification keeps its own
		// tap intent instead of sharing one that FLAG_UPDATE_CURRENT would overwrite.
		int notificationID = notificationId.incrementAndGet();
		Log.e("OFF", "ShowNotificationReceiver::notify " + notificationID);
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationID,
				new Intent(context, NotificationReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);
		mBuilder.setContentTitle(title)
				.setContentText(text).setTicker(tickerText)
				.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.ic_launcher);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notificationID, mBuilder.build());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// The raw code from the server, placed here by UDPClient.
			String data = intent.getStringExtra(PUSH_DATA);
			String text = getContentValue(context, data);
			notify(context, context.getString(R.string.Push_Msg_Notice), 
					context.getString(R.string.Push_Msg_Title), text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
