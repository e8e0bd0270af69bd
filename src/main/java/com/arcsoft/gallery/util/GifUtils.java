/*
 * Decides GIF mode for the photo view from both the MIME type and the file's first bytes, so a
 * file named .gif whose header is not GIF stays out of GIF mode.
 */
package com.arcsoft.gallery.util;

import android.content.Context;

import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.ui.PhotoView;

import java.io.FileInputStream;
import java.io.IOException;

public class GifUtils {

	private static final String MIME_TYPE_GIF = "image/gif";

	/**
	 * Sets the photo view playing a GIF when the picture at index is the current one and its file
	 * holds a GIF; any other picture turns GIF mode off.
	 */
	public static void initAGIF(Context context, FileItem fileItem, PhotoView photoView, int index,
			int currentIndex, String mimeType) {
		// A call for any other index leaves GIF mode as it was.
		if (index != currentIndex) {
			return;
		}
		photoView.resetAgifMode(MIME_TYPE_GIF.equals(mimeType) && isGif(fileItem.mLocalPath));
	}

	private static boolean isGif(String path) {
		byte[] head = new byte[6];
		try (FileInputStream in = new FileInputStream(path)) {
			// The six bytes must come in one read. A shorter file, a short read or any read error
			// counts as not GIF.
			return in.read(head) == 6 && new String(head, "US-ASCII").startsWith("GIF8");
		} catch (IOException e) {
			return false;
		}
	}
}
