/*
 * Shows tag suggestions as text options labelled by tag name, whose taps go to the host context's
 * dish-tag callback.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsDishTagSelectionListener;
import com.dortarel.foodybuddy.retrofit.responses.TagSuggestionData;

import java.util.ArrayList;

public class FreeToolsDishTagAdapter extends FreeToolsTextOptionAdapter<TagSuggestionData> {

    public FreeToolsDishTagAdapter(ArrayList<TagSuggestionData> tags, Context context) {
        // The cast happens at construction, so a context that does not implement
        // FreeToolsDishTagSelectionListener throws ClassCastException here rather than on a tap.
        super(tags, context, TagSuggestionData::getTagName, ((FreeToolsDishTagSelectionListener) context)::onDishTagClicked);
    }
}
