package com.dortarel.stub;

/** The stand-in's endpoints for Dishtionary topics, questions, answers (G). */
final class Dishtionary {
    private Dishtionary() {
    }

    static void register(Backend b) {
    }
}
