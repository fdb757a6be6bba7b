/*
 * A prompt dialog built in code with R.style.AlertDialogStyle: a bold title, a message, and a row
 * of two equal-width buttons on a white rounded panel at least 300 dp wide, cancel on the left and
 * confirm on the right. Each setter changes one view and returns the dialog, so calls chain before
 * show. Button taps go to the one OnClickBottomListener set last. The dialog never dismisses
 * itself on a tap, so the listener has to close it.
 */
package com.mobile.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.app.R;

/**
 * Prompt dialog with a title, a message and one or two buttons. The setters return the dialog so
 * they can be chained; a reused dialog shows the texts set last. In single mode only the positive
 * button is shown.
 */
public class MainDialog extends Dialog {
    private TextView titleTv;
    private TextView messageTv;
    private Button positiveBn;
    private Button negtiveBn;
    /**
     * The listener is read when a button is tapped, not when the buttons are wired, so a listener
     * set or replaced after construction takes effect on the next tap.
     */
    private OnClickBottomListener onClickBottomListener;

    public MainDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        // dp values are turned into pixels with the screen density; for example, 16 dp at density
        // 3 is 48 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth((int) (300 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setPadding(padding, padding, padding, 0);
        layout.addView(titleTv);

        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextSize(16);
        messageTv.setTextColor(Color.DKGRAY);
        messageTv.setPadding(padding, padding, padding, padding);
        layout.addView(messageTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negtiveBn = new Button(context);
        negtiveBn.setText("取消");
        // A width of 0 with weight 1 on both buttons splits the row evenly; when the negative
        // button is GONE, the positive one takes the whole row.
        buttons.addView(negtiveBn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        positiveBn = new Button(context);
        positiveBn.setText("确定");
        buttons.addView(positiveBn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        setContentView(layout);
    }

    /**
     * Because this overload takes a String, calls with a String come here and set the title text
     * view; calls with another CharSequence go to Dialog's own setTitle, which sets the window
     * title instead.
     */
    public MainDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public MainDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }

    // 确定按钮文字
    public MainDialog setPositive(String positive) {
        positiveBn.setText(positive);
        return this;
    }

    // 取消按钮文字
    public MainDialog setNegtive(String negtive) {
        negtiveBn.setText(negtive);
        return this;
    }

    // true: 只显示确定按钮
    public MainDialog setSingle(boolean single) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space; passing false shows
        // it again.
        negtiveBn.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public MainDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Callbacks for the two buttons, each made from the matching button's click handler.
     */
    public interface OnClickBottomListener {
        // 确定按钮
        void onPositiveClick();

        // 取消按钮
        void onNegtiveClick();
    }
}
