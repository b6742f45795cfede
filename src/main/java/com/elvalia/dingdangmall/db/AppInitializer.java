/*
 * Installs the bundled client_base database from a raw resource into the app's databases directory
 * and opens it. open creates the directory if needed, then openOrCopyDatabase copies the resource
 * only when the file is absent and opens the result. close requires an earlier successful open.
 */
package com.elvalia.dingdangmall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.elvalia.dingdangmall.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppInitializer {

    private Context context;

    /**
     * Number of bytes copied per read.
     */
    private final int BUFFER_SIZE = 400000;
    public static final String DB_NAME = "client_base.db";
    public static final String PACKAGE_NAME = "com.elvalia.dingdangmall";
    /**
     * Environment.getDataDirectory() is "/data", so this becomes
     * "/data/data/com.elvalia.dingdangmall/databases".
     */
    public static final String DB_DIR = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/" + PACKAGE_NAME + "/databases";

    private SQLiteDatabase database;

    public AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * 打开数据库
     */
    public void open() {
        // The app's databases directory (DB_DIR on a device), where RegionDatabase opens the copy.
        File dir = context.getDatabasePath(DB_NAME).getParentFile();
        if(!dir.exists()){
            dir.mkdir();
        }
        database = openOrCopyDatabase(dir + "/" +  DB_NAME);
    }

    /**
     * Returns null after a logged I/O failure.
     */
    private SQLiteDatabase openOrCopyDatabase(String dbfile) {
        try {
            File file = new File(dbfile);
            if (!file.exists()) {
                InputStream is = context.getResources().openRawResource(R.raw.client_base);
                // Writes to a .tmp file and renames it afterwards, so an interrupted copy never
                // sits under the real name and is copied again on the next call.
                File tmp = new File(dbfile + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmp);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                // A failed rename raises IOException, which the catch below turns into a null
                // return.
                if (!tmp.renameTo(file)) {
                    throw new IOException("rename failed");
                }
            }
            // An existing file is opened as it is and never copied again.
            return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public void close() {
        database.close();
    }


}
