/*
 * A shared dialog base that remembers the hosting activity and stops dialogs rebuilt from saved
 * state from appearing.
 */
package com.dranonor.muslim.duas.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs; host is the activity that shows the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires that every dialog is attached to an Activity; any other Context throws
        // ClassCastException here.
        host = (Activity) context;
    }

    /**
     * A dialog the system rebuilds from saved state has lost the listener and data it was given,
     * so it closes instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }
}
