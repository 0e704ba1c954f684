// Stand-in for the Basic-for-Android runtime's RuntimePermissions: the result comes as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		// If the permission is not granted, no result event is raised here, whereas B4A raises one
		// after the reply.
		if (Check(permission))
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
		else
			ba.act().requestPermissions(new String[] {permission}, 1);
	}
}
