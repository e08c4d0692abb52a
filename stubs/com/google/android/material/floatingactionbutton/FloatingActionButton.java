/*
 * Stand-in for Material's FloatingActionButton: a round button over the content, with t() to
 * show it and l() to hide it (the names its caller uses).
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.theme.a.a_2;

public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(a_2.c(context, attrs, 0, 0), attrs);
    }

    /** Shows the button. */
    public void t() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the button. */
    public void l() {
        setVisibility(View.GONE);
    }
}
