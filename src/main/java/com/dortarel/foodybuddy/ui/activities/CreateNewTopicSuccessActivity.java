/*
 * Confirms that a topic was created: shows its layout under a titled toolbar and reports RESULT_OK
 * to the caller as soon as it opens, with no data.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class CreateNewTopicSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_topic_success);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_create_new_topic_success));
        setResult(RESULT_OK);
    }
}
