/*
 * Two public mutable coordinates, zero when built with no arguments.
 */
package evmetia.utils;

/**
 * A point in pixels; the native engine reads and writes its fields.
 */
public class MPoint {
	public int x;
	public int y;

	public MPoint() {
	}

	public MPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
