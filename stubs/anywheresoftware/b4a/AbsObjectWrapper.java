// Stand-in for the Basic-for-Android runtime's AbsObjectWrapper: a wrapper holding one object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> w, T o) {
		w.setObject(o);
		return w;
	}
}
