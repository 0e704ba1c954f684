// Stand-in for the TastyToast library: plain toasts.
package tastytoastwrapper;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class tastytoastWrapper {
	public void Initialize(BA ba) {
	}

	public void showErrorToast(String text) {
		// This is a plain toast, whereas TastyToast shows a styled, colored toast with an icon.
		Toast.makeText(BA.applicationContext, text, Toast.LENGTH_LONG).show();
	}

	public void showSuccessToast(String text) {
		Toast.makeText(BA.applicationContext, text, Toast.LENGTH_LONG).show();
	}
}
