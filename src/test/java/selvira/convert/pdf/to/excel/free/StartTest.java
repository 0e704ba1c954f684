/*
 * Checks the first screen, the storage-permission flow and main's static text helpers. Starting
 * with false as the second argument brings up a permission dialog. In that flow the positive
 * button asks Android, a denial opens another dialog whose Cancel stops asking, and only a grant
 * passed to onRequestPermissionsResult creates the app folder.
 */
package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTabsIntroStatusAndFilters() throws Exception {
		App.start(App.PLAIN_UPDATE, true);
		App.waitFor(App::started);
		main m = main.mostCurrent;
		ViewGroup strip = (ViewGroup) m._tabpager.getObject().getChildAt(0);
		// Only the endings are compared, since each title has text before " Convert" and " Files".
		assertTrue(((TextView) strip.getChildAt(0)).getText().toString().endsWith(" Convert"));
		assertTrue(((TextView) strip.getChildAt(1)).getText().toString().endsWith(" Files"));
		assertEquals(apputils._introtext, m._introlabel.getText());
		assertEquals("Select files to convert...", m._statuslabel.getText());
		assertFalse(m._btnconvert.getVisible());
		// The filter holds two entries: all files, and xlsx only.
		assertEquals(2, m._filterspinner.getSize());
		assertTrue(m._filterspinner.getObject().getItemAtPosition(0).toString().endsWith("All files"));
		assertTrue(m._filterspinner.getObject().getItemAtPosition(1).toString().endsWith("Excel files (xlsx)"));
	}

	@Test
	public void storagePermissionDeniedAsksAgainUntilCancelledGrantedMakesFolder() throws Exception {
		main m = App.start(App.PLAIN_UPDATE, false).get();
		App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitFor(() -> shadowOf(m).getLastRequestedPermission() != null);
		assertEquals(permission[0], shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		// The result is delivered by hand, with request code 1 and a denial.
		m.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_DENIED});
		App.waitFor(() -> ShadowDialog.getLatestDialog() != first);
		AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
		Object asked = shadowOf(m).getLastRequestedPermission();
		assertEquals("Cancel", second.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		second.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		App.waitFor(() -> !second.isShowing());
		// Cancel must neither request the permission again nor open another dialog.
		assertSame(asked, shadowOf(m).getLastRequestedPermission());
		assertSame(second, ShadowDialog.getLatestDialog());
		File folder = new File(Environment.getExternalStorageDirectory(), "Convert-PDF-to-Excel");
		// The folder must not exist before the grant, so its creation below can only come from the
		// grant.
		assertFalse(folder.exists());
		m.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_GRANTED});
		App.waitFor(folder::isDirectory);
	}

	private static String progress(String text, long done, long total) throws Exception {
		// Builds the Map that _capnhat_giatri_loading reads: the leading text under "textdau" and
		// the byte counts under "progress" and "total". The status label text is what comes back.
		anywheresoftware.b4a.objects.collections.Map options = new anywheresoftware.b4a.objects.collections.Map();
		options.Initialize();
		options.Put("textdau", text);
		options.Put("progress", done);
		options.Put("total", total);
		main._capnhat_giatri_loading(options);
		return main.mostCurrent._statuslabel.getText();
	}

	@Test
	public void progressTextRule() throws Exception {
		App.start(App.PLAIN_UPDATE, true);
		App.waitFor(App::started);
		// Worked case: 512000 of 1024000 is 50%, and dividing each count by 1024 gives 500KB and
		// 1000KB, joined after the text with a dash and a slash. For "Converting..." with 7 of 9,
		// only the text is shown.
		assertEquals("Uploading...50%-500KB / 1000KB", progress("Uploading...", 512000, 1024000));
		assertEquals("Converting...", progress("Converting...", 7, 9));
	}

	@Test
	public void pathAndSizeRules() throws Exception {
		// Sizes step by 1000, not 1024, with two decimals. 1536000 / 1000000 = 1.536 gives "1.54
		// MB", and 2048 gives "2.05 KB" with the minus sign kept. 512 stays under 1000 and gets no
		// unit, and 5e15 stops at TB as "5000.00 TB".
		assertEquals("1.54 MB", main._formatfilesize(1536000));
		assertEquals("512.00", main._formatfilesize(512));
		assertEquals("-2.05 KB", main._formatfilesize(-2048));
		assertEquals("5000.00 TB", main._formatfilesize(5e15));
		// A trailing slash is dropped before the last part is cut off, and the root stays "/"; a
		// name with no slash is its own file name.
		assertEquals("/sdcard/Download", main._getparentfolder("/sdcard/Download/a.pdf"));
		assertEquals("/sdcard", main._getparentfolder("/sdcard/Download/"));
		assertEquals("/", main._getparentfolder("/a.pdf"));
		assertEquals("/", main._getparentfolder("/"));
		assertEquals("a.pdf", main._getfilenamefrompath("/sdcard/Download/a.pdf"));
		assertEquals("a.pdf", main._getfilenamefrompath("a.pdf"));
	}
}
