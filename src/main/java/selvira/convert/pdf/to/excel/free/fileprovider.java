package selvira.convert.pdf.to.excel.free;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Files copied into _sharedfolder are handed to other apps as content URIs of the provider
 * declared in the manifest (authority: package name + ".provider").
 */
public class fileprovider {
	public String _sharedfolder = "";

	public String _initialize(BA _ba) throws Exception {
		_sharedfolder = File.getDirInternal() + "/shared";
		File.MakeDir(File.getDirInternal(), "shared");
		return "";
	}

	public Object _getfileuri(String _filename) throws Exception {
		return FileProvider.getUriForFile(BA.applicationContext, B4AApplication.getPackageName() + ".provider", new java.io.File(_sharedfolder, _filename));
	}

	public String _setfileuridata(IntentWrapper _intent, String _filename) throws Exception {
		_intent.getObject().setData((Uri) _getfileuri(_filename));
		_intent.getObject().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return "";
	}
}
