package com.dranonor.muslim.duas.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs; host is the activity that shows the dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (Activity) context;
    }
}
