/*
 * A Dialog whose content is built in code: a centred vertical column holding a spinner and a white
 * message, on a rounded, translucent black panel. The theme comes from the caller, and
 * setLoadingText can change the message at any time after construction.
 */
package com.mobile.app.view.LodingDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with a message under it.
 */
public class DialogLoading extends Dialog {
    private TextView loadingText;

    public DialogLoading(Context context, int themeResId) {
        super(context, themeResId);
        // Sizes are given in dp and multiplied by the screen density, so 20 dp on a density-2
        // screen gives 40 pixels of padding.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC is 204 of 255, about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setGravity(Gravity.CENTER);
        // The 10 dp top padding separates the message from the spinner above it.
        loadingText.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(loadingText);
        setContentView(layout);
    }

    // 设置提示文字
    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
