// Stand-in for the Basic-for-Android runtime's B4XViewWrapper and XUI.
package anywheresoftware.b4a.objects;

import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends PanelWrapper {
	/**
	 * The duration is ignored and the view moves at once, whereas B4X animates the change over it.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public static class XUI {
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper w = new B4XViewWrapper();
			w.Initialize(ba, eventName);
			return w;
		}
	}
}
