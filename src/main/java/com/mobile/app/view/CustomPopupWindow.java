/*
 * Builds a drop-down list popup from a list of maps whose "name" entries become the rows, sized to
 * the anchor's width and shown beneath it. The constructor is private, so callers create it
 * through newInstance and then call show. A row tap first dismisses the popup and then forwards
 * parent, view, position and id to the caller's listener.
 */
package com.mobile.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A list popup shown under its anchor and as wide as it. Each row shows the item's "name" entry.
 * A tap hands the row's position to the caller's listener and closes the popup.
 */
public class CustomPopupWindow extends PopupWindow {
    private View anchor;

    private CustomPopupWindow(Context context, List<Map<String, Object>> list, View anchor, final AdapterView.OnItemClickListener listener) {
        super(context);
        this.anchor = anchor;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new SimpleAdapter(context, list, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already closed when the caller's listener runs, so the listener can
                // open another popup or dialog.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        setContentView(listView);
        // The width is read from the anchor when the popup is built, so the anchor must already be
        // laid out; an unmeasured anchor gives width 0.
        setWidth(anchor.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public static CustomPopupWindow newInstance(List<Map<String, Object>> list, View anchor, Context context, AdapterView.OnItemClickListener listener) {
        return new CustomPopupWindow(context, list, anchor, listener);
    }

    // 显示在anchor下方
    public void show() {
        showAsDropDown(anchor);
    }
}
