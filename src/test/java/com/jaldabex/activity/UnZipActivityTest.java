/*
 * Tests unpacking the app's main OBB file into a chosen folder through
 * GameSDK.unzipExtFile2SpecificFolder, which starts UnZipActivity, with the codes recorded by
 * Unzip. obb writes a one-entry zip into the package's folder under Android/obb on external
 * storage, and into wraps a target folder in an UnZipInfo.
 */
package com.jaldabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.jaldabex.SdkTestCase;
import com.jaldabex.bean.UnZipInfo;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.UnZipCallback;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UnZipActivityTest extends SdkTestCase {

	/**
	 * Recorder that also answers whenDoUnZip from doUnZip, so a test can switch unpacking off.
	 */
	private static class Unzip extends Recorder implements UnZipCallback {
		boolean doUnZip = true;

		@Override
		public boolean whenDoUnZip() {
			return doUnZip;
		}
	}

	private final Unzip unzip = new Unzip();

	private File obb(String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
		dir.mkdirs();
		File obb = new File(dir, name);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
			zip.putNextEntry(new ZipEntry("data/level1.txt"));
			zip.write("level one".getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return obb;
	}

	private UnZipInfo into(File folder) {
		UnZipInfo info = new UnZipInfo();
		// A null folder gives a null path, used for the missing-folder case.
		info.setStorageFolderAbsolutePath(folder == null ? null : folder.getAbsolutePath());
		return info;
	}

	@Test
	public void theMainObbIsUnpackedOnce() throws Exception {
		String name = "main.3." + app.getPackageName() + ".obb";
		obb(name);
		File target = new File(Environment.getExternalStorageDirectory(), "game/res");
		GameSDK.unzipExtFile2SpecificFolder(game, into(target), unzip);
		Intent started = nextStarted();
		assertEquals(UnZipActivity.class.getName(), started.getComponent().getClassName());
		UnZipActivity activity = launch(UnZipActivity.class, started);
		await(() -> activity.isFinishing());

		assertEquals("[50]", unzip.codes.toString());
		assertEquals("level one", new String(Files.readAllBytes(new File(target, "data/level1.txt").toPath()), StandardCharsets.UTF_8));
		// The unpacked file's name is remembered in the default preferences.
		assertEquals(name, PreferenceManager.getDefaultSharedPreferences(app).getString("unzip_app_init_name", ""));

		unzip.doUnZip = false;
		// With doUnZip false the second call reports 50 again but starts no UnZipActivity.
		GameSDK.unzipExtFile2SpecificFolder(game, into(target), unzip);
		assertEquals("[50, 50]", unzip.codes.toString());
		assertNull(nextStarted());
	}

	@Test
	public void aBrokenObbFails() throws Exception {
		File obb = obb("main.4." + app.getPackageName() + ".obb");
		// Overwrites the zip with plain text, so the file exists but unpacking fails with -52.
		Files.write(obb.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
		GameSDK.unzipExtFile2SpecificFolder(game, into(new File(Environment.getExternalStorageDirectory(), "game/res")), unzip);
		UnZipActivity activity = launch(UnZipActivity.class, nextStarted());
		await(() -> activity.isFinishing());
		assertEquals("[-52]", unzip.codes.toString());
	}

	@Test
	public void noObbOrNoFolderIsRefused() throws Exception {
		// No OBB exists in this test: the call with a folder reports -51, the one with a null
		// folder -50, and neither starts an activity.
		GameSDK.unzipExtFile2SpecificFolder(game, into(new File("/x")), unzip);
		GameSDK.unzipExtFile2SpecificFolder(game, into(null), unzip);
		assertEquals("[-51, -50]", unzip.codes.toString());
		assertTrue(nextStarted() == null);
	}
}
