/*
 * Wraps a view's context in a theme overlay. c reads materialThemeOverlay through b and returns
 * the context unchanged when that value is unset or the context already carries that theme.
 * Otherwise c wraps the context and applies any theme attribute found by a on top.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a_2 {

  private static final int[] a = {
      android.R.attr.theme,
      R.attr.theme
  };

  private static final int[] b = {
      R.attr.materialThemeOverlay
  };

  /**
   * Returns the android:theme value when it is set, else the library theme attribute, or 0 if
   * neither is set.
   */
  private static int a(Context context, AttributeSet attrs) {
    final TypedArray array = context.obtainStyledAttributes(attrs, a);
    final int themeId = array.getResourceId(0, 0);
    final int overlayId = array.getResourceId(1, 0);
    array.recycle();
    return themeId != 0 ? themeId : overlayId;
  }

  private static int b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final TypedArray array = context.obtainStyledAttributes(attrs, b, defStyleAttr,
            defStyleRes);
    final int style = array.getResourceId(0, 0);
    array.recycle();
    return style;
  }

  public static Context c(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final int styleAttrResId = b(context, attrs, defStyleAttr, defStyleRes);
    final boolean existingOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleAttrResId;

    if (styleAttrResId == 0 || existingOverlay) {
      // Missing, invalid, or identical style attribute, skip theme overlay.
      return context;
    }

    final Context wrappedContext = new ContextThemeWrapper(context, styleAttrResId);
    final int overlayResId = a(context, attrs);
    if (overlayResId != 0) {
      // Passing force as true lets the view's own theme override values that came from the
      // overlay.
      wrappedContext.getTheme().applyStyle(overlayResId, true);
    }
    return wrappedContext;
  }
}
