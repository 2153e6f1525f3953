/*
 * Background thread that sends one request datagram to the push server, waits up to three seconds
 * for a reply, and schedules a ShowNotificationReceiver broadcast for each message in it. The
 * constructor starts the thread, so creating an instance is the whole call. The reply is JSON
 * whose "data" array holds strings, each of which parses as an object with a "content" field.
 */
package org.cocos2dx.lua.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UDPClient extends Thread {
	private static final int TIMEOUT = 3000;
	private String m_serverIP;
	private int m_servPort;
	private final Context m_context;
	private ByteBuffer m_sendData;
	/**
	 * Static 1024-byte receive buffer shared by every instance; a longer reply is cut to this
	 * size.
	 */
	private static byte[] inPacket = new byte[1024];
	private static DatagramPacket in = new DatagramPacket(inPacket, inPacket.length);

	public UDPClient(String serverIP, int servPort, ByteBuffer sendData, Context context) {
		m_serverIP = serverIP;
		m_servPort = servPort;
		m_sendData = sendData;
		m_context = context;
		// Called last, after every field is set, because run reads them on the new thread.
		start();
	}

	@Override
	public void run() {
		DatagramSocket socket = null;
		try {
			Log.e("OFF", "UDPClient::run:" + m_serverIP + ":" + m_servPort);
			InetAddress serverAddr = InetAddress.getByName(m_serverIP);
			socket = new DatagramSocket();
			// If no reply arrives, receive raises SocketTimeoutException after 3000 ms, and the
			// IOException branch below catches it.
			socket.setSoTimeout(TIMEOUT);
			
			// Sends only the first remaining() bytes of the backing array, which is correct
			// because the caller flipped the buffer to position 0.
			DatagramPacket out = new DatagramPacket(m_sendData.array(), 
					m_sendData.remaining(), serverAddr, m_servPort);
			socket.send(out);
			socket.receive(in);
			String sReceiveData = new String(inPacket, 0, in.getLength());
			Log.e("OFF", "push data:" + sReceiveData);
			
			// An empty reply or "{}" means there are no messages.
			if (sReceiveData == null || sReceiveData.equals("") || sReceiveData.equals("{}"))
				return;
			
			JSONObject json = (JSONObject) new JSONTokener(sReceiveData).nextValue();
			JSONArray array = json.getJSONArray("data");
			long delay = 0;
			for (int i = 0; i < array.length(); i++) {
				// Each array element is itself a JSON string and is parsed a second time.
				JSONObject obj = (JSONObject) new JSONTokener(array.getString(i))
				.nextValue();
				String content = obj.getString("content");
				Log.e("OFF", "content:" + content);
				
				AlarmManager alarm = (AlarmManager) m_context.getSystemService(Context.ALARM_SERVICE);
				Intent intent = new Intent(m_context, ShowNotificationReceiver.class);
				intent.putExtra(ShowNotificationReceiver.PUSH_DATA, content);
				// distinct request code per message so later ones don't replace earlier ones
				PendingIntent pi = PendingIntent.getBroadcast(m_context, i, intent, 
						PendingIntent.FLAG_UPDATE_CURRENT);
				// Successive messages get trigger times of 0, 100, 200 and so on, on the
				// elapsed-realtime clock.
				alarm.set(AlarmManager.ELAPSED_REALTIME, delay, pi);
				delay += 100;
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the socket on every path, including timeouts and parse errors.
			if (socket != null)
				socket.close();
		}
	}
}
