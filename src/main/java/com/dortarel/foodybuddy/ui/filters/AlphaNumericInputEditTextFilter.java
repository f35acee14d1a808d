/*
 * Strips every character that is not a letter or digit from text as it is typed or pasted into a
 * field, keeping the accepted characters in their original order.
 */
package com.dortarel.foodybuddy.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

public class AlphaNumericInputEditTextFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();

        for (int i = start; i < end; i++) {
            char currentChar = source.charAt(i);
            if (Character.isLetterOrDigit(currentChar)) {
                builder.append(currentChar);
            }
        }

        // If every character was accepted, don't bother altering the original string
        boolean allCharactersAccepted = builder.length() == end - start;
        if (allCharactersAccepted) {
            return null;
        }
        // Returning a string replaces the inserted range with only the accepted characters; if
        // none pass, the empty string blocks the insertion.
        return builder.toString();
    }
}
