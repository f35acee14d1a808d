/*
 * Renders each Answer as a RecyclerView row that shows only the parts the answer has: text, an
 * image loaded with Glide, and a YouTube video shown as a thumbnail with a play icon.
 * onCreateViewHolder inflates the row, and ViewHolder looks up its views once. onBindViewHolder
 * then sets the visibility of every part on each bind, because a recycled row keeps whatever an
 * earlier answer left in it. Tapping the image opens FullScreenImageActivity with the image URL as
 * the "image" extra, and tapping the play icon starts the YouTube standalone player. Each
 * thumbnail view keeps its loader in its view tag so the next bind can release it.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Answer;
import com.dortarel.foodybuddy.ui.activities.FullScreenImageActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

public class BuddyFaqAnswerAdapter extends RecyclerView.Adapter<BuddyFaqAnswerAdapter.ViewHolder> {

    /**
     * The list is stored by reference and read on every bind and inside the click handlers, so
     * changes to it must be followed by a notify call.
     */
    public List<Answer> answerList;
    /**
     * Used for Glide, for starting activities and, for video rows, cast to Activity when the play
     * icon is tapped, so it must be an Activity wherever answers carry a video.
     */
    public Context context;



    public BuddyFaqAnswerAdapter(List<Answer> answerList, Context context) {
        this.answerList = answerList;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView answerText;
        public ImageView answerImage;
        public VideoView answerVideo;
        /**
         * The whole video area is shown or hidden through this container rather than through the
         * thumbnail and icon one by one.
         */
        public FrameLayout videoLayout;
        public YouTubeThumbnailView youTubeThumbnailView;
        public ImageView playIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            answerText = (TextView)itemView.findViewById(R.id.answer_text);
            answerImage = (ImageView)itemView.findViewById(R.id.answer_image);
            answerVideo = (VideoView)itemView.findViewById(R.id.answer_video);
            youTubeThumbnailView = (YouTubeThumbnailView)itemView.findViewById(R.id.tutorial_video_view_thumbnail);
            playIcon = (ImageView)itemView.findViewById(R.id.play_video);
            videoLayout = (FrameLayout)itemView.findViewById(R.id.video_layout);

        }

    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }

    /**
     * Releases the loader that onInitializationSuccess stored as the tag and then clears the tag.
     * A tag that is null or of another type is only cleared.
     */
    private void releaseThumbnailLoader(YouTubeThumbnailView view) {
        Object tag = view.getTag();
        if (tag instanceof YouTubeThumbnailLoader) {
            ((YouTubeThumbnailLoader) tag).release();
        }
        view.setTag(null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buddy_faq_answer_item_layout,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Null and "" both count as no text. VISIBLE is set explicitly because a recycled holder
        // may have been hidden by an earlier bind.
        if(answerList.get(position).getAnswer() != null && !answerList.get(position).getAnswer().equals("")){
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerText.setText(answerList.get(position).getAnswer());
        }else
            holder.answerText.setVisibility(View.GONE);


        if(answerList.get(position).getImage() != null && !answerList.get(position).getImage().equals("")){
            holder.answerImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(answerList.get(position).getImage()).into(holder.answerImage);

            // The listener is replaced on every bind, and it reads the image URL from the list at
            // tap time.
            holder.answerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, FullScreenImageActivity.class);
                    i.putExtra("image",answerList.get(position).getImage());
                    context.startActivity(i);
                }
            });

        }else
            holder.answerImage.setVisibility(View.GONE);


        // This runs before the video check, so rows without a video also drop a loader left over
        // from a previous answer.
        releaseThumbnailLoader(holder.youTubeThumbnailView);

        if(answerList.get(position).getVideo() != null && !answerList.get(position).getVideo().equals("")){
            holder.videoLayout.setVisibility(View.VISIBLE);

            // The thumbnail view is made visible only once a thumbnail has loaded. A load error
            // leaves its visibility unchanged.
            YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener =
                    new YouTubeThumbnailLoader.OnThumbnailLoadedListener(){

                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView,
                                                      final String videoId) {
                            thumbnailView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView thumbnailView,
                                                     YouTubeThumbnailLoader.ErrorReason errorReason) {
                        }
                    };
            // Initialization is asynchronous. On success the loader is first saved in the tag so
            // releaseThumbnailLoader can find it, then it is given the video id and the listener.
            holder.youTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubeThumbnailView.OnInitializedListener(){

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView thumbnailView,
                                                            YouTubeInitializationResult result) {

                            // A failure is only logged. The video area stays visible.
                            Log.e("Not initialized","Youtube video not initialized");

                        }

                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView thumbnailView,
                                                            YouTubeThumbnailLoader thumbnailLoader) {

                            thumbnailView.setTag(thumbnailLoader);
                            thumbnailLoader.setVideo(answerList.get(position).getVideo());

                            thumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);

                        }});

            // The play icon passes the answer's video string straight to the standalone player as
            // the video id.
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context,"YOUR_YOUTUBE_API_KEY",
                            answerList.get(position).getVideo());
                    context.startActivity(intent);
                }
            });

        }else
            holder.videoLayout.setVisibility(View.GONE);




    }
}
