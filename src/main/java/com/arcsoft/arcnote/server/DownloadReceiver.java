/*
 * Opens the package installer for a finished download. On a completion broadcast it looks the
 * download up by id, and only when the row reports success does it start a view activity on the
 * saved file as an APK.
 */
package com.arcsoft.arcnote.server;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class DownloadReceiver extends BroadcastReceiver {
	
	private long mLastDownId = -1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
	    // Ignores a broadcast that repeats the id this receiver instance handled last.
	    if(downId == mLastDownId) return;
	    mLastDownId = downId;
		DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
		Cursor c = manager.query(query);
		// a failed or removed download has no row or no successful status: nothing to install
		String uriString = null;
		if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
			uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
		}
		c.close();
		if (uriString == null) {
			return;
		}

		Intent it = new Intent();  
		it.setAction(Intent.ACTION_VIEW);  
		it.addCategory(Intent.CATEGORY_DEFAULT);
		it.setDataAndType(Uri.parse(uriString), "application/vnd.android.package-archive");  
		// NEW_TASK is required because a receiver's context is not an Activity and cannot start
		// one into an existing task.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(it);

	}

}
