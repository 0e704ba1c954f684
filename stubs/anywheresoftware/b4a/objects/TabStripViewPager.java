// Stand-in for the Basic-for-Android runtime's TabStripViewPager: a strip of tab titles over pages shown one at a time.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private BA ba;
	private String eventName;
	private LinearLayout strip;
	private int current;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	/** Adds a page with the layout; the strip is the first child of the view, the pages follow it. */
	public void LoadLayout(String name, CharSequence title) throws Exception {
		ViewGroup base = getObject();
		int stripHeight = Common.DipToCurrent(48);
		if (strip == null) {
			strip = new LinearLayout(base.getContext());
			base.addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, stripHeight);
		}
		int index = strip.getChildCount();
		TextView tab = new TextView(base.getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setOnClickListener(v -> ScrollTo(index, true));
		strip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		BALayout page = new BALayout(base.getContext());
		page.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), getHeight() - stripHeight));
		page.setVisibility(index == current ? View.VISIBLE : View.GONE);
		base.addView(page);
		LayoutBuilder.loadLayout(page, name, ba);
	}

	/**
	 * The smooth argument is ignored because pages only switch visibility, whereas B4A's pager
	 * scrolls to the page, animated when smooth is true.
	 */
	public void ScrollTo(int index, boolean smooth) {
		if (index == current)
			return;
		current = index;
		for (int i = 1; i < getObject().getChildCount(); i++)
			getObject().getChildAt(i).setVisibility(i - 1 == index ? View.VISIBLE : View.GONE);
		ba.raiseEvent(getObject(), eventName + "_pageselected", index);
	}

	public int getCurrentPage() {
		return current;
	}
}
