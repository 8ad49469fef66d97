/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.talvivio.eggivy;

import android.os.Environment;

public class JavaTool {
	
	public static boolean checkSDCard(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
