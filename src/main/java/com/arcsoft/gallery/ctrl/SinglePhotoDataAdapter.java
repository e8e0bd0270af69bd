package com.arcsoft.gallery.ctrl;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.data.FolderItem;
import com.arcsoft.gallery.ui.PhotoView;

/**
 * One picture for the photo view.
 */
public class SinglePhotoDataAdapter extends PhotoDataAdapter {

	public SinglePhotoDataAdapter(AbstractActivityIn activity, PhotoView photoView, FileItem fileItem) {
		super(activity, photoView, single(fileItem), fileItem.getIdentity(), 0, -1, false);
	}

	private static FolderItem single(FileItem fileItem) {
		FolderItem folder = new FolderItem();
		folder.mFileList.add(fileItem);
		return folder;
	}
}
