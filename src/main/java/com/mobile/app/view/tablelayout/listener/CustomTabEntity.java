package com.mobile.app.view.tablelayout.listener;

/**
 * Tab entry type. The screens only declare lists of it; the tab bar takes its titles from
 * SegmentTabLayout.setTabData(String[]).
 */
public interface CustomTabEntity {
}
