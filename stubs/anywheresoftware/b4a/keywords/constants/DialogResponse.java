// Stand-in for the Basic-for-Android runtime's DialogResponse constants (Android's dialog button ids).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
