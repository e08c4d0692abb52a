/*
 * Stand-in for MaterialSearchView: a search bar laid over the toolbar. It is hidden until
 * showSearch, which starts it with an empty query; each change of its text reaches the query listener, and the keyboard's search key
 * submits it. closeSearch clears the text and hides the bar.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText searchText;
    private OnQueryTextListener listener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        searchText = new EditText(context);
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> closeSearch());
        addView(close);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        searchText.setOnEditorActionListener((v, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(searchText.getText().toString()));
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * The animate flag is ignored, and a call while the search is already open empties the query
     * again; the library's showSearch animates the bar in when animate is true and returns at once
     * while the search is open.
     */
    public void showSearch(boolean animate) {
        open = true;
        setVisibility(VISIBLE);
        searchText.setText("");
        searchText.requestFocus();
    }

    public void closeSearch() {
        if (!open) {
            return;
        }
        open = false;
        searchText.setText("");
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        return open;
    }
}
