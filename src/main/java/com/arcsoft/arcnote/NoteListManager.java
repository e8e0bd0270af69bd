/*
 * Keeps one manager per user in a static map keyed by the user's database folder, so all screens
 * share it. initialize clears the held groups and rebuilds them from the notes table in _id order.
 * addNoteItem and removeNoteItemByID change the database first and then the groups. Each call
 * opens the database, creating the folder, file and table as needed, and closes it before
 * returning. Public methods are synchronized on the manager, but getNoteItemsAll hands out the
 * live list, which later loads and changes alter in place.
 */
package com.arcsoft.arcnote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The notes of one user, kept in that user's note database (notes.db in UTILS.getRootDBDir) and
 * held in groups, one per catalog, in the order the catalogs first appear.
 */
public class NoteListManager {

	private static final String tag = "NoteListManager";
	private static final String TABLE = "notes";
	/**
	 * Keyed by folder path rather than user id, so two ids that map to the same folder share one
	 * manager.
	 */
	private static final Map<String, NoteListManager> mInstances = new HashMap<String, NoteListManager>();

	private final String mjsUserId;
	/**
	 * Each inner list holds the notes of one catalog and is never empty: hold only creates a group
	 * with a note in it, and removal drops a group once it empties.
	 */
	private final List<ArrayList<NoteListItem>> mNoteGroups = new ArrayList<ArrayList<NoteListItem>>();

	private NoteListManager(String userId) {
		mjsUserId = userId;
	}

	// the manager of a user; bInitialize loads its notes now
	public static synchronized NoteListManager getInstance(Context context, String userId, boolean bInitialize) {
		// one per user folder
		String key = UTILS.getRootDBDir(userId);
		NoteListManager mgr = mInstances.get(key);
		if (mgr == null) {
			mgr = new NoteListManager(userId);
			mInstances.put(key, mgr);
		}
		// Loads again on every call with bInitialize, even for a manager already loaded, so the
		// held notes match the database afterwards.
		if (bInitialize) {
			mgr.initialize();
		}
		return mgr;
	}

	// the manager of the user signed in now
	public static NoteListManager getInstance(Context context) {
		// Never loads; callers run initialize when they need fresh data.
		return getInstance(context, UTILS.getCurrentUserId(), false);
	}

	private SQLiteDatabase openDatabase() {
		File dir = new File(UTILS.getRootDBDir(mjsUserId));
		dir.mkdirs();
		// The table is created when missing, so a new user's first load yields an empty list
		// instead of failing.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "notes.db"), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " uuid TEXT, catalog_uuid TEXT, name TEXT, pdf_file TEXT, cache_path TEXT,"
				+ " page_num INTEGER, changed INTEGER, locked INTEGER, pdf_size INTEGER,"
				+ " font_color INTEGER, font_size INTEGER, font_style INTEGER, audio_count INTEGER,"
				+ " create_time INTEGER, edit_time INTEGER)");
		return db;
	}

	// loads the user's notes from the database, replacing those held
	public synchronized void initialize() {
		mNoteGroups.clear();
		SQLiteDatabase db = openDatabase();
		try {
			// Ordering by _id keeps insertion order, which decides both the order of the groups
			// and the order within each group.
			Cursor c = db.query(TABLE, null, null, null, null, null, "_id");
			while (c.moveToNext()) {
				NoteListItem item = new NoteListItem();
				item.setNoteID(c.getLong(c.getColumnIndexOrThrow("_id")));
				item.setUUID(UTILS.getUUIDFromString(c.getString(c.getColumnIndexOrThrow("uuid"))));
				String catalog = c.getString(c.getColumnIndexOrThrow("catalog_uuid"));
				// A null catalog column stays null, and all such notes share one group.
				item.setCatalogUUID(catalog == null ? null : UTILS.getUUIDFromString(catalog));
				item.setNoteName(c.getString(c.getColumnIndexOrThrow("name")));
				item.setPDFFileName(c.getString(c.getColumnIndexOrThrow("pdf_file")));
				item.setCachePath(c.getString(c.getColumnIndexOrThrow("cache_path")));
				item.setPageNum(c.getInt(c.getColumnIndexOrThrow("page_num")));
				item.setChanged(c.getInt(c.getColumnIndexOrThrow("changed")) != 0);
				item.setLock(c.getInt(c.getColumnIndexOrThrow("locked")) != 0);
				item.setPDFSize(c.getInt(c.getColumnIndexOrThrow("pdf_size")));
				item.setPDFFontColor(c.getInt(c.getColumnIndexOrThrow("font_color")));
				item.setPDFFontSize(c.getInt(c.getColumnIndexOrThrow("font_size")));
				item.setPDFFontStyle(c.getInt(c.getColumnIndexOrThrow("font_style")));
				item.setAudioCount(c.getInt(c.getColumnIndexOrThrow("audio_count")));
				item.setCreatTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
				item.setLastEditTime(c.getLong(c.getColumnIndexOrThrow("edit_time")));
				hold(item);
			}
			c.close();
		} finally {
			// Closed in finally, so the database is released even when a column lookup throws.
			db.close();
		}
		Log.d(tag, mjsUserId + ": " + getCountOfNoteItemAll() + " notes");
	}

	// files the note in the group of its catalog
	private void hold(NoteListItem item) {
		for (ArrayList<NoteListItem> group : mNoteGroups) {
			// get(0) always exists because groups are never left empty; the first note's catalog
			// stands for the whole group.
			UUID catalog = group.get(0).getCatalogUUID();
			// Two nulls match, one null doesn't: a note with no catalog joins the first group
			// whose notes have none, or else starts a new group.
			if (catalog == null ? item.getCatalogUUID() == null : catalog.equals(item.getCatalogUUID())) {
				group.add(item);
				return;
			}
		}
		ArrayList<NoteListItem> group = new ArrayList<NoteListItem>();
		group.add(item);
		mNoteGroups.add(group);
	}

	public synchronized int getCountOfNoteItemAll() {
		int count = 0;
		for (ArrayList<NoteListItem> group : mNoteGroups) {
			count += group.size();
		}
		return count;
	}

	public synchronized List<ArrayList<NoteListItem>> getNoteItemsAll() {
		return mNoteGroups;
	}

	// stores the note in the database and holds it; false when it could not be stored
	public synchronized boolean addNoteItem(NoteListItem item) {
		ContentValues values = new ContentValues();
		values.put("uuid", UTILS.getStringFromUUID(item.getUUID()));
		values.put("catalog_uuid", item.getCatalogUUID() == null ? null : UTILS.getStringFromUUID(item.getCatalogUUID()));
		values.put("name", item.getNoteName());
		values.put("pdf_file", item.getPDFFileName());
		values.put("cache_path", item.getCachePath());
		values.put("page_num", item.getPageNum());
		values.put("changed", item.isChanged() ? 1 : 0);
		values.put("locked", item.isLock() ? 1 : 0);
		values.put("pdf_size", item.getPDFSize());
		values.put("font_color", item.getPDFFontColor());
		values.put("font_size", item.getPDFFontSize());
		values.put("font_style", item.getPDFFontStyle());
		values.put("audio_count", item.getAudioCount());
		values.put("create_time", item.getCreatTime());
		values.put("edit_time", item.getLastEditTime());
		SQLiteDatabase db = openDatabase();
		try {
			long id = db.insert(TABLE, null, values);
			// insert returns -1 on failure; the item is then not held and keeps its old id.
			if (id < 0) {
				return false;
			}
			item.setNoteID(id);
			// A new note goes to the end of its catalog's group, or starts a new last group, which
			// is the order initialize would give since the new _id is the highest.
			hold(item);
			return true;
		} finally {
			db.close();
		}
	}

	// drops the note from the database and from its group
	public synchronized boolean removeNoteItemByID(long id) {
		SQLiteDatabase db = openDatabase();
		try {
			// The row is deleted whether or not the note is held; the return value says only
			// whether the note was found in memory.
			db.delete(TABLE, "_id=?", new String[] { String.valueOf(id) });
		} finally {
			db.close();
		}
		for (int i = 0; i < mNoteGroups.size(); i++) {
			ArrayList<NoteListItem> group = mNoteGroups.get(i);
			for (int j = 0; j < group.size(); j++) {
				if (group.get(j).getNoteID() == id) {
					group.remove(j);
					// An emptied group is removed, so the rule that groups are never empty still
					// holds.
					if (group.isEmpty()) {
						mNoteGroups.remove(i);
					}
					return true;
				}
			}
		}
		return false;
	}
}
