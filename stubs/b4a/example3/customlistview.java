// Stand-in for the CustomListView class: item panels stacked in a ScrollView, raising itemclick and visiblerangechanged.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private ScrollView scroll;
	private LinearLayout items;
	private final ArrayList<Object> values = new ArrayList<>();
	private boolean rangePosted;

	/** Built by the layout on its base view. */
	public void _designercreateview(BA ba, String eventName, View base) {
		this.ba = ba;
		this.eventName = eventName;
		this.base = (ViewGroup) base;
		scroll = new ScrollView(base.getContext());
		items = new LinearLayout(base.getContext());
		items.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(items);
		scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> rangeChanged());
		this.base.addView(scroll, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
	}

	public B4XViewWrapper _asview() {
		return wrap(base);
	}

	public void _clear() {
		items.removeAllViews();
		values.clear();
		rangeChanged();
	}

	public void _add(B4XViewWrapper panel, Object value) {
		values.add(value);
		View v = panel.getObject();
		v.setOnClickListener(p -> ba.raiseEvent(this, eventName + "_itemclick", items.indexOfChild(p), values.get(items.indexOfChild(p))));
		items.addView(v);
		rangeChanged();
	}

	public int _getsize() {
		return values.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		return wrap((ViewGroup) items.getChildAt(index));
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}

	public void _jumptoitem(int index) {
		scroll.scrollTo(0, top(index));
		rangeChanged();
	}

	private int top(int index) {
		int t = 0;
		for (int i = 0; i < index; i++)
			t += items.getChildAt(i).getLayoutParams().height;
		return t;
	}

	private static B4XViewWrapper wrap(ViewGroup v) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(v);
		return w;
	}

	/** Once the current changes are done, raises visiblerangechanged with the rows that the scroll position shows. */
	private void rangeChanged() {
		if (rangePosted)
			return;
		rangePosted = true;
		BA.handler.post(() -> {
			rangePosted = false;
			int y = scroll.getScrollY(), first = 0, last = -1;
			for (int i = 0; i < values.size(); i++) {
				if (top(i + 1) <= y)
					first = i + 1;
				if (top(i) < y + base.getLayoutParams().height)
					last = i;
			}
			ba.raiseEvent(this, eventName + "_visiblerangechanged", first, last);
		});
	}
}
