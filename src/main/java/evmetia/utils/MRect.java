/*
 * Four public mutable edges, given in left, top, right, bottom order; nothing checks that left is
 * below right.
 */
package evmetia.utils;

/**
 * A rectangle in pixels; the native engine reads and writes its fields.
 */
public class MRect {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public MRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
