/*
 * _start_polling stores the status address and sends a first job. Each JobDone then either fails
 * the conversion, hands over to the download, or schedules another poll 500 ms later on the main
 * handler. An empty _statusurl stops the loop, because _poll and _jobdone both return at once; a
 * ready answer or _service_destroy empties it.
 */
package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.json.JSONObject;

/**
 * Asks the status address every half second until the converted file is ready, then hands its
 * address to downloadservice.
 */
public class pollingservice {
	public static String _statusurl = "";

	public static Class<?> getObject() {
		return pollingservice.class;
	}

	public static String _process_globals() throws Exception {
		_statusurl = "";
		return "";
	}

	public static String _service_destroy() throws Exception {
		_statusurl = "";
		return "";
	}

	public static String _start_polling(String _url) throws Exception {
		_statusurl = _url;
		_poll();
		return "";
	}

	public static void _poll() {
		if (_statusurl.equals(""))
			return;
		try {
			httpjob _j = new httpjob();
			_j._initialize(main.processBA, "status", getObject());
			_j._download(_statusurl);
		} catch (Exception e) {
			conversionservice._fail(String.valueOf(e));
		}
	}

	public static String _jobdone(httpjob _j) throws Exception {
		// Answers that arrive after polling was stopped are dropped.
		if (_statusurl.equals(""))
			return "";
		// A failed request or an error answer schedules no further poll, so the loop ends there.
		if (!_j._success) {
			conversionservice._fail(_j._errormessage);
			return "";
		}
		JSONObject _status = new JSONObject(_j._getstring());
		_j._release();
		if (_status.has("error")) {
			conversionservice._fail(_status.getString("error"));
		} else if (_status.getBoolean("ready")) {
			// Cleared before the download starts, so no further poll is sent and any late answer
			// is ignored.
			_statusurl = "";
			Common.CallSubDelayed2(main.processBA, downloadservice.getObject(), "start_download", _status.getString("file"));
		} else {
			BA.handler.postDelayed(pollingservice::_poll, 500);
		}
		return "";
	}
}
