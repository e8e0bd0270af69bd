/*
 * Holds one note's fields, which NoteListManager reads from and writes to the notes table; the
 * class does no checks of its own. The id setter and the catalog UUID getter are package-private,
 * so only this package assigns ids and groups notes by catalog.
 */
package com.arcsoft.arcnote;

import java.util.UUID;

/**
 * A note's record: its folder (the UUID), pictures, PDF settings and times. The note id is the
 * record's id in its user's note database.
 */
public class NoteListItem {
	/**
	 * Stays -1 until the note is stored; NoteListManager then sets the row id that the insert
	 * returned.
	 */
	private long noteID = -1;
	/**
	 * A mark that NoteListView toggles in select mode; it is never written to the database.
	 */
	private boolean selected;
	private UUID uuid;
	/**
	 * Path of the thumbnail picture, relative to the owning user's workspace folder; null means
	 * the row shows no thumbnail.
	 */
	private String cachePath;
	private String PDFFileName;
	private String noteName;
	private int pageNum;
	private boolean changed;
	private boolean lock;
	/**
	 * Notes whose catalog UUIDs are equal, or both null, land in the same group.
	 */
	private UUID catalogUUID;
	private int PDFSize;
	private int PDFFontColor;
	private int PDFFontSize;
	private int PDFFontStyle;
	private int audioCount;
	/**
	 * Both times are stored unchanged in the create_time and edit_time columns; their unit depends
	 * on the code that fills them.
	 */
	private long creatTime;
	private long lastEditTime;

	public long getNoteID() {
		return noteID;
	}

	void setNoteID(long id) {
		noteID = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public String getCachePath() {
		return cachePath;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public String getPDFFileName() {
		return PDFFileName;
	}

	public void setPDFFileName(String PDFFileName) {
		this.PDFFileName = PDFFileName;
	}

	public String getNoteName() {
		return noteName;
	}

	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	UUID getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(UUID catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public int getPDFSize() {
		return PDFSize;
	}

	public void setPDFSize(int PDFSize) {
		this.PDFSize = PDFSize;
	}

	public int getPDFFontColor() {
		return PDFFontColor;
	}

	public void setPDFFontColor(int PDFFontColor) {
		this.PDFFontColor = PDFFontColor;
	}

	public int getPDFFontSize() {
		return PDFFontSize;
	}

	public void setPDFFontSize(int PDFFontSize) {
		this.PDFFontSize = PDFFontSize;
	}

	public int getPDFFontStyle() {
		return PDFFontStyle;
	}

	public void setPDFFontStyle(int PDFFontStyle) {
		this.PDFFontStyle = PDFFontStyle;
	}

	public int getAudioCount() {
		return audioCount;
	}

	public void setAudioCount(int audioCount) {
		this.audioCount = audioCount;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public long getLastEditTime() {
		return lastEditTime;
	}

	public void setLastEditTime(long lastEditTime) {
		this.lastEditTime = lastEditTime;
	}
}
