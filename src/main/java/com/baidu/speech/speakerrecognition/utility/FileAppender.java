/*
 * Appends byte arrays to one file path, creating missing parent folders and opening and closing
 * the file on each call.
 */
package com.baidu.speech.speakerrecognition.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileAppender {

    private String path = null;

    private FileOutputStream fos = null;

    public FileAppender(String path) {
        this.path = path;
    }

    public void append(byte[] bytes) {
        try {
            if (!new File(path).getParentFile().exists()) {
                new File(path).getParentFile().mkdirs();
            }
            fos = new FileOutputStream(path, true);
            fos.write(bytes);
            fos.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            // Closing a stream that is already closed has no effect. IO errors are printed and not
            // passed to the caller.
            try {
                if (fos != null) {
                    fos.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
