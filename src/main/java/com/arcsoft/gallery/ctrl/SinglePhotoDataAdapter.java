/*
 * Wraps one file item in a new one-entry folder (empty for null) and hands it to PhotoDataAdapter
 * at index 0, with the item's identity so that the constructor selects it.
 */
package com.arcsoft.gallery.ctrl;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.data.FolderItem;
import com.arcsoft.gallery.ui.PhotoView;

/**
 * One picture for the photo view; none when the file item is null.
 */
public class SinglePhotoDataAdapter extends PhotoDataAdapter {

	public SinglePhotoDataAdapter(AbstractActivityIn activity, PhotoView photoView, FileItem fileItem) {
		super(activity, photoView, single(fileItem), fileItem == null ? null : fileItem.getIdentity(), 0, -1, false);
	}

	private static FolderItem single(FileItem fileItem) {
		FolderItem folder = new FolderItem();
		if (fileItem != null) {
			folder.mFileList.add(fileItem);
		}
		return folder;
	}
}
