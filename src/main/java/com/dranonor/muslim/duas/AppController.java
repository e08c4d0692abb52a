/*
 * Keeps the one Application object in a static field set in onCreate, so any code can reach the
 * app context and the database through getInstance. getInstance returns null until onCreate has
 * run.
 */
package com.dranonor.muslim.duas;

import android.app.Application;
import android.content.Context;

import com.dranonor.muslim.duas.database.DuasDatabase;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

/**
 * The application object, reachable from anywhere through getInstance once the app has started.
 */
public class AppController extends Application {

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before any screen starts, so later getInstance calls made from activities
        // and fragments find it.
        instance = this;
        // the PDF writer (pdfbox-android) reads its resources through the app's assets
        PDFBoxResourceLoader.init(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Each call goes to DuasDatabase.getInstance; whether that returns a shared object is decided
     * there.
     */
    public DuasDatabase getDatabase() {
        return DuasDatabase.getInstance(this);
    }
}
