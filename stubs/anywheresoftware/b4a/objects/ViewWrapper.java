// Stand-in for the Basic-for-Android runtime's ViewWrapper: a view placed by absolute layout parameters.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Called when a layout binds the view: its click goes to the module's eventName_click sub. */
	public void innerInitialize(BA ba, String eventName) {
		// Only the click is wired here, whereas B4A views also raise eventName_LongClick when that
		// sub exists.
		if (ba.subExists(eventName + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
	}

	private AbsoluteLayout.LayoutParams lp() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return lp().x;
	}

	public void setLeft(int x) {
		lp().x = x;
		getObject().requestLayout();
	}

	public int getTop() {
		return lp().y;
	}

	public void setTop(int y) {
		lp().y = y;
		getObject().requestLayout();
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int h) {
		getObject().getLayoutParams().height = h;
		getObject().requestLayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean b) {
		getObject().setVisibility(b ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
