/*
 * Static helpers for byte arrays, PCM conversion, gzip, network type, a device description and
 * random ids. The recognizer uses concat and toShorts to build the audio it analyses, and the
 * capture thread uses copyRange for each chunk.
 */
package com.baidu.speech.speakerrecognition.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.baidu.speech.speakerrecognition.recognizer.Logger;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class Utils {

    /**
     * Wraps at overflow: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
     */
    public static int increment(int num) {
        return num + 1;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * True only when an active network exists and its type name, lower-cased, is wifi.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            String type = networkInfo.getTypeName().toLowerCase(Locale.US);
            Logger.debug("network type: " + type);
            if ("wifi".equals(type)) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Returns null when compression throws. finish writes out the remaining compressed data before
     * the bytes are read.
     */
    public static byte[] gzip(byte[] bytes) {
        byte[] compressed = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
            gzip.finish();
            gzip.close();
            compressed = out.toByteArray();
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return compressed;
    }

    /**
     * stopPos is exclusive and both ends are clamped. For example, copyRange of a 3-byte array
     * from -2 to 5 returns all 3 bytes, and an empty range gives an empty array.
     */
    public static byte[] copyRange(byte[] audio, int startPos, int stopPos) {
        if (audio == null) {
            return null;
        }
        if (startPos < 0) {
            startPos = 0;
        }
        if (stopPos > audio.length) {
            stopPos = audio.length;
        }
        final int len = stopPos - startPos;
        if (len <= 0) {
            return new byte[0];
        }

        byte[] range = new byte[len];
        System.arraycopy(audio, startPos, range, 0, len);
        return range;
    }

    /**
     * A null a gives a copy of b, and a null b gives a copy of a. When both are null, the result
     * is null.
     */
    public static byte[] concat(byte[] a, byte... b) {
        if (a == null) {
            return copyBytes(b);
        }
        if (b == null) {
            return copyBytes(a);
        }
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static int decrement(int num) {
        return num - 1;
    }

    /**
     * Builds Android&model&release&sdk with the model and release URL-encoded, so a model named A
     * B becomes A+B.
     */
    public static String deviceInfo() {
        StringBuilder sb = new StringBuilder("Android");
        sb.append('&');
        try {
            sb.append(URLEncoder.encode(Build.MODEL, "utf-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append('&');
        try {
            sb.append(URLEncoder.encode(Build.VERSION.RELEASE, "utf-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append('&');
        sb.append(Build.VERSION.SDK_INT);
        return sb.toString();
    }

    public static byte[] copyBytes(byte[] original) {
        return original == null ? null : original.clone();
    }

    /**
     * Pairs bytes into shorts in platform byte order, and an odd trailing byte is dropped: 32001
     * bytes give 16000 shorts.
     */
    public static short[] toShorts(byte[] audio) {
        ByteBuffer buffer = ByteBuffer.allocate(audio.length);
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(audio);
        ((Buffer) buffer).clear();
        short[] shorts = new short[audio.length / 2];
        buffer.asShortBuffer().get(shorts);
        return shorts;
    }
}
