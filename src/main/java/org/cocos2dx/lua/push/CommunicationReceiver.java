/*
 * Fired by the repeating alarm that PushService sets. It loads the push config through StaticData,
 * checks the user level, and sends one UDP packet carrying the user id to the configured server on
 * a new UDPClient thread.
 */
package org.cocos2dx.lua.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.nio.ByteBuffer;

public class CommunicationReceiver extends BroadcastReceiver {
	/**
	 * One 128-byte buffer reused on every broadcast; a user id longer than 126 bytes overflows it,
	 * and that exception is caught below.
	 */
	private static final ByteBuffer data = ByteBuffer.allocate(128);
	private static final byte UDP_KEY = (byte) 0xA3;
	
	private boolean checkPushEnable(Intent intent) {
		// Level 16 passes this check; level 15 does not.
		return StaticData.usr_level > StaticData.enable_level;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (!StaticData.init(context))
				return;
			if (!checkPushEnable(intent))
				return;
			
			data.clear();
			data.put(UDP_KEY);
			data.put((byte)0x00);		//length placeholder, filled in below
			data.put(StaticData.usr_id.getBytes());
			// Back-fills byte 1 with the total packet length: for a 5-byte id the position is
			// 1+1+5=7.
			data.put(1, (byte)data.position());
			// Sets position 0 and limit to the packet length, which UDPClient sends as
			// remaining().
			data.flip();
			new UDPClient(StaticData.ip, StaticData.port, data, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
