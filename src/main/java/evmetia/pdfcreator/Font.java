package evmetia.pdfcreator;

/**
 * Holds one native font handle, created from a built-in ID or a TrueType file. The FONT_ IDs below
 * go unchanged to native_Font_CreateFromID. getNativeObj exposes the handle for Text.SetFontList.
 */
public class Font {
	
	//Font ID
	public static final int FONT_COURIER 		= 8193;                /**build-in courier font*/
	public static final int FONT_TIMES_ROMAN	= 8201;              /**build-in time roman font*/
	public static final int FONT_HELVETICA		= 8197;               /**build-in helvetica font*/
	public static final int FONT_SYMBOL      	= 8205;               /**build-in symbol font*/
	public static final int FONT_ZAPFDINGBATS 	= 8206;          /**build-in ZapfDingbats font*/
	
	public static final int FONT_MINGLIU 		= 8449;                    /**build-in ming liu font*/		
	public static final int FONT_SIMSUN      	= 8464;                 /**build-in simsun font*/		
	public static final int FONT_BATANGCHE   	= 8488;              /**build-in BatangChe font*/		
	
	public static final int FONT_DOTUMCHE       = 8480;		    /**build-in dotumche font*/		
	public static final int FONT_BATANG         = 8492;		    /**build-in Batang font*/
	public static final int FONT_DOTUM          = 8484;			/**build-in Dotum font*/ 
	public static final int FONT_SIMHEI         = 8468;			/**build-in SimHei font*/ 	
		
	public static final int FONT_MS_GOTHIC      = 8512;		        /**build-in ms gothic font*/
	public static final int FONT_MS_MINCYO      = 8520;		        /**build-in ms mincyo font*/
	
	public static final int FONT_MS_PGOTHIC     = 8516;		        /**build-in ms p gothic font*/
	public static final int FONT_MS_PMINCYO     = 8524;		        /**build-in ms p mincyo font*/
	
	//Style
	public static final int FONT_STYLE_NORMAL 	= 0;		
	public static final int FONT_STYLE_BOLD 	= 1;		
	public static final int FONT_STYLE_ITALIC 	= 2;		
	
	private int mNativeFont = 0;
	
	public int init(int nFontID){
		// a second init frees the font made before
		destroy();
		mNativeFont = native_Font_CreateFromID(nFontID);
		return 0;
	}
	
	/**
	 * Returns 0 even when creation gives no handle, so check getNativeObj for 0.
	 */
	public int init(String strFile){
		destroy();
		mNativeFont = native_Font_CreateFromTtfFile(strFile);
		return 0;
	}
	
	/**
	 * Zeroing the handle lets destroy run twice, from user code and then the finalizer, without a
	 * second native free.
	 */
	public int destroy(){
		 if(mNativeFont != 0){
			 native_Font_Destroy(mNativeFont);
			 mNativeFont = 0;
		 }
		 
		 return 0;
	}
	
	/**
	 * nFontStyle takes one of the FONT_STYLE_ values.
	 */
	public int setStyle(int nFontStyle)
	{
		return native_Font_SetStyle(mNativeFont, nFontStyle);
	}
		
	/**
	 * Returns 0 before init or after destroy.
	 */
	public int getNativeObj()
	{
		return mNativeFont;
		 
	}
	
    @Override
    protected void finalize() throws Throwable{
        super.finalize();
        
        destroy();	
    }
	
	private native int native_Font_CreateFromID(int nFontID); 
	private native int native_Font_CreateFromTtfFile(Object strFile);
	private native int native_Font_Destroy(int nNativeFont);
    private native int native_Font_SetStyle(int nNativeFont, int nFontStyle);		   
}
