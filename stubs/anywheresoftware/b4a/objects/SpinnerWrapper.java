// Stand-in for the Basic-for-Android runtime's SpinnerWrapper: a Spinner over an ArrayAdapter, raising eventName_itemclick.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		int[] last = {0};
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != last[0]) {
					last[0] = position;
					ba.raiseEvent(parent, eventName + "_itemclick", position, parent.getItemAtPosition(position));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@SuppressWarnings("unchecked")
	private ArrayAdapter<Object> adapter() {
		if (getObject().getAdapter() == null)
			getObject().setAdapter(new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_spinner_dropdown_item));
		return (ArrayAdapter<Object>) getObject().getAdapter();
	}

	public void Clear() {
		adapter().clear();
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public void AddAll(List items) {
		adapter().addAll(items.getObject());
	}

	public int getSize() {
		return adapter().getCount();
	}

	public String getSelectedItem() {
		return String.valueOf(getObject().getSelectedItem());
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int i) {
		getObject().setSelection(i);
	}
}
