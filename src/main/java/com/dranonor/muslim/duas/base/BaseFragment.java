/*
 * Subclasses fill in the abstract hooks, and the lifecycle callbacks below call them in a fixed
 * order. Arguments are read once in onCreate; view lookup, data and listeners run each time a view
 * is made.
 */
package com.dranonor.muslim.duas.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: reads the arguments, inflates getLayoutId() and runs the hooks
 * initViews, setupData and setupListeners on the new view.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** The activity this fragment is attached to. */
    protected Activity host;

    protected abstract int getLayoutId();

    protected abstract void readArguments(Bundle args);

    protected abstract void initViews(View view);

    protected abstract void setupData();

    protected abstract void setupListeners();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs once per fragment object, before any view exists, so the hooks called from
        // onCreateView can use fields read here. getArguments may be null, and every readArguments
        // must handle that.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        setupData();
        setupListeners();
        return view;
    }

    @Override
    public void onClick(View view) { }
}
