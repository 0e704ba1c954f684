/*
 * _start_download works out the target file and the request on the calling thread, then fetches
 * and writes the file on a new thread using the client shared by httputils2service. Progress and
 * errors go through conversionservice, and a finished write raises main's onconvertsuccess.
 */
package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the converted file into the app folder, under the last part of its address.
 */
public class downloadservice {
	public static Class<?> getObject() {
		return downloadservice.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _start_download(String _url) throws Exception {
		// The name is the text after the last slash, so an address ending /out/report.xlsx saves
		// report.xlsx in main's folder; FileOutputStream overwrites a file of that name.
		java.io.File _target = new java.io.File(File.getDirRootExternal() + "/" + main._foldername, _url.substring(_url.lastIndexOf("/") + 1));
		Request _request = new Request.Builder().url(_url).build();
		new Thread(() -> {
			try (Response _r = httputils2service._hc.newCall(_request).execute()) {
				// A status outside 2xx is turned into an exception, so it reaches _fail like any
				// other error.
				if (!_r.isSuccessful())
					throw new IOException("HTTP " + _r.code());
				try (OutputStream _out = new FileOutputStream(_target)) {
					// contentLength is -1 when the server sends no length, and -1 is then shown as
					// the total.
					conversionservice._copywithprogress(_r.body().byteStream(), _out, "Downloading...", _r.body().contentLength());
				}
				Common.CallSubDelayed(main.processBA, main.getObject(), "onconvertsuccess");
			} catch (Exception e) {
				conversionservice._fail(String.valueOf(e));
			}
		}).start();
		return "";
	}
}
