// Stand-in for the ad SDK's wrapper: a plain banner view tagged with its unit id, and an interstitial that is received on load and closed on show.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_BANNER = "BANNER";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		setObject(new View(ba.context));
		getObject().setBackgroundColor(0xFFDDDDDD);
		getObject().setTag(adUnitId);
	}

	public void LoadAd() {
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName;
		}

		public void LoadAd() {
			BA.handler.post(() -> {
				ready = true;
				ba.raiseEvent(this, eventName + "_receivead");
			});
		}

		public boolean getReady() {
			return ready;
		}

		public void Show() {
			ready = false;
			BA.LogInfo("Interstitial shown");
			BA.handler.post(() -> ba.raiseEvent(this, eventName + "_adclosed"));
		}
	}
}
