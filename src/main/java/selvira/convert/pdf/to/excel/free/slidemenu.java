/*
 * _initialize adds the centre panel and then the left panel to the activity; the left panel starts
 * at x = -width. _setleftopen slides the left panel by setting its left edge, with no animation,
 * and _leftopen records the state that _getleftopen reports. The three getters hand out the two
 * panels and the state, so callers fill the panels themselves.
 */
package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * A centre panel filling the activity and a left panel of the given width above it, kept left
 * of the screen while closed.
 */
public class slidemenu {
	private PanelWrapper _centerpanel = null;
	private PanelWrapper _leftpanel = null;
	private int _width = 0;
	private boolean _leftopen = false;

	public String _initialize(BA _ba, Object _module, String _eventname, B4XViewWrapper _activity, int _width) throws Exception {
		this._width = _width;
		_centerpanel = new PanelWrapper();
		_centerpanel.Initialize(_ba, "");
		_activity.AddView(_centerpanel.getObject(), 0, 0, _activity.getWidth(), _activity.getHeight());
		_leftpanel = new PanelWrapper();
		_leftpanel.Initialize(_ba, "");
		_leftpanel.setColor(Colors.White);
		// Added after the centre panel so it draws on top; with a width of 240 it spans x -240 to
		// 0, just off screen.
		_activity.AddView(_leftpanel.getObject(), -_width, 0, _width, _activity.getHeight());
		return "";
	}

	public PanelWrapper _getcenterpanel() throws Exception {
		return _centerpanel;
	}

	public PanelWrapper _getleftpanel() throws Exception {
		return _leftpanel;
	}

	public boolean _getleftopen() throws Exception {
		return _leftopen;
	}

	public String _setleftopen(boolean _open) throws Exception {
		_leftopen = _open;
		// Opening puts the left edge at 0, and closing puts it back at -width.
		_leftpanel.setLeft(_open ? 0 : -_width);
		return "";
	}
}
