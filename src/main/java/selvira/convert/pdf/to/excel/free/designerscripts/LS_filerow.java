/*
 * Performs only the general pass: all views in the map are scaled by the layout builder at rate
 * 0.3.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_filerow {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);

	}

}
