/*
 * Locates an app's main OBB expansion file under external storage and extracts zip archives into a
 * directory while reporting progress. unzipFile first posts to the given Handler a message with
 * what UNZIP_SET_MAX and arg1 set to the entry count, then one UNZIP_SET_PROGRESS message after
 * each file written, with arg1 the number of entries read so far. A progress bar can thus be sized
 * and then advanced. The handler must be non-null, and any I/O error is thrown to the caller.
 */
package com.jaldabex.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	
	public static final String UNZIP_HAVE_INIT_KEY = "unzip_app_init_name";
	public static final int UNZIP_SET_PROGRESS = 2;
	public static final int UNZIP_SET_MAX = 1;
	private static final int BUFF_SIZE = 1024 * 256;
	
	public static String getMainObbFileName(Context context) {
		String packageName = context.getApplicationContext().getPackageName();
		String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Builds <external storage>/Android/obb/<package name>, the per-app expansion file folder.
		String path = absolutePath + File.separator + "Android/obb/" + packageName;
		Log.i("MOOGAMESDK", "obb path:" + path);

        File[] listFiles = FileUtils.listFiles(path, packageName + ".obb");
        int currentVersion = -1;
        int length = 0;
        String obbFilePath = null;
        
        // A null listing makes the method return null at once.
        if (listFiles != null) {
            length = listFiles.length;
        } else {
            return null;
        }
        
        for (File file : listFiles) {
            if (file.isFile()) {
                String obbName = file.getName();
                if (obbName.startsWith("main.")) {
                    // length counts every listed entry, directories included, so this short cut
                    // applies only when exactly one entry was listed; it returns the full path.
                    if (1 == length) {
                        return path + File.separator + obbName;
                    }
                    // Limit 3 keeps the package part whole: "main.12.com.foo.obb" splits into
                    // "main", "12" and "com.foo.obb", giving version 12. A non-numeric version is
                    // skipped.
                    String[] split = obbName.split("\\.", 3);
                    if (split != null && split.length >= 3) {
                        try {
                            int version = Integer.parseInt(split[1]);
                            currentVersion = Math.max(version, currentVersion);                            
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (-1 == currentVersion) {
            return null;
        }
        
        if(obbFilePath == null){
        	// The highest version wins, and only the file name is returned here, e.g.
        	// "main.12.<package>.obb", without the folder path the single-file case adds.
        	obbFilePath = "main." + currentVersion + "." + packageName + ".obb";
        }
        
        return obbFilePath;
    }

	
	
	public static void unzipFile(String zipFileName, String dest_path, Handler handler) throws Exception {
		ZipFile myZipFile = new ZipFile(zipFileName);
		int totalCount = myZipFile.size();
		sendMessage(handler, UNZIP_SET_MAX, totalCount);

		// One 256 KiB buffer is reused for every entry.
		byte[] buffer = new byte[BUFF_SIZE];
		Enumeration<? extends ZipEntry> entries = myZipFile.entries();

		int count = 0;

		// The separator is added so entry names join as child paths.
		if (!dest_path.endsWith(File.separator)) {
			dest_path = dest_path + File.separator;
		}
		// destRoot ends in a separator so a sibling folder sharing the prefix, such as /data/outx
		// for /data/out, fails the check below.
		String destRoot = new File(dest_path).getCanonicalPath() + File.separator;

		while (entries.hasMoreElements()) {
			count++;
			ZipEntry ze = entries.nextElement();
			String dest_fileName = dest_path + ze.getName();
			File fileDir = new File(dest_fileName);

			// skip entries that would land outside the destination directory
			if (!fileDir.getCanonicalPath().startsWith(destRoot)) {
				// An entry named "../a.txt" resolves to the parent of the destination and lands
				// here; count has still risen but no progress message is sent.
				continue;
			}

			// A file entry's parent directories are made here too, as zips may list no directory entries.
			if (ze.isDirectory()) {
				fileDir.mkdirs();
			} else {
				fileDir.getParentFile().mkdirs();
				// false opens in overwrite mode, so an existing file is replaced rather than
				// appended to.
				BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(fileDir, false));
				BufferedInputStream is = new BufferedInputStream(myZipFile.getInputStream(ze));

				int currentByte;
				while (-1 != (currentByte = is.read(buffer, 0, BUFF_SIZE))) {
					dest.write(buffer, 0, currentByte);
				}
				
				dest.close();
				is.close();
				// Directory and skipped entries raise count without a message, so successive
				// progress values may jump by more than one.
				sendMessage(handler, UNZIP_SET_PROGRESS, count);
			}
		}
		
		myZipFile.close();
	}

	private static void sendMessage(Handler handler, int what, int arg1) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.arg1 = arg1;
		handler.sendMessage(message);
	}
}
