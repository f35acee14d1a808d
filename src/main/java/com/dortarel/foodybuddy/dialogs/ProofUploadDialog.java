/*
 * Shows a two-button dialog whose title and message depend on isAddressProof, and reports an
 * Upload tap through the ProceedUpload callback given at construction. The views are looked up in
 * onCreate, so the button fields stay null until the dialog is first shown.
 */
package com.dortarel.foodybuddy.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.interfaces.ProceedUpload;

/**
 * Says which document the seller has to upload (address proof or ID proof); Upload hands over to
 * the screen's picker.
 */
public class ProofUploadDialog extends Dialog implements View.OnClickListener {

    public boolean isAddressProof;
    public ProceedUpload proceedUpload;
    public TextView uploadTextView, cancelTextView;

    public ProofUploadDialog(Context context, boolean isAddressProof, ProceedUpload proceedUpload) {
        super(context);
        this.isAddressProof = isAddressProof;
        this.proceedUpload = proceedUpload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_proof_upload);
        ((TextView) findViewById(R.id.proof_upload_title)).setText(isAddressProof
                ? R.string.proof_upload_address_title : R.string.proof_upload_id_title);
        ((TextView) findViewById(R.id.proof_upload_message)).setText(isAddressProof
                ? R.string.proof_upload_address_message : R.string.proof_upload_id_message);
        uploadTextView = (TextView) findViewById(R.id.proof_upload_upload);
        cancelTextView = (TextView) findViewById(R.id.proof_upload_cancel);
        uploadTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either button closes the dialog first, so the callback's picker opens after the dialog
        // has gone. Cancel does nothing else.
        dismiss();
        if (view == uploadTextView) {
            // The flag fixed at construction decides which of the two callbacks runs.
            if (isAddressProof) {
                proceedUpload.addressProofUploadClicked();
            } else {
                proceedUpload.idProofUploadClicked();
            }
        }
    }
}
