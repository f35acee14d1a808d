/*
 * Single callback that hands a tag suggestion to its implementer.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;

public interface FreeToolsDishTagSelectionListener {
    void onDishTagClicked(TagSuggestionData tag);
}
