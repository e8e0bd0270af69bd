/*
 * Tests the sample notes and the import of notes from the default user into a signed-in account.
 * Each import test first goes through start-use so the default user has the three sample notes,
 * then signs in, opens ImportNotesList, selects rows by their titles and taps the done image. The
 * outcome is checked on disk under each user's workspace directory, in the page, and through
 * NoteListManager instances. The last test blocks the copy on a named pipe, so that cancel lands
 * in the middle of a copy.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.arcsoft.arcnote.utils.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class NotesTest extends AppTestBase {

	/**
	 * Titles of the sample notes that startUse gives the default user; the tests select and look
	 * for rows by these texts.
	 */
	private static final String[] SAMPLES = { "欢迎使用", "会议记录", "旅行计划" };
	/**
	 * Folder name of one sample note; after import, no folder in the account may carry it.
	 */
	private static final String WELCOME_UUID = "e2f6e829-80b6-4150-810f-e0148f489511";

	@Test
	public void startUseShowsTheThreeSampleNotes() throws Exception {
		startUse();
		NoteListForHZ list = start(NoteListForHZ.class);
		for (String name : SAMPLES) {
			assertNotNull(name, findText(list.getWindow().getDecorView(), name));
		}
	}

	private static List<String> folders(String dir) {
		// Names of the entries directly inside dir; the list is empty when dir does not exist,
		// because File.list returns null then.
		List<String> names = new ArrayList<String>();
		String[] list = new File(dir).list();
		if (list != null) {
			for (String name : list) {
				names.add(name);
			}
		}
		return names;
	}

	private ImportNotesList openImport() throws Exception {
		return start(ImportNotesList.class);
	}

	private static void pick(Activity page, String name) {
		// Clicks the parent of the title's TextView, which is the row that takes the selection; a
		// title not on the page throws a NullPointerException here.
		View row = findText(page.getWindow().getDecorView(), name);
		((View) row.getParent()).performClick();
	}

	@Test
	public void importMovesPickedNotesIntoTheAccount() throws Exception {
		startUse();
		signIn("ma@example.com");
		String userId = LoginManager.LOGIN_USER_ID;
		ImportNotesList page = openImport();
		pick(page, "欢迎使用");
		pick(page, "会议记录");
		tapImage(page.getWindow().getDecorView(), R.drawable.done_btn);

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The copy runs off the main thread, so the test polls until the progress dialog shows the
		// success message, and then checks that the dialog offers the done text.
		waitFor(() -> findText(dialog.getWindow().getDecorView(), str(R.string.import_success_msg)) != null);
		assertNotNull(findText(dialog.getWindow().getDecorView(), str(com.arcsoft.arcnotezh.R.string.done)));

		// sample notes get new folder names
		List<String> moved = folders(UTILS.getWorkspaceDir(userId));
		// Two notes were picked, so the account has two folders, and the default user keeps only
		// the third, unpicked note.
		assertEquals(2, moved.size());
		assertFalse(moved.contains(WELCOME_UUID));
		assertTrue(new File(UTILS.getWorkspaceDir(userId) + moved.get(0), "page1.jpg").exists());
		assertEquals(1, folders(UTILS.getWorkspaceDir(UTILS.getDefaultUserId())).size());
		// The imported title is gone from the import page, while the unpicked one is still
		// offered.
		assertNull(findText(page.getWindow().getDecorView(), "欢迎使用"));
		assertNotNull(findText(page.getWindow().getDecorView(), "旅行计划"));

		// both lists as a new manager reads them
		NoteListManager account = NoteListManager.getInstance(page, userId, true);
		assertEquals(2, account.getCountOfNoteItemAll());
		assertEquals(1, NoteListManager.getInstance(page, UTILS.getDefaultUserId(), true).getCountOfNoteItemAll());
		// The note list now shows the notes that remain with the default user rather than the ones
		// imported.
		NoteListForHZ list = start(NoteListForHZ.class);
		assertNotNull(findText(list.getWindow().getDecorView(), "欢迎使用"));
		assertNull(findText(list.getWindow().getDecorView(), "旅行计划"));
	}

	@Test
	public void nothingPickedEndsAtOnceAndBackClearsSelections() throws Exception {
		startUse();
		signIn("ding@example.com");
		ImportNotesList page = openImport();
		tapImage(page.getWindow().getDecorView(), R.drawable.done_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With nothing picked, the dialog closes without copying and the page stays open for a new
		// selection.
		waitFor(() -> !dialog.isShowing());

		pick(page, "旅行计划");
		// Back is sent straight to onKeyUp; the page must finish with RESULT_OK and leave no item
		// of the default user's first group selected, so a row that was picked but never imported
		// does not stay marked.
		page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		for (NoteListItem item : NoteListManager.getInstance(page, UTILS.getDefaultUserId(), false).getNoteItemsAll().get(0)) {
			assertFalse(item.isSelected());
		}
	}

	// the import thread is opening the pipe, to read it
	private static boolean copyAtPipe() {
		// Checks every live thread's stack: a thread whose top frame is open0, the native open in
		// the JDK file streams, and whose stack passes through FileUtils is stuck opening the
		// pipe, because opening a FIFO for reading waits until a writer appears.
		for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
			if (trace.length > 0 && trace[0].getMethodName().equals("open0")
					&& java.util.Arrays.toString(trace).contains(FileUtils.class.getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void cancelDuringASecondImportRemovesThePartialCopyAndKeepsTheSource() throws Exception {
		startUse();
		signIn("qian@example.com");
		String userId = LoginManager.LOGIN_USER_ID;
		ImportNotesList page = openImport();
		pick(page, "欢迎使用");
		tapImage(page.getWindow().getDecorView(), R.drawable.done_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first import ends on the dialog's save text, and tapping it ends that step; the test
		// then reuses the same dialog object for the second import's cancel.
		waitFor(() -> findText(dialog.getWindow().getDecorView(), str(com.arcsoft.arcnotezh.R.string.text_save)) != null);
		tap(dialog.getWindow().getDecorView(), str(com.arcsoft.arcnotezh.R.string.text_save));

		// a pipe as the note's last file holds the copy until the test writes to it
		String source = UTILS.getWorkspaceDir(UTILS.getDefaultUserId()) + "5d25787d-d7ca-476f-baad-e3e2cd57f7d7";
		File pipe = new File(source, "zz_audio");
		// mkfifo runs as an outside process and needs a system that has the command; exit code 0
		// means the pipe now exists.
		assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
		pick(page, "会议记录");
		tapImage(page.getWindow().getDecorView(), R.drawable.done_btn);
		// Cancel is tapped only once the copy is blocked on the pipe, so it is sure to arrive
		// mid-copy.
		waitFor(NotesTest::copyAtPipe);
		tap(dialog.getWindow().getDecorView(), str(android.R.string.cancel));
		// opened for reading and writing, the pipe never blocks the test
		try (RandomAccessFile out = new RandomAccessFile(pipe, "rw")) {
			// One byte lets the blocked open and read return, so the import thread can see the
			// cancel and clean up.
			out.write(1);
		}
		waitFor(() -> !dialog.isShowing());
		// Only the first import's folder remains, so the partial copy was removed; the source
		// keeps its page image, the title is still listed, and the account counts one note.
		assertEquals(1, folders(UTILS.getWorkspaceDir(userId)).size());
		assertTrue(new File(source, "page1.jpg").exists());
		assertNotNull(findText(page.getWindow().getDecorView(), "会议记录"));
		assertEquals(1, NoteListManager.getInstance(page, userId, true).getCountOfNoteItemAll());
	}
}
