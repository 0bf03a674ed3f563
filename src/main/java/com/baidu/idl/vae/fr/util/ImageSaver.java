package com.baidu.idl.vae.fr.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把图片写入到文件中
 */
public class ImageSaver {

    public static File saveBitmapWithTimestamp(String dir, Bitmap bitmap) {
        // The name is the local time to the second plus ".jpg". HH is the 24-hour field.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        fileName += ".jpg";
        File file = new File(dir, fileName);
        // Returns null when the write reports failure.
        if (!ImageSaver.writeBitmap(bitmap, file)) {
            return null;
        }
        return file;
    }

    /**
     * 写入图片
     * 
     * @param bitmap
     * @return true，如果没出问题
     */

    public static boolean writeBitmap(Bitmap bitmap, File file) {
        // 如果目录不存在，创建之
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Ends false if opening, compressing or closing fails. Compression uses JPEG quality 100.
        boolean res = false;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            res = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (Exception e) {

        } finally {
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                res = false;
            }
        }
        return res;
    }
}
