/*
 * Callback for the add-name tap on a gallery image. It passes the image and its position in the
 * list.
 */
package com.dortarel.foodybuddy.utils;

import com.dortarel.foodybuddy.gson.ImageData;

/**
 * Tap on "add dish name / description" of a gallery image.
 */
public interface DishNameListener {
    void onAddNameCLicked(int position, ImageData image);
}
