/*
 * Opens a native document engine from a file name or an MStream and hands out Page wrappers for
 * its pages. Info fields are set with the DOC_INFO_ ids, and the result is saved either in one
 * call or as a start/step/end sequence. One native engine handle is shared by every method; init
 * frees any earlier engine first, and destroy or finalize frees it once.
 */
package evmetia.pdfcreator;

import evmetia.utils.MStream;

public class Document 
{
    //Doc info
    public static final int DOC_INFO_AUTHOR 	= 0;   
    public static final int DOC_INFO_CREATOR 	= 1;
    public static final int DOC_INFO_PRODUCER 	= 2;
    public static final int DOC_INFO_TITLE 		= 3;
    public static final int DOC_INFO_SUBJECT 	= 4;
    public static final int DOC_INFO_KEYWORDS 	= 5;

    
    /**
     * Tell native_Create whether the source Object is a file name string or an MStream.
     */
    private static final int DATASOURCE_FILE 	= 1;
    private static final int DATASOURCE_STREAM 	= 2;
    
    /**
     * Handle 0 means no engine; calls made before init or after destroy pass 0 to the native side.
     */
    private int mNativeEngine = 0;
    
    public int init(int nDpiX, int nDpiY, MStream stream){
    	 // Frees the engine from an earlier init so that a second init does not leak it.
    	 destroy();
    	 mNativeEngine = native_Create(nDpiX, nDpiY, DATASOURCE_STREAM, stream);
    	 return 0;
    }
    
    public int init(int nDpiX, int nDpiY, String fileName){
   	 destroy();
   	 mNativeEngine = native_Create(nDpiX, nDpiY, DATASOURCE_FILE, fileName);
   	 return 0;
    }
    
    public int destroy(){
    	 if(mNativeEngine != 0){
    		 native_Destroy(mNativeEngine);
    		 mNativeEngine = 0;
    	 }
    	 
    	 return 0;
    }
    
    public int getPageNum()
    {
    	// The count is whatever the native call leaves in this fresh Integer, so 0 comes back if
    	// nothing is written; a fresh object keeps the write off the shared cached Integer.
    	Integer nPageNum = new Integer(0);
    	native_GetPageNum(mNativeEngine, nPageNum);
    	
    	return nPageNum;
    }
    
	public Page addPage() {
		int nativePage = native_AddPage(mNativeEngine);
		
		// Each call wraps the handle in a new Page, and Page.destroy only drops its handle, so
		// these wrappers can be discarded without freeing the native page.
		Page p = new Page();
		p.init(nativePage);
		
		return p;
	}
	
	public Page insertPage(int index){
		int nativePage = native_InsertPage(mNativeEngine, index);
		
		Page p = new Page();
		p.init(nativePage);
	
		return p;
	}

	public Page getPage(int nPageIndex) {
		int nativePage = native_GetPage(mNativeEngine, nPageIndex);
		
		Page p = new Page();
		p.init(nativePage);
	
		return p;
	}
	
    public int save(){
    	return native_Save(mNativeEngine);
    }
    
    /**
     * Only saveStart gets totalSteps, for the native side to write into; saveDostep and saveEnd
     * take just the engine handle, so they carry on the save begun here.
     */
    public int saveStart(Integer totalSteps)
    {
    	 return native_SaveStart(mNativeEngine, totalSteps);
    }
    
    public int saveDostep()
    {
    	return native_SaveDostep(mNativeEngine);
    }
    
    public int saveEnd()
    {
    	return native_SaveEnd(mNativeEngine);
    }
    
    /**
     * type is one of the DOC_INFO_ constants; the native result code is returned as is.
     */
    public int setInfo(int type, String value)
    {
    	return native_SetInfo(mNativeEngine, type, value);
    }
    
    @Override
    protected void finalize() throws Throwable{
    	super.finalize();
    	
    	destroy();	
    }

	private native int native_Create(int nDpiX, int nDpiY, int nDataSource, Object source);
	private native int native_Destroy(int nNativeEngine);
	private native int native_GetPageNum(int nNativeEngine, Object nPageNum);
	private native int native_AddPage(int nNativeEngine);
    private native int native_InsertPage(int nNativeEngine, int index);
	private native int native_GetPage(int nNativeEngine, int nPageIndex);
    private native int native_Save(int nNativeEngine);
    private native int native_SaveStart(int nNativeEngine, Object totalSteps);
    private native int native_SaveDostep(int nNativeEngine);
    private native int native_SaveEnd(int nNativeEngine);

	private native int native_SetInfo(int nNativeEngine, int type, Object value);

}
