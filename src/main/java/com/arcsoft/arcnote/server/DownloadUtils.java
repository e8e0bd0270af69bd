/*
 * Starts a file download after checking storage and telling the handler the file name. On API 9
 * and up the system DownloadManager saves the file to the public Downloads directory. Below that,
 * the URI is handed to whatever app can view it.
 */
package com.arcsoft.arcnote.server;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.arcsoft.arcnote.UTILS;

public class DownloadUtils {

	public static void download(Context context, Handler handler, String uris) {
		
		if (UTILS.isOutOfStorage()) {
			// Message 12399 is sent instead of downloading, and nothing else happens.
			handler.sendMessage(handler.obtainMessage(12399));
			return;
		}
		
		Uri uri = Uri.parse(uris);
		// The last path segment serves as both notification title and file name, e.g. a path
		// ending in /files/note.apk gives note.apk.
		String title = uri.getLastPathSegment();
		Message msg = handler.obtainMessage(12400);
		msg.obj = title;
		handler.sendMessage(msg);
		
		if (Build.VERSION.SDK_INT >= 9) {
			// Creates the Downloads directory first so it exists when it is named as the
			// destination below.
			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);
			request.setTitle(title);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
			if (Build.VERSION.SDK_INT >= 11) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			downloadManager.enqueue(request);
		} else {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);  
			context.startActivity(intent);
		}
	}
}
