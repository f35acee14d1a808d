/*
 * Shows comments on a trending dish from the list the caller passes in, which the adapter keeps by
 * reference and uses directly. addComment builds a CommentDatum, inserts it at index 0 and signals
 * that single insert, so the newest comment appears at the top without redrawing the rest. Each
 * row shows the author, the text, a relative time computed from the UTC timestamp, and the avatar.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.CommentDatum;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class TrendingDishCommentAdapter extends RecyclerView.Adapter<TrendingDishCommentAdapter.ViewHolder> {

    public List<CommentDatum> commentList;
    public Context context;

    public TrendingDishCommentAdapter(List<CommentDatum> commentList, Context context) {
        this.commentList = commentList;
        this.context = context;
    }

    public void addComment(String comment, String userName, String userProfile, String createdAt) {
        CommentDatum datum = new CommentDatum();
        datum.setComment(comment);
        datum.setUserName(userName);
        datum.setUserProfile(userProfile);
        datum.setCreatedAt(createdAt);
        // Inserting at index 0 and then calling notifyItemInserted(0) keeps the list and the
        // adapter in step. The list passed to the constructor must therefore allow insertion.
        commentList.add(0, datum);
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_trending_dish_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentDatum datum = commentList.get(position);
        holder.userName.setText(datum.getUserName());
        holder.comment.setText(datum.getComment());
        holder.time.setText(relativeTime(datum.getCreatedAt()));
        FoodyBuddyApplication.getInstance().loadImage(holder.userImage, datum.getUserProfile(), R.drawable.chef_placeholder);
    }

    /**
     * Expects exactly the pattern with milliseconds and a literal Z. A timestamp without the
     * milliseconds part, a null, or any other shape lands in the catch and shows an empty time.
     * Times are counted in whole minutes, so a comment posted 90 seconds ago reads as one minute
     * ago.
     */
    private CharSequence relativeTime(String isoTime) {
        try {
            // A new formatter is built on every call. Its zone is set to UTC because the quoted Z
            // is only a literal and would otherwise be read in the device's zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return DateUtils.getRelativeTimeSpanString(df.parse(isoTime).getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (Exception e) {
            return "";
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;
        public TextView userName, comment, time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.comment_user_image);
            userName = itemView.findViewById(R.id.comment_user_name);
            comment = itemView.findViewById(R.id.comment_text);
            time = itemView.findViewById(R.id.comment_time);
        }
    }
}
