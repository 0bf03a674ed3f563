/*
 * Static helpers for screen metrics, deep copies through Java serialization, MD5 hex digests of
 * byte arrays and of the app's signing certificate, parabola coefficients, status bar height and
 * package details. md5Hex and getAppSignature build on toHex. Failures in the digest, signature
 * and copy paths come back as an empty string or null rather than as an exception.
 */
package com.baidu.idl.vae.fr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.idl.vae.fr.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

/**
 * 杂项工具
 */
public class CommonUtil {

    /**
     * 获取设备可用宽度
     * 
     * @param context
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics, so the width is in pixels.
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 实现对象的深度复制
     * 
     * @param obj
     * @return
     */
    public static Object deepCopy(Object obj) {
        Object cloneObj = null;
        // The object graph is serialized into memory and read back, so obj and everything it
        // references must be Serializable. Any failure in either step returns null.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        try {
            // 将原始对象写入内存中
            oo = new ObjectOutputStream(new BufferedOutputStream(bOut));
            oo.writeObject(obj);
        } catch (Exception ex) {
            return null;
        } finally {
            // Closing flushes the buffered streams into bOut, which must happen before toByteArray
            // is read below.
            try {
                if (oo != null) {
                    oo.close();
                }
            } catch (IOException e) {
            }
        }

        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(new BufferedInputStream(new ByteArrayInputStream(bOut.toByteArray())));
            cloneObj = oi.readObject();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                if (oi != null) {
                    oi.close();
                }
            } catch (IOException e) {
            }
        }

        return cloneObj;
    }

    /**
     * 获得应用程序身份验证信息 MD5(signature)
     * 
     * @param context
     * @return 应用程序身份验证信息
     */
    public static String getAppSignature(Context context, String packageName) {
        // Returns an empty string when context is null, packageName is empty, the package is not
        // installed or any other error is thrown. Only the first signature is hashed.
        String ret = "";
        try {
            if (context != null && !TextUtils.isEmpty(packageName)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo.signatures.length > 0) {
                    ret = md5Hex(packageInfo.signatures[0].toByteArray());
                }
            }
        } catch (Throwable e) {
            Log.e("CommonUtil", e.getMessage(), e);
        }
        return ret;
    }

    /**
     * 求字节数组的md5
     * 
     * @param bytes
     * @return
     */
    public static String md5Hex(byte[] bytes) {
        String ret = "";
        try {
            if (bytes != null) {
                // The result is 32 lowercase hex characters. It is an empty string for null input
                // or if MD5 is unavailable.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(bytes);
                ret = toHex(digest.digest());
            }
        } catch (Throwable e) {
            Log.e("CommonUtil", e.getMessage(), e);
        }
        return ret;
    }

    /**
     * 计算抛物线参数
     * 
     * @param point 坐标点
     * @param h 最大高度
     * @return 抛物线参数
     */
    public static float[] computeParabolaCoeffs(PointF point, float h) {
        // Gives c0 and c1 of y = c0·x² + c1·x, a parabola through (0,0) and (point.x,0) that peaks
        // at h at point.x/2; point.y is ignored. Example: x 100 and h 50 give c1 = 2 and c0 =
        // -0.02, and at x 50 that is -50 + 100 = 50. A point.x of 0 yields infinite or NaN values.
        float a = 4 * h / point.x;
        float[] coeffs = new float[2];
        coeffs[1] = a;
        coeffs[0] = -a / point.x;
        return coeffs;
    }

    /**
     * 获取状态栏高度
     * 
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If no id is found, it uses
        // 25 dp converted by DensityUtils.dpToPx.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = DensityUtils.dpToPx(context, 25.0F);
        }
        return result;
    }

    public static String toHex(byte[] input) {
        StringBuilder ret = new StringBuilder();
        if (input != null) {
            String s;
            for (int i = 0; i < input.length; i++) {
                // Masking with 0xFF maps negative bytes to 0..255, and a single digit gets a
                // leading zero, so each byte becomes two lowercase characters: -1 gives ff and 10
                // gives 0a. Null input gives an empty string.
                s = Integer.toHexString(0xFF & input[i]);
                if (s.length() == 1) {
                    ret.append("0");
                }
                ret.append(s);
            }
        }
        return ret.toString();
    }

    public static String getVersionName(Context context) {
        String packageName = context.getPackageName();
        // Falls back to 1.0 when the package manager cannot find this app's own package.
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CommonUtil", e.getMessage(), e);
        }
        return versionName;
    }

    /**
     * 获取应用程序中文名称
     * 
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * 获取应用程序包名称
     * 
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
