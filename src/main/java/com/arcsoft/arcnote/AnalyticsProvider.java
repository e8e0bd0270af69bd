package com.arcsoft.arcnote;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class AnalyticsProvider extends ContentProvider {

	private static final String SCHEME = "content://";
	private static final String AUTHORITY = "com.arcsoft.arcnote.AnalyticsProvider";
	private static final String PATH = "analytics";
	
	private static final String DB_FILE_NAME = "analytics.db";
	private static final int DB_VERSION = 1;
	
	private static final int URI_CODE_DIR = 1;
	private static final int URI_CODE_ITEM = 2;
	
	AnalyticsDatabaseHelper mDbHelper;
	
	public static class AnalyticsUri {
		/**
		 * Public base URI for clients; insert appends the new row id to it when it builds the URI
		 * it returns.
		 */
		public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
				+ File.separator + PATH);
	}
	
	/**
	 * table column name
	 */
	public static class AnalyticsColumns implements BaseColumns {
		public static final String CLOSETIME = "close";
		public static final String OPENTIME = "open";
	}

	private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static	{
		sUriMatcher.addURI(AUTHORITY, PATH, URI_CODE_DIR);
		// "#" matches only a numeric path segment, so a URI like analytics/abc matches neither
		// pattern.
		sUriMatcher.addURI(AUTHORITY, PATH + File.separator + "#", URI_CODE_ITEM);
	}	
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int row = -1;
		switch(sUriMatcher.match(uri)){
		case URI_CODE_DIR:
			row = mDbHelper.getWritableDatabase().delete(PATH, selection, selectionArgs);
			break;
		case URI_CODE_ITEM:
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			// Worked example: a URI ending in /analytics/7 with selection "open IS NULL" gives
			// "_id=7 AND (open IS NULL)". The parentheses keep an OR in the caller's selection
			// from widening the delete past row 7.
			long _id = ContentUris.parseId(uri);
			String newSelection = BaseColumns._ID + "=" + _id;
			if(selection != null && selection.length() > 0){
				newSelection += " AND (" + selection + ")";
			}
			row = db.delete(PATH, newSelection, selectionArgs);
			break;
		default: break;
		}
		return row;
	}

	@Override
	public String getType(Uri uri) {
		String s = null;
		switch (sUriMatcher.match(uri)) {
		case URI_CODE_DIR:
			s = "vnd.android.cursor.dir/" + PATH;
			break;
		case URI_CODE_ITEM:
			s = "vnd.android.cursor.item/" + PATH;
			break;
		}
		return s;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Both URI forms insert into the table; an id on an item URI is ignored, because the new
		// row id comes from AUTOINCREMENT.
		if(sUriMatcher.match(uri) == URI_CODE_ITEM || sUriMatcher.match(uri) == URI_CODE_DIR){
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			long rowId = db.insert(PATH, null, values);
			// SQLiteDatabase.insert returns -1 on failure; in that case no change is announced and
			// null is returned.
			if (rowId != -1) {
				Uri uri1 = ContentUris.withAppendedId(AnalyticsUri.CONTENT_URI, rowId);
				// Observers are told about the new row's own URI, not the table URI.
				getContext().getContentResolver().notifyChange(uri1, null);
				return uri1;
	        }
		}
		return null;
	}
	
	@Override
	public boolean onCreate() {
		mDbHelper = new AnalyticsDatabaseHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (sUriMatcher.match(uri)) {
		case URI_CODE_DIR:
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			cursor = db.query(PATH, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case URI_CODE_ITEM:
			long _id = ContentUris.parseId(uri);
			db = mDbHelper.getWritableDatabase();
			// Builds the selection the same way delete and update do, so a caller's selection can
			// only narrow the result to that one row.
			String newSelection = BaseColumns._ID + "=" + _id;
			if(selection != null && selection.length() > 0)
			{
				newSelection += " AND (" + selection + ")";
			}
			cursor = db.query(PATH, projection, newSelection, selectionArgs, null, null, sortOrder);
			break;
		default:
			break;
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int row = -1;
		switch (sUriMatcher.match(uri)) {
		case URI_CODE_DIR:
			row = mDbHelper.getWritableDatabase().update(PATH, values, selection, selectionArgs);
			break;
		case URI_CODE_ITEM:
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			long _id = ContentUris.parseId(uri);
			String newSelection = BaseColumns._ID + "=" + _id;
			if (selection != null && selection.length() > 0) {
				newSelection += " AND (" + selection + ")";
			}
			row = db.update(PATH, values, newSelection, selectionArgs);
			break;
		default:
			break;
		}
		return row;
	}
	
	private class AnalyticsDatabaseHelper extends SQLiteOpenHelper {
		/**
		 * the construction function
		 */
		public AnalyticsDatabaseHelper(Context context) {
			super(context, DB_FILE_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT means ids of deleted rows are not handed out again; the open and close
			// times are stored as TEXT, not as numbers.
			db.execSQL("CREATE TABLE "+PATH+"("+BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+BaseColumns._COUNT+" INTEGER, "
					+AnalyticsColumns.OPENTIME+" TEXT, "+AnalyticsColumns.CLOSETIME+" TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A version bump drops the table and every stored row before creating it again empty.
			db.execSQL("DROP TABLE IF EXISTS " + PATH);
			onCreate(db);
		}
		
	}

}
