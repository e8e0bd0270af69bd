/*
 * Wraps a native text page object: init makes it, then its text and properties are set and its
 * line layout is read back. Properties are keyed by the PROP_ ids with an Object value. Query
 * results come back through Integer and MRect objects, supplied by the caller or made locally,
 * that the native call writes into. Fonts are given as a list of native Font handles, and destroy
 * or finalize frees the text handle once.
 */
package evmetia.pdfcreator;

import evmetia.utils.MRect;

public class Text extends PageObject{

	  /*text props*/
    public static final int PROP_FONT_SIZE      = 0x1001;
    public static final int PROP_CHAR_SPACE 	= 0x1002;
    public static final int PROP_WORD_SPACE 	= 0x1003;
    public static final int PROP_LINE_SPACE 	= 0x1004;
    public static final int PROP_WORD_WRAP  	= 0x1005;
    public static final int PROP_WRAP_WIDTH 	= 0x1006;
    public static final int PROP_STROKE_COLOR  	= 0x1007;
    public static final int PROP_FILL_COLOR  	= 0x1008;
    public static final int PROP_ALIGNMENT      = 0x1009;
    public static final int PROP_CLIP_RECT      = 0x100A;

    /*Align*/
    public static final int ALIGN_LEFT 			= 0;
    public static final int ALIGN_RIGHT 		= 1;
    public static final int ALIGN_CENTER 		= 2;
    public static final int ALIGN_JUSTIFY 	    = 3;
    
    public Text()
    {
    	destroy();
    	mNativeObj = 0;
    }
    
    public int init(){
    	destroy();
    	mNativeObj = native_Text_Create();
    	return 0;
    }
	
	/**
	 * property goes to the native side as a plain Object whose expected type depends on nPropID;
	 * nothing here checks it.
	 */
	public int setProp(int nPropID, Object property){
		return native_Text_SetProp(mNativeObj, nPropID, property);
		
	}
	
	public int getProp(int nPropID, Object property){
		return native_Text_GetProp(mNativeObj, nPropID, property);
		
	}
	
	public int setText(String text){
		return native_Text_SetText(mNativeObj, text);
	}
	
	public String getText(){
		return native_Text_GetText(mNativeObj);
	}
	
	public int getLineCount(){
		Integer lineCount = new Integer(0);
		
		// The count is used only when the native call returns 0; any other code gives 0, the same
		// as for an empty text.
		if(native_Text_GetLineCount(mNativeObj, lineCount) == 0)
			return lineCount.intValue();
		
		return 0;
		
	}
	
	public int getLineCharPostionMin(int lineIndex){
		
		Integer posMin = new Integer(0);
		Integer posMax = new Integer(0);
		
		// lineIndex is passed as both begin and end, so the range covers that single line; Min and
		// Max each make their own call and keep one end of the range.
		native_Text_GetLineCharPos(mNativeObj, lineIndex, lineIndex, posMin, posMax);
		
		return posMin.intValue();
	}

	public int getLineCharPostionMax(int lineIndex){
		
		Integer posMin = new Integer(0);
		Integer posMax = new Integer(0);
		
		native_Text_GetLineCharPos(mNativeObj, lineIndex, lineIndex, posMin, posMax);
		
		return posMax.intValue();
	}
	
	public MRect getLineBound(int lineBegin, int lineEnd){
		// A new MRect stays (0, 0, 0, 0) if the native call writes nothing, and the result code is
		// dropped.
		MRect rcBound = new MRect(0, 0, 0, 0);
		native_Text_GetLineBound(mNativeObj, lineBegin, lineEnd, rcBound);
		
		return rcBound;
	}
	
	public int getLineBoundedByPosY(int nBeginPos, int nEndPos,Integer lineBegin,Integer lineEnd){
		
		
		// Writes the first and last line into the caller's Integers, which must be fresh objects;
		// the Min and Max variants below wrap this for callers that want only one end.
		return native_Text_GetLineBoundedByPosY(mNativeObj, nBeginPos, nEndPos,lineBegin,lineEnd);
	}
	
	public int getLineBoundedByPosYMin(int nBeginPos, int nEndPos){
		Integer lineBegin = new Integer(0);
		Integer	lineEnd = new Integer(0);	
		
		native_Text_GetLineBoundedByPosY(mNativeObj, nBeginPos, nEndPos, lineBegin, lineEnd);
		
		return lineBegin.intValue();
	}
	
	public int getLineBoundedByPosYMax(int nBeginPos, int nEndPos){
		Integer lineBegin = new Integer(0);
		Integer	lineEnd = new Integer(0);	
		
		native_Text_GetLineBoundedByPosY(mNativeObj, nBeginPos, nEndPos, lineBegin, lineEnd);
		
		return lineEnd.intValue();
	}	
	
	public int SetFontList(Font[] aFontList){
		// Copies each Font's native handle into an int array: a null array or element throws
		// NullPointerException, and an empty array passes an empty list. Only the handles go
		// along, so this Text keeps no reference to the Font objects themselves.
		int nLen =  aFontList.length;
		int[] fontlist = new int[nLen];
		for (int i = 0; i < nLen;i++){
			fontlist[i] = aFontList[i].getNativeObj();
		}
		
		return native_Text_SetFontList(mNativeObj, fontlist);
	}
	
    public int destroy(){
        if(mNativeObj != 0){
        	native_Text_Destroy(mNativeObj);
        	mNativeObj = 0;
        }
       
        return 0;
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }
    
    private native int native_Text_Create();
    private native int native_Text_SetProp(int nNativeObj, int nPropID, Object property);
	private native int native_Text_GetProp(int nNativeObj, int nPropID, Object property);
    private native int native_Text_SetText(int nNativeObj, Object text);
    private native String native_Text_GetText(int nNativeObj);
    private native int native_Text_GetLineCount(int nNativeObj, Object lineCount);
    private native int native_Text_GetLineCharPos(int nNativeObj, int lineBegin, int lineEnd, Object posMin, Object posMax);
    private native int native_Text_GetLineBound(int nNativeObj, int lineBegin, int lineEnd, Object rcBound);
    private native int native_Text_GetLineBoundedByPosY(int nNativeObj, int nBeginPos, int nEndPos,Object lineBegin, Object lineEnd);
    private native int native_Text_Destroy(int nNativeObj);
    private native int native_Text_SetFontList(int nNativeObj, int fontList[]);

}
