/*
 * Shows one TasbeehObject taken from the arguments under the key tasbeeh_object and runs its
 * counter. Clicks on the count, target and reset views come through the onClick override here.
 * Each one changes the object in memory, writes the change to the database through AppController,
 * and refreshes the count text with showCount.
 */
package com.dranonor.muslim.duas.detail;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.base.BaseFragment;
import com.dranonor.muslim.duas.dialogs.DialogUtils;
import com.dranonor.muslim.duas.entity.TasbeehObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

/**
 * One tasbeeh with its counter. Each tap on the count button adds one to the counter and to the
 * total and saves both; the tap after the counter has reached the target starts a new round at 1.
 * The target can be changed and the counter and total reset; every change is saved at once.
 */
public class TasbeehFragment extends BaseFragment {
    private AppCompatTextView arabicView, transliterationView, translationView, referenceView;
    private AppCompatTextView countView, totalView, countButton, targetButton, resetButton;

    private TasbeehObject tasbeeh;

    public TasbeehFragment() {
        // Required empty public constructor
    }

    public static TasbeehFragment newInstance(TasbeehObject tasbeeh) {
        TasbeehFragment fragment = new TasbeehFragment();
        Bundle args = new Bundle();
        args.putParcelable("tasbeeh_object", tasbeeh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListeners() {
        // Listeners are set in setupListeners because BaseFragment calls it after initViews, once
        // the buttons have been found.
        countButton.setOnClickListener(this);
        targetButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        bindData();
    }

    @Override
    protected void setupData() { }

    public void bindData() {
        if (tasbeeh != null) {
            arabicView.setText(tasbeeh.getTasbeehArabic());
            DuaUtils.applyArabicStyle(arabicView);
            transliterationView.setText(tasbeeh.getTasbeehTransliteration());
            DuaUtils.applyEnglishStyleDefaultColor(transliterationView);
            translationView.setText(tasbeeh.getTasbeehEnglishTranslation());
            DuaUtils.applyEnglishStyle(translationView);
            referenceView.setText(tasbeeh.getTasbeehReference());
            DuaUtils.applyEnglishStyle(referenceView);
            showCount();
        }
    }

    private void showCount() {
        // The text reads counter/target, for example 3/33.
        countView.setText(tasbeeh.getTasbeehCounter() + "/" + tasbeeh.getTasbeehMaxCount());
        totalView.setText("Total = " + tasbeeh.getTasbeehTotal());
    }

    @Override
    public void onClick(View view) {
        if (view == countButton) {
            count();
        } else if (view == targetButton) {
            askTarget();
        } else if (view == resetButton) {
            // The reset only happens in onConfirm; cancelling leaves the counts and the database
            // as they were.
            DialogUtils.showConfirmDialog(host, "Set the count and the total of this tasbeeh to 0?",
                    "Reset", "Reset", "Cancel", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            reset();
                        }

                        @Override
                        public void onCancel() { }
                    });
        }
    }

    private void count() {
        int max = tasbeeh.getTasbeehMaxCount();
        // The counter wraps after the target. With max 33, a counter of 32 becomes 33; on the next
        // tap 33 >= 33, so it starts again at 1. A counter already above the target, after the
        // target was lowered, also restarts at 1.
        int counter = tasbeeh.getTasbeehCounter() >= max ? 1 : tasbeeh.getTasbeehCounter() + 1;
        tasbeeh.setTasbeehCounter(counter);
        // The total keeps growing across rounds; in this class only reset sets it back to 0.
        tasbeeh.setTasbeehTotal(tasbeeh.getTasbeehTotal() + 1);
        // Counter and total are saved on every tap, so leaving the screen loses no taps.
        AppController.getInstance().getDatabase().updateTasbeehCounter(tasbeeh.getTasbeehID(),
                counter, tasbeeh.getTasbeehTotal());
        showCount();
        // The toast shows on the tap that lands exactly on the target, such as the 33rd of 33, not
        // on the wrapping tap after it.
        if (counter == max) {
            DuaUtils.showToast("Target of " + max + " reached");
        }
    }

    private void askTarget() {
        AppCompatEditText editText = new AppCompatEditText(host);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field starts with the current target filled in, so the user edits it rather than
        // retyping it.
        editText.setText(String.valueOf(tasbeeh.getTasbeehMaxCount()));
        new AlertDialog.Builder(host, R.style.AppCompatAlertDialogStyle)
                .setTitle("Target count")
                .setView(editText)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Save", (dialog, which) -> saveTarget(String.valueOf(editText.getText())))
                .show();
    }

    private void saveTarget(String text) {
        // The text is trimmed first. Blank input, or input of 10 or more characters, gives 0,
        // which is refused below. Nine digits always fit in an int, so parseInt cannot overflow
        // here. For example, 999999999 is accepted while 1234567890 is refused.
        int max = text.trim().length() > 0 && text.trim().length() < 10 ? Integer.parseInt(text.trim()) : 0;
        // The counter is left alone when the target changes. A counter above a lowered target
        // stays until the next tap restarts it at 1.
        if (max > 0) {
            tasbeeh.setTasbeehMaxCount(max);
            AppController.getInstance().getDatabase().updateTasbeehMaxCount(tasbeeh.getTasbeehID(), max);
            showCount();
        } else {
            DuaUtils.showToast("Please enter a number above 0");
        }
    }

    private void reset() {
        tasbeeh.setTasbeehCounter(0);
        tasbeeh.setTasbeehTotal(0);
        // Writes 0 for the counter and the total, and rewrites the current target alongside them.
        AppController.getInstance().getDatabase().updateTasbeeh(tasbeeh.getTasbeehID(), 0,
                tasbeeh.getTasbeehMaxCount(), 0);
        showCount();
    }

    @Override
    protected void initViews(View view) {
        arabicView = view.findViewById(R.id.tvArabic);
        transliterationView = view.findViewById(R.id.tvTransliteration);
        translationView = view.findViewById(R.id.tvTranslation);
        referenceView = view.findViewById(R.id.tvReference);
        countView = view.findViewById(R.id.tvCountForTasbeeh);
        totalView = view.findViewById(R.id.tvCountTotal);
        countButton = view.findViewById(R.id.tvCount);
        targetButton = view.findViewById(R.id.tvChangeTarget);
        resetButton = view.findViewById(R.id.tvReset);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tasbeeh;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            tasbeeh = arguments.getParcelable("tasbeeh_object");
        }
    }
}
