// Stand-in for the file picker library's picked file: path, name, size and date (seconds).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFile implements Parcelable {
	private final String path;
	private final long size;
	private final long date;

	public NormalFile(String path, long size, long date) {
		this.path = path;
		this.size = size;
		this.date = date;
	}

	public NormalFile(File f) {
		this(f.getAbsolutePath(), f.length(), f.lastModified() / 1000);
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return new File(path).getName();
	}

	public long getSize() {
		return size;
	}

	public long getDate() {
		return date;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(path);
		p.writeLong(size);
		p.writeLong(date);
	}

	public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
		@Override
		public NormalFile createFromParcel(Parcel p) {
			return new NormalFile(p.readString(), p.readLong(), p.readLong());
		}

		@Override
		public NormalFile[] newArray(int n) {
			return new NormalFile[n];
		}
	};
}
