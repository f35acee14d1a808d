/*
 * Shows a list of buddies with avatar, name, follower count and meal count, and a follow/following
 * toggle for each. A follow tap adds the buddy's id to a shared id list and sends the whole list
 * in one batch follow request. An unfollow tap removes the id and sends a single unfollow request.
 * On success both requests update the `following` field of the matching QuestFollowDatum items and
 * swap the tapped row's two labels. A progress dialog covers every request. A follow-all flag, set
 * by followAllClicked, makes binding mark each row it binds as following until a successful
 * unfollow clears the flag.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.FollowChefResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FollowBuddySendData;
import com.dortarel.foodybuddy.retrofit.pojo.QuestFollowDatum;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowBuddyListAdapter extends RecyclerView.Adapter<FollowBuddyListAdapter.ViewHolder> {

    /**
     * Items are changed in place: their `following` value (1 or 0) decides which label a row shows
     * when bound.
     */
    public List<QuestFollowDatum> dataList;
    public Context context;
    public Preferences preferences;
    /**
     * While true, onBindViewHolder forces each bound item to following.
     */
    public boolean isAllClicked = false;
    /**
     * Ids collected from follow taps. Each follow request sends all of them, not only the tapped
     * one, and an unfollow tap removes its id.
     */
    public List<Integer> buddyIdList = new ArrayList<>();

    public FollowBuddyListAdapter(List<QuestFollowDatum> list, Context context) {
        this.dataList = list;
        this.context = context;
        preferences = new Preferences(context);
    }

    /**
     * Sends the collected ids with the stored access token. On success it sets following to 1 on
     * every item whose id was sent, then shows "following" on the row that was tapped.
     */
    private void followBuddies(TextView followText, TextView followingText) {
        // The boxed Integer list is copied into an int array, the form the send data's setter
        // takes.
        int[] intArray = new int[buddyIdList.size()];
        for (int i = 0; i < intArray.length; i++) {
            intArray[i] = buddyIdList.get(i);
        }
        FollowBuddySendData sendData = new FollowBuddySendData();
        sendData.setToken(preferences.getAccessToken());
        sendData.setBuddy_ids(intArray);
        Call<SuccessAndMessageResponseOnly> call = TrendingImageApiClient.getClient(context).create(TrendingImageService.class).followBuddy(sendData);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Success needs three things: an HTTP success status, a non-null body and the
                // body's own success flag. Anything else shows the same toast as a network
                // failure.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    for (QuestFollowDatum item : dataList) {
                        // Compares each item with each sent id. Items whose id was not sent keep
                        // their current value.
                        for (int buddyId : intArray) {
                            if (item.getBuddyId() == buddyId) item.setFollowing(1);
                        }
                    }
                    followText.setVisibility(View.GONE);
                    followingText.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    CustomLog.e("Error Follow Buddy", t.toString());
                }
            }
        });
    }

    /**
     * The unfollow goes through a different service than the follow. The id is sent as a string,
     * with "0" as the third argument.
     */
    private void unFollowBuddy(String id, TextView followText, TextView followingText) {
        FoodyServices services = SetUpRetrofit.createService(context, FoodyServices.class);
        retrofit2.Call<FollowChefResponse> call = services.getFollowChefResponse(preferences.getAccessToken(), id, 0 + "");
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<FollowChefResponse>() {
            @Override
            public void onResponse(Call<FollowChefResponse> call, Response<FollowChefResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // If follow-all is still on, every item is first set to following and the flag
                    // is cleared, so later binds stop forcing it. The loop below then sets only
                    // this id back to 0.
                    if (isAllClicked) {
                        for (QuestFollowDatum item : dataList) item.setFollowing(1);
                        isAllClicked = false;
                    }
                    for (QuestFollowDatum item : dataList) {
                        if (String.valueOf(item.getBuddyId()).equals(id)) item.setFollowing(0);
                    }
                    followText.setVisibility(View.VISIBLE);
                    followingText.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowChefResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(context, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    CustomLog.e("Error Follow Buddy", t.toString());
                }
            }
        });
    }

    /**
     * Only sets the flag and rebinds; no request is sent here. Rows are marked as following when
     * they are bound.
     */
    public void followAllClicked() {
        isAllClicked = true;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.nameText.setText(dataList.get(position).getBuddyName());
        holder.followerCountText.setText( String.valueOf(dataList.get(position).getFollowersCount()));
        holder.mealCountText.setText( String.valueOf(dataList.get(position).getBuddyCompletedOrders()));

        // The thumbnail is preferred and the full profile image is used only when the thumbnail is
        // null or empty. If both are missing nothing is loaded.
        if (dataList.get(position).getBuddyProfileThumb() != null && !dataList.get(position).getBuddyProfileThumb().equals(""))
            Glide.with(context).load(dataList.get(position).getBuddyProfileThumb())
                    .dontAnimate()
                    .placeholder(R.color.app_theme_background)
                    .into(holder.avatar);
        else if (dataList.get(position).getBuddyProfile() != null && !dataList.get(position).getBuddyProfile().equals(""))
            Glide.with(context).load(dataList.get(position).getBuddyProfile())
                    .dontAnimate()
                    .placeholder(R.color.app_theme_background)
                    .into(holder.avatar);

        // While follow-all is on, this overwrites the item's stored value before the label choice
        // below.
        if (isAllClicked) dataList.get(position).setFollowing(1);

        if (dataList.get(position).getFollowing() == 1) {
            holder.followText.setVisibility(View.GONE);
            holder.followingText.setVisibility(View.VISIBLE);
        } else {
            holder.followText.setVisibility(View.VISIBLE);
            holder.followingText.setVisibility(View.GONE);
        }

        holder.followText.setOnClickListener(view -> {
            // The contains check keeps each id in the batch only once, however often follow is
            // tapped.
            if (!buddyIdList.contains(dataList.get(position).getBuddyId())) {
                buddyIdList.add(dataList.get(position).getBuddyId());
            }
            followBuddies(holder.followText, holder.followingText);
        });

        holder.followingText.setOnClickListener(view -> {
            // The cast to Integer makes List.remove remove by value. An int would be read as an
            // index.
            if (buddyIdList.contains(dataList.get(position).getBuddyId())) {
                buddyIdList.remove((Integer) dataList.get(position).getBuddyId());
            }
            unFollowBuddy(String.valueOf(dataList.get(position).getBuddyId()), holder.followText, holder.followingText);
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_chef_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar;
        public TextView nameText, mealCountText, followerCountText, followText, followingText;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.chef_avatar);
            nameText = view.findViewById(R.id.chef_name);
            mealCountText = view.findViewById(R.id.meal_count_text);
            followerCountText = view.findViewById(R.id.follower_count_text);
            followText = view.findViewById(R.id.follow_text);
            followingText = view.findViewById(R.id.following_text);
        }
    }
}
