package com.baidu.idl.vae.fr;

/**
 * Attribute sets that custom views read by index.
 */
public final class StyleableIds {

    /**
     * Index 0 is the dimension menuMargin (res/values/attrs_main.xml).
     */
    public static final int[] SlidingMenu = R.styleable.SlidingMenu;

    private StyleableIds() {
    }
}
