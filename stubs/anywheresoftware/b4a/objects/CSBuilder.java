// Stand-in for the Basic-for-Android runtime's CSBuilder: spans opened in turn and closed by PopAll.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<CharSequence> {
	private final ArrayList<Object[]> open = new ArrayList<>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	public CSBuilder Typeface(Typeface t) {
		return push(new TypefaceSpan(t));
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder Append(CharSequence text) {
		((SpannableStringBuilder) getObject()).append(text);
		return this;
	}

	public CSBuilder PopAll() {
		for (Object[] o : open)
			((SpannableStringBuilder) getObject()).setSpan(o[0], (Integer) o[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] {span, getObject().length()});
		return this;
	}
}
