/*
 * Base for page objects that keep a native handle in mNativeObj, which subclasses set and free. It
 * forwards position, size, bounding box and type queries for that handle. Positions cross to
 * native code as an MPoint, so the int setPosition builds one, and getPosition(Integer, Integer)
 * reads an MPoint back and copies its fields into the caller's Integers.
 */
package evmetia.pdfcreator;

import evmetia.utils.MPoint;
import evmetia.utils.MRect;

public class PageObject {
 
    /*page object type*/
    public static final int TYPE_TEXT       = 0x1010;
    public static final int TYPE_IMAGE      = 0x1011;
    public static final int TYPE_UNKNOWN    = 0x10FF;
    
    public int setPosition(int nPosX, int nPosY){
    	MPoint pt = new MPoint(nPosX, nPosY);
    	return native_PageObj_SetPosition(mNativeObj, pt);
    	
    }
    
    /**
     * Writes the position into the caller's Integer objects, as getSize does through the native
     * side, so each needs a private object (new Integer) rather than a cached one.
     */
    public int getPosition(Integer posX, Integer posY){
    	MPoint pt = new MPoint();
    	int res = native_PageObj_GetPosition(mNativeObj, pt);
    	
    	// Example: if the native call fills pt with (10, 20), posX then holds 10 and posY holds
    	// 20, whatever res reports.
    	setIntValue(posX, pt.x);
    	setIntValue(posY, pt.y);
       	return res;
    }
    
    /**
     * Overwrites the private value field of the given Integer through reflection.
     * ReflectiveOperationException is rethrown as IllegalStateException, while other runtime
     * exceptions from setAccessible pass through unchanged.
     */
    private static void setIntValue(Integer target, int value) {
    	try {
    		java.lang.reflect.Field field = Integer.class.getDeclaredField("value");
    		field.setAccessible(true);
    		field.setInt(target, value);
    	} catch (ReflectiveOperationException e) {
    		throw new IllegalStateException(e);
    	}
    }
    
    public int setPosition(MPoint pt) 
    {
		return native_PageObj_SetPosition(mNativeObj, pt);
	}

    public int getPosition(MPoint pt) 
    {
		return native_PageObj_GetPosition(mNativeObj, pt);
	}

    public int setSize(int nWidth, int nHeight) 
    {
		return native_PageObj_SetSize(mNativeObj, nWidth, nHeight);
	}

	public int getSize(Integer width, Integer height) 
	{	
		return native_PageObj_GetSize(mNativeObj, width, height);
	}
	
	public int getBoundingBox(MRect rcBBox) 
	{
		return native_PageObj_GetBoundingBox(mNativeObj, rcBBox);
	}

	public int type(){
		// Starts at TYPE_UNKNOWN, so that value is returned if the native call writes nothing; the
		// native result code is not checked.
		Integer type = new Integer(TYPE_UNKNOWN);
		
		native_PageObj_GetType(mNativeObj, type);
		return type;
	}
	
	public int getNativeObj() 
	{	
		return mNativeObj;
	}

	
	/**
	 * 0 means no native object; calls then pass 0 to the native side.
	 */
	protected int mNativeObj = 0;
	protected PageObject(){
	 
	}
	
	private native int native_PageObj_SetPosition(int nNativeObj, Object pt);
	private native int native_PageObj_GetPosition(int nNativeObj, Object pt);
	private native int native_PageObj_SetSize(int nNativeObj, int nWidth, int nHeight);
	private native int native_PageObj_GetSize(int nNativeObj, Object width, Object height);
	private native int native_PageObj_GetBoundingBox(int nNativeObj, Object rcBBox);

	private native int native_PageObj_GetType(int nNativeObj, Object type);

}
