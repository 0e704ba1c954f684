/*
 * Drives the convert tab end to end under Robolectric. Each test writes its input files to
 * external storage and starts the app. It then feeds the file picker's result back into main by
 * building NormalFilePickActivity from the intent that main started. A conversion runs when the
 * test picks an output format and clicks the convert button. The convert helper treats the pick
 * button coming back into view as the end of the run, on success and on failure alike, and looks
 * for the output by name in the Convert-PDF-to-Excel folder.
 */
package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vincent.filepicker.activity.NormalFilePickActivity;

import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
	/**
	 * Shared opening for tests that need a chosen file; with pickOne false the picker returns with
	 * nothing checked.
	 */
	private static main startAndPick(boolean pickOne) throws Exception {
		main m = App.start(App.PLAIN_UPDATE, true).get();
		App.waitFor(App::started);
		pick(m, pickOne);
		return m;
	}

	/** Pick, then in the picker: check the first file (or none) and press Done. */
	private static void pick(main m, boolean pickOne) throws Exception {
		m._btnpickfiles.getObject().performClick();
		// The picker intent is only recorded by the shadow, not launched, so the picker activity
		// is built here by hand from that same intent.
		ShadowActivity.IntentForResult request = shadowOf(m).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(NormalFilePickActivity.class, request.intent).setup().get();
		// These indexes rely on the picker's layout: child 0 of the content root is the Done
		// control and child 1 is its file list.
		ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		if (pickOne)
			shadowOf((ListView) content.getChildAt(1)).performItemClick(0);
		content.getChildAt(0).performClick();
		// Hands the picker's own result code and intent back to main as if Android had delivered
		// them; this is what sets the convert button and the status label.
		shadowOf(m).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		App.waitFor(() -> true);
	}

	private static File pdf(String name, String... lines) throws Exception {
		// Files go under Download in Robolectric's external storage. mkdirs is needed because save
		// opens a stream on the path and fails if the folder is absent.
		File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
		file.getParentFile().mkdirs();
		try (PDDocument d = new PDDocument()) {
			PDPage page = new PDPage();
			d.addPage(page);
			try (PDPageContentStream s = new PDPageContentStream(d, page)) {
				s.beginText();
				s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				// Text starts 50 points from the left and 700 up, and each following line moves 20
				// points down, so "Name Age" and "Ann 30" end up as two separate rows.
				s.newLineAtOffset(50, 700);
				for (String line : lines) {
					s.showText(line);
					s.newLineAtOffset(0, -20);
				}
				s.endText();
			}
			d.save(file);
		}
		return file;
	}

	@Test
	public void pickShowsConvertWithPathEmptyPickWarnsCancelKeepsState() throws Exception {
		File file = pdf("a.pdf", "x");
		main m = startAndPick(true);
		assertTrue(m._btnconvert.getVisible());
		// The chosen file's absolute path is kept as the convert button's tag.
		assertEquals(file.getAbsolutePath(), m._btnconvert.getTag());
		assertEquals("Ready to convert...", m._statuslabel.getText());
		pick(m, false);
		// Pressing Done with nothing checked gives a warning toast; the cancelled pick after it
		// must leave the ready status from the first pick in place.
		assertEquals("Please select files to convert...", ShadowToast.getTextOfLatestToast());
		m._btnpickfiles.getObject().performClick();
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals("Ready to convert...", m._statuslabel.getText());
	}

	private static File convert(main m, int format, String name) throws Exception {
		m._outputspinner.setSelectedIndex(format);
		m._btnconvert.getObject().performClick();
		// Checked straight after the click, because the pick button stays hidden only while a
		// conversion runs.
		assertFalse(m._btnpickfiles.getVisible());
		File out = new File(Environment.getExternalStorageDirectory(), "Convert-PDF-to-Excel/" + name);
		// The returned file is only named here; this helper does not check that it exists.
		App.waitFor(() -> m._btnpickfiles.getVisible());
		return out;
	}

	@Test
	public void convertsToXlsxAndCsvIntoAppFolder() throws Exception {
		pdf("table.pdf", "Name Age", "Ann 30");
		main m = startAndPick(true);
		// Index 0 gives xlsx and index 2 csv. From the lines "Name Age" and "Ann 30" the expected
		// sheet holds Name and Age in row 0 and Ann and 30 in row 1, and after an xlsx conversion
		// the pager shows page 1.
		File xlsx = convert(m, 0, "table.xlsx");
		assertEquals(1, m._tabpager.getCurrentPage());
		try (XSSFWorkbook wb = new XSSFWorkbook(xlsx)) {
			Sheet s = wb.getSheetAt(0);
			assertEquals("Age", s.getRow(0).getCell(1).getStringCellValue());
			assertEquals("Ann", s.getRow(1).getCell(0).getStringCellValue());
		}
		pick(m, true);
		File csv = convert(m, 2, "table.csv");
		assertEquals("Name,Age\nAnn,30\n", Files.readString(csv.toPath()));
		assertEquals("Select files to convert...", m._statuslabel.getText());
	}

	@Test
	public void refusedConversionReturnsToPicker() throws Exception {
		// The fake PDF is plain text, so the conversion is refused. Afterwards the convert button
		// is hidden and the status goes back to its start text.
		File bad = new File(Environment.getExternalStorageDirectory(), "bad.pdf");
		Files.writeString(bad.toPath(), "not a pdf");
		main m = startAndPick(true);
		convert(m, 0, "bad.xlsx");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Conversion failed"));
		assertFalse(m._btnconvert.getVisible());
		assertEquals("Select files to convert...", m._statuslabel.getText());
	}
}
