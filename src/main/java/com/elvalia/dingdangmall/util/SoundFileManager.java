/*
 * Keeps voice clips in a local cache under a fixed external-storage folder, naming each file by
 * the value Md5Utils.md5 gives for its source URL, so the same URL always maps to the same file.
 * copyToSoundDir stores a local recording under that name, isSoundCached checks for it, and
 * playSound reads the cached file or downloads it there first, then reports the clip length to a
 * Handler. deleteFile and deleteDirectoryContents remove files and folders recursively. All
 * members are static and keep no state beyond the path constants.
 */
package com.elvalia.dingdangmall.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elvalia.dingdangmall.base.AppContext;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;

public class SoundFileManager {

    /**
     * The first four paths are absolute and sit under appDir; imageDir, unlike them, carries no
     * mount prefix.
     */
    public final static String appDir = "/mnt/sdcard/DingDangMall";
    public final static String soundDir = "/mnt/sdcard/DingDangMall/sound_files";
    public final static String recordDir = "/mnt/sdcard/DingDangMall/record_files";
    public final static String videoDir = "/mnt/sdcard/DingDangMall/vedio_files";
    public final static String imageDir = "/DingDangMall/imgsave_files";

    /**
     * The url is used only to derive the file name; the recording's bytes are copied under that
     * name, and FileOutputStream truncates any file already there. Errors are printed and
     * swallowed, so callers get no sign of failure.
     */
    public static void copyToSoundDir(File recorderFile, String url) {
        String fileName = Md5Utils.md5(url);
        File folder = new File(soundDir);
        if (!folder.exists())
            folder.mkdirs();
        File destFile = new File(soundDir, fileName);
        try {
// create FileInputStream object
            InputStream in = new FileInputStream(recorderFile);

// create FileOutputStream object
            OutputStream out = new FileOutputStream(destFile);

            byte[] buf = new byte[8192];
            int len;

            // read returns -1 at end of stream and may fill less than the whole buffer, so only
            // len bytes of each read are written.
            while ((len = in.read(buf, 0, buf.length)) != -1) {

// write bytes from the buffer into output stream
                out.write(buf, 0, len);

            }

            out.close();
            in.close();
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Works for plain files as well: deleteDirectoryContents returns false at once for a
     * non-directory, and delete then removes the file itself.
     */
    public static void deleteFile(String path) {
        try {
            deleteDirectoryContents(path);
            String filePath = path.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    //清空指定目录下所有文件夹内容包含目录下文件本身 不包括目录本身
    public static boolean deleteDirectoryContents(String directory) {
        File baseDir = new File(directory);
        if (!baseDir.exists()) {
            // A missing path or a plain file both return false without deleting anything.
            return false;
        }
        if (!baseDir.isDirectory()) {
            return false;
        }
        String[] fileList = baseDir.list();
        // Becomes true only when a subdirectory is removed; a folder holding only files still
        // returns false after those files are deleted.
        boolean isTureDelete = false;
        for (int i = 0; i < fileList.length; i++) {
            File data = null;
            // Avoids a doubled separator when the caller's path already ends with one; the
            // recursive calls below always join with "/".
            if (directory.endsWith(File.separator)) {
                data = new File(directory + fileList[i]);
            } else {
                data = new File(directory + File.separator
                        + fileList[i]);
            }
            if (data.isFile()) {
                data.delete();
            }
            if (data.isDirectory()) {
                // File.delete fails on a non-empty directory, so the subdirectory is emptied
                // first; deleteFile then empties it again, finding nothing, and removes the
                // folder.
                deleteDirectoryContents(directory + "/" + fileList[i]);
                deleteFile(directory + "/" + fileList[i]);
                isTureDelete = true;
            }
        }
        return isTureDelete;
    }

    //检查录音文件是否已经缓存
    public static boolean isSoundCached(String url) {
        // An empty url returns false without hashing, so it never matches a cached file.
        if (url.equals(""))
            return false;
        String fileName = Md5Utils.md5(url);
        File folder = new File(soundDir);
        File localFile = new File(folder, fileName);
        Log.d("checksound", url + "......." + fileName);
        return localFile.exists();
    }

    /**
     * Synchronized on the class, so calls run one at a time. It always returns true, even when
     * preparation fails or a download is still pending; the result arrives later as a Handler
     * message with what 1 and arg1 holding MediaPlayer's duration in milliseconds.
     */
    public static synchronized boolean playSound(AppContext appContext, String url, final Handler handler) {
        final String fileName = Md5Utils.md5(url);
        File folder = new File(soundDir);
        if (!folder.exists()) {
            Log.v("mkdirs", "mkdirs");
        }
        // mkdirs runs whatever the check above found; the check only decides whether to log.
        folder.mkdirs();
        final File localFile = new File(soundDir, fileName);
        final MediaPlayer mediaPlayer = new MediaPlayer();

        Log.d("download", url + "......." + fileName);
        if (localFile.exists()) {
            try {
                mediaPlayer.setDataSource(localFile.getAbsolutePath());
                mediaPlayer.prepare();
                Message message = new Message();
                message.what = 1;
                message.arg1 = mediaPlayer.getDuration();
                handler.sendMessage(message);
                // The player is released right after its duration is read, so the message is the
                // only output of this branch.
                mediaPlayer.release();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);

            }
        } else {
            // FileCallBack saves the download into soundDir under fileName, the same path as
            // localFile, so later calls for this URL take the cached branch.
            OkHttpUtils

                    .get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(soundDir, fileName) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(File response, int id) {
                            playDownloadedSound(response, id);
                        }

                        public void playDownloadedSound(File file, int id) {
                            try {
                                // Reads localFile rather than the file argument; both name the
                                // same path because the callback was built with soundDir and
                                // fileName.
                                mediaPlayer.setDataSource(localFile.getAbsolutePath());
                                mediaPlayer.prepare();
                                Message message = new Message();
                                message.what = 1;
                                message.arg1 = mediaPlayer.getDuration();
                                handler.sendMessage(message);
                                mediaPlayer.release();
                            } catch (IOException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        }
        return true;
    }

}
