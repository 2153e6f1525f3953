/*
 * Drives the push path end to end. A config reaches PushService, which stores it and schedules a
 * repeating CommunicationReceiver alarm. Firing that alarm sends a UDP request to the local
 * PushServer, and each code it returns becomes a ShowNotificationReceiver alarm, which posts a
 * notification when fired. Alarms never fire on their own here: fire() triggers them and then
 * joins the UDPClient threads they start. The waiting map is shared with the server thread, which
 * removes a user's entry when it answers.
 */
package org.cocos2dx.lua.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameAppHelper;
import org.cocos2dx.lua.util.SystemUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import pushserver.PushServer;

/** Push from the game's character data to the notification's tap, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String USER = "u1001";

	/**
	 * Codes waiting for each usr_id. The server removes the entry when it replies, so a key still
	 * present means that user was never asked for.
	 */
	private final Map<String, List<String>> waiting = new HashMap<String, List<String>>();
	private Application app;
	private AlarmManager alarms;
	private PushServer server;
	private int port;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		port = probe.getLocalPort();
		probe.close();
		// The constructor starts the server thread at once, so the server is listening before any
		// test sends.
		server = new PushServer(port, waiting);
	}

	@After
	public void stopServer() {
		server.close();
	}

	private String config(int level) {
		return "{\"usr_id\":\"" + USER + "\",\"usr_level\":" + level + ",\"url\":\"127.0.0.1:" + port + "\"}";
	}

	/** Runs the service as Android does for an intent handed to startService. */
	private int run(Class<? extends Service> service, Intent intent) {
		// create() alone does not deliver the intent, so onStartCommand is called by hand with
		// startId 1 and its start mode is returned.
		return Robolectric.buildService(service, intent).create().get()
				.onStartCommand(intent, 0, 1);
	}

	private void configure(int level) {
		run(PushService.class, new Intent(app, PushService.class).putExtra(StaticData.DATA_INIT, config(level)));
	}

	/**
	 * Keeps the scheduled alarms whose PendingIntent targets the given receiver, in the shadow's
	 * order.
	 */
	private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
		List<ScheduledAlarm> found = new ArrayList<ScheduledAlarm>();
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
				found.add(alarm);
		return found;
	}

	/** Fires the receiver's alarms, then waits for the UDP exchanges they start. */
	private void fire(Class<?> receiver) throws InterruptedException {
		for (ScheduledAlarm alarm : alarmsFor(receiver))
			shadowOf(alarms).fireAlarm(alarm);
		// Idling delivers the broadcasts the alarms sent. Any live UDPClient thread is then joined
		// for up to 10 s, so the reply has been handled before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof UDPClient)
				thread.join(10000);
	}

	private List<Notification> deliver(String... codes) throws InterruptedException {
		// Queues the codes for USER, then runs the whole path: config at level 16, the server
		// exchange and the notification alarms.
		waiting.put(USER, new ArrayList<String>(Arrays.asList(codes)));
		configure(16);
		fire(CommunicationReceiver.class);
		fire(ShowNotificationReceiver.class);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void characterDataWritesTheConfigAndRunsPushService() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// The call only starts PushService; nothing is stored until the test runs the service
		// itself.
		GameAppHelper.onGetCharacterData(USER, "16", "127.0.0.1:" + port);

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		run(PushService.class, started);
		// init reads the stored config back into StaticData's static fields: the level string "16"
		// becomes the number 16, and the port is the number after the colon of the url.
		assertTrue(StaticData.init(app));
		assertEquals(USER, StaticData.usr_id);
		assertEquals(16, StaticData.usr_level);
		assertEquals(port, StaticData.port);
		assertEquals(1, alarmsFor(CommunicationReceiver.class).size());
	}

	@Test
	public void bootStartsPushServiceWhichStoresItsConfigAndKeepsItselfAlive() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		configure(20);
		// The stored file holds exactly the config string that was passed in.
		assertEquals(config(20), new String(SystemUtils.readInternalStoragePrivate(app, StaticData.file_name), "UTF-8"));
		// Storing the config also starts PushActiveService.
		Intent active = shadowOf(app).getNextStartedService();
		assertEquals(PushActiveService.class.getName(), active.getComponent().getClassName());
		ScheduledAlarm alarm = alarmsFor(CommunicationReceiver.class).get(0);
		assertEquals(StaticData.ALARM_INTERVAL, alarm.interval);

		// No PushService is running in this process, so the watcher's check fails and it starts
		// PushService again.
		assertEquals(Service.START_STICKY, run(PushActiveService.class, active));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void alarmAsksThePushServerAndSchedulesEachMessage() throws Exception {
		waiting.put(USER, new ArrayList<String>(Arrays.asList("vig", "hello")));
		configure(16);
		fire(CommunicationReceiver.class);

		List<ScheduledAlarm> shows = alarmsFor(ShowNotificationReceiver.class);
		assertEquals(2, shows.size());
		// The server keeps the list order, so the show alarms carry vig, then hello, under
		// PUSH_DATA.
		assertEquals("vig", shadowOf(shows.get(0).operation).getSavedIntent().getStringExtra(ShowNotificationReceiver.PUSH_DATA));
		assertEquals("hello", shadowOf(shows.get(1).operation).getSavedIntent().getStringExtra(ShowNotificationReceiver.PUSH_DATA));
		// The entry is gone because the server hands each message over only once.
		assertFalse(waiting.containsKey(USER));
	}

	@Test
	public void notificationShowsTheCodesTextOrTheUnknownCodeAsItIs() throws Exception {
		List<Notification> shown = deliver("vig", "hello");
		assertEquals(2, shown.size());
		List<String> texts = new ArrayList<String>();
		for (Notification notification : shown) {
			assertEquals("OFF", notification.extras.getString(Notification.EXTRA_TITLE));
			// The ticker text reads "you have a new message".
			assertEquals("你有一条新消息", notification.tickerText.toString());
			texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		}
		// vig maps to a text saying stamina is fully restored; hello matches no known code and is
		// shown as it is.
		assertTrue(texts.contains("体力已恢复满，快来冒险吧！"));
		assertTrue(texts.contains("hello"));
	}

	@Test
	public void tappingTheNotificationOpensTheGame() throws Exception {
		// box is queued, and the first notification's content intent is sent as a tap would send
		// it.
		deliver("box").get(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();

		Intent opened = shadowOf(app).getNextStartedActivity();
		// The tap opens the package's launch activity and marks the intent with APP_PUSH.
		assertEquals(app.getPackageManager().getLaunchIntentForPackage("com.eray.off").getComponent(),
				opened.getComponent());
		assertTrue(opened.hasExtra(StaticData.APP_PUSH));
	}

	@Test
	public void levelFifteenSendsNothingUntilALaterConfigRaisesIt() throws Exception {
		waiting.put(USER, new ArrayList<String>(Arrays.asList("vig")));
		// At level 15 no request is sent: the entry stays and no show alarm appears, so pushes
		// need a level above 15. Level 16 then gets the code through.
		configure(15);
		fire(CommunicationReceiver.class);
		assertTrue(alarmsFor(ShowNotificationReceiver.class).isEmpty());
		assertTrue(waiting.containsKey(USER));

		configure(16);
		fire(CommunicationReceiver.class);
		assertEquals(1, alarmsFor(ShowNotificationReceiver.class).size());
	}

	@Test
	public void configThatDoesNotParseLeavesPushOffAndIsTriedAgain() throws Exception {
		waiting.put(USER, new ArrayList<String>(Arrays.asList("vig")));
		// The CommunicationReceiver alarm is still scheduled, and each firing reads the stored
		// config again, so writing a valid config straight to the file is enough for the next
		// firing to push.
		run(PushService.class, new Intent(app, PushService.class).putExtra(StaticData.DATA_INIT, "not json"));
		fire(CommunicationReceiver.class);
		assertTrue(waiting.containsKey(USER));

		SystemUtils.writeInternalStoragePrivate(app, StaticData.file_name, config(16).getBytes());
		fire(CommunicationReceiver.class);
		assertEquals(1, alarmsFor(ShowNotificationReceiver.class).size());
	}

	@Test
	public void serverTimeIsTheWallClock() {
		// The server time must fall between two readings of the local clock taken around the call.
		long before = System.currentTimeMillis();
		long server = StaticData.getServerTime();
		assertTrue(server >= before && server <= System.currentTimeMillis());
	}

	@Test
	public void emptyReplySchedulesNothing() throws Exception {
		// With nothing queued the server answers {}, which schedules no show alarm.
		configure(16);
		fire(CommunicationReceiver.class);
		assertTrue(alarmsFor(ShowNotificationReceiver.class).isEmpty());
	}
}
