// Stands in for Matisse's com.zhihu.matisse.Matisse (not served here).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry to the image picker: from(activity).choose(types, ...)...forResult(requestCode), then
 * obtainPathResult(data) in onActivityResult.
 */
public final class Matisse {
    /**
     * The application of the last activity that opened the picker; picked content is copied
     * into its cache folder.
     */
    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity);
    }

    /**
     * File paths of the images picked, in order. Content Uris are copied into the app's cache
     * folder first; an image that cannot be read is left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addPath(paths, clipData.getItemAt(i).getUri(), i);
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData(), 0);
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            paths.add(file.getPath());
        } catch (IOException e) {
            Log.w("Matisse", "cannot read " + uri, e);
        }
    }
}
