package com.jaldabex.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * UTF-8 text files and folders on the device's storage.
 */
public class FileUtils {

	public static boolean createDir(String path) {
		File dir = new File(path);
		// An existing folder counts as success; mkdirs also makes missing parents and gives false
		// when the path is a file or cannot be made.
		return dir.isDirectory() || dir.mkdirs();
	}

	public static void writeUtf8(File file, String content) throws IOException {
		// Creates the file if missing and replaces any existing content.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	public static String readUtf8(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The files directly in dir whose names end with suffix; null when dir is not a folder.
	 */
	public static File[] listFiles(String dir, final String suffix) {
		return new File(dir).listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return f.isFile() && f.getName().endsWith(suffix);
			}
		});
	}

	public static boolean deleteFile(File file) {
		// A null file and a file that could not be deleted both give false.
		return file != null && file.delete();
	}

	public static boolean deleteFile(String path) {
		return path != null && deleteFile(new File(path));
	}
}
