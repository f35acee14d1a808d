/*
 * Sets the layout for the followed-topics list. The toolbar, search and recycler-view fields are
 * filled only when findViews runs, and onCreate currently only inflates the layout.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;

public class FollowedTopicsListActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public ImageView search;
    public RecyclerView topicsFollowedRecyclerView;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.followed_topic_list_activity );


    }

    /**
     * This has to run after setContentView, because findViewById searches the inflated layout.
     */
    private void findViews(){
        foodyBuddyToolbar = findViewById( R.id.foody_buddy_toolbar );
        back = findViewById( R.id.back );
        toolbarTitle = findViewById( R.id.toolbar_title );
        search = findViewById( R.id.search );
        topicsFollowedRecyclerView = findViewById( R.id.topicsFollowedRecyclerView );
    }
}
