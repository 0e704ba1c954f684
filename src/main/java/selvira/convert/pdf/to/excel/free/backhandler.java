package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * The first back shows the message; a second back within two seconds closes the activity.
 */
public class backhandler {
	private BA _ba = null;
	private String _message = "";
	private long _lastback = 0L;

	public String _initialize(BA _ba, String _message) throws Exception {
		this._ba = _ba;
		this._message = _message;
		_lastback = 0L;
		return "";
	}

	public String _onbackpressed() throws Exception {
		if (DateTime.getNow() - _lastback < 2000) {
			_ba.act().finish();
		} else {
			_lastback = DateTime.getNow();
			Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
		}
		return "";
	}
}
