package com.renlerio.igaoi.zouq.util;

import java.io.*;
import java.util.UUID;

/** Copying, deleting and naming the output files. */
public class FileNameUtil {
    public static void copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** A name (without extension) that no earlier output has. */
    public static String newFileName() {
        return "VID_" + TimeUtils.getCurrentTime() + "_" + UUID.randomUUID().toString().substring(0, 8);
    }
}
