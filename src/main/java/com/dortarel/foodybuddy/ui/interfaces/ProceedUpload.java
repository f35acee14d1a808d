/*
 * There is one callback with no arguments for each document kind: address proof and ID proof.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/**
 * Upload taps of the seller document screen.
 */
public interface ProceedUpload {
    void addressProofUploadClicked();

    void idProofUploadClicked();
}
