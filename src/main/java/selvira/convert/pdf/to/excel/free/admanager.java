package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Ad state of the activity. _firstadshown is set once the first received interstitial has been
 * shown automatically; later ones wait to be shown by the app's own calls.
 */
public class admanager {
	public boolean _firstadshown = false;
	private BA _ba = null;
	private B4XViewWrapper _view = null;

	public String _initialize(BA _ba, B4XViewWrapper _view) throws Exception {
		this._ba = _ba;
		this._view = _view;
		return "";
	}

	/** The first received interstitial is to be shown on its own. */
	public String _initializeautomatic() throws Exception {
		_firstadshown = false;
		return "";
	}

	/** Lays the activity's view out again, so the banner keeps its place at the bottom. */
	public String _refreshstate() throws Exception {
		_view.getObject().requestLayout();
		return "";
	}
}
