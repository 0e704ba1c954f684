// Stand-in for the Basic-for-Android runtime's Typeface constants; FontAwesome comes from the FontAwesome.ttf asset.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	private static Typeface fontAwesome;

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "FontAwesome.ttf");
		return fontAwesome;
	}
}
