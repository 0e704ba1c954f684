package selvira.convert.pdf.to.excel.free;

/**
 * The starter service: it runs before main's layout, sets every module's process globals and
 * prepares the file provider.
 */
public class starter {
	public static fileprovider _provider = null;

	public static Class<?> getObject() {
		return starter.class;
	}

	public static String _process_globals() throws Exception {
		_provider = new fileprovider();
		return "";
	}

	public static String _service_create() throws Exception {
		main.initializeProcessGlobals();
		_provider._initialize(main.processBA);
		return "";
	}
}
