/*
 * Lists the directory once at construction, sorts the entries by path, and keeps only regular
 * files whose suffix names a known picture type. A missing or unreadable directory leaves the list
 * empty.
 */
package com.arcsoft.gallery.data;

import com.arcsoft.gallery.app.AbstractActivityIn;

import java.io.File;
import java.util.Arrays;

/**
 * A folder on disk: its pictures, in name order.
 */
public class LocalFolderItem extends FolderItem {

	public final String mPath;

	public LocalFolderItem(AbstractActivityIn activityIn, String path) {
		mPath = path;
		File[] files = new File(path).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile() && LocalFileItem.getMimeType(file.getName()) != null) {
					mFileList.add(new LocalFileItem(activityIn, file.getPath()));
				}
			}
		}
	}
}
