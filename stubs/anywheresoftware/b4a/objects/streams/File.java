// Stand-in for the Basic-for-Android runtime's File: folders, listing, and CopyAsync raising complete.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class File {
	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long LastModified(String dir, String name) {
		return new java.io.File(dir, name).lastModified();
	}

	public static List ListFiles(String dir) {
		List l = new List();
		l.Initialize();
		String[] names = new java.io.File(dir).list();
		// When the folder cannot be listed, this stub returns an initialized empty list, unlike
		// the runtime's ListFiles, which returns an uninitialized list.
		if (names != null)
			for (String n : names)
				l.Add(n);
		return l;
	}

	public static InputStream OpenInput(String dir, String name) throws IOException {
		return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
	}

	/** Copies on another thread and raises complete(success) with the returned object as sender. */
	public static Object CopyAsync(BA ba, String dir1, String name1, String dir2, String name2) {
		Object sender = new Object();
		new Thread(() -> {
			boolean success;
			try {
				// Both ends are taken as plain file paths, so a source in getDirAssets() fails
				// here and raises complete(false), unlike the runtime's copy, which can read from
				// the assets.
				Files.copy(new java.io.File(dir1, name1).toPath(), new java.io.File(dir2, name2).toPath(), StandardCopyOption.REPLACE_EXISTING);
				success = true;
			} catch (IOException e) {
				success = false;
			}
			boolean result = success;
			BA.handler.post(() -> ba.raiseEvent(sender, "complete", result));
		}).start();
		return sender;
	}
}
