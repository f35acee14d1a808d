/*
 * Loads Roboto typefaces from the app's assets and caches them by asset path. Each font file is
 * read once per process, and every text view below shares the same Typeface object.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The Roboto faces in assets/fonts, each loaded once.
 */
public class Fonts {
    public static final String ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";
    public static final String ROBOTO_MEDIUM = "fonts/ROBOTO-MEDIUM_0.TTF";
    public static final String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";

    /**
     * Keyed by asset path. Entries are never removed, so the map holds at most one Typeface per
     * distinct path.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same uncached path do not both read the
     * asset. The application context's assets are used whichever context is passed in.
     */
    public static synchronized Typeface get(Context context, String path) {
        Typeface typeface = cache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
            cache.put(path, typeface);
        }
        return typeface;
    }
}
