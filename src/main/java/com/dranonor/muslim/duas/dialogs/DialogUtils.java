/*
 * Static helpers that build and show platform AlertDialogs with a message and a title, calling an
 * optional listener from the button handlers.
 */
package com.dranonor.muslim.duas.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {
    public interface ClickListener {
        void onClick();
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * The single button calls listener.onClick, if a listener was given, before dismissing;
     * isCancellable decides whether back can close the dialog without that callback.
     */
    public static void showMessageDialog(Context context, String message, String title, String buttonTitle, boolean isCancellable, final ClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancellable)
                .setPositiveButton(buttonTitle, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Always cancelable, so closing it with back calls neither onConfirm nor onCancel; with a null
     * listener the buttons only dismiss.
     */
    public static void showConfirmDialog(Context context, String message, String title, String positiveTitle, String negativeTitle, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveTitle, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(negativeTitle, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
