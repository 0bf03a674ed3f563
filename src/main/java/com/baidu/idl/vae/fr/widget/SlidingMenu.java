/*
 * A horizontal layout holding a menu and a content view side by side, which switches between them
 * by scrolling itself. Scroll x 0 shows the menu, and scrollLimit (screen width minus menuMargin)
 * hides it. The first onMeasure creates the Scroller and sizes both children, so startScroll and
 * isScrolling must not run before the first measure. onScrollChanged turns each scroll position
 * into a progress value that scales, fades and shifts both children and is passed to the
 * ProgressListener. Touches are handled only while the menu is open: a drag scrolls the view, and
 * releasing it settles the menu open or closed.
 */
package com.baidu.idl.vae.fr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.idl.vae.fr.util.DensityUtils;

public class SlidingMenu extends LinearLayout {

    private ViewGroup menuView;
    ViewGroup contentView;


    /**
     * Width in px of content that stays visible while the menu is open; it comes from the
     * menuMargin attribute and defaults to 0.
     */
    private int menuMargin;
    /**
     * Scroll x at which the menu is fully hidden, which is also the menu's width; it is 0 until
     * the first onMeasure.
     */
    int scrollLimit;
    private int screenWidth;

    private Scroller scroller;
    private GestureDetectorCompat gestureDetector;
    private ProgressListener scrollListener;
    /**
     * downX is the press point used to detect a drag while intercepting; lastTouchX is the
     * previous point used for drag deltas in onTouchEvent.
     */
    private float lastTouchX, deltaX, downX;

    float minFlingVelocity = 0;
    private int touchSlop = 0;

    private boolean firstMeasure = true;
    private boolean menuOpen = false;
    private final GestureDetector.OnGestureListener gestureListener = new SlidingMenuGestureListener(this);


    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SlidingMenu, defStyleAttr, 0);

        menuMargin = a.getDimensionPixelSize(R.styleable.SlidingMenu_menuMargin, 0);

        a.recycle();

        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        minFlingVelocity = DensityUtils.dpToPx(getContext(), 200.0F);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * menuOpen is set at once, before any animation ends; a duration of 0 jumps straight to the
     * open position.
     */
    public void openMenu(int duration) {
        menuOpen = true;
        if (duration != 0)
            smoothScrollTo(0, 0, duration);
        else
            scrollTo(0, 0);
    }

    public void smoothScrollTo(int x, int y, int duration) {
        startScroll(x - getScrollX(), y - getScrollY(), duration);
    }

    public void toggleMenu(boolean smooth) {
        if (menuOpen) {
            if (smooth) {
                // The duration scales with the distance still to travel. For example, with
                // scrollLimit 900 a full close or open takes 900 / 2.5 = 360 ms, and being already
                // at the target gives 0, which jumps.
                closeMenu((int) ((scrollLimit - getScrollX()) / 2.5f));
            } else
                closeMenu(0);
        } else {
            if (smooth) {
                openMenu((int) (getScrollX() / 2.5f));
            } else
                openMenu(0);
        }
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void closeMenu(int duration) {
        menuOpen = false;
        if (duration != 0)
            smoothScrollTo(scrollLimit, 0, duration);
        else
            scrollTo(scrollLimit, 0);
    }

    /**
     * The Scroller only records the motion; postInvalidate causes computeScroll to run on the next
     * draw, and that is where each step is applied.
     */
    public void startScroll(int dx, int dy, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        postInvalidate();
    }

    public boolean isScrolling() {
        // computeScrollOffset also advances the scroller's current position, and it returns false
        // once the scroll has finished.
        return scroller.computeScrollOffset();
    }
    @Override
    public void computeScroll() {
        // On each frame this applies the next position and asks for another draw, until the
        // scroller reports that it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }

    }

    /**
     * With an empty body, the super implementation's focus bookkeeping and its propagation to the
     * parent are skipped.
     */
    @Override
    public void requestChildFocus(View child, View focused) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (menuOpen) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getRawX();
                    float deltaX = currentX - downX;
                    // Once a move from the press point goes past the touch slop, the gesture is
                    // taken from the children. Setting lastTouchX to downX makes the first MOVE in
                    // onTouchEvent cover the whole distance already dragged.
                    if (Math.abs(deltaX) > touchSlop) {
                        lastTouchX = downX;
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Any layout change snaps the menu closed.
        if (changed)
            closeMenu(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Done once, because it needs the children of the inflated layout; if either id is
        // missing, getLayoutParams fails with a NullPointerException.
        if (firstMeasure) {
            firstMeasure = false;
            scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
            screenWidth = CommonUtil.getScreenWidth(getContext());
            // For example, a screen width of 1080 and a margin of 180 give scrollLimit 900: the
            // menu is 900 px wide and the content 1080 px.
            scrollLimit = screenWidth - menuMargin;
            menuView = (ViewGroup) findViewById(R.id.rl_main_content_menu);
            contentView = (ViewGroup) findViewById(R.id.rl_main_content_container);
            LinearLayout.LayoutParams menuParams = (LayoutParams) menuView.getLayoutParams();
            menuParams.width = scrollLimit;
            menuView.setLayoutParams(menuParams);
            LinearLayout.LayoutParams contentParams = (LayoutParams) contentView.getLayoutParams();
            contentParams.width = screenWidth;
            contentView.setLayoutParams(contentParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 0 when the menu is fully shown, 1 when it is fully hidden
        float progress = l / (float) scrollLimit;
        // At progress 0 the menu is at full scale, opaque and unshifted, while the content is at
        // 0.8. At progress 1 the menu is at half scale, transparent and shifted by 1.2 ×
        // scrollLimit, and the content is at full size, scaled about its left-middle point.
        float menuScale = 1 - 0.5f * progress;
        float contentScale = 0.8f + progress * (1 - 0.8f);
        com.nineoldandroids.view.ViewHelper.setTranslationX(menuView, (scrollLimit * progress) * 1.2f);
        com.nineoldandroids.view.ViewHelper.setScaleX(menuView, menuScale);
        com.nineoldandroids.view.ViewHelper.setScaleY(menuView, menuScale);
        com.nineoldandroids.view.ViewHelper.setAlpha(menuView, 1 - progress);
        com.nineoldandroids.view.ViewHelper.setPivotX(contentView, 0);
        com.nineoldandroids.view.ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
        com.nineoldandroids.view.ViewHelper.setScaleY(contentView, contentView.getHeight() / 2);
        com.nineoldandroids.view.ViewHelper.setScaleX(contentView, contentScale);
        com.nineoldandroids.view.ViewHelper.setScaleY(contentView, contentScale);

        if (scrollListener != null)
            scrollListener.onProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Drags are handled only while the menu is open and no settle animation is running.
        if (menuOpen && !scroller.computeScrollOffset()) {
            // Events for which the gesture detector's listener returns true skip the manual drag
            // handling.
            if (!gestureDetector.onTouchEvent(event)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaX = lastTouchX - event.getRawX();
                        lastTouchX = event.getRawX();
                        // Clamps scroll x to 0..scrollLimit. For example, at scroll x 880 with a
                        // limit of 900, a delta of 40 is cut to 20.
                        if (getScrollX() + deltaX < 0)
                            deltaX = 0 - getScrollX();
                        if (getScrollX() + deltaX > scrollLimit)
                            deltaX = scrollLimit - getScrollX();
                        // The int cast drops fractional pixels of each step.
                        scrollBy((int) deltaX, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, with scrollLimit 900, releasing at 250 (below 300) reopens
                        // the menu in 100 ms, and releasing at 450 closes it in 180 ms.
                        if (getScrollX() < scrollLimit / 3) // 滚动距离小于三分之一时回到打开状态
                            openMenu((int) (getScrollX() / 2.5f));
                        else
                            closeMenu((int) ((scrollLimit - getScrollX()) / 2.5f));

                        break;
                }
            }
            return true;
        }

        return false;
    }

    public void setOnScrollChangedListener(ProgressListener progressListener) {
        this.scrollListener = progressListener;
    }
}
