/*
 * Tests the files tab, which lists the app's Convert-PDF-to-Excel folder. startOnFilesTab writes
 * three small files whose contents are their own names, switches tabs by clicking the second title
 * in the pager's strip and waits for three filled rows. choose opens a row's popup and calls its
 * item listener directly, with item 0 to open, 1 to share and 2 to delete. Each row panel keeps
 * the file name in view 1 and a time-and-date text in view 2.
 */
package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	private static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Convert-PDF-to-Excel/" + name);
	}

	private static main startOnFilesTab() throws Exception {
		main m = App.start(App.PLAIN_UPDATE, true).get();
		// The files are written only after start, so this relies on start having made the app
		// folder, since Files.writeString fails when the parent is missing.
		App.waitFor(App::started);
		for (String name : new String[] {"a.xlsx", "b.xls", "c.csv"})
			Files.writeString(file(name).toPath(), name);
		((ViewGroup) m._tabpager.getObject().getChildAt(0)).getChildAt(1).performClick();
		waitForRows(m, 3);
		return m;
	}

	private static void waitForRows(main m, int rows) throws Exception {
		// Counting rows is not enough: the last row must also hold views, so that the list is
		// actually filled and not only sized.
		App.waitFor(() -> m._filelist._getsize() == rows && m._filelist._getpanel(rows - 1).getNumberOfViews() > 0);
	}

	/** The names shown in the rows, in list order. */
	private static List<String> names(main m) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < m._filelist._getsize(); i++)
			names.add(((TextView) m._filelist._getpanel(i).GetView(1).getObject()).getText().toString());
		return names;
	}

	@Test
	public void listsAppFolderAndFiltersXlsx() throws Exception {
		main m = startOnFilesTab();
		List<String> all = names(m);
		// Sorted first because the test does not fix the order in which the list shows the files.
		all.sort(null);
		assertEquals(Arrays.asList("a.xlsx", "b.xls", "c.csv"), all);
		String date = ((TextView) m._filelist._getpanel(0).GetView(2).getObject()).getText().toString();
		// The date column is three two-digit time fields, a dash, then a date of two, two and four
		// digits.
		assertTrue(date.matches("\\d\\d:\\d\\d:\\d\\d - \\d\\d/\\d\\d/\\d{4}"));
		m._filterspinner.setSelectedIndex(1);
		// The item-selected listener is called by hand with position 1 after the index is set;
		// with the xlsx filter only a.xlsx remains.
		m._filterspinner.getObject().getOnItemSelectedListener().onItemSelected(m._filterspinner.getObject(), null, 1, 1);
		waitForRows(m, 1);
		assertEquals(Arrays.asList("a.xlsx"), names(m));
	}

	/** Taps the row of the file and picks the popup's item. */
	private static void choose(main m, String name, int item) throws Exception {
		// Finds the row by its shown name, so this helper does not depend on list order.
		m._filelist._getpanel(names(m).indexOf(name)).getObject().performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
	}

	@Test
	public void openSharesAndDeletes() throws Exception {
		main m = startOnFilesTab();
		choose(m, "a.xlsx", 0);
		App.waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent open = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", open.getType());
		assertEquals("content", open.getData().getScheme());
		// Reading through the content URI gives back "a.xlsx", the bytes startOnFilesTab wrote, so
		// the view intent reaches the listed file's content.
		assertEquals("a.xlsx", new String(m.getContentResolver().openInputStream(open.getData()).readAllBytes()));
		choose(m, "c.csv", 1);
		App.waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent share = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/csv", share.getType());
		// Share sends the file as EXTRA_STREAM with text/csv as the type.
		assertEquals("c.csv", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
		choose(m, "b.xls", 2);
		// The first delete is answered with the negative button and must leave b.xls in place. The
		// second, answered with the positive button, removes it and the list drops to two rows.
		App.press(AlertDialog.BUTTON_NEGATIVE);
		App.waitFor(() -> true);
		assertTrue(file("b.xls").exists());
		choose(m, "b.xls", 2);
		App.press(AlertDialog.BUTTON_POSITIVE);
		waitForRows(m, 2);
		assertFalse(file("b.xls").exists());
	}

	@Test
	public void createFileRowHoldsNameSizeAndDeleteTag() throws Exception {
		App.start(App.PLAIN_UPDATE, true);
		App.waitFor(App::started);
		main m = main.mostCurrent;
		// The third argument is passed as 300. The row height is 70 scaled by
		// scaleutils._cscaleds, and the name, size and tags end up on main.mostCurrent's row
		// fields.
		PanelWrapper row = main._createfilerow("report.xlsx", "1.2 KB", 300);
		assertEquals((int) (70 * scaleutils._cscaleds), row.getHeight());
		assertEquals("report.xlsx", row.getTag());
		assertEquals("report.xlsx", m._rowtitle.getText());
		assertEquals("1.2 KB", m._rowsubtitle.getText());
		assertEquals(1, m._rowtitle.getObject().getMaxLines());
		assertEquals("report.xlsx", m._rowdeletebutton.getTag());
		assertEquals(3, row.getNumberOfViews());
	}
}
