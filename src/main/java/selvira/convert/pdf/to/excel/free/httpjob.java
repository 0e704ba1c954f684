package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP request. httputils2service sends it and raises jobdone(job) in the target module.
 */
public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public byte[] _response = null;
	public OkHttpClientWrapper.OkHttpRequest _req = null;
	private BA _ba = null;

	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		this._ba = _ba;
		_jobname = _name;
		this._target = _target;
		return "";
	}

	/** Sent after the calling sub returns, so the request can still be changed. */
	public String _download(String _link) throws Exception {
		_req = new OkHttpClientWrapper.OkHttpRequest();
		_req.InitializeGet(_link);
		Common.CallSubDelayed2(_ba, httputils2service.getObject(), "SubmitJob", this);
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		return new String(_response, StandardCharsets.UTF_8);
	}

	public String _release() throws Exception {
		_response = null;
		return "";
	}
}
