/*
 * Drives a native engine that places images on pages and saves the result. The engine is made in a
 * constructor from a file name or an MStream, and no method makes a new one, so after destroy the
 * handle stays 0. Page count and sizes are set by index, while image adds and saving each run as a
 * start/step/end sequence on the same handle. finalize frees a handle that destroy never released.
 */
package evmetia.pdfcreator;

import evmetia.utils.MRect;
import evmetia.utils.MStream;

public class PDFCreatorEngine {
    /**
     * Tell native_Create and native_AddImageStart whether the source Object is a file name or an
     * MStream.
     */
    private static final int DATASOURCE_FILE = 1;
    private static final int DATASOURCE_STREAM = 2;
    
    /**
     * Handle 0 means none; methods called after destroy still pass 0 to the native side.
     */
    private int mNativeEngine = 0;

    public PDFCreatorEngine( int nDpiX, int nDpiY, String fileName){

        mNativeEngine = native_Create(nDpiX, nDpiY, DATASOURCE_FILE, fileName);

    }
     
    public PDFCreatorEngine( int nDpiX, int nDpiY, MStream stream){

        mNativeEngine = native_Create(nDpiX, nDpiY, DATASOURCE_STREAM, stream);

    }
    
    public int destroy(){
    	 if(mNativeEngine != 0){
    		 native_Destroy(mNativeEngine);
    		 mNativeEngine = 0;
    	 }
    	 
    	 return 0;
    }

    public int setPageSize(int nPageIndex, int nWidth, int nHeight){
    	return native_SetPageSize(mNativeEngine, nPageIndex, nWidth, nHeight);
    }
    
    public int setPageNum(int nPageNum){
    	return native_SetPageNum(mNativeEngine, nPageNum);
    }

    /**
     * Only the start call takes the image source, page index, target MRect and totalSteps, an
     * Integer for the native side to write into. addImageDostep and addImageEnd take just the
     * engine handle, so they carry on the add begun here.
     */
    public int addImageStart(int nImageFormat, String fileName, int nPageIndex, MRect imgRect, Integer totalSteps){
    	return native_AddImageStart(mNativeEngine, DATASOURCE_FILE, nImageFormat, fileName, nPageIndex, imgRect ,totalSteps);
    }
    
    public int addImageStart(int nImageFormat, MStream stream, int nPageIndex, MRect imgRect, Integer totalSteps){
    	return native_AddImageStart(mNativeEngine, DATASOURCE_STREAM, nImageFormat, stream, nPageIndex, imgRect, totalSteps);
    }
    
    public int addImageDostep(){
    	return native_AddImageDostep(mNativeEngine);
    }
    
    public int addImageEnd(){
    	return native_AddImageEnd(mNativeEngine);
    }
    
    /**
     * Same start/step/end shape as the image add, with totalSteps passed for the native side to
     * fill.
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
    @Override
    protected void finalize() throws Throwable{
    	super.finalize();
		  // Same guard as destroy, so a handle that was already freed is not freed a second time.
		  if(mNativeEngine != 0){
			 native_Destroy(mNativeEngine);
			 mNativeEngine = 0;
		  }
    }
    
    private native int native_Create(int nDpiX, int nDpiY, int nDataSource, Object source);
    private native int native_Destroy(int nNativeEngine);
    private native int native_SetPageSize(int nNativeEngine, int nPageIndex, int nWidth, int nHeight);
    private native int native_SetPageNum(int nNativeEngine, int nPageNum);
    private native int native_AddImageStart(int nNativeEngine, final int nDataSource, int nImageFormat, Object objsource, int nPageIndex, Object imgRect,  Object totalSteps);
    private native int native_AddImageDostep(int nNativeEngine);
    private native int native_AddImageEnd(int nNativeEngine);
    private native int native_SaveStart(int nNativeEngine, Object totalSteps);
    private native int native_SaveDostep(int nNativeEngine);
    private native int native_SaveEnd(int nNativeEngine);
}
