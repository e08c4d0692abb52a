/*
 * Asks the user for a text entry to go to. The caller supplies the context used to inflate the
 * layout, the hint, a title for the layout's title view and a GoToListener. onCreateDialog builds
 * an AppCompat AlertDialog around dialog_goto_detail. Its two buttons report either the typed text
 * through onGoTo or a cancel through onGoToCancel.
 */
package com.dranonor.muslim.duas.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseDialogFragment;

public class GoToDialogFragment extends BaseDialogFragment {

    public interface GoToListener {
        void onGoTo(String item);
        void onGoToCancel();
    }

    private final Context context;
    private final String hintText;
    private final String titleText;
    private final GoToListener listener;

    public GoToDialogFragment(Context context, String hintText, String titleText, GoToListener listener) {
        this.context = context;
        this.hintText = hintText;
        this.titleText = titleText;
        this.listener = listener;
    }

    /** Only for the system's rebuild of the dialog, which BaseDialogFragment closes. */
    public GoToDialogFragment() {
        this(null, null, null, null);
    }

    private void onCancelClicked(DialogInterface dialogInterface, int which) {
        listener.onGoToCancel();
    }

    /**
     * Passes the typed text on as it stands, without trimming or checking; an empty field and a
     * null Editable both reach onGoTo as an empty string.
     */
    private void onGoToClicked(AppCompatEditText editText, DialogInterface dialogInterface, int which) {
        Editable editable = editText.getText();
        String item = "";
        if (editable != null) {
            item = editable.toString();
        }
        listener.onGoTo(item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(host, R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goto_detail, null);
        AppCompatEditText editText = view.findViewById(R.id.etGotoText);
        AppCompatTextView textView = view.findViewById(R.id.tvGoToTitle);

        textView.setText(titleText);
        editText.setHint(hintText);

        builder.setView(view);

        builder.setNegativeButton("Cancel", (dialog, which) -> onCancelClicked(dialog, which));
        builder.setPositiveButton("Go To", (dialog, which) -> onGoToClicked(editText, dialog, which));

        AlertDialog alertDialog = builder.create();
        // The window title comes from the go_to string resource, separate from titleText, which
        // goes into the inflated tvGoToTitle view.
        alertDialog.setTitle(R.string.go_to);
        return alertDialog;
    }
}
