/*
 * Holds a context and declares the listener interface that receives FoodyPreferencesData. No
 * method here sends a request or calls the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.retrofit.responses.FoodyPreferencesData;

/** Holder of the preferences-metadata listener; BuyerPreferencesEditActivity loads the metadata itself. */
public class FoodyPreferencesMetadataMapper {
    public Context mContext;

    public FoodyPreferencesMetadataMapper(@NonNull Context context) {
        this.mContext = context;
    }

    public interface FoodyPreferencesMetadataListener {
        void onSuccess(FoodyPreferencesData foodyPreferencesData);
    }
}
