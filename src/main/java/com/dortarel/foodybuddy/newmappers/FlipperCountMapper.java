/*
 * Keeps only a context and declares the callback interface for a flipper response. It sends no
 * request and holds no listener, so nothing here ever calls onSuccess.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.retrofit.responses.FlipperResponse;

/** Holder of the landing flipper's listener; the tree never issues the flipper request. */
public class FlipperCountMapper {
    public Context mContext;

    public FlipperCountMapper(@NonNull Context context) {
        this.mContext = context;
    }

    public interface FlipperListnere {
        void onSuccess(FlipperResponse flipperResponse);
    }
}
