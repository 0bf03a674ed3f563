/*
 * Draws one equal-width tab per pager page with a bar under the current tab. It registers itself
 * as a page-change listener on the ViewPager. Scroll callbacks store the page and its offset and
 * then redraw, so the bar slides between tabs. Page selection recolors the tabs and snaps the bar
 * into place. setViewPager has to run before setCurrentTab, because setCurrentTab uses the pager.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.util.TypefaceHolder;

/**
 * A row of equal tabs, one per page of a ViewPager, with a bar under the current one that follows
 * the pager as it scrolls. A click on a tab opens its page (TabClickListener).
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;

    OnTabSelectListener tabSelectListener;

    private int currentTab;

    private float currentOffset;

    private final Paint indicatorPaint = new Paint();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so without this call the bar would never be
        // drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFF5A05A);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(TypefaceHolder.primaryTypeface);
            tab.setOnClickListener(new TabClickListener(this, i));
            // A width of 0 with a weight of 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Added beside the pager's own listener, which its owner sets with setOnPageChangeListener.
        viewPager.addOnPageChangeListener(this);
        // Brings the tab colors and the bar in line with whatever page the pager already shows.
        setCurrentTab(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
        // This is called directly because setCurrentItem on the page already shown may not send
        // any page-selected callback.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the page on the left and the offset is the fraction from 0
        // to 1 toward the next page.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The cast relies on every child being a TextView, and setViewPager only adds TextViews.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFFF5A05A : 0xFF8E8D8C);
        }
        currentTab = position;
        currentOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) getChildCount();
        // For example, a width of 300 with 3 tabs gives tabs 100 wide. At position 1 with offset
        // 0.5, left is 150.
        float left = (currentTab + currentOffset) * tabWidth;
        // This is 2 dp converted to pixels.
        float barHeight = 2 * getResources().getDisplayMetrics().density;
        // The bar spans the middle half of the tab, so the example above draws it from 175 to 225.
        canvas.drawRect(left + tabWidth / 4, getHeight() - barHeight, left + tabWidth * 3 / 4, getHeight(),
                indicatorPaint);
    }

}
