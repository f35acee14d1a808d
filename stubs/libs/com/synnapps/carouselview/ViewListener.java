// Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves: only the members this app calls.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
