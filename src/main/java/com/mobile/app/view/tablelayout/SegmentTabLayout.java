/*
 * A horizontal bar of equal-width text segments inside a blue border: the selected segment is
 * filled blue with white text, the others are white with blue text. setTabData rebuilds the
 * segments, and every change of selection goes through updateTabSelection, which restyles all
 * children. Taps are reported through OnTabSelectListener.
 */
package com.mobile.app.view.tablelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.app.view.tablelayout.listener.OnTabSelectListener;

/**
 * A row of segments, one TextView per title. A tap on another segment selects it and calls
 * onTabSelect; a tap on the current one calls onTabReselect. setCurrentTab only moves the
 * highlight and calls no listener, so a pager that follows the tabs and calls setCurrentTab from
 * its page listener does not loop.
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int SELECT_COLOR = 0xFF2F80ED;
    private static final int UNSELECT_COLOR = Color.WHITE;

    /**
     * An index into the children that starts at 0 and is not reset by setTabData, so after new
     * data with fewer titles it may match no segment and none is highlighted.
     */
    private int currentTab = 0;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(UNSELECT_COLOR);
        // The border is 1 dp, converted to whole pixels by the screen density.
        background.setStroke((int) (1 * getResources().getDisplayMetrics().density), SELECT_COLOR);
        setBackground(background);
    }

    public void setTabData(String[] titles) {
        // The old segments are removed first, so repeated calls replace the tabs rather than
        // append to them.
        removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of i that each click listener captures, so each segment reports its own
            // index.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        // The highlight moves before onTabSelect runs, so the bar already shows
                        // the new selection when the listener is called.
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    // 只改变选中的tab, 不回调listener
    public void setCurrentTab(int currentTab) {
        // Any int is stored without a range check; an index with no segment leaves every segment
        // unselected.
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only the views that setTabData adds may be
            // children of this layout.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            tab.setTextColor(selected ? Color.WHITE : SELECT_COLOR);
        }
    }
}
