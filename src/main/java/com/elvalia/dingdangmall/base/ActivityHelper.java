/*
 * Two-level key-value cache. put writes to memory and to one serialized file per key under
 * files/object_cache. getObject reads memory first, falls back to deserializing the file, and then
 * keeps the result in memory. All access goes through one synchronized instance bound to the
 * application context. Read and write errors are printed and swallowed, so a failed put still
 * leaves the value in memory for this process, and a failed read returns null.
 */
package com.elvalia.dingdangmall.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Object cache of the app (the logged-in user, the init info, ...): objects are kept in memory and
 * written to the app's files, so they outlive a restart.
 */
public class ActivityHelper {

    private static ActivityHelper instance;

    private final Context context;
    private final File dir;
    private final Map<String, Object> memory = new HashMap<>();

    private ActivityHelper(Context context) {
        this.context = context;
        // Each key is used directly as a file name in this directory, so it must be a valid file
        // name.
        dir = new File(context.getFilesDir(), "object_cache");
        dir.mkdirs();
    }

    public static synchronized ActivityHelper get(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gets a new instance, which starts with an empty memory
        // map.
        if (instance == null || instance.context != app) {
            instance = new ActivityHelper(app);
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, key);
    }

    public synchronized void put(String key, Serializable value) {
        memory.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Object getObject(String key) {
        // containsKey is used rather than a null check, so a key stored with null is answered from
        // memory without reading the file.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        // The file is deleted as well, so the value does not come back after a restart; the result
        // of delete is not checked.
        file(key).delete();
    }
}
