package com.dortarel.stub;

/** The stand-in's endpoints for onboarding, registration, hubs and settings (A, N). */
final class Registration {
    private Registration() {
    }

    static void register(Backend b) {
    }
}
