/*
 * Callbacks that SegmentTabLayout makes when the user taps a segment.
 */
package com.mobile.app.view.tablelayout.listener;

public interface OnTabSelectListener {
    // 点击了另一个tab
    void onTabSelect(int position);

    // 点击了当前的tab
    void onTabReselect(int position);
}
