// Stand-in for the Basic-for-Android runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri.length() > 0 ? Uri.parse(uri) : null));
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String[])
			i.putExtra(name, (String[]) value);
		else if (value instanceof Integer)
			i.putExtra(name, (int) (Integer) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (boolean) (Boolean) value);
		else if (value instanceof Parcelable)
			i.putExtra(name, (Parcelable) value);
		else
			i.putExtra(name, String.valueOf(value));
	}

	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	/** Keeps the data that is already set. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}
}
