/*
 * Three callbacks for a menu card item: preview, share and options, each passing the same item
 * type.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCardItem;

public interface FreeToolsMenuClickListener {

    void previewMenuClicked(FreeToolsMenuCardItem menuCardItem);

    void shareMenuClicked(FreeToolsMenuCardItem menuCardItem);

    void optionsClicked(FreeToolsMenuCardItem menuCardItem);
}
