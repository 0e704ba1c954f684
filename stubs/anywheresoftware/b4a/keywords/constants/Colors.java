// Stand-in for the Basic-for-Android runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, Red = 0xFFFF0000, Transparent = 0;
}
