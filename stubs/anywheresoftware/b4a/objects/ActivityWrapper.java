// Stand-in for the Basic-for-Android runtime's ActivityWrapper: the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
