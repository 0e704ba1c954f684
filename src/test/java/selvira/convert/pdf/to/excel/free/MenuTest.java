/*
 * Tests the side menu, the rate and format dialogs and the back key. start clears the queue of
 * started activities, so next, which waits for the next intent and takes it, sees only intents
 * caused by the test's own clicks. In rate, the dialog button is chosen with App.press before the
 * click that opens the dialog.
 */
package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static main start() throws Exception {
		main m = App.start(App.PLAIN_UPDATE, true).get();
		App.waitFor(App::started);
		shadowOf(m).clearNextStartedActivities();
		return m;
	}

	private static Intent next(main m) throws Exception {
		App.waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void toggleOpensAndClosesMenuLabelsStartTheirIntents() throws Exception {
		main m = start();
		m._menutogglelabel.getObject().performClick();
		// Open means the left panel's left edge sits at 0; closing moves it to a negative left,
		// off the screen.
		assertTrue(m._leftpanel._getleftopen());
		assertEquals(0, m._leftpanel._getleftpanel().getLeft());
		m._menutogglelabel.getObject().performClick();
		assertFalse(m._leftpanel._getleftopen());
		assertTrue(m._leftpanel._getleftpanel().getLeft() < 0);
		m._websitelabel.getObject().performClick();
		// Each menu label starts one intent: the website and rate labels open apputils URLs, and
		// feedback sends an ACTION_SENDTO mailto intent.
		assertEquals(apputils._websiteurl, next(m).getDataString());
		m._feedbacklabel.getObject().performClick();
		Intent mail = next(m);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		m._ratelabel.getObject().performClick();
		assertEquals(apputils._appurl, next(m).getDataString());
	}

	/** Opens the rate dialog from the menu, presses the button and waits for the thank-you toast. */
	private static void rate(main m, int button) throws Exception {
		// Resetting toasts first means the wait below can only end on a toast raised by this
		// rating.
		ShadowToast.reset();
		App.press(button);
		// In this code the update label is what opens the rate dialog.
		m._updatelabel.getObject().performClick();
		App.waitFor(() -> "Thank you for your rating !!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rateDialogRatesSendsFeedbackOrShowsAd() throws Exception {
		main m = start();
		rate(m, AlertDialog.BUTTON_POSITIVE);
		// Positive opens the app URL and negative starts a SENDTO intent. Neutral shows an
		// interstitial once the ad is ready, raising the count by exactly one.
		assertEquals(apputils._appurl, next(m).getDataString());
		rate(m, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_SENDTO, next(m).getAction());
		App.waitFor(() -> m._interstitialad.getReady());
		long shown = App.interstitialsShown();
		rate(m, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(shown + 1, App.interstitialsShown());
	}

	@Test
	public void configDialogSelectsChosenFormat() throws Exception {
		main m = start();
		m._toolconfiglabel.getObject().performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog lists four formats with index 0 checked; choosing 2 and pressing OK moves the
		// output spinner to "csv".
		assertEquals(4, d.getListView().getCount());
		assertEquals(0, d.getListView().getCheckedItemPosition());
		shadowOf(d.getListView()).performItemClick(2);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitFor(() -> m._outputspinner.getSelectedIndex() == 2);
		assertEquals("csv", m._outputspinner.getSelectedItem());
	}

	private static void back(main m) throws Exception {
		// Sends only the key-down event, straight to the activity.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.waitFor(() -> true);
	}

	@Test
	public void backClosesMenuThenWarnsThenExits() throws Exception {
		main m = start();
		m._menutogglelabel.getObject().performClick();
		// Back works in three steps. With the menu open, the first closes the menu without the
		// exit toast. The next shows apputils._exitmessage and keeps the activity, and the third
		// finishes it.
		back(m);
		assertFalse(m._leftpanel._getleftopen());
		assertFalse(apputils._exitmessage.equals(ShadowToast.getTextOfLatestToast()));
		back(m);
		assertEquals(apputils._exitmessage, ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		back(m);
		assertTrue(m.isFinishing());
	}
}
