/*
 * Stand-in for a colour picker dialog builder: with(context) starts a builder, setTitle(title)
 * sets the title, initialColor(colour) the colour selected at first, setPositiveButton(text,
 * listener) the positive button, and build() builds the dialog. The dialog is a plain AlertDialog with a few colour swatches (each
 * tagged with its colour); tapping a swatch selects it, and the positive button hands the selected
 * colour and all the swatch colours to the listener.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialogBuilder {

    /** Receives the colour chosen when the positive button is pressed. */
    public interface ColorListener {
        void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    private static final Integer[] COLORS = {
            Color.BLACK, 0xFF424242, 0xFFB71C1C, 0xFFE65100,
            0xFF1B5E20, 0xFF1565C0, 0xFF4A148C, 0xFF5D4037};

    private final Context context;
    private String title;
    private String positiveText;
    private ColorListener listener;
    private int selectedColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorListener listener) {
        this.positiveText = text;
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public AlertDialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (6 * density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 3, margin * 3, margin * 3, margin * 3);
        View[] swatches = new View[COLORS.length];
        LinearLayout row = null;
        for (int k = 0; k < COLORS.length; k++) {
            if (k % 4 == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            View swatch = new View(context);
            swatch.setTag(COLORS[k]);
            swatch.setContentDescription(String.format("#%06X", COLORS[k] & 0xFFFFFF));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            swatches[k] = swatch;
            swatch.setOnClickListener(v -> {
                selectedColor = (Integer) v.getTag();
                mark(swatches, density);
            });
        }
        mark(swatches, density);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(grid)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onColorSelected(dialog, selectedColor, COLORS.clone());
                    }
                })
                .create();
    }

    /** Draws each swatch in its colour, with a frame around the selected one. */
    private void mark(View[] swatches, float density) {
        for (View swatch : swatches) {
            GradientDrawable shape = new GradientDrawable();
            int color = (Integer) swatch.getTag();
            shape.setColor(color);
            if (color == selectedColor) {
                shape.setStroke((int) (3 * density), Color.GRAY);
            }
            swatch.setBackground(shape);
        }
    }
}
