/*
 * Moves the notes selected in the default user's list into the current workspace. The list view
 * shows the default manager's items. The import button starts an ImportThread that counts the
 * files of each selected note, copies each note's directory to the current workspace, registers a
 * copy with the current manager, and deletes the source directory. The worker never touches views;
 * it posts message codes to mHandler, which updates the progress dialog and the list on the main
 * thread. A volatile stop flag, set from the dialog's cancel button, is polled between steps.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.FileUtils;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImportNotesList extends ArcNoteActivity
{
    private final String tag = "ImportNotesList";
    /**
     * Message codes the ImportThread posts to mHandler; despite the REMOVE names they track an
     * import, where a note leaves the source list only after it is copied and deleted.
     */
    private final int MSG_NOTIFY_REMOVE_ONE_NOTE = 1;
    private final int MSG_NOTIFY_REMOVE_NOTE_PROGRESS = 2;
    private final int MSG_NOTIFY_REMOVE_NOTE_START = 3;
    private final int MSG_NOTIFY_REMOVE_NOTE_END = 4;
    private final int MSG_NOTIFY_REMOVE_NOTE_CANCEL = 5;
    
    /**
     * Built in initHandler on the main thread, so it is bound to the main looper and every message
     * the worker sends is handled on the UI thread.
     */
    private Handler mHandler = null;
    private NoteListManager mDefaultNoteListMgr = null;
    private NoteListView mNoteListView = null;
    private SavingProgress mProgressDialog = null;
    private RelativeLayout titleBar;
    /**
     * Progress counters: mSumStep is the total number of work units (files to copy plus one per
     * note) and mCompletedStep counts units done; the worker writes both and the handler reads
     * them for the dialog.
     */
    private int mCompletedStep = 0;
    private int mSumStep = 0;
    /**
     * The running worker; the cancel button clears it after asking the thread to stop.
     */
    private ImportThread mImportThread = null;
    
   
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        ExitApplication appState = (ExitApplication)getApplicationContext();
        appState.addActivity(this);
        
        // The handler must exist before the list view is built, because mHandler is passed into
        // NoteListView below.
        initHandler();
        initeProgressDialog();
       
        mDefaultNoteListMgr = NoteListManager.getInstance(this, UTILS.getDefaultUserId(), false);
        // An empty manager is loaded through initialize() so the list has items to show; a
        // non-empty one is reused as is.
        if (mDefaultNoteListMgr.getCountOfNoteItemAll() <= 0)
        {
            mDefaultNoteListMgr.initialize();
        }
        
        RelativeLayout main = new RelativeLayout(this);
        main.setBackgroundColor(0xFFEDEDED);
        main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
        setContentView(main);
        
        mNoteListView = new NoteListView(this, mDefaultNoteListMgr.getNoteItemsAll(), 
                mDefaultNoteListMgr.getNoteItemsAll().size(), mHandler, new AsyncImageLoader(
                        ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_WIDTH_Vaule),
                        ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_HEIGHT_Vaule), true), true);
        main.addView(mNoteListView);
        
        //-------------------------------------------------------------------
        // titleBar
        //-------------------------------------------------------------------
        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, ScaleUtils.scale(72));
        main.addView(titleBar, param);
        // Consumes every touch on the title bar so it does not fall through to the list view drawn
        // beneath it.
        titleBar.setOnTouchListener(new View.OnTouchListener(){

            @Override
			public boolean onTouch(View v, MotionEvent event) {
			return true;
			}
        });
        
        
        // title
        TextView titleText = new TextView(this);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(25.0F);
        titleText.setText(R.string.import_title);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param1.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, param1);
        
        // return button
        ImageView backBtn = new ImageView(this);
        backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
        backBtn.setPadding(ScaleUtils.scale(10), 
                ScaleUtils.scale(9), ScaleUtils.scale(20), ScaleUtils.scale(9));
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
                ScaleUtils.scale(84), ScaleUtils.scale(72));
        param2.addRule(RelativeLayout.CENTER_VERTICAL);
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(backBtn, param2);
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                exit();
            }
        });
        
        // import button
        ImageView importBtn = new ImageView(this);
        importBtn.setImageResource(R.drawable.done_btn);
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
                ScaleUtils.scale(110), ScaleUtils.scale(72));
        param3.addRule(RelativeLayout.CENTER_VERTICAL);
        param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(importBtn, param3);
        importBtn.setPadding(ScaleUtils.scale(41), ScaleUtils.scale(9), 
                ScaleUtils.scale(15), ScaleUtils.scale(9));
        importBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Each run resets the dialog and both counters and creates a fresh ImportThread,
                // since a Thread can be started only once.
                mProgressDialog.onSaveStart();
                mProgressDialog.show();
                mCompletedStep = 0;
                mSumStep = 0;
                mImportThread = new ImportThread();
                mImportThread.start();
            }
        });
    }
    
    @Override
    protected void onStart()
    {
        Log.d(tag, "onStart");
        super.onStart();
        // The analytics session follows the visible lifetime of the screen; onStop ends it.
        FlurryAgent.onStartSession(this,getResources().getString(com.arcsoft.arcnotezh.R.string.flurry_key));
    }
    
    @Override
    protected void onStop()
    {
        Log.d(tag, "onStop");
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
    
    @Override
    protected void onDestroy()
    {
        // the dialog is only hidden between imports; its window goes with this screen
        mProgressDialog.dismiss();
        super.onDestroy();
    }
    
    /**
     * Worker that does the import off the main thread. The first phase walks all lists, collecting
     * the selected items and summing their file counts. The second phase copies, registers and
     * deletes each note. Every exit path posts either CANCEL or END, so the dialog is always
     * either hidden or shown as finished.
     */
    private class ImportThread extends Thread
    {
        /**
         * Volatile so a value set by stopImport on the main thread is seen by this thread without
         * locking.
         */
        private volatile boolean stop = false;
        
        public void stopImport()
        {
            stop = true;
        }
        
        public void run() {
            // A cancel that arrives before run starts ends the import without touching any files.
            if(stop)
            {
            	mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_CANCEL));
            	return;
            }
          
        	
            List<ArrayList<NoteListItem>> listsArr = mDefaultNoteListMgr.getNoteItemsAll();
            int i = 0;
            int selectedCount = 0;
            int fileCount = 0;
            ArrayList<NoteListItem> selectedNotelist = new ArrayList<NoteListItem>();
            for (i = 0; i < listsArr.size(); i++)
            {
            	ArrayList<NoteListItem> notelist = listsArr.get(i);
            	for (int j = 0; j < notelist .size(); j++)
                {
            		NoteListItem noteItem = notelist.get(j);
                    if (noteItem.isSelected())
                    {
                    	selectedCount++;
                    	selectedNotelist.add(noteItem);
                    	String scrUUID = UTILS.getStringFromUUID(noteItem.getUUID());
                    	String srcPath = UTILS.getWorkspaceDir(UTILS.getDefaultUserId()) + scrUUID;
                    	// Step example: two selected notes holding 3 and 5 files give fileCount 8
                    	// and selectedCount 2, so mSumStep is 10, one step per copied file plus
                    	// one per note whose source is deleted.
                    	fileCount += FileUtils.getFileCountInteratively(srcPath);
                    }
                }
            	
            }
            
            mSumStep = fileCount + selectedCount;
            // With no selection the sum is zero; that case, like a cancel during counting, hides
            // the dialog through CANCEL.
            if(mSumStep == 0 || stop)
            {
            	mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_CANCEL));
            	return;
            }
           

            // START lets the handler set the dialog's maximum to mSumStep, which is final by this
            // point.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_START));            
        	for(int k = 0; k < selectedCount; k++)
        	{
        		NoteListItem noteItem = selectedNotelist.get(k);
        		// The original identity is saved first because checkSampleNote may replace the
        		// UUID and cache path; the rollback paths restore these values.
        		UUID preUUID = noteItem.getUUID();
        		String scrUUID = UTILS.getStringFromUUID(preUUID);
        		String scrCachePath = noteItem.getCachePath();
        	
        		boolean isSampleNote = checkSampleNote(noteItem);
        		
        		// srcPath uses the scrUUID read before checkSampleNote, so it names the note's
        		// existing directory even when the item now carries a new UUID.
        		String srcPath = UTILS.getWorkspaceDir(UTILS.getDefaultUserId()) + scrUUID;
        		if(isSampleNote)
        		{
        			// For a sample note this reads the fresh UUID, so the copy lands under a new
        			// directory name in the current workspace while the source keeps the old name.
        			scrUUID = UTILS.getStringFromUUID(noteItem.getUUID());
        			
        		}
        		String destPath = UTILS.getCurrentWorkSpacePath() + scrUUID;
        		
        		// Checked before each note is copied; a cancel here undoes any UUID change made
        		// above and stops, leaving earlier notes already imported.
        		if(stop)
        		{
        			noteItem.setUUID(preUUID);
            		noteItem.setCachePath(scrCachePath);
        			mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_CANCEL));
        			return;
        		}
        		// The listener runs once per copied file, adding a step and posting PROGRESS; it
        		// returns !stop, so after a cancel it reports false to the copy routine.
        		boolean res = FileUtils.copyDirectionIteratively(srcPath, destPath, new FileUtils.FileOperationCompletedListener() {
    			@Override
    			public boolean onFileOperationCompleted(File sourceFile, File targetFile, int fileSize){
    				mCompletedStep ++;
            		Message msg = mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_PROGRESS);
            		mHandler.sendMessage(msg);	
            		return !stop;
    			}
    			});
        		// Captured as an int because the handler passes it in msg.arg1 to
        		// removeNoteItemByID.
        		int noteItemID = (int)noteItem.getNoteID();
        		if(res)
        		{
        			// The note leaves the source list only if it was added to the current manager
        			// and its source directory was deleted; otherwise it stays listed and only the
        			// PROGRESS refresh below is sent.
        			if(addNoteListItem(noteItem))
        			{
        				if(FileUtils.deleteFilesInteratively(srcPath))
        				{
        					mCompletedStep ++;
        					Message msg = mHandler.obtainMessage(MSG_NOTIFY_REMOVE_ONE_NOTE);
                    		msg.arg1 = noteItemID;
                    		mHandler.sendMessage(msg);
                    		
        				}
        			}
        			Message msg = mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_PROGRESS);
            		mHandler.sendMessage(msg);	
        		}
        		else
        		{
        			// A failed or cancelled copy restores the item, removes the partial
        			// destination directory and ends the whole run; notes finished in earlier
        			// iterations stay imported.
        			noteItem.setUUID(preUUID);
            		noteItem.setCachePath(scrCachePath);
        			FileUtils.deleteFilesInteratively(destPath);
        			mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_CANCEL));
        			return;
        			
        		}
        		
        		
        	}

            // Reached only when every selected note was copied; the handler then shows the
            // finished state.
            Message msg = mHandler.obtainMessage(MSG_NOTIFY_REMOVE_NOTE_END);
        	mHandler.sendMessage(msg);	
        }
    }

    // Sample notes get a fresh UUID so they don't collide with existing copies
    private boolean checkSampleNote(NoteListItem item)
    {
    	boolean res = false;
    	// The UUID is compared case-insensitively against three fixed strings, and only items
    	// matching one of them are changed.
    	String oldUUID = UTILS.getStringFromUUID(item.getUUID());
    	if(oldUUID.equalsIgnoreCase("e2f6e829-80b6-4150-810f-e0148f489511")||
    			oldUUID.equalsIgnoreCase("5d25787d-d7ca-476f-baad-e3e2cd57f7d7")||
    			oldUUID.equalsIgnoreCase("77b348f9-7216-43b0-ad02-74677e6d294e"))
    	{
    		res = true;
    		UUID newUUID = UTILS.getRandomUUID();
    		String newUUIDStr = UTILS.getStringFromUUID(newUUID);
    		item.setUUID(newUUID);
    		String cachePath = item.getCachePath();
    		// replaceAll treats oldUUID as a regular expression, but hex digits and hyphens have
    		// no special meaning there, so each occurrence in the cache path is swapped for the
    		// new string.
    		cachePath = cachePath.replaceAll(oldUUID, newUUIDStr);
    		item.setCachePath(cachePath);
    	}
    	return res;
    }
    /**
     * Builds a separate item for the current workspace's manager by copying the source item's
     * fields; the UUID it copies is the possibly renewed one, which matches destPath.
     */
    private boolean addNoteListItem(NoteListItem item)
    {
    	boolean res = false;
    	NoteListItem newItem = new NoteListItem();
    	NoteListManager desNoteMgr = NoteListManager.getInstance(this);
    
    	newItem.setPDFFileName(item.getPDFFileName());
    	newItem.setNoteName(item.getNoteName());
    	newItem.setCachePath(item.getCachePath());
    	newItem.setPageNum(item.getPageNum());
    	newItem.setChanged(item.isChanged());
    	newItem.setLock(item.isLock());
    	// Every imported note gets this same fixed catalog UUID instead of the source item's
    	// catalog.
    	newItem.setCatalogUUID(UTILS.getUUIDFromString("2183DEF5-6AAE-49A8-B057-71725C746B55"));
    	newItem.setPDFSize(item.getPDFSize());
    	newItem.setPDFFontColor(item.getPDFFontColor());
    	newItem.setPDFFontSize(item.getPDFFontSize());
    	newItem.setPDFFontStyle(item.getPDFFontStyle());
    	newItem.setUUID(item.getUUID());
    	newItem.setAudioCount(item.getAudioCount());
    	newItem.setCreatTime(item.getCreatTime());
    	newItem.setLastEditTime(item.getLastEditTime());
   
    	// The result decides whether the worker goes on to delete the source directory.
    	res = desNoteMgr.addNoteItem(newItem);
    	return res;
    }
    private void initHandler()
    {
    	
    	 mHandler = new Handler(new Handler.Callback(){

             @Override
             public boolean handleMessage(Message msg) {
            	 
                 // Runs on the main thread; each case maps a worker message to a list or dialog
                 // update.
                 switch(msg.what)
                 {
                 case MSG_NOTIFY_REMOVE_ONE_NOTE:
                	 // msg.arg1 carries the note ID set by the worker.
                	 mDefaultNoteListMgr.removeNoteItemByID(msg.arg1);
                	 mNoteListView.updateData(mDefaultNoteListMgr.getNoteItemsAll(),
 		    				mDefaultNoteListMgr.getNoteItemsAll().size());
                 	break;
                case MSG_NOTIFY_REMOVE_NOTE_CANCEL:
                   	mNoteListView.updateData(mDefaultNoteListMgr.getNoteItemsAll(),
		    				mDefaultNoteListMgr.getNoteItemsAll().size());
                	 // hide() rather than dismiss() keeps the dialog for the next import;
                	 // onDestroy dismisses it.
                	 mProgressDialog.hide();
                    break;
                case MSG_NOTIFY_REMOVE_NOTE_START:
	                mProgressDialog.setMax(mSumStep);
	                mProgressDialog.setMessage(getResources().getString(R.string.import_progress_msg));
                	break;
                case MSG_NOTIFY_REMOVE_NOTE_PROGRESS:
                	// Example: with mSumStep 10 after four files are copied, the text shows the
                	// import_note_size prefix followed by 4/10.
                	mProgressDialog.setProgress(mCompletedStep, getResources().getString(R.string.import_note_size) 
                	        + mCompletedStep + "/" + mSumStep);
                	break;
                case MSG_NOTIFY_REMOVE_NOTE_END:
                	FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_IMPORT_NOTE);
                	mNoteListView.updateData(mDefaultNoteListMgr.getNoteItemsAll(),
		    				mDefaultNoteListMgr.getNoteItemsAll().size());
                	 // Forces the bar to mSumStep, the full range set at START.
                	 mProgressDialog.setProgress(mSumStep, getResources().getString(com.arcsoft.arcnotezh.R.string.done));
					 mProgressDialog.onSaveEndWithoutView(getResources().
		                      getString(com.arcsoft.arcnotezh.R.string.text_save));
                	 mProgressDialog.setMessage(getResources().getString(R.string.import_success_msg));
                	break;
                 }
                 
                 // Returning false lets the Handler's own handleMessage run as well, which does
                 // nothing for this plain Handler.
                 return false;
             }
         });
    }
    
    private void initeProgressDialog()
    {
    	// Created once and kept hidden; the import button reuses it by calling onSaveStart and
    	// show.
    	mProgressDialog  = new SavingProgress(this);
    	mProgressDialog.setMessage(getResources().getString(R.string.import_progress_msg));
    	mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(com.arcsoft.arcnotezh.R.drawable.icon));
    	// The back key and outside taps cannot close it, so the cancel button below is the only
    	// way out of a running import.
    	mProgressDialog.setCancelable(false);
    	mProgressDialog.setCanceledOnTouchOutside(false);
    	mProgressDialog.setProgress(0);
    	mProgressDialog.onSaveStart();
    	mProgressDialog.hide();
    	mProgressDialog.setCancleButtonListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// stopImport only sets a flag; the worker sees it at its next check and posts
				// CANCEL itself, which hides the dialog.
				if(mImportThread != null)
				{
					mImportThread.stopImport();
					mImportThread = null;
				}
				
			}
		});
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back is handled on key up and routed through exit so selections are cleared; returning
        // false reports the event as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
        	exit();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears the selected flag on every item in the default manager's lists, then closes the
     * screen with RESULT_OK whether or not anything was imported.
     */
    private void exit()
    {
		  List<ArrayList<NoteListItem>> listsArr = mDefaultNoteListMgr.getNoteItemsAll();
		  ArrayList<NoteListItem> notelist = new ArrayList<NoteListItem>();
		  for(int i=0;i<listsArr.size();i++)
		 {
			  notelist = listsArr.get(i);
			  for(int j=0;j<notelist.size();j++)
			  {
			 notelist.get(j).setSelected(false);
			  }
		  
		 }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
