// Stand-in for the StringFunctions class: _vv3 hands its argument back unchanged (its hidden strings are not decoded).
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	public String _vv3(String s) {
		return s;
	}
}
