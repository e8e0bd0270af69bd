/*
 * Grows an in-memory byte buffer, optionally seeded with a whole array. write and toByteArray lock
 * the stream, and toByteArray returns a fresh copy on each call.
 */
package evmetia.utils;

import java.io.ByteArrayOutputStream;

/**
 * Bytes in memory that the native engine writes a PDF into (write) or reads a picture from
 * (toByteArray).
 */
public class MStream {

	private final ByteArrayOutputStream mData = new ByteArrayOutputStream();

	public MStream() {
	}

	public MStream(byte[] data) {
		mData.write(data, 0, data.length);
	}

	public synchronized void write(byte[] data, int offset, int length) {
		mData.write(data, offset, length);
	}

	public synchronized byte[] toByteArray() {
		return mData.toByteArray();
	}
}
