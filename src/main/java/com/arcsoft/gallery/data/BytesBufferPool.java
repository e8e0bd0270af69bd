/*
 * Records how many buffers the pool holds and the byte size of each.
 */
package com.arcsoft.gallery.data;

/**
 * A pool of byte buffers of one size kept for reuse.
 */
public class BytesBufferPool {

	private final int mPoolSize;
	private final int mBufferSize;

	public BytesBufferPool(int poolSize, int bufferSize) {
		mPoolSize = poolSize;
		mBufferSize = bufferSize;
	}
}
