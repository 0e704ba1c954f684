// Stand-in for the Basic-for-Android runtime's LayoutBuilder: loads an XML layout by name, runs its designer script and binds the views by tag.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double rate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<View> vw = new ViewWrapper<>();
	}

	public static void setScaleRate(double r) {
		rate = r;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics m = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(m.widthPixels, m.heightPixels) / (160 * m.density);
	}

	/** Scales positions and sizes by the screen's size against a 3.5 inch one, at the rate set. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + rate * (getScreenSize() / 3.5 - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) v.vw.getObject().getLayoutParams();
			p.x *= s;
			p.y *= s;
			if (p.width > 0)
				p.width *= s;
			if (p.height > 0)
				p.height *= s;
		}
	}

	public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
		// The layout is an Android XML layout resource of that name, whereas B4A's LoadLayout
		// reads the designer's .bal file from the assets.
		ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(parent.getResources().getIdentifier(name, "layout", parent.getContext().getPackageName()), null);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
			collect(v, views);
		}
		ViewGroup.LayoutParams p = parent.getLayoutParams();
		Class.forName(ba.cls.getPackage().getName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, p.width, p.height, BALayout.scale);
		for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
			bind(ba, e.getKey(), e.getValue().vw.getObject());
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getTag() instanceof String) {
			ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
			a.vw.setObject(v);
			views.put((String) v.getTag(), a);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
	}

	/** Binds the view to the module's field of that name; a custom view class is built on it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(BA ba, String name, View v) throws Exception {
		Field f;
		try {
			f = ba.cls.getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object w = f.get(ba.activity);
		if (w instanceof ViewWrapper) {
			((ViewWrapper) w).setObject(v);
			((ViewWrapper) w).innerInitialize(ba, name);
		} else if (w != null)
			w.getClass().getMethod("_designercreateview", BA.class, String.class, View.class).invoke(w, ba, name, v);
	}
}
