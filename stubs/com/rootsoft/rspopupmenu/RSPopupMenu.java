// Stand-in for the RSPopupMenu library over Android's PopupMenu: a chosen item raises eventName_menuitemclick(item id).
package com.rootsoft.rspopupmenu;

import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {
	public void Initialize(BA ba, String eventName, ViewWrapper<?> anchor) {
		PopupMenu p = new PopupMenu(ba.act(), anchor.getObject());
		p.setOnMenuItemClickListener(item -> Boolean.TRUE.equals(ba.raiseEvent(p, eventName + "_menuitemclick", item.getItemId())));
		setObject(p);
	}

	public void Show() {
		getObject().show();
	}
}
