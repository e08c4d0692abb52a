/*
 * Shows extra detail for one RabbanaObject. onCreateDialog inflates dialog_show_info with the
 * given context, fills the additional-info and reference text views from the object, and adds a
 * single Ok button.
 */
package com.dranonor.muslim.duas.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseDialogFragment;
import com.dranonor.muslim.duas.entity.RabbanaObject;

public class InfoDialogFragment extends BaseDialogFragment {

    private final Context context;
    /**
     * Read only in onCreateDialog, so it must be set through the two-argument constructor before
     * the dialog is shown.
     */
    private final RabbanaObject info;
    public InfoDialogFragment(Context context, RabbanaObject info) {
        this.context = context;
        this.info = info;
    }

    /** Only for the system's rebuild of the dialog, which BaseDialogFragment closes. */
    public InfoDialogFragment() {
        this(null, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(host, R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_info, null);
        AppCompatTextView tvAdditionalInfo = view.findViewById(R.id.tvAdditionalInfo);
        AppCompatTextView tvReference = view.findViewById(R.id.tvReference);
        tvAdditionalInfo.setText(info.getDuaAdditionalInfo());
        tvReference.setText(info.getDuaReference());

        // The handler only writes a log line; the AlertDialog button closes the dialog by itself.
        builder.setNegativeButton("Ok", (dialog, which) -> Log.d("TAG", "dialog Cancelled"));

        builder.setView(view);

        return builder.create();
    }
}
