/*
 * Serializable link from a recipe to one of four recipe sites, holding the site code, the page url
 * and a thumbnail url. getSourceName maps the site code to its display name.
 */
package com.baidu.idl.vae.fr.domain;

import java.io.Serializable;

/**
 * 菜谱来源模型
 */
public class FoodSource implements Serializable {

    // 美食杰
    public static final int FOOD_SOURCE_MSJ = 0x00;
    // 下厨房
    public static final int FOOD_SOURCE_XCF = 0x01;
    // 豆果美食
    public static final int FOOD_SOURCE_DGMS = 0x02;
    // 好豆菜谱
    public static final int FOOD_SOURCE_HDCP = 0x03;

    public int source; // 菜谱来源
    public String url; // 谱图url
    public String img; // 缩略图url

    public FoodSource() {
    }

    public FoodSource(int source, String url, String img) {
        this.source = source;
        this.url = url;
        this.img = img;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FoodSource that = (FoodSource) o;

        // Only the site code is compared. Two sources for the same site with different urls count
        // as equal.
        return source == that.source;
    }

    /**
     * Returns null for any code outside the four constants, for example 4.
     */
    public String getSourceName() {
        String name = null;
        switch (source) {
            case FOOD_SOURCE_MSJ:
                name = "美食杰";
                break;
            case FOOD_SOURCE_XCF:
                name = "下厨房";
                break;
            case FOOD_SOURCE_DGMS:
                name = "豆果美食";
                break;
            case FOOD_SOURCE_HDCP:
                name = "好豆菜谱";
                break;
        }
        return name;
    }

    @Override
    public int hashCode() {
        // Returns the code itself, which stays consistent with equals since both use only source.
        return source;
    }

    @Override
    public String toString() {
        return "FoodSource{" +
                "source=" + source +
                ", url='" + url + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
