/*
 * Checks what start does with the server's replies. The converter page fills the output formats
 * and the upload fields, and a missing page leaves convert asking for Internet. The update reply's
 * flags choose between opening an update link, showing a promotion and going on to ads. startWith
 * waits for either start or finishing, because an update or an accepted promotion closes the
 * activity.
 */
package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import online.ConverterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {
	@Test
	public void converterPageFillsFormatsAndUploadFields() throws Exception {
		App.start(App.PLAIN_UPDATE, true);
		App.waitFor(App::started);
		assertEquals(4, main.mostCurrent._outputspinner.getSize());
		for (int i = 0; i < 4; i++)
			assertEquals(ConverterServer.FORMATS[i], main.mostCurrent._outputspinner.getObject().getItemAtPosition(i));
		// Uploads go to the server's /upload URL, with the file under the field name "uploadfile".
		assertEquals(App.server.url("/upload"), uploadservice._linkpost);
		assertEquals("uploadfile", uploadservice._tenbienfile);
		assertEquals(1, uploadservice._mapsegui.getObject().size());
	}

	@Test
	public void withoutConverterPageConvertAsksForInternet() throws Exception {
		// App.page is a static field that later tests share, so finally puts the normal page back
		// even if start fails.
		App.page = "/missing";
		try {
			App.start(App.PLAIN_UPDATE, true);
			App.waitFor(App::started);
		} finally {
			App.page = "/pdf-to-excel-online.html";
		}
		main.mostCurrent._btnconvert.getObject().performClick();
		assertEquals("Please connect to Internet to convert", ShadowToast.getTextOfLatestToast());
	}

	private static main startWith(String update) throws Exception {
		main m = App.start(update, true).get();
		App.waitFor(() -> m.isFinishing() || App.started());
		return m;
	}

	@Test
	public void updateFlagShowsMessageOpensLinkAndCloses() throws Exception {
		App.press(AlertDialog.BUTTON_POSITIVE);
		// The reply's lines as these tests use them: version, update flag, update link, update
		// message, promotion flag, promotion message and link, banner id, interstitial id and a
		// final true. Flag 1 on the second line opens the third line's link and closes the app.
		main m = startWith("2.0\n1\nhttps://update.test/app\nA new version is out\n0\n\n\nb\ni\ntrue\n");
		assertEquals("2.0", apputils._serverversion);
		Intent link = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://update.test/app", link.getDataString());
		assertTrue(m.isFinishing());
	}

	@Test
	public void promotionOkOpensLinkCancelGoesOnToAds() throws Exception {
		String promotion = "1.0\n0\n\n\n1\nTry our apps\nhttps://promo.test\nbanner-id\ninterstitial-id\ntrue\n";
		// OK is chosen before start, ahead of the promotion dialog it answers.
		App.press(AlertDialog.BUTTON_POSITIVE);
		main m = startWith(promotion);
		assertEquals("https://promo.test", shadowOf(m).getNextStartedActivity().getDataString());
		assertTrue(m.isFinishing());
		// The same reply answered with the neutral button skips the link and goes on to the
		// banner.
		App.press(AlertDialog.BUTTON_NEUTRAL);
		m = startWith(promotion);
		assertFalse(m.isFinishing());
		assertEquals("banner-id", main.mostCurrent._bannerad.getTag());
	}

	@Test
	public void noFlagsAddBannerWithFileIdsAndShowFirstInterstitialOnce() throws Exception {
		main m = startWith(App.PLAIN_UPDATE);
		assertEquals("banner-id", m._bannerad.getTag());
		// The banner view is added straight to the activity's layout.
		assertSame(m._activity.getObject(), m._bannerad.getObject().getParent());
		assertTrue(main._showads);
		App.waitFor(() -> m._admanager._firstadshown);
		m._interstitialad.LoadAd();
		App.waitFor(() -> m._interstitialad.getReady());
		// A later loaded interstitial is not shown on its own, so the count stays at the one first
		// ad.
		assertEquals(1, App.interstitialsShown());
	}
}
