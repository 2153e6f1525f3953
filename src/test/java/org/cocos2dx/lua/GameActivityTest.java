/*
 * Robolectric tests of the launch screens and of GameAppHelper's static entry points, which the
 * tests call directly. launchGame runs first so that AppActivity has passed itself to
 * GameAppHelper.init. Results are read back from Robolectric's shadows: started activities, log
 * entries, toasts, wake locks and alert dialogs. Dialog requests travel as handler messages, so
 * the dialog tests idle the main looper before they look.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;

import org.cocos2dx.lua.guopan.GuopanSDK;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The launchers, then GameAppHelper called as the native game calls it once the game is up. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * setup() runs create, start and resume, so AppActivity.onCreate has finished before the test
	 * touches GameAppHelper.
	 */
	private AppActivity launchGame() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void yijieSplashShowsItsColourThenStartsTheGame() {
		YijieActivity splash = Robolectric.buildActivity(YijieActivity.class).setup().get();
		// The content frame's first child is the view the splash set with setContentView, and that
		// view carries the background colour.
		View content = ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getBackground()).getColor());
		// The main looper has not advanced yet, so the delayed start has not run and no activity
		// has been started.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Three seconds covers SFOnlineSplashActivity's 2000 ms delay, after which onSplashStop
		// starts AppActivity and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void guoPanActivitySetsUpTheGameAndBindsTheSdk() throws Exception {
		GuoPanActivity activity = Robolectric.buildActivity(GuoPanActivity.class).setup().get();
		assertSame(activity, GuopanSDK.sMainActivity);
		// getAppInfo answers with the package name only because GuoPanActivity also ran the game
		// set-up.
		assertEquals("com.eray.off", new JSONObject(GameAppHelper.getAppInfo()).getString("name"));
	}

	@Test
	public void getAppInfoReportsVersionAndPackage() throws Exception {
		launchGame();
		JSONObject info = new JSONObject(GameAppHelper.getAppInfo());
		assertEquals("com.eray.off", info.getString("name"));
		assertEquals("1.0", info.getString("version"));
		assertEquals("1.0", info.getString("build"));
	}

	@Test
	public void getUDIDAnswersTheDeviceId() {
		AppActivity game = launchGame();
		// Robolectric's telephony shadow checks READ_PHONE_STATE before answering getDeviceId, so
		// the permission is granted before the shadow is given its id.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("358240051111110");
		assertEquals("358240051111110", GameAppHelper.getUDID());
	}

	@Test
	public void registerNetWorkReportsNoneMobileOrWifi() {
		AppActivity game = launchGame();
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null active network is the no-network case; the log is cleared so that logged() cannot
		// match an entry from earlier.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowLog.clear();
		GameAppHelper.registerNetWork();
		assertTrue(logged("registerNetWork(), no network"));
		assertNull(ShadowToast.getLatestToast());

		// The helper logs its own type codes, 2 for wifi and 1 for mobile, not the constants'
		// values (TYPE_WIFI is 1 and TYPE_MOBILE is 0).
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		GameAppHelper.registerNetWork();
		assertTrue(logged("registerNetWork(), nType = 2"));
		assertNull(ShadowToast.getLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		GameAppHelper.registerNetWork();
		assertTrue(logged("registerNetWork(), nType = 1"));
		// Only the mobile case shows a toast, so after the wifi case the latest toast is still
		// null.
		assertEquals("GPRS", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds a connected, available NetworkInfo of the given type with subtype 0; NetworkInfo has
	 * no public constructor.
	 */
	private static NetworkInfo network(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
	}

	private static boolean logged(String message) {
		// Matches whole messages, and only those under GameAppHelper.LOG_TAG.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameAppHelper.LOG_TAG))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	@Test
	public void wakeLockIsHeldUntilReleased() {
		launchGame();
		GameAppHelper.acquireWakeLock();
		// The latest wake lock is the one acquireWakeLock created, so the test passes only if
		// releaseWakeLock releases that same lock object.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		GameAppHelper.releaseWakeLock();
		assertFalse(lock.isHeld());
	}

	@Test
	public void crashReportsCarryTheUserId() {
		launchGame();
		GameAppHelper.crashSetUsr("player-42");
		// Passes only if crashSetUsr hands the id on to CrashReport, where getUserId reads it
		// back.
		assertEquals("player-42", CrashReport.getUserId());
	}

	/** Shows the game's dialog as the native game asks for it. */
	private AlertDialog showMsgDialog(int type, long handle) {
		launchGame();
		GameAppHelper.showMsgDialog("Title", "Message", type, handle);
		// Idling lets the handler message posted for the request be handled, so the dialog exists
		// by the time getLatestAlertDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void msgDialogOfType2HasConfirmAndCancelAndAnswersTheClick() {
		// Type 2 is the two-button dialog; 42 is just a handle value to carry along.
		AlertDialog dialog = showMsgDialog(2, 42L);
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		// The button labels are the Chinese words for confirm and cancel.
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		assertEquals("取消", cancel.getText());

		// The click calls the native game through JniClient; an unlinked native would throw here.
		cancel.performClick();
		// Idling runs whatever the click posted before the test checks that the dialog was
		// dismissed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void msgDialogOfType1HasNoCancel() {
		AlertDialog dialog = showMsgDialog(1, 7L);
		// Type 1 still has a cancel button but hides it with GONE, so the confirm button alone
		// closes the dialog.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
