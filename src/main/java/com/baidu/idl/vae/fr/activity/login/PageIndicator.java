/*
 * Draws the page dots for a ViewPager. setViewPager registers the view as the pager's page
 * listener and takes the current page, so no dots show before it is called. Each page selection
 * then stores the new index and redraws, and the dot count is read from the adapter on every draw.
 */
package com.baidu.idl.vae.fr.activity.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page of a ViewPager, centred in the view; the current page's dot is
 * the dark one.
 */
public class PageIndicator extends View implements PageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        current = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter the count is zero and nothing is drawn.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Each dot has radius height/4 and is spaced 4 radii from the next (a diameter plus a gap
        // of one diameter), so the row is count*4r - 2r wide; e.g. width 100, height 8, 3 pages: r
        // = 2, row 20, first centre 42, then 50 and 58.
        float left = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xff4a90e2 : 0xffcccccc);
            canvas.drawCircle(left + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
