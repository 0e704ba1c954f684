// Stand-in for the Basic-for-Android runtime's BALayout: the absolute layout that panels and the activity use.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

public class BALayout extends AbsoluteLayout {
	public static float scale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float s) {
		scale = s;
	}
}
