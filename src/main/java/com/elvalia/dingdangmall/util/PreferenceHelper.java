/*
 * Stores and reads app-wide key-value settings in one private SharedPreferences file named
 * share_data, choosing the typed putter or getter from the runtime type of the value or default
 * passed in. Each write path ends in ApplyCompat, which calls Editor.apply through reflection when
 * that method exists and falls back to commit otherwise.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceHelper {
    public static final String SHARE_DATA_NAME = "share_data";

    /**
     * Types other than String, Integer, Boolean, Float and Long are saved as their toString text,
     * so a Double 1.5 is stored as the string 1.5 and must be read back with a String default. A
     * null object reaches the last branch and throws NullPointerException.
     */
    public static void putValue(Context context, String itemName, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE).edit();

        if (object instanceof String) {
            editor.putString(itemName, (String)object);
        } else if (object instanceof Integer) {
            editor.putInt(itemName, (Integer)object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(itemName, (Boolean)object);
        } else if (object instanceof Float) {
            editor.putFloat(itemName, (Float)object);
        } else if (object instanceof Long) {
            editor.putLong(itemName, (Long)object);
        } else {
            editor.putString(itemName, object.toString());
        }

        ApplyCompat.applyOrCommit(editor);
    }

    /**
     * The default's type picks the getter, so getValue(ctx, key, 0) returns an Integer. A default
     * whose type differs from the stored value's makes SharedPreferences throw ClassCastException,
     * and a null or unsupported default returns null without reading anything.
     */
    public static Object getValue(Context context, String itemName, Object defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return sharedPreferences.getString(itemName, (String)defValue);
        } else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(itemName, (Integer)defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(itemName, (Boolean)defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(itemName, (Float)defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(itemName, (Long)defValue);
        } else {
            return null;
        }
    }

    public static void remove(Context context, String itemName) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE).edit();
        sharedPreferences.remove(itemName);
        ApplyCompat.applyOrCommit(sharedPreferences);
    }

    public static void clearAll(Context context) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE).edit();
        sharedPreferences.clear();
        ApplyCompat.applyOrCommit(sharedPreferences);
    }

    public static boolean contains(Context context, String itemName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.contains(itemName);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_DATA_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, while
     * commit writes synchronously; this class picks apply whenever the platform has it.
     */
    private static class ApplyCompat {
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                // Any reflection failure falls through to the commit below, so the edit is still
                // saved.
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }

        /**
         * Looked up once, when this nested class is first initialized; null means the Editor class
         * has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }
    }
}
