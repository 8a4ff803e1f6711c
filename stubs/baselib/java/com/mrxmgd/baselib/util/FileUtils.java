package com.mrxmgd.baselib.util;

import java.net.URLConnection;

/**
 * Stand-in for the base library's FileUtils: a file's MIME type guessed from its name.
 */
public class FileUtils {

    public static String getMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }
}
