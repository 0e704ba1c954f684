package selvira.convert.pdf.to.excel.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import online.ConverterServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts main as its host does, with the stand-in server on this machine. */
public class App {
	/** No update, no promotion, ads on. */
	public static final String PLAIN_UPDATE = "1.0\n0\n\n\n0\n\n\nbanner-id\ninterstitial-id\ntrue\n";
	public static ConverterServer server;
	public static String page = "/pdf-to-excel-online.html";
	static Path updateFile;

	public static ActivityController<main> start(String update, boolean storageGranted) throws Exception {
		if (server == null) {
			updateFile = Files.createTempFile("update", ".txt");
			server = new ConverterServer(updateFile);
		}
		Files.writeString(updateFile, update);
		System.setProperty("converter.url", server.url(page));
		System.setProperty("update.url", server.url("/update.txt"));
		// Each test starts a new process: the modules' statics begin again.
		main.processBA = null;
		main.isFirst = true;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		BA.waits.clear();
		Common.services.clear();
		if (storageGranted)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(main.class).setup();
	}

	/** The start's waits have ended: the converter page is read and the update check has set up the ads. */
	public static boolean started() {
		return BA.waits.isEmpty() && main.mostCurrent._bannerad.IsInitialized();
	}

	/** How often the ad stand-in has shown an interstitial. */
	public static long interstitialsShown() {
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals("Interstitial shown")).count();
	}

	/** Once an alert dialog shows, presses its button (a modal one is pressed from the queue that it pumps). */
	public static void press(int button) {
		BA.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d instanceof AlertDialog && d.isShowing())
					((AlertDialog) d).getButton(button).performClick();
				else
					BA.handler.postDelayed(this, 20);
			}
		}, 20);
	}

	/** Runs the main looper, with time for the other threads, at least once and until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i == 0 || i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
