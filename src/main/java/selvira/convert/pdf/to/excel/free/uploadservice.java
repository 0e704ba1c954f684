/*
 * _start_upload_here builds a multipart form from the fields in _mapsegui plus the file, so
 * _linkpost, _tenbienfile and the fields must be set before it is called. It sends the form on a
 * new thread with the client shared by httputils2service. The file body streams from disk through
 * conversionservice, so each chunk read updates the progress. A 2xx answer's body goes to
 * conversionservice's start_conversion, and any other status or any exception goes to _fail.
 */
package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Posts the picked file with the converter form's fields (_mapsegui) to the form's action
 * (_linkpost), the file under the file input's name (_tenbienfile).
 */
public class uploadservice {
	public static String _linkpost = "";
	public static String _tenbienfile = "";
	public static Map _mapsegui = null;

	public static Class<?> getObject() {
		return uploadservice.class;
	}

	public static String _process_globals() throws Exception {
		_linkpost = "";
		_tenbienfile = "";
		_mapsegui = new Map();
		_mapsegui.Initialize();
		return "";
	}

	public static String _start_upload_here(String _folder, String _filename) throws Exception {
		java.io.File _f = new java.io.File(_folder, _filename);
		MultipartBody.Builder _body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// Every field value is turned into text with String.valueOf, so a null value is sent as
		// the text null.
		for (java.util.Map.Entry<Object, Object> _e : _mapsegui.getObject().entrySet())
			_body.addFormDataPart(String.valueOf(_e.getKey()), String.valueOf(_e.getValue()));
		// The part carries the picked file's own name and is always typed application/pdf.
		_body.addFormDataPart(_tenbienfile, _filename, new RequestBody() {
			@Override
			public MediaType contentType() {
				return MediaType.get("application/pdf");
			}

			@Override
			public long contentLength() {
				// The length comes from the file on disk, which is 0 when the file is missing.
				return _f.length();
			}

			@Override
			public void writeTo(BufferedSink _sink) throws IOException {
				// The file is opened afresh on each writeTo call, so a repeated write reads it
				// again from the start.
				try (InputStream _in = new FileInputStream(_f)) {
					conversionservice._copywithprogress(_in, _sink.outputStream(), "Uploading...", _f.length());
				}
			}
		});
		Request _request = new Request.Builder().url(_linkpost).post(_body.build()).build();
		new Thread(() -> {
			try (Response _r = httputils2service._hc.newCall(_request).execute()) {
				if (!_r.isSuccessful())
					throw new IOException("HTTP " + _r.code() + " " + _r.body().string());
				Common.CallSubDelayed2(main.processBA, conversionservice.getObject(), "start_conversion", _r.body().string());
			} catch (Exception e) {
				conversionservice._fail(String.valueOf(e));
			}
		}).start();
		return "";
	}
}
