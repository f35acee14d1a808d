package com.dortarel.stub;

/** The stand-in's endpoints for home screens and drawers (B). */
final class Home {
    private Home() {
    }

    static void register(Backend b) {
    }
}
