/*
 * Recomputes the text size on each layout pass. It measures the text with a StaticLayout at the
 * content width and steps down one pixel at a time until it fits the content height or reaches the
 * 8sp floor.
 */
package com.dranonor.muslim.duas.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that shrinks its text size, down to a minimum, until the whole text fits its height.
 */
public class AutoResizeEditText extends AppCompatEditText {

    private static final float MIN_TEXT_SIZE_SP = 8;
    private final float maxTextSize;

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, so each layout starts again from the original size and text can grow back
        // after it is shortened.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // For example, 8sp is 24px at density 3 with font scale 1.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (size > minSize && StaticLayout.Builder.obtain(getText(), 0, getText().length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getHeight() > height) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // Applied only on a change, since setTextSize asks for a new layout and would otherwise
        // start another pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
