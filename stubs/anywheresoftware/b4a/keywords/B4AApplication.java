// Stand-in for the Basic-for-Android runtime's Application keywords.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static Bitmap getIcon() {
		return BitmapFactory.decodeResource(BA.applicationContext.getResources(), BA.applicationContext.getApplicationInfo().icon);
	}

	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}
}
