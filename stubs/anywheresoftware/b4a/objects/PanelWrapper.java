// Stand-in for the Basic-for-Android runtime's PanelWrapper: a BALayout that loads designer layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/**
	 * The eventName is ignored here, whereas in B4A it names the panel's event subs, such as
	 * eventName_Click.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.act()));
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(getObject(), name, ba);
	}

	public void AddView(View v, int left, int top, int width, int height) {
		getObject().addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public ViewWrapper<View> GetView(int index) {
		ViewWrapper<View> w = new ViewWrapper<>();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
}
