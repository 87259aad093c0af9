/*
 * Thin wrappers over java.io.File; deleteFile gives false when nothing is deleted, as for a
 * non-empty folder.
 */
package com.cydenia.framework.utils;

import java.io.File;

public class FileUtil {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * The file's length in bytes.
     */
    public static long getFileSize(File file) {
        return file.length();
    }
}
