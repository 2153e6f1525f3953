/*
 * Follows the launch chain as Android would. Each started intent is built into its activity, and
 * the main looper is then idled for five seconds so that delayed starts can fire. The walk ends
 * when an activity starts nothing.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, run on request only: plays Android's part for the launcher named by -Dlauncher
 * (YijieActivity or GuoPanActivity), follows each activity it starts and prints each one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(),
						"org.cocos2dx.lua." + System.getProperty("launcher", "YijieActivity"));
		while (intent != null) {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Activity shown = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("shown: " + shown.getClass().getName());
			// Five seconds covers SFOnlineSplashActivity's 2000 ms delay.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			intent = shadowOf(shown).getNextStartedActivity();
		}
	}
}
