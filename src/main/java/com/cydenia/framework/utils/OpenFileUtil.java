package com.cydenia.framework.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * ACTION_VIEW intents on a file:// uri; FunApplication's empty VmPolicy lets such uris through.
 */
public class OpenFileUtil {

    /**
     * The MIME type comes from the file's extension, and is any type when unknown.
     */
    public static Intent getIntent(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return viewIntent(path, type == null ? "*/*" : type);
    }

    public static Intent getAllMIMEIntent(String path) {
        return viewIntent(path, "*/*");
    }

    private static Intent viewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        return intent;
    }
}
