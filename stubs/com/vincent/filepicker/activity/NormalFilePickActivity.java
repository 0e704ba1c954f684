// Stand-in for the file picker library's activity: lists the files under external storage whose suffix is in "Suffix",
// lets up to "MaxNumber" be checked, and Done returns them as the "ResultPickFILE" list.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;

public class NormalFilePickActivity extends Activity {
	private final ArrayList<NormalFile> files = new ArrayList<>();

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// The files are found here by walking the storage tree directly, where the library queries
		// MediaStore for them.
		find(Environment.getExternalStorageDirectory(), getIntent().getStringArrayExtra("Suffix"));
		int max = getIntent().getIntExtra("MaxNumber", 1);
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));
		list.setOnItemClickListener((parent, view, position, id) -> {
			if (list.getCheckedItemCount() > max)
				list.setItemChecked(position, false);
		});
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(v -> {
			ArrayList<NormalFile> picked = new ArrayList<>();
			for (int i = 0; i < files.size(); i++)
				if (list.isItemChecked(i))
					picked.add(files.get(i));
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));
			finish();
		});
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(done);
		screen.addView(list);
		setContentView(screen);
	}

	private void find(File dir, String[] suffixes) {
		File[] found = dir.listFiles();
		if (found != null)
			for (File f : found)
				if (f.isDirectory())
					find(f, suffixes);
				else
					for (String s : suffixes)
						if (f.getName().toLowerCase().endsWith("." + s))
							files.add(new NormalFile(f));
	}
}
