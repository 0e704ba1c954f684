/*
 * Runs one general layout pass that scales every view in the given map through the layout builder
 * at rate 0.3.
 */
package selvira.convert.pdf.to.excel.free.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_centerpanel {

	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int PlWi, int PlHe, float Scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(vwAndAnchors);
	}

}
