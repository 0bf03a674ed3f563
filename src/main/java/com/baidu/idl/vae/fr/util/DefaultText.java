/*
 * Holds one mutable, shared uid string that starts empty.
 */
package com.baidu.idl.vae.fr.util;

public class DefaultText {
    public static String uid = "";
}
