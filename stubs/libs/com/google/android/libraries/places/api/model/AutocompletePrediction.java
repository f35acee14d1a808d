// Stand-in for the Places SDK (com.google.android.libraries.places), which is served only as 6.x, too new for this build: only the members this app calls.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * One suggestion: the place's name and the rest of its address.
 */
public class AutocompletePrediction {

    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * matchStyle is ignored and no matched part is styled, unlike the Places SDK, which spans the
     * matched substrings with it.
     */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }
}
