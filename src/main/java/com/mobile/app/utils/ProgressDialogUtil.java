/*
 * Shows one loading dialog at a time through static methods that share a single dialog reference.
 * Each show call first dismisses any dialog that is currently showing, builds a new one and
 * displays it. Cancelling the dialog clears the shared reference before the caller's cancel
 * callback runs.
 */
package com.mobile.app.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.mobile.app.R;
import com.mobile.app.view.LodingDialog.DialogLoading;

public class ProgressDialogUtil {
    /**
     * The only dialog this class tracks. It is null when nothing is shown or after a cancel or
     * dismiss.
     */
    private static DialogLoading dialogLoading;


    private ProgressDialogUtil() {
    }

    /**
     * This is the cancellable variant. A back press or a touch outside the dialog triggers the
     * listener set below.
     */
    public static void show(Context context, String title, String loadingText, final OnCancelListener onCancelListener) {
        if (dialogLoading != null) {
            dismiss();
        }
        dialogLoading = new DialogLoading(context, R.style.AlertDialogStyle);
        dialogLoading.setTitle(title);
        dialogLoading.setLoadingText(loadingText);
        dialogLoading.setCancelable(true);
        dialogLoading.setCanceledOnTouchOutside(true);
        dialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The reference is cleared first, so a later isShowing or dismiss call sees no
                // dialog.
                dialogLoading = null;
                onCancelListener.cancel();
            }
        });

        if (dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }

    }

    /**
     * This variant cannot be cancelled by the user, so only dismiss() removes it.
     */
    public static void show(Context context, String title, String loadingText) {
        if (dialogLoading != null) {
            dismiss();
        }
        dialogLoading = new DialogLoading(context, R.style.AlertDialogStyle);
        dialogLoading.setTitle(title);
        dialogLoading.setLoadingText(loadingText);
        dialogLoading.setCancelable(false);

        if (dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }

    }

    public static boolean isShowing() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * The reference is cleared only when the dialog is actually showing. A dialog that was created
     * but is not showing stays referenced until the next show replaces it.
     */
    public static void dismiss() {
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }

    public interface OnCancelListener {
        void cancel();
    }
}
