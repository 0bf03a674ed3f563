/*
 * Shrinks pages as they move off center, down to 85% size and half opacity, and pulls side pages
 * toward the center; pages more than one position away are left untouched.
 */
package com.baidu.idl.vae.fr.anim;

import android.view.View;

public class CarouselPageTransformer extends com.ToxicBakery.viewpager.transforms.ABaseTransformer {
    /**
     * 缩小偏离中心的页面并降低其透明度
     *
     * @param page     view页
     * @param position current item to the center of screen
     */
    @Override
    protected void onTransform(View page, float position) {
        if (position >= -1 && position <= 1) {
            final float height = page.getHeight();

            // E.g. position 0.1 gives scale 0.9 and alpha (0.9 - 0.85) / 0.15 * 0.5 + 0.5 ≈ 0.67;
            // from 0.15 away onward, scale stays 0.85 and alpha 0.5.
            final float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            final float vertMargin = (1 - scaleFactor) * height / 2;
            final float horzMargin = page.getWidth() * (1 - scaleFactor) / 2;

            page.setPivotY(.5f * height);
            // Left pages move right and right pages move left by the horizontal shrink minus half
            // the vertical one, e.g. a 1000x1600 page at 0.85 shifts 75 - 60 = 15 px.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            final float alphaMin = 0.5f;
            final float alphaMax = 1.0f;
            page.setAlpha(((scaleFactor - 0.85f) / (1 - 0.85f)) * (alphaMax - alphaMin) + alphaMin);
        }
    }
}
