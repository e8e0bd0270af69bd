/*
 * Process-wide settings kept in static fields: the final ones are fixed sizes, while the others
 * are defaults that any code may read or overwrite at run time. They return to these values
 * whenever the process starts again.
 */
package com.arcsoft.arcnote;

public class PictureNoteGlobalDef {
	// open time of this launch, seconds since 1970 (GMT)
	public static long OPEN_TIME = 0;

	// size of a note's thumbnail in the design's pixels
	public static final int GRID_IMAGE_WIDTH_Vaule = 140;
	public static final int GRID_IMAGE_HEIGHT_Vaule = 180;

	// 0 normal, 1 high, 2 gray
	public static int DEFAULT_ENHANCE_MODE = 1;
	// "pdf_size_<a4|b4|a5|b5|a3>", with "_lanscape" appended for landscape
	public static String DEFAULT_PDF_SIZE = "pdf_size_a4_lanscape";
	public static boolean DEFAULT_CATEGORY_ALIGN_RIGHT = false;
	public static boolean CAMERA_ANTI_SHAKING_OPEN = true;
	public static boolean CAMERA_SOUND_OPEN = true;

	// unlocked by the purchased module that removes the product label from PDFs
	public static boolean SUPPORT_PDF_REMOVE_PRODUCT_LABEL = false;
}
