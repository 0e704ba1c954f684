/*
 * Scales all views at rate 0.3, centres pnllogo horizontally, then pins three views to the bottom
 * above an inset chosen by screen size and orientation.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_leftmenu {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);
	// Half the width truncates, so PlWi 1080 and width 401 give left 340.
	vwAndAnchors.get("pnllogo").vw.setLeft((int)(PlWi * 0.5 - vwAndAnchors.get("pnllogo").vw.getWidth()/2));

String BottomInset;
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
// Top is panel height minus inset minus the view's own height, so PlHe 1600, inset 100 and height
// 120 give 1380.
vwAndAnchors.get("oqaunc220").vw.setTop((int)(1d * PlHe - Double.parseDouble(BottomInset) - vwAndAnchors.get("oqaunc220").vw.getHeight()));
vwAndAnchors.get("aorpaa875").vw.setTop((int)(1d * PlHe - Double.parseDouble(BottomInset) - vwAndAnchors.get("aorpaa875").vw.getHeight()));
// This view sits a further 20 times Scale higher, so Scale 2 lifts it by 40.
vwAndAnchors.get("eranja620").vw.setTop((int)(1d * PlHe - Double.parseDouble(BottomInset) - vwAndAnchors.get("eranja620").vw.getHeight() - 20d * Scale));
	}

}
