/*
 * Opens the seller document upload screen: sets its layout after the base setup, then gives the
 * toolbar a back icon and the upload-documents title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Seller document upload. Opens with its title.
 */
public class UploadDocumentsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_upload_documents));
    }
}
