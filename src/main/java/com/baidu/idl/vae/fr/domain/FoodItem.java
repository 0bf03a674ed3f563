/*
 * Serializable recipe record holding display text, a meal type and a category code, plus the sites
 * the recipe can be read on. Identity is the id alone: equals and hashCode look only at id, so two
 * items with the same id but different names or sources are equal. Either method throws
 * NullPointerException when this item's id is null.
 */
package com.baidu.idl.vae.fr.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱推荐领域模型
 */
public class FoodItem implements Serializable {

    // daily plan type
    public static final int TYPE_UNKNOWN = -1; // 未知
    /**
     * Values for the type field. TYPE_UNKNOWN is -1, and the three meals are numbered 0 to 2.
     */
    public static final int TYPE_MORNING = 0;  // 早餐类型
    public static final int TYPE_NOON = 1;     // 午餐类型
    public static final int TYPE_EVENING = 2;  // 晚餐类型

    // food item category
    public static final int CATEGORY_DISH = 0x01; // 主食
    public static final int CATEGORY_MAIN_COURSE = 0x10; // 主菜
    public static final int CATEGORY_SOUP = 0x100; // 汤食

    // user behavior
    public static final int OP_DELETE = 0; // 删除
    public static final int OP_ADD = 1; // 添加

    public String id; // 菜谱ID
    public String name; // 菜谱名称
    public int type; // 菜谱类型
    public int category; // 菜谱分类，主食，主菜还是汤食
    /**
     * FoodSource equality compares only the site code, so this list cannot tell apart two entries
     * from the same site.
     */
    public List<FoodSource> url; // 菜谱网址

    public String img; // 菜谱image
    public String difficult; // 难度
    public String ingredients; // 原材料
    public String duration; // 备餐时间
    public String cook;
    public String taste; // 口味
    public String steps; // 步骤
    public String extra; // 额外的东西
    public String preparetime; // 准备时间
    public String nutrition; // 营养

    /**
     * Starts false for every new item.
     */
    public boolean isAllowAnimationInFoodListActivity = false; // 用于FoodListActivity控制列表过渡

    public FoodItem() {
    }

    public FoodItem(String id) {
        this.id = id;
    }

    public FoodItem(String id, String name, String img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FoodItem foodItem = (FoodItem) o;

        // Only id is compared. This item's id must not be null, or the call throws.
        return id.equals(foodItem.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal items land in the same hash bucket.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "FoodItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", category=" + category +
                ", url=" + url +
                ", img='" + img + '\'' +
                ", difficult='" + difficult + '\'' +
                ", ingredients='" + ingredients + '\'' +
                ", duration='" + duration + '\'' +
                ", cook='" + cook + '\'' +
                ", taste='" + taste + '\'' +
                ", steps='" + steps + '\'' +
                ", extra='" + extra + '\'' +
                ", preparetime='" + preparetime + '\'' +
                ", nutrition='" + nutrition + '\'' +
                ", isAllowAnimationInFoodListActivity=" + isAllowAnimationInFoodListActivity +
                '}';
    }
}
