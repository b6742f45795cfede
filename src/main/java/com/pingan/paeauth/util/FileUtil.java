/*
 * File helpers: an existence check that turns exceptions into false, and a copy of an app asset to
 * disk that runs only when the target is absent.
 */
package com.pingan.paeauth.util;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    public static boolean fileExists(String file) {
        boolean flag = false;
        try {
            flag = new File(file).exists();
            if (!flag)
                return false;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return true;
    }

	/**
	 * Copies assets/filename to filepath/newFileName only if that file is absent, so an existing
	 * file is never replaced. mkdir creates one directory level only, and any exception is printed
	 * and swallowed.
	 */
	public static void copyAssetIfMissing(Context context, String filename,
			String filepath, String newFileName) {
		String newFile = filepath + "/" + newFileName;
		File dir = new File(filepath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		try {
			File file = new File(newFile);
			if (!file.exists()) {
				InputStream in = context.getResources().getAssets()
						.open(filename);
				FileOutputStream out = new FileOutputStream(newFile);

				byte[] buff = new byte[1024 * 7];
				int read = 0;
				while ((read = in.read(buff)) > 0) {
					out.write(buff, 0, read);
				}

				out.close();
				in.close();
			}

		} catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
	}
}
