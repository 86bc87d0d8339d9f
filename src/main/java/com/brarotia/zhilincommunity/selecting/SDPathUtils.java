package com.brarotia.zhilincommunity.selecting;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where picked and cropped pictures are kept: a cache folder on external storage (the camera
 * writes temp.jpg there) and the gallery's DCIM/Camera folder.
 */
public class SDPathUtils {

    /** The cache folder, created when missing, with a trailing '/' so a file name can follow. */
    public static String getCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "zhilincommunity/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /** Saves the bitmap as a JPEG named fileName in the cache folder. */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        try {
            write(bitmap, new File(getCachePath(), fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves a copy in DCIM/Camera, so the gallery shows it. */
    public static void saveBitmap2(Bitmap bitmap, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        write(bitmap, new File(dir, fileName));
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
