// Stand-in for the Basic-for-Android runtime's KeyCodes constants.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
