package com.baidu.idl.vae.fr.net.data;

/**
 * Which page of a food list has been loaded. Set on the client from the requested page number.
 */
public class PageInfo {

    public int pageNum;

    public PageInfo(int pageNum) {
        this.pageNum = pageNum;
    }
}
