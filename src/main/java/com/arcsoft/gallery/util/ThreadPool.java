/*
 * Adapts the gallery's Job to a Callable and runs it on a fixed pool of two threads, returning the
 * Future so that callers can wait for the job or cancel it.
 */
package com.arcsoft.gallery.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the gallery's jobs (decoding pictures) off the UI thread.
 */
public class ThreadPool {

	public interface Job<T> {
		T run();
	}

	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

	public <T> Future<T> submit(final Job<T> job) {
		return mExecutor.submit(new Callable<T>() {
			public T call() {
				return job.run();
			}
		});
	}
}
