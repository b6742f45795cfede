/*
 * Turns a system image pick into a list of local file paths. onCreate reads the count and the
 * camera flag and opens the system picker once. onActivityResult collects the returned content
 * URIs, copies each one into the cache, and finishes with the paths. maxCount is the only state
 * shared by these steps.
 */
package com.elvalia.dingdangmall.view.multiimage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.elvalia.dingdangmall.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Invisible step between MultiImagePicker and the system picker: opens ACTION_GET_CONTENT for
 * image/* (several at once when the count is above 1; with showCamera, in a chooser that also
 * offers the camera), copies each picked image into cacheDir/picked/ and returns their paths
 * under MultiImagePicker.EXTRA_RESULT. A cancelled pick returns RESULT_CANCELED.
 */
public class MultiImagePickerActivity extends Activity {

    /**
     * Tells the picker's own result apart from any other result this activity might get.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Upper bound on the number of paths returned; copyPicked stops once it holds this many.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the restore check, because fields are lost when the activity is recreated.
        maxCount = getIntent().getIntExtra(MultiImagePicker.EXTRA_COUNT, 1);
        // On recreation the picker opened earlier still delivers its result to onActivityResult,
        // so opening it again would stack a second picker.
        if (savedInstanceState != null) {
            return; // the picker is already open
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE exists only from API 18; on older devices, or when the count is 1,
        // only one image can be picked.
        if (maxCount > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent toStart = pick;
        if (getIntent().getBooleanExtra(MultiImagePicker.EXTRA_SHOW_CAMERA, false)) {
            // The camera intent goes in as an extra initial choice; it sets no output file, so a
            // shot returns only the small bitmap that copyPicked looks for.
            toStart = Intent.createChooser(pick, null);
            toStart.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            // With no app to handle the intent, the pick ends at once as cancelled, not with an
            // exception.
            startActivityForResult(toStart, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A non-OK result or a null intent gives an empty list, and so a cancel.
        ArrayList<String> paths = resultCode == RESULT_OK && data != null ? copyPicked(data) : new ArrayList<String>();
        // An empty list, for example when every copy failed, is reported as a cancel, so the
        // caller never gets RESULT_OK with no paths.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImagePicker.EXTRA_RESULT, paths));
        }
        finish();
    }

    /**
     * Gathers the picked URIs, copies them in order up to maxCount, and falls back to the camera
     * thumbnail only when nothing was copied.
     */
    private ArrayList<String> copyPicked(Intent data) {
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // A multi-select result comes as ClipData; a single pick may come only as getData, so both
        // are checked, ClipData first.
        ClipData clip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // The limit counts successful copies, not URIs. With maxCount 2 and three URIs where
            // the first copy fails, the second and third are returned.
            if (paths.size() >= maxCount) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        // A camera shot without an output file comes back as a small bitmap in the "data" extra.
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        // The thumbnail is used only when no URI yielded a file, so a result that has both keeps
        // the copied files.
        if (paths.isEmpty() && thumbnail instanceof Bitmap) {
            File file = ImageUtils.saveBitmapToCache(this, (Bitmap) thumbnail);
            if (file != null) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    /**
     * Each call makes a new uniquely named file, so copies never overwrite one another. The name
     * always ends in .jpg, whatever the source format.
     */
    private File newCacheFile() throws IOException {
        File dir = new File(getCacheDir(), "picked");
        // mkdirs is tried only when the directory is missing; if it still cannot be made, the
        // IOException ends that copy with null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("pick_", ".jpg", dir);
    }

    /**
     * Returns the copy's path, or null for a null URI, a null stream, an I/O failure or a
     * permission failure, so the caller can just skip that URI.
     */
    private String copyToCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider gives no stream.
            if (in == null) {
                return null;
            }
            File file = newCacheFile();
            out = new FileOutputStream(file);
            // The image is streamed in 8 KB chunks, so it is never held in memory as a whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        } finally {
            // Runs on every exit path, including the early null returns, and each stream is closed
            // on its own so a failed close does not skip the other.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Null-tolerant close that swallows close errors, so cleanup never replaces the result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
