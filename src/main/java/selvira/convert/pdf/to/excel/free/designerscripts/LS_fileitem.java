/*
 * Scales each view of the supplied map at the shared rate 0.3 in a single general pass, nothing
 * more.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_fileitem {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);
	
	}


}
