/*
 * Scales every view at rate 0.3, then derives a bottom inset string from screen size and
 * orientation.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_converttab {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);

String BottomInset;
// Small screens get 32 in landscape or 50 in portrait, larger ones 90, each times Scale.
if (LayoutBuilder.getScreenSize() < 6) {
  if (PlWi * 1d > PlHe * 1d) {
    BottomInset = BA.NumberToString(32d * Scale);
  }
  else {
    BottomInset = BA.NumberToString(50d * Scale);
  }
} 
else {
  BottomInset = BA.NumberToString(90d * Scale);
}
	}

}
