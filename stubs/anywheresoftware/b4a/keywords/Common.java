// Stand-in for the Basic-for-Android runtime's Common keywords: services run in-process, Wait For, Sleep, dialogs and toasts.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.robolectric.Shadows;

public class Common {
	public static final Object Null = null;
	/**
	 * Fixed at 1 in this stub, whereas B4A's Density is the device's display scale, for example 2
	 * on a 320 dpi screen.
	 */
	public static float Density = 1;
	public static final HashSet<Object> services = new HashSet<>();
	static ProgressDialog progress;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static int DipToCurrent(int d) {
		return (int) (d * BALayout.scale);
	}

	public static int PerXToCurrent(float p, BA ba) {
		return (int) (ba.vg.getWidth() * p / 100);
	}

	public static int PerYToCurrent(float p, BA ba) {
		return (int) (ba.vg.getHeight() * p / 100);
	}

	public static char Chr(int c) {
		return (char) c;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static List ArrayToList(Object[] a) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(a)));
		return l;
	}

	public static String NumberFormat(double n, int minInts, int maxFractions) {
		// Grouping is passed as false, so 12345.6789 with 0 and 2 gives 12345.68 here, while B4A's
		// NumberFormat groups digits and gives 12,345.68.
		return NumberFormat2(n, minInts, maxFractions, 0, false);
	}

	public static String NumberFormat2(double n, int minInts, int maxFractions, int minFractions, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFractions);
		f.setMinimumFractionDigits(minFractions);
		f.setGroupingUsed(grouping);
		return f.format(n);
	}

	/** Service modules run in this process: created once, then started. */
	public static void StartService(BA ba, Object module) {
		// Here the service's create and start subs run at once, inside this call, whereas B4A's
		// StartService only asks Android to start the service, and those subs run after the
		// calling sub returns.
		if (services.add(module))
			BA.raise((Class<?>) module, null, null, "service_create", null);
		BA.raise((Class<?>) module, null, null, "service_start", null);
	}

	public static void StopService(BA ba, Object module) {
		if (services.remove(module))
			BA.raise((Class<?>) module, null, null, "service_destroy", null);
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		CallSubDelayed3(ba, module, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
		CallSubDelayed3(ba, module, sub, arg);
	}

	/** The first argument stands as the event's sender for Wait For. */
	public static void CallSubDelayed3(BA ba, Object module, String sub, Object... args) {
		BA.handler.post(() -> {
			StartService(ba, module);
			BA.raise((Class<?>) module, null, args.length > 0 ? args[0] : null, sub, args);
		});
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.act().startActivity((Intent) intent);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.act(), "", text);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.waits.add(new Object[] {event.toLowerCase(BA.cul), sender, rs, ba});
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(() -> BA.resume(rs, ba, null), ms);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.handler.post(() -> BA.raise(null, null, rs, "complete", new Object[] {value}));
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: pumps the main queue until a button is pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		int[] r = {0};
		dialog(message, title, positive, cancel, negative, icon, ba, false, (d, which) -> r[0] = which);
		while (r[0] == 0)
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		return r[0];
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, boolean cancelable) {
		return dialog(message, title, positive, cancel, negative, icon, ba, cancelable, (d, which) -> ba.raiseEvent(d, "msgbox_result", which));
	}

	static AlertDialog dialog(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, boolean cancelable, DialogInterface.OnClickListener l) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.act()).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.act().getResources(), icon));
		return b.show();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws Exception {
		Bitmap b = BitmapFactory.decodeStream(File.OpenInput(dir, file));
		float s = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(Bitmap.createScaledBitmap(b, keepAspectRatio ? Math.round(b.getWidth() * s) : width, keepAspectRatio ? Math.round(b.getHeight() * s) : height, true));
		return w;
	}
}
