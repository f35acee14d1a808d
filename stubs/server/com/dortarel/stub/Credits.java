package com.dortarel.stub;

/** The stand-in's endpoints for credits, store, classes, goodies, charity, referrals (H-K). */
final class Credits {
    private Credits() {
    }

    static void register(Backend b) {
    }
}
