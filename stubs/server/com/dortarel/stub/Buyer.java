package com.dortarel.stub;

/** The stand-in's endpoints for buyer jobs: dishes, cart, orders (C). */
final class Buyer {
    private Buyer() {
    }

    static void register(Backend b) {
    }
}
