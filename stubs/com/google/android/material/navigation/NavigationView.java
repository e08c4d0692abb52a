/*
 * Stand-in for Material's NavigationView: the drawer's container. Its rows are the child views
 * that the layout puts inside it.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.theme.a.a_2;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context, AttributeSet attrs) {
        super(a_2.c(context, attrs, 0, 0), attrs);
    }
}
