// Stand-in for the esafirm image picker (com.esafirm.imagepicker), which no registry serves: only the members this app calls.
package com.esafirm.imagepicker.model;

/**
 * One picked or captured image, by its file path.
 */
public class Image {

    private final String path;

    /**
     * Holds only a path, without the library's id and name.
     */
    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
