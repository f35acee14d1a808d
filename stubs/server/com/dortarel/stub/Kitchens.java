package com.dortarel.stub;

/** The stand-in's endpoints for private kitchens (D). */
final class Kitchens {
    private Kitchens() {
    }

    static void register(Backend b) {
    }
}
