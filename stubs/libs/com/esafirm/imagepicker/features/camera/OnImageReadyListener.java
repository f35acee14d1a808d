// Stand-in for the esafirm image picker (com.esafirm.imagepicker), which no registry serves: only the members this app calls.
package com.esafirm.imagepicker.features.camera;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

public interface OnImageReadyListener {
    void onImageReady(List<Image> images);
}
