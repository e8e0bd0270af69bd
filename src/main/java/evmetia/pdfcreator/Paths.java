/*
 * Wraps a native path page object. init makes it; the stroke colour (r, g, b), the stroke width
 * and the moveTo and lineTo points are forwarded to that handle; and destroy or finalize frees it
 * once.
 */
package evmetia.pdfcreator;

public class Paths extends PageObject{
	public Paths()
	{
		mNativeObj = 0;
	}
	
	public int init()
	{
		// a second init frees the path made before
		destroy();
		mNativeObj = native_Paths_Create();
		return 0;
	}
		 
    public int destroy(){
        if(mNativeObj != 0){
        	native_Paths_Destroy(mNativeObj);
        	mNativeObj = 0;
        }
        
        return 0;
    }
    
    public int setStrokeColor(int r, int g, int b)
    {
    	// r, g and b pass through unchecked, so any range rule is left to the native side.
    	return native_Paths_SetStrokeColor(mNativeObj, r, g, b);
    }
    
    public int setStrokeWidth(int width)
    {
    	return native_Paths_SetStrokeWidth(mNativeObj, width);
    }
    
    public int moveTo(int x, int y)
    {
    	return native_Paths_MoveTo(mNativeObj, x, y);
    }
    
    public int lineTo(int x, int y){
    	return native_Paths_LineTo(mNativeObj, x, y);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }
    
    private native int native_Paths_Create();
    private native int native_Paths_Destroy(int nNativeObj);
    private native int native_Paths_SetStrokeColor(int nNativeObj, int r, int g, int b);
    private native int native_Paths_SetStrokeWidth(int nNativeObj, int width);
    private native int native_Paths_MoveTo(int nNativeObj, int x, int y);
    private native int native_Paths_LineTo(int nNativeObj, int x, int y);
}
