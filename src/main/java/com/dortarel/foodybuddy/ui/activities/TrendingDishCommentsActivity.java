/*
 * Shows the comments for one trending dish photo and lets the user post new ones. It reads the
 * photo_id and image URL from the launching intent, then loads the existing comments through the
 * Retrofit service into a RecyclerView inside a NestedScrollView. commentList and adapter are
 * shared by the load and post callbacks. They are created by whichever of those succeeds first,
 * and stay null if neither does. The close icon, the toolbar home button and back all finish with
 * RESULT_OK and a "commentCount" extra, so the caller can refresh its count.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TrendingDishCommentAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.CommentDatum;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishCommentData;
import com.dortarel.foodybuddy.retrofit.responses.TrendingDishAddCommentResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingDishCommentsActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView commentRecyclerView;
    public TrendingDishCommentAdapter adapter;
    /**
     * Passed to the adapter when it is built and read for every count shown or returned. It is
     * null until a load or a post succeeds, which is why both result paths fall back to 0.
     */
    public List<CommentDatum> commentList;
    /**
     * Defaults to 0 when the intent carries no "photo_id" extra, and is sent unchanged to both the
     * load and post requests.
     */
    public int photo_id;
    public String image;

    public ImageView imageBg;
    public ImageView closeIcon;
    public TextView commentCountText;
    public FrameLayout imageFrameLayout;
    public NestedScrollView nestedScrollView;
    public CircleImageView userAvatar;
    public EditText commentText;
    public TextView post;
    public View toolbarShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_layout);
        toolbar=findViewById(R.id.foody_buddy_toolbar);
        toolbarShadow=findViewById(R.id.toolbar_shadow);
        imageFrameLayout=findViewById(R.id.dish_image_layout);
        nestedScrollView=findViewById(R.id.nested_scroll_view);
        commentText=findViewById(R.id.comment_edit_text);
        post=findViewById(R.id.post_comment_text);
        commentCountText=findViewById(R.id.comment_count_text);
        userAvatar=findViewById(R.id.self_avatar);
        imageBg=findViewById(R.id.image_bg);
        closeIcon=findViewById(R.id.close_icon);
        // Shows the stored profile picture next to the input box, with the default contact icon as
        // a placeholder while it loads.
        Glide.with(TrendingDishCommentsActivity.this).load(preferences.getUserProfilePicUrl()).dontAnimate().placeholder(R.drawable.private_kitchen_default_contact_icon).into(userAvatar);
        setUpToolBar();
        changeBackIcon(R.drawable.close_icon);
        // Read after the toolbar setup but before any request, because getAllComments below needs
        // photo_id.
        photo_id=getIntent().getIntExtra("photo_id", 0);
        image=getIntent().getStringExtra("image");
        Glide.with(TrendingDishCommentsActivity.this).load(image).placeholder(R.drawable.full_screen_image_placeholder).centerCrop().into(imageBg);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the same result as onBackPressed, so closing by the icon reports the
                // count the same way.
                Intent returnIntent=new Intent();
                returnIntent.putExtra("commentCount", commentList == null ? 0 : commentList.size());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        // The RecyclerView must be looked up and given its layout manager here, before
        // getAllComments; its callback calls setAdapter on commentRecyclerView.
        initRecyclerView();
        getAllComments();
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, including spaces only, enables Post. A fresh click listener
                // is attached on every edit and replaces the previous one. It reads editable at
                // click time, so it posts whatever the field holds when tapped.
                if(editable.toString().length()>0){
                    post.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color));
                    post.setClickable(true);
                    post.setEnabled(true);
                    post.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postComment(editable.toString());
                        }
                    });
                }
                else{
                    // With the field empty, Post is greyed to the pink colour and disabled, so the
                    // listener left from earlier edits does not fire.
                    post.setTextColor(getResources().getColor(R.color.post_pink));
                    post.setEnabled(false);
                    post.setClickable(false);
                }
            }
        });

    }

    private void initRecyclerView(){
        commentRecyclerView=findViewById(R.id.comment_recycler_view);
        commentRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(layoutManager);
        // Turning off the RecyclerView's own nested scrolling lets the outer NestedScrollView do
        // all scrolling, which is what the scroll listener set in getAllComments reacts to.
        commentRecyclerView.setNestedScrollingEnabled(false);
    }

    private void getAllComments(){
        final Call<TrendingDishCommentData> getAllDatumService= TrendingImageApiClient.getClient(this).create(TrendingImageService.class).getAllComments(preferences.getAccessToken(),photo_id);
        // Prints the request URL to standard output before the call is queued.
        System.out.println(getAllDatumService.request().url().toString());
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until either callback runs; both close it with hide().
        progressDialog.show();
        getAllDatumService.enqueue(new Callback<TrendingDishCommentData>() {
            @Override
            public void onResponse(Call<TrendingDishCommentData> call, Response<TrendingDishCommentData> response) {
                progressDialog.hide();
                // A non-2xx response changes nothing: no adapter is set, commentList stays null,
                // and the count text keeps its layout value.
                if(response.isSuccessful()){
                    // Comments are shown only when success is true and the list is non-empty.
                    // Otherwise the else branch shows "0 Comments" with an empty adapter, so a
                    // later post has somewhere to go.
                    if(response.body().getSuccess() && response.body().getCommentData()!=null && response.body().getCommentData().size()>0) {
                        commentList=response.body().getCommentData();
                        commentCountText.setText(String.valueOf(commentList.size()+" Comments"));
                        adapter=new TrendingDishCommentAdapter(commentList, TrendingDishCommentsActivity.this);
                        commentRecyclerView.setAdapter(adapter);

                        // Attached only when comments were loaded, so an empty page keeps its
                        // header image and never swaps in the toolbar.
                        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                                // i1 is the new vertical scroll position and i3 the old one.
                                // Scrolling from 120 back to 0 gives i1=0, i3=120: the toolbar
                                // hides and the dish image returns. Scrolling from 0 to 40 shows
                                // the toolbar titled with the count and hides the image.
                                if(i1<=0 && i1<=i3){
                                    toolbar.setVisibility(View.INVISIBLE);
                                    toolbarShadow.setVisibility(View.INVISIBLE);
                                    setToolBarTitle("");
                                    imageFrameLayout.setVisibility(View.VISIBLE);
                                }
                                else {
                                    toolbar.setVisibility(View.VISIBLE);
                                    toolbarShadow.setVisibility(View.VISIBLE);
                                    // The title is rebuilt from commentList on every scroll, so it
                                    // follows the size after a post.
                                    setToolBarTitle(String.valueOf(commentList.size()+" Comments"));
                                    imageFrameLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                    else {
                        commentCountText.setText("0 Comments");
                        commentList=new ArrayList<>();
                        adapter=new TrendingDishCommentAdapter(commentList, TrendingDishCommentsActivity.this);
                        commentRecyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TrendingDishCommentData> call, Throwable t) {
                progressDialog.hide();
                // Network failures are only logged. No message is shown, and commentList and
                // adapter stay as they were.
                Log.e("Error fetching comments", t.toString());
            }
        });
    }

    /**
     * Sends the text for photo_id and, on success, appends it locally with the stored user name,
     * avatar and a client-side timestamp instead of reloading the list. If the load did not
     * succeed, an empty adapter and commentList are created first.
     */
    private void postComment(final String comment){
        final Call<TrendingDishAddCommentResponse> postCommentService= TrendingImageApiClient.getClient(this).create(TrendingImageService.class).postComment(preferences.getAccessToken(), photo_id, comment);
        System.out.println(postCommentService.request().url().toString());
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        postCommentService.enqueue(new Callback<TrendingDishAddCommentResponse>() {
            @Override
            public void onResponse(Call<TrendingDishAddCommentResponse> call, Response<TrendingDishAddCommentResponse> response) {
                progressDialog.hide();
                if(response.isSuccessful()){
                    if(response.body().getSuccess()){
                        TimeZone tz = TimeZone.getTimeZone("UTC");
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
                        df.setTimeZone(tz);
                        // The device's current time formatted in UTC with milliseconds and a
                        // literal Z, used as the new comment's timestamp without waiting for the
                        // server's value.
                        String nowAsISO = df.format(Calendar.getInstance().getTime());
                        // The adapter is still null only if the initial load returned a non-2xx
                        // response or failed.
                        if(adapter==null){
                            commentList=new ArrayList<>();
                            adapter=new TrendingDishCommentAdapter(commentList, TrendingDishCommentsActivity.this);
                            commentRecyclerView.setAdapter(adapter);
                        }
                        adapter.addComment(comment, preferences.getUserName(),preferences.getUserProfilePicUrl(), nowAsISO);
                        // Scrolls back to the top. If the scroll listener is attached, reaching 0
                        // also brings the header image back and hides the toolbar.
                        nestedScrollView.smoothScrollTo(0,0);
                        commentCountText.setText(String.valueOf(commentList.size()+" Comments"));
                        // Clearing the field fires afterTextChanged with empty text, which
                        // disables Post again before the keyboard is dismissed.
                        commentText.setText("");
                        commentText.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                        Toast.makeText(TrendingDishCommentsActivity.this, "Comment added successfully", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A 2xx response whose success flag is false gets the same message as an
                        // HTTP error. The typed text is kept so the user can retry.
                        Toast.makeText(TrendingDishCommentsActivity.this, "Unable to add comment", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(TrendingDishCommentsActivity.this, "Unable to add comment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrendingDishAddCommentResponse> call, Throwable t) {
                // As with loading, a failed post is only logged; the text stays in the field and
                // no toast is shown.
                progressDialog.hide();
                Log.e("Error posting comment", t.toString());
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home button goes through onBackPressed, so it returns the same result as
        // back and the close icon.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other menu items are reported as unhandled.
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent=new Intent();
        // If no load or post ever succeeded, commentList is null and the caller receives 0.
        returnIntent.putExtra("commentCount", commentList == null ? 0 : commentList.size());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
