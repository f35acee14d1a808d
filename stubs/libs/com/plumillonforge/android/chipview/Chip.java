// Stand-in for ChipView (com.plumillonforge.android.chipview), which no registry serves: only the members this app calls.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
