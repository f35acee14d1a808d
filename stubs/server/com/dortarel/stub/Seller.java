package com.dortarel.stub;

/** The stand-in's endpoints for seller jobs: dishes, menu, orders, hubs (E). */
final class Seller {
    private Seller() {
    }

    static void register(Backend b) {
    }
}
