/*
 * Shows each tutorial's description in a plain ListView and opens its video link with an
 * ACTION_VIEW intent when the row is tapped. The tutorials come from the BuddyHelpActivity host's
 * helpData once the view exists. The descriptions keep the same order as the tutorials, so a row's
 * position indexes directly back into videoTutorials.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.retrofit.pojo.VideoTutorial;
import com.dortarel.foodybuddy.ui.activities.BuddyHelpActivity;

import java.util.ArrayList;
import java.util.List;

/** Tutorials tab of the seller help screen: the host's video tutorials; a tap plays the video. */
public class BuddyTutorialFragment extends BaseFragment {

    public List<VideoTutorial> videoTutorials;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buddy_tutorial, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires a BuddyHelpActivity host. The tutorial list must not be null, because
        // the loop below iterates it.
        videoTutorials = ((BuddyHelpActivity) getActivity()).helpData.getVideoTutorial();
        List<String> descriptions = new ArrayList<>();
        for (VideoTutorial tutorial : videoTutorials) {
            descriptions.add(tutorial.getDescription());
        }
        ListView listView = view.findViewById(R.id.buddy_tutorial_list_view);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, descriptions));
        // Uri.parse does not validate the link. If no installed app can handle the intent,
        // startActivity throws ActivityNotFoundException.
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoTutorials.get(position).getVideo()))));
    }
}
