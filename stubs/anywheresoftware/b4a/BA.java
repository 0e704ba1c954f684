// Stand-in for the Basic-for-Android runtime's BA: modules' events by reflection on the main thread, Wait For, and activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	/** Pending Wait Fors: event, sender, resumable sub, BA. */
	public static final ArrayList<Object[]> waits = new ArrayList<>();
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final Class<?> cls;
	public final SharedProcessBA sharedProcessBA;
	private IOnActivityResult onResult;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		if (context != null)
			applicationContext = context.getApplicationContext();
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		try {
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The activity that dialogs and started activities belong to. */
	public Activity act() {
		return activity != null ? activity : sharedProcessBA.activityBA.get().activity;
	}

	public void loadHtSubs(Class<?> c) {
	}

	public void setActivityPaused(boolean paused) {
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public static void LogInfo(String s) {
		Log.i("B4A", s);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return find(cls, "_" + sub.toLowerCase(cul)) != null;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raise(cls, activity, sender, event, params);
	}

	/**
	 * Both flags are ignored here, so events run even while the activity is paused; the B4A
	 * runtime skips them for a paused activity unless allowDuringPause is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		return raise(cls, activity, sender, event, params);
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	/** A waiting Wait For takes the event first; else the module's sub of that name runs. */
	public static Object raise(Class<?> module, Object target, Object sender, String event, Object[] params) {
		event = event.toLowerCase(cul);
		params = params == null ? new Object[0] : params;
		for (int i = 0; i < waits.size(); i++) {
			Object[] w = waits.get(i);
			Object s = w[1] instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) w[1]).getObject() : w[1];
			if (w[0].equals(event) && (s == null || s == sender)) {
				waits.remove(i);
				resume((ResumableSub) w[2], (BA) w[3], params);
				return null;
			}
		}
		Method m = find(module, "_" + event);
		if (m == null)
			return null;
		try {
			return m.invoke(target, Arrays.copyOf(params, m.getParameterCount()));
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static Method find(Class<?> module, String name) {
		if (module != null)
			for (Method m : module.getMethods())
				if (m.getName().equals(name))
					return m;
		return null;
	}

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		onResult = callback;
		act().startActivityForResult(intent, 1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (onResult != null)
			onResult.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) {
		LogInfo(String.valueOf(e));
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static long ObjectToLongNumber(Object o) {
		return (long) ObjectToNumber(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o).trim());
	}
}
