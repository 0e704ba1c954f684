// Stand-in for the AlertDialogBuilder library: a button raises eventName_onclick(position, which); with single-choice items, its positive button raises eventName_promptclick.
package de.donmanfred;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;

public class AlertDialogBuilder {
	private BA ba;
	private String eventName;
	private AlertDialog.Builder builder;
	private boolean prompt;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		builder = new AlertDialog.Builder(ba.act());
	}

	private void click(DialogInterface d, int which) {
		ba.raiseEvent(this, eventName + (prompt && which == DialogInterface.BUTTON_POSITIVE ? "_promptclick" : "_onclick"), which, which);
	}

	public AlertDialogBuilder setCancelable(boolean b) {
		builder.setCancelable(b);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(CharSequence text) {
		builder.setPositiveButton(text, this::click);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(CharSequence text) {
		builder.setNegativeButton(text, this::click);
		return this;
	}

	public AlertDialogBuilder setNeutralButton(CharSequence text) {
		builder.setNeutralButton(text, this::click);
		return this;
	}

	public AlertDialogBuilder setIcon2(Bitmap icon) {
		builder.setIcon(new BitmapDrawable(ba.act().getResources(), icon));
		return this;
	}

	public AlertDialogBuilder setTitle(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialogBuilder setMessage(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checked) {
		prompt = true;
		builder.setSingleChoiceItems(items, checked, null);
		return this;
	}

	public AlertDialog show() {
		return builder.show();
	}
}
