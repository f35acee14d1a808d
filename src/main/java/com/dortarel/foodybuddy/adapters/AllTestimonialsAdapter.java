/*
 * Reuses TestimonialsAdapter unchanged, passing the buddy's user id and context straight to it.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

/**
 * Every review of a buddy, in the same cards as the recent testimonials strip.
 */
public class AllTestimonialsAdapter extends TestimonialsAdapter {

    public AllTestimonialsAdapter(String userId, Context context) {
        super(userId, context);
    }
}
