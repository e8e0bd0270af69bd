/*
 * Wraps a native image page object made from a file, from an MStream, or from a data ID plus an
 * IImageDataProvider. Each init frees any earlier image first and returns 4 when the native side
 * gives handle 0, otherwise 0.
 */
package evmetia.pdfcreator;

import evmetia.utils.MStream;

public class Image extends PageObject{
	private static final int DATASOURCE_FILE 	= 1;
    private static final int DATASOURCE_STREAM 	= 2;
    
    public Image(){
    	mNativeObj = 0;
    	mDataProvider = null;
    }
    
    /**
     * Keeping the provider referenced here keeps it reachable while this Image holds the native
     * image made with it; destroy clears it.
     */
    public IImageDataProvider mDataProvider = null;
    
    
    public int init(int nImageFormat, String fileName){
      	 destroy();
      	 mNativeObj = native_Image_Create(DATASOURCE_FILE, nImageFormat, fileName);
      	 return (mNativeObj == 0)? 4 : 0;
       }
    
    public int init(int nImageFormat, MStream stream){
     	 destroy();
     	 mNativeObj = native_Image_Create(DATASOURCE_STREAM, nImageFormat, stream);
     	 return (mNativeObj == 0)? 4 : 0;
      }    
    
    public int init(int nImageFormat, int nDataID, IImageDataProvider provider){
    	destroy();
   	    mNativeObj = native_Image_CreateCBK(nImageFormat, nDataID, provider);
   	    // Stored even when creation gives handle 0.
   	    mDataProvider = provider;
   	    return (mNativeObj == 0)? 4 : 0;
    }
    
    public int destroy(){
        if(mNativeObj != 0){
        	native_Image_Destroy(mNativeObj);
        	mNativeObj = 0;
        }
        
        mDataProvider = null;
        
        return 0;
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        
        destroy();
    }
    
    private native int native_Image_Create(int nDataSource,int nImageFormat, Object source);
    private native int native_Image_CreateCBK(int nImageFormat, int nDataID, Object obj);
    private native int native_Image_Destroy(int nNativeObj);
}
