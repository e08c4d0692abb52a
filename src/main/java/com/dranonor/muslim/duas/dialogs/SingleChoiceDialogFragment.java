/*
 * Shows a titled single-choice list and reports the tapped index to a ChoiceListener. The caller's
 * key is passed back unchanged, so one listener can serve several of these dialogs.
 */
package com.dranonor.muslim.duas.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseDialogFragment;

public class SingleChoiceDialogFragment extends BaseDialogFragment {
    public interface ChoiceListener {
        void onChoiceSelected(String key, int position);
    }

    private final String key;
    private final String title;
    /**
     * Index shown as selected when the dialog opens; -1, as passed by the no-argument constructor,
     * checks no item.
     */
    private final int checkedItem;
    private final String[] items;
    private final ChoiceListener listener;

    public SingleChoiceDialogFragment(String key, String title, int checkedItem, String[] items, ChoiceListener listener) {
        this.key = key;
        this.title = title;
        this.checkedItem = checkedItem;
        this.items = items;
        this.listener = listener;
    }

    /** Only for the system's rebuild of the dialog, which BaseDialogFragment closes. */
    public SingleChoiceDialogFragment() {
        this(null, null, -1, null, null);
    }

    /**
     * There is no OK button: a tap reports the choice and closes the dialog at once, so each tap
     * is final.
     */
    private void onItemClicked(DialogInterface dialog, int which) {
        listener.onChoiceSelected(key, which);
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(host, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, (dialog, which) -> onItemClicked(dialog, which));
        return builder.create();
    }
}
