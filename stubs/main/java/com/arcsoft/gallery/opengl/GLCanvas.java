package com.arcsoft.gallery.opengl;

/**
 * Stand-in for the gallery's GL canvas (the renderer is not rebuilt here): it draws nothing.
 */
public class GLCanvas {

	public void clearBuffer() {
	}
}
