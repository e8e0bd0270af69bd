/*
 * Wraps a native URI link annotation kept in the inherited mNativeObj. init makes the link from a
 * URI string, destroy frees it once and resets the handle to 0, and finalize calls destroy for any
 * link still held.
 */
package evmetia.pdfcreator;

public class Annotation extends PageObject{
	public Annotation(){
		mNativeObj = 0;
	}
    
    public int init(String uri){
    	// a second init frees the link made before
    	destroy();
    	mNativeObj = native_Annot_CreateUriLink(uri);
    	// Returns 0 even when the native create gives handle 0, so callers cannot tell a failed
    	// link from here.
    	return 0;
    }
    
    public int destroy(){
    	
        if(mNativeObj != 0){
        	native_Annot_Destroy(mNativeObj);
        	mNativeObj = 0;
        }
        return 0;
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }
    
    private native int native_Annot_CreateUriLink(Object uri);
    private native int native_Annot_Destroy(int nNativeObj);
}
