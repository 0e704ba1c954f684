package selvira.convert.pdf.to.excel.free;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * _cscaleds scales sizes given in dip by the screen's size against a 3.5 inch screen, at the
 * designer scripts' rate of 0.3.
 */
public class scaleutils {
	public static double _cscaleds = 1;

	public static String _process_globals() throws Exception {
		_cscaleds = 1;
		return "";
	}

	public static String _initialize(BA _ba) throws Exception {
		_cscaleds = 1 + 0.3 * (LayoutBuilder.getScreenSize() / 3.5 - 1);
		return "";
	}
}
