// Stand-in for the OkHttp library's request wrapper: the address and timeout that httputils2service sends with okhttp3.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public String url;
		public int timeout = 30000;

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
	}
}
