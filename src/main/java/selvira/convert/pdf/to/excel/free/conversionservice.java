package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Takes the converter's answer to the upload and hands its status address to pollingservice.
 * Each step of the conversion reports its progress and its failure through here.
 */
public class conversionservice {
	public static Class<?> getObject() {
		return conversionservice.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _start_conversion(String _answer) throws Exception {
		_showprogress("Converting...", 0, 0);
		try {
			Common.CallSubDelayed2(main.processBA, pollingservice.getObject(), "start_polling", new JSONObject(_answer).getString("status"));
		} catch (Exception e) {
			_conversionfailed(String.valueOf(e));
		}
		return "";
	}

	/** May be called from any thread: main shows it on the main thread. */
	public static void _showprogress(String _text, long _progress, long _total) {
		Map _m = new Map();
		_m.Initialize();
		_m.Put("textdau", _text);
		_m.Put("progress", _progress);
		_m.Put("total", _total);
		Common.CallSubDelayed2(main.processBA, main.getObject(), "capnhat_giatri_loading", _m);
	}

	/** Copies on the calling thread, showing the text with the bytes done of the total. */
	public static void _copywithprogress(InputStream _in, OutputStream _out, String _text, long _total) throws IOException {
		byte[] _buffer = new byte[8192];
		long _done = 0;
		for (int _n; (_n = _in.read(_buffer)) > 0;) {
			_out.write(_buffer, 0, _n);
			_done += _n;
			_showprogress(_text, _done, _total);
		}
	}

	/** May be called from any thread: the error shows and main returns to the picker. */
	public static void _fail(String _error) {
		Common.CallSubDelayed2(main.processBA, getObject(), "conversionfailed", _error);
	}

	public static String _conversionfailed(String _error) throws Exception {
		main.mostCurrent._toast.showErrorToast("Conversion failed: " + _error);
		main._restartservices();
		return "";
	}
}
