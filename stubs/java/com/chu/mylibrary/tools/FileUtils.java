// Replacement for com.chu.mylibrary's FileUtils, written for this project from this app's calls.
package com.chu.mylibrary.tools;

import java.io.File;

public class FileUtils {
    /** Deletes the file at path, or the folder at path with everything in it. */
    public static void delete_File(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
