package com.baidu.idl.vae.fr.net.data;

/**
 * Body of every server answer. errnum 0 means success; a missing key reads as 0.
 */
public class ResponseJsonData {

    public int errnum;
}
