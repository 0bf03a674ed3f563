/*
 * Holds two shared Typeface references, which stay null until a caller assigns them.
 */
package com.baidu.idl.vae.fr.util;

import android.graphics.Typeface;

/**
 * 保存字体
 */
public class TypefaceHolder {

    public static Typeface primaryTypeface;
    public static Typeface secondaryTypeface;

}
