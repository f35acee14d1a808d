/*
 * Callbacks for two order actions; each receives the order as a plain Object that implementers
 * must cast.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

public interface FreeToolsAutoCollectOrdersOnClickListener {

    void viewDetailsClicked(Object orderObject);

    void shareOnWhatsAppClicked(Object orderObject);

}
