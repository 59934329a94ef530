/*
 * Builds one TextView tab per adapter page inside the inner LinearLayout Strip and keeps the tabs
 * in step with the ViewPager. setViewPager must run after the pager has an adapter and after
 * setDistributeEvenly, because the tabs and their layout are made only there. Page-scroll
 * callbacks pass position and offset to Strip.moveTo, which recolours the tabs and triggers
 * onDraw. onDraw places the indicator between the current tab and the next one. The scroll view
 * also scrolls so the current tab sits in the middle.
 */
package com.torvirex.bussiness.order.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one tab per page title, a tap selects the page, and a rounded
 * indicator with a left-to-right colour gradient slides under the selected tab as the pages
 * scroll.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /**
     * This scroll view's only child; it is made in the constructor, so the setters can touch it
     * before setViewPager.
     */
    private final Strip strip;
    private ViewPager viewPager;
    /**
     * Read only inside setViewPager, so changing it afterwards leaves the existing tabs as they
     * are.
     */
    private boolean distributeEvenly;
    /**
     * Read by Strip.onDraw on every draw; a replacement takes effect at the next draw, which is
     * why the setter invalidates.
     */
    private SmartTabIndicationInterpolator interpolator = SmartTabIndicationInterpolator.of(SmartTabIndicationInterpolator.ID_SMART);

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the visible width, so evenly distributed weighted tabs
        // share the whole width.
        setFillViewport(true);
        strip = new Strip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGradientIndicator(@ColorInt int start, @ColorInt int end) {
        // Both colours start as red in Strip, so the indicator stays plain red until this is
        // called.
        strip.startColor = start;
        strip.endColor = end;
        strip.invalidate();
    }

    public void setIndicationInterpolator(SmartTabIndicationInterpolator interpolator) {
        this.interpolator = interpolator;
        strip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clearing first lets a later call rebuild the tabs for a new adapter.
        strip.removeAllViews();
        // The pager must already have an adapter; getAdapter returns null otherwise and the loop
        // would throw.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = dp(10);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // A tap does nothing while this layout itself is set not clickable.
                if (isClickable()) {
                    viewPager.setCurrentItem(position);
                }
            });
            // When distributing evenly, width 0 with weight 1 gives every tab an equal share;
            // otherwise each tab is as wide as its text plus 10dp padding on each side.
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            strip.addView(tab, lp);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int pixels) {
                // Offset runs from 0 to 1 as the pager moves from position toward position + 1.
                strip.moveTo(position, offset);
                View tab = strip.getChildAt(position);
                if (tab != null) {
                    // Scroll x that puts the tab's centre in the middle of the view: a tab with
                    // left 400 and width 100 in a 300-wide view gives 400 − (300 − 100) / 2 = 300.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Sets offset back to 0, so the colours and the bar snap onto the selected tab.
                strip.moveTo(position, 0);
            }
        });
        // Sets the starting state before any scroll callback arrives.
        strip.moveTo(viewPager.getCurrentItem(), 0);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Strip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int startColor = Color.RED;
        private int endColor = Color.RED;
        /**
         * These two values come from the last moveTo call, and onDraw reads only them.
         */
        private int position;
        private float offset;

        Strip(Context context) {
            super(context);
            // A LinearLayout skips its own onDraw by default; this turns drawing on so the
            // indicator appears.
            setWillNotDraw(false);
        }

        void moveTo(int position, float offset) {
            this.position = position;
            this.offset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                // The closer tab gets the dark colour: at position 2 with offset 0.6 tab 3 is
                // dark, and at exactly 0.5 tab 2 still is; every child is cast to TextView, so the
                // strip may hold only TextViews.
                boolean selected = i == (offset > 0.5f ? position + 1 : position);
                ((TextView) getChildAt(i)).setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            // With no tab at the position, such as an empty adapter, nothing is drawn.
            if (tab == null) {
                return;
            }
            // The insets match the tabs' 10dp padding, so the bar spans only the text area.
            float left = tab.getLeft() + dp(10);
            float right = tab.getRight() - dp(10);
            View next = getChildAt(position + 1);
            // On the last page there is no next tab, so the bar stays under the current one.
            if (next != null && offset > 0) {
                // Each edge moves its share of the gap: left 100, next left 300 and share 0.016
                // give 100 + 200 × 0.016 ≈ 103.
                left += (next.getLeft() + dp(10) - left) * interpolator.leftEdge(offset);
                right += (next.getRight() - dp(10) - right) * interpolator.rightEdge(offset);
            }
            // The bar is 3dp tall, with its bottom 2dp above the strip's bottom.
            float bottom = getHeight() - dp(2);
            rect.set(left, bottom - dp(3), right, bottom);
            // A new gradient on every draw, spanning only the bar's own width, so both colours
            // always show in full as the bar stretches.
            paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, dp(2), dp(2), paint);
        }
    }
}
