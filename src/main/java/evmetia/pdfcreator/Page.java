/*
 * Wraps a page handle handed out by Document and forwards size queries and object adds to native
 * code. It does not own that handle: destroy only resets it to 0 with no native call, so dropping
 * a Page frees nothing native.
 */
package evmetia.pdfcreator;

public class Page {
	private int mNativePage; 
	public Page(){
		destroy();
	    mNativePage = 0;
	}
    
	/**
	 * Takes the handle as given with no check; with 0, later calls pass 0 to the native side.
	 */
	public int init(int nNativePage)
	{
		destroy();
		mNativePage = nNativePage;
		return 0;
	}
	
    public int destroy(){
    	mNativePage = 0;
    	return 0;
    }

	public int setSize(int nWidth, int nHeight) 
	{

		return native_Page_SetSize(mNativePage, nWidth, nHeight);
	}

	/**
	 * Writes into the caller's Integer objects, so these must be fresh ones (new Integer), not
	 * shared cached values.
	 */
	public int getSize(Integer width, Integer height) 
	{

		return native_Page_GetSize(mNativePage, width, height);
	}
	
	public int getWidth() 
	{
		// getWidth and getHeight each make a full size query, keep one dimension and return 0 if
		// nothing is written.
		Integer width  = new Integer(0);
		Integer height = new Integer(0);
		native_Page_GetSize(mNativePage, width, height);
		return width;
	}

	public int getHeight() 
	{
		Integer width  = new Integer(0);
		Integer height = new Integer(0);
		native_Page_GetSize(mNativePage, width, height);
		return height;
	}
	

	public int addObject(PageObject pageObj) {	
		return native_Page_AddObject(mNativePage, pageObj.getNativeObj());
	}

	/**
	 * Only the start call names the object and gets totalSteps; addObjectDostep and addObjectEnd
	 * take just the page handle, so they carry on the add begun here.
	 */
	public int addObjectStart(PageObject pageObj, Integer totalSteps){
		return native_Page_AddObjectStart(mNativePage, pageObj.getNativeObj(), totalSteps);
	}

	public int addObjectDostep() {
		return native_Page_AddObjectDostep(mNativePage);
	}

	public int addObjectEnd() {
		return native_Page_AddObjectEnd(mNativePage);
	}
	
    @Override
    protected void finalize() throws Throwable {
        super.finalize();       
        destroy();
    }
    
    private native int native_Page_SetSize(int nNativePage, int nWidth, int nHeight);
    private native int native_Page_GetSize(int nNativePage, Object width, Object height);
    private native int native_Page_AddObject(int nNativePage, int nNativeObj);
	private native int native_Page_AddObjectStart(int nNativeObj, int nPageObj, Object totalSteps);
	private native int native_Page_AddObjectDostep(int nNativePage);
	private native int native_Page_AddObjectEnd(int nNativePage);
}
