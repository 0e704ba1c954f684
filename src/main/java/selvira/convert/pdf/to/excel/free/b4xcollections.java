/*
 * Holds no state: its _process_globals does nothing and returns an empty string.
 */
package selvira.convert.pdf.to.excel.free;

public class b4xcollections {
	public static String _process_globals() throws Exception {
		return "";
	}
}
