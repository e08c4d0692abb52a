/*
 * Offers the user a choice about ads in a dialog built from dialog_remove_ads. The layout's own
 * two buttons carry the clicks, not AlertDialog buttons. Each handler calls one RemoveAdsListener
 * method and then dismisses, so the listener runs while the dialog is still showing.
 */
package com.dranonor.muslim.duas.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseDialogFragment;

public class RemoveAdsDialogFragment extends BaseDialogFragment {
    public interface RemoveAdsListener {
        void onRemoveAds();
        void onShowAds();
    }

    /**
     * Must be set through the one-argument constructor, since both click handlers call it
     * directly.
     */
    private final RemoveAdsListener listener;

    public RemoveAdsDialogFragment(RemoveAdsListener listener) {
        this.listener = listener;
    }

    /** Only for the system's rebuild of the dialog, which BaseDialogFragment closes. */
    public RemoveAdsDialogFragment() {
        this(null);
    }

    private void onShowAdsClicked(View view) {
        listener.onShowAds();
        // getDialog returns null once the fragment no longer holds a dialog, so the dismiss is
        // guarded.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    private void onRemoveAdsClicked(View view) {
        listener.onRemoveAds();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(host, R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(host).inflate(R.layout.dialog_remove_ads, null);
        AppCompatButton buttonPositive = (AppCompatButton) view.findViewById(R.id.btnRemoveAds);
        AppCompatButton buttonNegative = (AppCompatButton) view.findViewById(R.id.btnShowAds);

        builder.setView(view);

        // Layout buttons need their own dismiss calls because, unlike AlertDialog buttons, they do
        // not close the dialog by themselves.
        buttonPositive.setOnClickListener(view1 -> onShowAdsClicked(view1));
        buttonNegative.setOnClickListener(view1 -> onRemoveAdsClicked(view1));

        AlertDialog d = builder.create();
        return d;
    }
}
