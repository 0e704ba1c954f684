// Stand-in for the JavaObject library: reflection on any object or class, and interface proxies raising eventName_event.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Nested classes may be named with dots: "a.b.Outer.Inner". */
	private static Class<?> classOf(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			int dot = name.lastIndexOf('.');
			if (dot < 0)
				throw e;
			return classOf(name.substring(0, dot) + "$" + name.substring(dot + 1));
		}
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classOf(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		// args is ignored and the public no-argument constructor is always used, unlike
		// JavaObject, which passes args to a matching constructor.
		setObject(classOf(className).getConstructor().newInstance());
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		return (o instanceof Class ? (Class<?>) o : o.getClass()).getField(name).get(o instanceof Class ? null : o);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		args = args == null ? new Object[0] : args;
		for (Method m : (o instanceof Class ? (Class<?>) o : o.getClass()).getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				return m.invoke(o instanceof Class ? null : o, args);
			}
		throw new NoSuchMethodException(name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(RunMethod(name, args));
		return j;
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		}
		return true;
	}

	/** A proxy of the interface whose calls raise eventName_event(method name, arguments). */
	public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
		return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {classOf(interfaceName)}, (proxy, method, args) -> {
			Object r = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args);
			return r == null ? defaultValue : r;
		});
	}
}
