package com.dortarel.stub;

/** The stand-in's endpoints for sellers' free tools (F). */
final class FreeTools {
    private FreeTools() {
    }

    static void register(Backend b) {
    }
}
