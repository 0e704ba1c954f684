// Stand-in for the Basic-for-Android runtime's Msgbox state.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean addToWaitingList) {
	}
}
