package com.cydenia.framework.storage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and deletion of folders.
 */
public class StorageUtils {

    private static StorageUtils instance;

    /**
     * Creates the shared instance; called once from FunApplication.onCreate.
     */
    public static void init(Context context) {
        instance = new StorageUtils();
    }

    public static StorageUtils get() {
        return instance;
    }

    /**
     * One decimal and a unit of at least K, e.g. 0 gives "0.0K" and 1572864 gives "1.5M";
     * longUnit writes "KB"/"MB"/"GB" instead.
     */
    public String formatSize(long bytes, boolean longUnit) {
        String[] units = {"K", "M", "G"};
        double size = bytes / 1024.0;
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", size, longUnit ? units[i] + "B" : units[i]);
    }

    /**
     * Total bytes of the files under file, or its length if it is a file.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Deletes everything under filePath, and filePath itself when deleteThisPath is true.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getPath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
