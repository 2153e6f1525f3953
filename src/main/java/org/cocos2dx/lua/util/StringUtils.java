/*
 * Finds a string resource by its name at run time and returns its text.
 */
package org.cocos2dx.lua.util;

import android.content.Context;

public class StringUtils {

	/**
	 * The string resource of that name in the app's package.
	 */
	public static String getStringResourceByName(Context context, String name) {
		// getIdentifier gives 0 for an unknown name, and getString then throws
		// Resources.NotFoundException.
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return context.getString(id);
	}
}
