package com.dortarel.stub;

/** The stand-in's endpoints for IPL game, ratings, push (L, M, O). */
final class Engagement {
    private Engagement() {
    }

    static void register(Backend b) {
    }
}
