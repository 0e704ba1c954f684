/*
 * Scales all views at rate 0.3, picks a bottom inset from screen size and orientation, then
 * resizes filelist so its bottom edge sits that far above the panel bottom.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_filestab {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);

String BottomInset;
// A width equal to the height counts as portrait, so it takes 50 times Scale.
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
// Stretches the file list (filelist) from its top down to the inset: PlHe 1600, top 200, inset 100 gives 1300.
vwAndAnchors.get("filelist").vw.setHeight((int)(1d * PlHe - vwAndAnchors.get("filelist").vw.getTop() - Double.parseDouble(BottomInset)));
	}

}
