/*
 * Checks where voice recordings are placed and that the file helpers write, delete and stream
 * bytes, running against Robolectric's application context.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFileUtilTest {
	private final Context context = Notes.context();

	@Test
	public void voicePathsArePrivateOrOnMountedExternalStorage() throws Exception {
		// The expected private path is the canonical path of the app's QuickNote directory plus
		// the key, so key "5" ends in QuickNote/5.
		String local = context.getDir("QuickNote", Context.MODE_PRIVATE).getCanonicalPath() + File.separator + "5";
		assertEquals(local, LocalFileUtil.getLocalRecordVoicePath(context, "5"));

		// The shadowed storage state picks the branch: mounted gives QuickNote/5 under external
		// storage, and unmounted falls back to the private path from the first assertion.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator + "QuickNote"
				+ File.separator + "5", LocalFileUtil.getRecordVoicePath(context, "5"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(local, LocalFileUtil.getRecordVoicePath(context, "5"));
	}

	@Test
	public void writesDeletesAndStreamsFiles() throws Exception {
		String path = LocalFileUtil.getLocalRecordVoicePath(context, "9");
		LocalFileUtil.writeFile(path, new byte[] {4, 5, 6});
		assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(new File(path).toPath()));
		assertTrue(LocalFileUtil.deleteFile(path));
		// A second delete of the same path returns false because the file is already gone.
		assertFalse(LocalFileUtil.deleteFile(path));

		// The stream helpers take a bare file name and resolve it through the context, so writing
		// and then reading "note.txt" reach the same file.
		FileOutputStream out = LocalFileUtil.getFileOutputStream(context, "note.txt");
		out.write("hello".getBytes("UTF-8"));
		out.close();
		FileInputStream in = LocalFileUtil.getFileInputStream(context, "note.txt");
		assertArrayEquals("hello".getBytes("UTF-8"), in.readAllBytes());
		in.close();
	}
}
