/*
 * Holds the pictures as a public mutable list that adapters read directly.
 */
package com.arcsoft.gallery.data;

import java.util.ArrayList;

/**
 * A folder of the gallery and its pictures.
 */
public class FolderItem {

	public ArrayList<FileItem> mFileList = new ArrayList<FileItem>();
}
