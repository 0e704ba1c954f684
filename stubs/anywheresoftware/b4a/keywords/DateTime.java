// Stand-in for the Basic-for-Android runtime's DateTime keywords.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		// The pattern is fixed here, whereas B4A uses the settable DateTime.DateFormat.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(ticks);
	}
}
