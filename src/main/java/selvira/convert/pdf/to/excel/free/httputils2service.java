/*
 * _process_globals creates _hc, which the job, upload and download threads share. _submitjob
 * starts one thread per job and raises JobDone in the job's target both on success and on failure,
 * with _success and _errormessage set.
 */
package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.keywords.Common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends jobs off the main thread and raises jobdone(job) on it, in the job's target module.
 */
public class httputils2service {
	public static OkHttpClient _hc = null;

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	public static String _process_globals() throws Exception {
		_hc = new OkHttpClient();
		return "";
	}

	public static String _submitjob(httpjob _job) throws Exception {
		new Thread(() -> {
			// Derives a client from _hc with the job's timeout in milliseconds, and sends only the
			// job's URL, as a GET.
			try (Response _r = _hc.newBuilder().callTimeout(_job._req.timeout, TimeUnit.MILLISECONDS).build().newCall(new Request.Builder().url(_job._req.url).build()).execute()) {
				_job._response = _r.body().bytes();
				// An answer outside 2xx still keeps its body; _success is then false, and the
				// message is the HTTP reason phrase.
				_job._success = _r.isSuccessful();
				_job._errormessage = _r.message();
			} catch (Exception e) {
				_job._success = false;
				_job._errormessage = String.valueOf(e);
			}
			Common.CallSubDelayed2(main.processBA, _job._target, "JobDone", _job);
		}).start();
		return "";
	}
}
