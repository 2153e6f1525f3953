/*
 * Wraps two Android services: a lookup of running services by class name, and whole-file writes
 * and reads in the app's private internal storage, where the push tests find the stored config.
 */
package org.cocos2dx.lua.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemUtils {

	/**
	 * Whether a service of that fully qualified class name is running.
	 */
	public static boolean isServiceAlive(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; on newer Android the list holds only
		// the app's own services, which is all this lookup needs.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}

	public static void writeInternalStoragePrivate(Context context, String file, byte[] data)
			throws IOException {
		// MODE_PRIVATE replaces any existing content of the file instead of appending to it.
		FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static byte[] readInternalStoragePrivate(Context context, String file)
			throws IOException {
		FileInputStream in = context.openFileInput(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// Copies 1024 bytes at a time until read gives -1; a 2500-byte file takes reads of
			// 1024, 1024 and 452 bytes.
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
