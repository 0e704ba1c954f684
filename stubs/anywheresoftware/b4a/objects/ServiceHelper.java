// Stand-in for the Basic-for-Android runtime's ServiceHelper: the starter service module runs in-process before the activity's layout.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean b) {
			try {
				Common.StartService(processBA, Class.forName(activity.getClass().getPackage().getName() + ".starter"));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
