/*
 * Splash screen with a white background. When it stops, it opens AppActivity and finishes, so Back
 * does not return to the splash.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class YijieActivity  extends SFOnlineSplashActivity{
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	public void onSplashStop() {
		Intent intent = new Intent(this, AppActivity.class);
		startActivity(intent);
		finish();
	}
}
