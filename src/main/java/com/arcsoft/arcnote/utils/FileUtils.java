/*
 * Walks folder trees recursively in three independent helpers: counting files, copying with a
 * per-file callback that can stop the walk, and deleting children before their parent. Each treats
 * a plain file as a tree of one.
 */
package com.arcsoft.arcnote.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class FileUtils {

	public interface FileOperationCompletedListener {
		// false stops the operation
		boolean onFileOperationCompleted(File sourceFile, File targetFile, int fileSize);
	}

	// the number of files below path
	public static int getFileCountInteratively(String path) {
		return count(new File(path));
	}

	/**
	 * A missing path is neither a file nor listable, so it counts 0, as does an empty folder; a/x
	 * plus a/b/y counts 2.
	 */
	private static int count(File file) {
		if (file.isFile()) {
			return 1;
		}
		int count = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				count += count(child);
			}
		}
		return count;
	}

	/**
	 * Copies the folder src to dest, file by file in name order, telling the listener of each
	 * copied file. Returns false when src is missing, a copy fails or the listener says stop.
	 */
	public static boolean copyDirectionIteratively(String src, String dest, FileOperationCompletedListener listener) {
		File source = new File(src);
		return source.exists() && copy(source, new File(dest), listener);
	}

	private static boolean copy(File source, File target, FileOperationCompletedListener listener) {
		if (source.isDirectory()) {
			if (!target.isDirectory() && !target.mkdirs()) {
				return false;
			}
			File[] children = source.listFiles();
			if (children == null) {
				return false;
			}
			// Sorting by path name gives the listener a repeatable order, with subfolders in their
			// place among the files.
			Arrays.sort(children);
			for (File child : children) {
				if (!copy(child, new File(target, child.getName()), listener)) {
					// Stops at the first failure, and whatever was copied so far stays at dest.
					return false;
				}
			}
			return true;
		}
		int size = 0;
		// An existing target file is overwritten; both streams close before the listener runs, so
		// the listener sees a complete file.
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				out.write(b, 0, n);
				size += n;
			}
		} catch (IOException e) {
			return false;
		}
		return listener == null || listener.onFileOperationCompleted(source, target, size);
	}

	// deletes path and all below it; true when nothing is left
	public static boolean deleteFilesInteratively(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children go first because a folder can only be deleted once empty; their results
				// are ignored, since a leftover child makes the parent's delete fail anyway.
				delete(child);
			}
		}
		// A path that never existed also counts as deleted, because delete returns false but
		// exists is false too.
		return file.delete() || !file.exists();
	}
}
