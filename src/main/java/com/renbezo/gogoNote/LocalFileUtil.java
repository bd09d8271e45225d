/*
 * Builds storage paths for voice notes and wraps basic file operations. getRecordVoicePath prefers
 * a folder named by Config.getSaveDir on mounted external storage, creating it when absent.
 * Otherwise it falls back to a private app folder of the same name through
 * getLocalRecordVoicePath. The remaining helpers open, write and delete files by name or path.
 */
package com.renbezo.gogoNote;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalFileUtil {
	/**
	 * Function: 创建目录
	 * @param strDir    文件存放的目录
	 */
	public static File createDir(Context context, String strDir)
	{
		// Context.getDir creates the folder when it is missing and returns it inside the app's
		// private data area.
		return context.getDir(strDir, Context.MODE_PRIVATE);
	}
	
	/**
	 * Function: 删除文件
	 */
	public static boolean deleteFile(String strFileName)
	{
		File file = new File(strFileName);
		
		// Returns false when the file does not exist or cannot be removed.
		return file.delete() ;
	}
	
	/**
	 * Function: 获取输入输出流
	 */
	public static FileInputStream getFileInputStream(Context context, String strFileName) throws FileNotFoundException
	{
		// The name must be a plain file name in the app's private files area; openFileInput
		// rejects names that contain a path separator.
		return context.openFileInput(strFileName);
	}
	
	public static FileOutputStream getFileOutputStream(Context context, String strFileName) throws FileNotFoundException
	{
		return context.openFileOutput(strFileName, Context.MODE_PRIVATE);
	}
	
	public static String getLocalRecordVoicePath(Context context,String fileName) throws IOException {
		// For a file name n, the result is the canonical path of the private save folder, followed
		// by the separator and n.
		File dir = createDir(context, Config.getSaveDir());

		StringBuilder sb = new StringBuilder();
		sb.append(dir.getCanonicalPath());
		sb.append(File.separator);
		sb.append(fileName);
		String path = sb.toString();
		Log.d("Debug", "path=" + path);
		return path;
	}

	/**
	 * Function: 获取语音文件目录
	 * @throws IOException
	 */
	public static String getRecordVoicePath(Context context,String fileName) throws IOException
	{
		String path;
		StringBuilder sb = new StringBuilder();
		// Only a mounted card counts; read-only or absent media take the private-storage branch.
		if (isAvaiableSDcard()) {
			sb.append(getSDcardPath());
			sb.append(File.separator);
			sb.append(Config.getSaveDir());
			String fileDir = sb.toString();
			Log.d("Debug", "SDcard fileDir=" + fileDir);
			
			File dir = new File(fileDir);
			// mkdirs also creates any missing parent folders.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			sb = new StringBuilder();
			sb.append(dir.getCanonicalPath());
			sb.append(File.separator);
			sb.append(fileName);
			path = sb.toString();
			
		} else {
			path = getLocalRecordVoicePath(context,fileName);
		}
		
		return path;
	}
	
	/**
	 * Function: 获取SD卡根目录路径
	 */
	public static String getSDcardPath() {
		String path = null;
		try {
			// Returns null if the canonical path cannot be resolved, because the IOException is
			// swallowed.
			path = Environment.getExternalStorageDirectory().getCanonicalPath();
		} catch (IOException ioException) {
		}
		
		return path;
	}
	
	/**
	 * Function: 判断sd卡是否可用
	 */
	public static boolean isAvaiableSDcard() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	/**
	 * Function: 写入文件
	 * @throws IOException
	 */
	public static void writeFile(String filaName, byte[] bs) throws IOException {
		writeFile(filaName, bs, Context.MODE_PRIVATE);
	}
	
	public static void writeFile(String filaName, byte[] bs, int mode) throws IOException {
		File file = new File(filaName);
		// Opens the file for overwrite; the finally block closes the stream even when write or
		// flush throws.
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(bs);
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
