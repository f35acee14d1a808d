/*
 * Shows one recipe loaded from the server and lets the user like it, comment on it, like comments
 * and share it. onCreate reads the recipe id and a scroll-to-comments flag from the intent, binds
 * views and listeners, then calls getRecipeData, whose callback fills the header, like and comment
 * counts, the content sections (through addLayout) and the comments list. recipeDetailsData is
 * null until the first successful load, and the like, comment and share handlers return early
 * until then. likeClicked updates that object and the views first and then sends the new state,
 * while a successful comment post reloads the whole recipe. likesAreVisible carries the like-count
 * result into the comment-count logic so the shared divider, dot and count rows are shown or
 * hidden consistently.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.RecipeCommentsAdapter;
import com.dortarel.foodybuddy.adapters.RecipeItemImageAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.GetRecipeRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipeLikeCommentRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipeLikeUnlikeRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipePostCommentRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.ArticlesData;
import com.dortarel.foodybuddy.retrofit.responses.GetRecipeResponse;
import com.dortarel.foodybuddy.retrofit.responses.RecipeDetailsData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.ArticleNodeJsService;
import com.dortarel.foodybuddy.ui.interfaces.LikeUnlikeListener;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements LikeUnlikeListener because the activity itself is handed to RecipeCommentsAdapter
 * when the list is built, and comment-row like taps come back through likeUnlikeComment.
 */
public class RecipeDetailsActivity extends BaseActivity implements LikeUnlikeListener {
    /**
     * Holds the last successful load and stays null before it; likeClicked changes its like count
     * and liked flag in place, so later taps build on the local values rather than the server's.
     */
    public RecipeDetailsData recipeDetailsData;
    public ImageView back, recipeMainImg, chefImageXL;
    public CircleImageView chefImg;
    public RobotoRegularTextView recipePostedDate, chefName, chefHub, chefHubXL, likes, comments;
    public RobotoMediumTextView recipeName, viewChefProfile;
    public RobotoBoldTextView chefNameXL;
    public TextView likesFooter, noOfLikes, noOfLikes1, noOfCommentsSS, noOfCommentsSS1, zeroComments, shareBottom, shareFooter;
    public LinearLayout recipeLayout, aboutChefLayout, staticFooter, dynamicFooter, postCommentLayout;
    public RobotoRegularTextView knowMoreChefProfile;
    public RobotoRegularEditText postCommentEditText;
    public RobotoMediumTextView postComment, toolbarTitle;
    /**
     * Used as the request id when the intent carries no "recipeId" extra.
     */
    public String recipeId = "0";
    public View dotFooter, dot, dividerFooter, divider;
    public LinearLayout likesNCommentCountLayout, likesNCommentCountLayout1;
    public RecyclerView commentsList;
    public RecipeCommentsAdapter recipeCommentsAdapter;
    public CircleImageView userImageView;
    public RobotoBoldTextView noOfComments;
    public NestedScrollView scrollView;
    public TextView commentsFooter;
    /**
     * Set by each like-count update (load or tap) and read by the comment-count block, which hides
     * the dots and count rows only when likes are hidden too.
     */
    public Boolean isCollapsed = false, likesAreVisible = true;
    /**
     * One-shot flag: cleared after the first scroll so that reloads triggered by posting a comment
     * do not jump to the comments again.
     */
    public Boolean gotoComments = false;
    /**
     * The load call most recently started by getRecipeData, kept so onDestroy can cancel it; each
     * reload replaces it.
     */
    private Call<GetRecipeResponse> recipeCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up views, and findViews must run before
        // getRecipeData because the response callback writes into those views.
        setContentView(R.layout.recipe_details_activity);
        setUpToolBar();
        findViews();
        // Both extras are read before getRecipeData so the request uses the right id and the
        // callback sees the scroll flag.
        if (getIntent() != null && getIntent().hasExtra("recipeId")) {
            recipeId = getIntent().getStringExtra("recipeId");
        }

        if (getIntent() != null && getIntent().hasExtra("GOTO_COMMENTS")) {
            gotoComments = getIntent().getBooleanExtra("GOTO_COMMENTS", false);
        }
        getRecipeData();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the load's onFailure run with isCanceled true, which returns before
        // touching views of the destroyed screen.
        recipeCall.cancel();
        super.onDestroy();
    }

    /**
     * Inflates one content section for an ArticlesData entry and appends it to recipeLayout; a
     * null entry still appends the template with the layout's default visibility.
     */
    private void addLayout(ArticlesData articlesData) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the parent for layout params but not attached, because the view is added
        // explicitly at the end of the method.
        View addView = inflater.inflate(R.layout.recipe_repeating_layout, this.recipeLayout, false);
        TextView recipeItemHeader = addView.findViewById(R.id.recipeItemHeader);
        TextView recipeItemText = addView.findViewById(R.id.recipeItemText);
        CardView recipeItemImgContainer = addView.findViewById(R.id.recipeItemImgContainer);
        ImageView recipeItemImg = addView.findViewById(R.id.recipeItemImg);
        RecyclerView recipeItemImageList = addView.findViewById(R.id.recipeItemImageList);
        if (articlesData != null) {
            // Header and text are each hidden when null or empty, so a section can be image-only.
            if (articlesData.getHeader() != null && articlesData.getHeader().length() > 0) {
                recipeItemHeader.setVisibility(View.VISIBLE);
                recipeItemHeader.setText(articlesData.getHeader());
            } else {
                recipeItemHeader.setVisibility(View.GONE);
            }
            if (articlesData.getArticle_text() != null && articlesData.getArticle_text().length() > 0) {
                recipeItemText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The stored text is first Java-unescaped (for example a literal backslash-n
                    // becomes a newline) and then parsed as HTML, mirroring the escapeJava applied
                    // when a comment is posted.
                    recipeItemText.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(articlesData.getArticle_text()), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    recipeItemText.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(articlesData.getArticle_text())));
                }
            } else {
                recipeItemText.setVisibility(View.GONE);
            }
            // Three image cases: exactly one non-null URL shows the single large image; more than
            // one shows a horizontal list; none, an empty list, or a single null entry hides all
            // image views.
            if (articlesData.getImages() != null && articlesData.getImages().size() == 1 && articlesData.getImages().get(0) != null) {
                recipeItemImageList.setVisibility(View.GONE);
                recipeItemImg.setVisibility(View.VISIBLE);
                recipeItemImgContainer.setVisibility(View.VISIBLE);
                FoodyBuddyApplication.getInstance().loadImage(recipeItemImg, articlesData.getImages().get(0), R.drawable.full_screen_image_placeholder);
            } else if (articlesData.getImages() != null && articlesData.getImages().size() > 1) {
                recipeItemImageList.setVisibility(View.VISIBLE);
                recipeItemImg.setVisibility(View.GONE);
                recipeItemImgContainer.setVisibility(View.GONE);
                // Each multi-image section gets its own adapter filled with all image URLs.
                RecyclerArrayAdapter<String, RecipeItemImageAdapter.ViewHolder> recipeItemImageAdapter = new RecipeItemImageAdapter(this);
                recipeItemImageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                recipeItemImageAdapter.addAll(articlesData.getImages());
                recipeItemImageList.setAdapter(recipeItemImageAdapter);
            } else {
                recipeItemImageList.setVisibility(View.GONE);
                recipeItemImg.setVisibility(View.GONE);
                recipeItemImgContainer.setVisibility(View.GONE);
            }
        }
        recipeLayout.addView(addView);
    }

    private void findViews() {
        likesFooter = findViewById(R.id.likesFooter);
        back = findViewById(R.id.back);
        shareBottom = findViewById(R.id.shareBottom);
        shareFooter = findViewById(R.id.shareFooter);
        recipeMainImg = findViewById(R.id.recipeMainImg);
        recipePostedDate = findViewById(R.id.recipePostedDate);
        recipeName = findViewById(R.id.recipeName);
        chefImg = findViewById(R.id.chefImg);
        chefName = findViewById(R.id.chefName);
        chefHub = findViewById(R.id.chefHub);
        chefImageXL = findViewById(R.id.chefImageXL);
        chefNameXL = findViewById(R.id.chefNameXL);
        chefHubXL = findViewById(R.id.chefHubXL);
        viewChefProfile = findViewById(R.id.viewChefProfile);
        likes = findViewById(R.id.likes);
        noOfLikes = findViewById(R.id.noOfLikes);
        noOfLikes1 = findViewById(R.id.noOfLikes1);
        noOfCommentsSS = findViewById(R.id.noOfCommentsSS);
        noOfCommentsSS1 = findViewById(R.id.noOfCommentsSS1);
        zeroComments = findViewById(R.id.zeroComments);
        comments = findViewById(R.id.comments);
        commentsFooter = findViewById(R.id.commentsFooter);
        postCommentLayout = findViewById(R.id.postCommentLayout);
        likesNCommentCountLayout = findViewById(R.id.likesNCommentCountLayout);
        likesNCommentCountLayout1 = findViewById(R.id.likesNCommentCountLayout1);
        recipeLayout = findViewById(R.id.recipeLayout);
        aboutChefLayout = findViewById(R.id.aboutChefLayout);
        noOfComments = findViewById(R.id.noOfComments);
        commentsList = findViewById(R.id.commentsList);
        userImageView = findViewById(R.id.userImageView);
        postCommentEditText = findViewById(R.id.postCommentEditText);
        postComment = findViewById(R.id.postComment);
        scrollView = findViewById(R.id.scrollView);
        scrollView.setSmoothScrollingEnabled(true);
        staticFooter = findViewById(R.id.staticFooter);
        dynamicFooter = findViewById(R.id.dynamicFooter);
        dotFooter = findViewById(R.id.dotFooter);
        dot = findViewById(R.id.dot);
        dividerFooter = findViewById(R.id.dividerFooter);
        divider = findViewById(R.id.divider);
        // The current user's own picture is shown beside the comment box, with a placeholder until
        // it loads.
        Glide.with(this).load(preferences.getUserProfilePicUrl()).placeholder(R.drawable.buyer_profile_ph).into(userImageView);
        // Comment-count and comment-button taps all scroll to the comment box, using its top
        // relative to its parent as the scroll y.
        commentsFooter.setOnClickListener(v -> {
            int y = postCommentLayout.getTop();
            scrollView.smoothScrollTo(0, y);

        });
        noOfCommentsSS.setOnClickListener(v -> {
            int y = postCommentLayout.getTop();
            scrollView.smoothScrollTo(0, y);

        });
        noOfCommentsSS1.setOnClickListener(v -> {
            int y = postCommentLayout.getTop();
            scrollView.smoothScrollTo(0, y);

        });
        comments.setOnClickListener(v -> {
            int y = postCommentLayout.getTop();
            scrollView.smoothScrollTo(0, y);

        });
        // Both like counts open the list of users who liked the recipe, passing the loaded article
        // id.
        noOfLikes.setOnClickListener(v -> {
            Intent intent = new Intent(RecipeDetailsActivity.this, RecipeLikedUsersListActivity.class);
            intent.putExtra("recipeId", recipeDetailsData.getArticle_id());
            startActivity(intent);
        });
        noOfLikes1.setOnClickListener(v -> {
            Intent intent = new Intent(RecipeDetailsActivity.this, RecipeLikedUsersListActivity.class);
            intent.putExtra("recipeId", recipeDetailsData.getArticle_id());
            startActivity(intent);
        });
        back.setOnClickListener(v -> onBackPressed());
        likesFooter.setOnClickListener(v -> likeClicked());
        likes.setOnClickListener(v -> likeClicked());
        postCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolors the post button as the user types: primary while the box holds any
                // character, primary_light when empty.
                if (postCommentEditText != null && postCommentEditText.getText() != null && postCommentEditText.getText().length() > 0) {
                    postComment.setTextColor(getResources().getColor(R.color.primary));
                } else {
                    postComment.setTextColor(getResources().getColor(R.color.primary_light));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        postComment.setOnClickListener(v -> {
            // Any non-empty text counts, including whitespace only.
            if (postCommentEditText != null && postCommentEditText.getText() != null && postCommentEditText.getText().length() > 0) {
                postComment.setTextColor(getResources().getColor(R.color.primary));
                // The text is Java-escaped before sending, so a newline is sent as a backslash
                // followed by n.
                postComment(StringEscapeUtils.escapeJava(postCommentEditText.getText() + ""));
            } else {
                // Clearing an empty box also resets the button color before the prompt toast.
                if (postCommentEditText != null) {
                    postCommentEditText.setText("");
                }
                postComment.setTextColor(getResources().getColor(R.color.primary_light));
                Toast.makeText(this, "Please enter comment before posting", Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the chef's profile by the recipe owner's user id, only once a load has succeeded.
        viewChefProfile.setOnClickListener(v -> {
            if (recipeDetailsData != null) {
                new Navigator(RecipeDetailsActivity.this).goToChefProfileScreen(recipeDetailsData.getUser_id());
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getHitRect fills the rect with the scroll view's frame; getLocalVisibleRect then
                // reports whether any part of the static footer is on screen.
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                // The floating footer is shown only while the in-content footer is scrolled out of
                // view, so exactly one of them is visible.
                if (staticFooter.getLocalVisibleRect(scrollBounds)) {
                    dynamicFooter.setVisibility(View.GONE);
                } else {
                    dynamicFooter.setVisibility(View.VISIBLE);
                }
            }
        });
        shareBottom.setOnClickListener(v -> {
            shareClicked();
        });
        shareFooter.setOnClickListener(v -> {
            shareClicked();
        });

    }

    /**
     * Builds the recipe request from the access token and recipeId, shows a spinner and enqueues
     * the call; on success the callback rebuilds every data-driven view, and it is also called
     * again after a comment is posted.
     */
    private void getRecipeData() {
        GetRecipeRequestObject getRecipeRequestObject = new GetRecipeRequestObject(preferences.getAccessToken(), recipeId);
        Retrofit retrofit = TrendingImageApiClient.getClient(RecipeDetailsActivity.this);
        final Call<GetRecipeResponse> recipeResponseCall = retrofit.create(ArticleNodeJsService.class).getRecipe(getRecipeRequestObject);
        // Stored so onDestroy can cancel the in-flight load.
        recipeCall = recipeResponseCall;
        // Prints the request URL to standard output.
        System.out.println(recipeResponseCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        recipeResponseCall.enqueue(new Callback<GetRecipeResponse>() {
            @Override
            public void onResponse(Call<GetRecipeResponse> call, Response<GetRecipeResponse> response) {
                // The spinner is hidden for every response, successful or not.
                progressDialog.hide();
                // A non-2xx response, a missing body, success false or null data leave the screen
                // as it was with no message.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() && response.body().getData() != null) {
                    recipeDetailsData = response.body().getData();
                    // Picks the filled or outline heart for both like buttons from the server's
                    // liked flag.
                    if (recipeDetailsData.getIs_liked()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                            likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                        } else {
                            likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                            likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                            likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                        } else {
                            likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                            likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                        }
                    }
                    // A missing or non-numeric count is treated as 0, which hides all like counts.
                    int likesCount = 0;
                    try {
                        likesCount = Integer.parseInt(recipeDetailsData.getLikes_count());
                    } catch (Exception e) {

                    }
                    // Zero likes hides the count rows, dots and dividers; the comment block below
                    // may show them again.
                    if (likesCount <= 0) {
                        likesAreVisible = false;
                        noOfLikes.setVisibility(View.GONE);
                        noOfLikes1.setVisibility(View.GONE);
                        dot.setVisibility(View.GONE);
                        dotFooter.setVisibility(View.GONE);
                        likesNCommentCountLayout.setVisibility(View.GONE);
                        likesNCommentCountLayout1.setVisibility(View.GONE);
                        dividerFooter.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else {
                        likesAreVisible = true;
                        dividerFooter.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        likesNCommentCountLayout.setVisibility(View.VISIBLE);
                        likesNCommentCountLayout1.setVisibility(View.VISIBLE);
                        noOfLikes.setVisibility(View.VISIBLE);
                        noOfLikes1.setVisibility(View.VISIBLE);
                        // Singular only for exactly 1, so "1 Like" but "0 Likes" never appears
                        // since zero is hidden.
                        if (likesCount == 1) {
                            noOfLikes.setText(recipeDetailsData.getLikes_count() + " Like");
                            noOfLikes1.setText(recipeDetailsData.getLikes_count() + " Like");
                        } else {
                            noOfLikes.setText(recipeDetailsData.getLikes_count() + " Likes");
                            noOfLikes1.setText(recipeDetailsData.getLikes_count() + " Likes");
                        }
                    }
                    if (recipeDetailsData.getImage() != null)
                        Glide.with(RecipeDetailsActivity.this).load(recipeDetailsData.getImage()).placeholder(R.drawable.full_screen_image_placeholder).into(recipeMainImg);
                    recipeName.setText(recipeDetailsData.getTitle());
                    if (recipeDetailsData.getUser_profile() != null) {
                        Glide.with(RecipeDetailsActivity.this).load(recipeDetailsData.getUser_profile()).placeholder(R.drawable.buddy_placeholder).into(chefImg);
                        Glide.with(RecipeDetailsActivity.this).load(recipeDetailsData.getUser_profile()).placeholder(R.drawable.default_seller_image).into(chefImageXL);
                    }
                    noOfComments.setVisibility(View.VISIBLE);
                    // Set first with plural text; only the count-of-1 branch below overwrites it,
                    // so 1 gives "1 Comment" and 0 keeps "0 Comments".
                    noOfComments.setText(recipeDetailsData.getTotal_comments() + " Comments");
                    try {
                        noOfCommentsSS.setVisibility(View.VISIBLE);
                        noOfCommentsSS1.setVisibility(View.VISIBLE);
                        // A non-numeric count throws here and falls into the catch, which acts
                        // like zero comments.
                        int commentsCount = Integer.parseInt(recipeDetailsData.getTotal_comments());
                        // With 0 likes and 2 comments the rows and dividers come back, the dot
                        // stays hidden and both short labels read "2 Comments".
                        if (commentsCount > 0) {
                            if (likesAreVisible) {
                                dotFooter.setVisibility(View.VISIBLE);
                                dot.setVisibility(View.VISIBLE);
                            } else {
                                dotFooter.setVisibility(View.GONE);
                                dot.setVisibility(View.GONE);
                            }
                            dividerFooter.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            likesNCommentCountLayout.setVisibility(View.VISIBLE);
                            likesNCommentCountLayout1.setVisibility(View.VISIBLE);
                            if (commentsCount == 1) {
                                noOfComments.setText(recipeDetailsData.getTotal_comments() + " Comment");
                                noOfCommentsSS.setText(recipeDetailsData.getTotal_comments() + " Comment");
                                noOfCommentsSS1.setText(recipeDetailsData.getTotal_comments() + " Comment");
                            } else {
                                noOfCommentsSS.setText(recipeDetailsData.getTotal_comments() + " Comments");
                                noOfCommentsSS1.setText(recipeDetailsData.getTotal_comments() + " Comments");
                            }
                        } else {
                            if (!likesAreVisible) {
                                dividerFooter.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                likesNCommentCountLayout.setVisibility(View.GONE);
                                likesNCommentCountLayout1.setVisibility(View.GONE);
                            }
                            noOfCommentsSS.setVisibility(View.GONE);
                            noOfCommentsSS1.setVisibility(View.GONE);
                            dotFooter.setVisibility(View.GONE);
                            dot.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        if (!likesAreVisible) {
                            dividerFooter.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            likesNCommentCountLayout.setVisibility(View.GONE);
                            likesNCommentCountLayout1.setVisibility(View.GONE);
                        }
                        noOfCommentsSS.setVisibility(View.GONE);
                        noOfCommentsSS1.setVisibility(View.GONE);
                        dotFooter.setVisibility(View.GONE);
                        dot.setVisibility(View.GONE);
                    }
                    chefHub.setText(recipeDetailsData.getLocation());
                    chefHubXL.setText(recipeDetailsData.getLocation());
                    chefName.setText("By Chef " + recipeDetailsData.getUser_name());
                    chefNameXL.setText(recipeDetailsData.getUser_name());
                    // Old sections are cleared only when new sections exist, so a reload with no
                    // sections keeps the previously shown ones.
                    if (recipeDetailsData.getArticles() != null && recipeDetailsData.getArticles().size() > 0) {
                        recipeLayout.removeAllViews();
                        for (ArticlesData articlesData : recipeDetailsData.getArticles()) {
                            addLayout(articlesData);
                        }
                    }
                    // First guess at list visibility from the count; the check on the actual
                    // comments list below overrides it.
                    try {
                        int commentCount = Integer.parseInt(recipeDetailsData.getTotal_comments());
                        if (commentCount > 0) {
                            commentsList.setVisibility(View.VISIBLE);
                            zeroComments.setVisibility(View.GONE);
                        } else {
                            commentsList.setVisibility(View.GONE);
                            zeroComments.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                    // The list contents win: a count of "5" with an empty comments list still
                    // shows the zero-comments message.
                    if (recipeDetailsData.getComments() != null && recipeDetailsData.getComments().size() > 0) {
                        commentsList.setVisibility(View.VISIBLE);
                        zeroComments.setVisibility(View.GONE);
                        commentsList.setLayoutManager(new LinearLayoutManager(RecipeDetailsActivity.this));
                        // A new adapter is built on each load, so a reload after posting shows the
                        // server's full, current list.
                        recipeCommentsAdapter = new RecipeCommentsAdapter(RecipeDetailsActivity.this, RecipeDetailsActivity.this);
                        recipeCommentsAdapter.addAll(recipeDetailsData.getComments());
                        commentsList.setAdapter(recipeCommentsAdapter);
                    } else {
                        commentsList.setVisibility(View.GONE);
                        zeroComments.setVisibility(View.VISIBLE);
                    }
                    // Scrolls only after the comments are laid in, so the target position reflects
                    // the loaded content.
                    if (gotoComments) {
                        gotoComments = false;
                        int y = postCommentLayout.getTop();
                        scrollView.smoothScrollTo(0, y);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetRecipeResponse> call, Throwable t) {
                // A cancelled call means the screen is being destroyed, so nothing is shown or
                // logged.
                if (call.isCanceled())
                    return;
                progressDialog.hide();
                CustomLog.e("Error Loading Recipe", t.toString());
                Toast.makeText(RecipeDetailsActivity.this, "Error Loading Recipe : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing until a load has succeeded, because it reads and updates recipeDetailsData. The
     * new count is computed from the like state before it flips at the end. With "3" likes and not
     * liked, this gives 4 and then sends like=1. With "3" and already liked, it gives 2 and sends
     * like=0.
     */
    private void likeClicked() {
        if (recipeDetailsData == null) {
            return;
        }
        int likesCount = 0;
        try {
            likesCount = Integer.parseInt(recipeDetailsData.getLikes_count());
            if (likesCount >= 0 && !recipeDetailsData.getIs_liked()) {
                likesCount = likesCount + 1;
            } else if (likesCount >= 1 && recipeDetailsData.getIs_liked()) {
                likesCount = likesCount - 1;
            }
            // Written back as a string so the next tap and the label below use the updated count.
            recipeDetailsData.setLikes_count(likesCount + "");
        } catch (Exception e) {

        }
        // A count that cannot be parsed stays 0 here and hides the like rows, though the liked
        // flag is still flipped below.
        if (likesCount <= 0) {
            likesAreVisible = false;
            noOfLikes.setVisibility(View.GONE);
            noOfLikes1.setVisibility(View.GONE);
            dot.setVisibility(View.GONE);
            dotFooter.setVisibility(View.GONE);
            likesNCommentCountLayout.setVisibility(View.GONE);
            likesNCommentCountLayout1.setVisibility(View.GONE);
            dividerFooter.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            likesAreVisible = true;
            dividerFooter.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            likesNCommentCountLayout.setVisibility(View.VISIBLE);
            likesNCommentCountLayout1.setVisibility(View.VISIBLE);
            noOfLikes.setVisibility(View.VISIBLE);
            noOfLikes1.setVisibility(View.VISIBLE);
            if (likesCount == 1) {
                noOfLikes.setText(recipeDetailsData.getLikes_count() + " Like");
                noOfLikes1.setText(recipeDetailsData.getLikes_count() + " Like");
            } else {
                noOfLikes.setText(recipeDetailsData.getLikes_count() + " Likes");
                noOfLikes1.setText(recipeDetailsData.getLikes_count() + " Likes");
            }
        }
        // Flipped after the count change, so the value sent is the new state: true means a like is
        // sent.
        recipeDetailsData.setIs_liked(!recipeDetailsData.getIs_liked());
        // Sent after the views change; neither outcome of the request changes the local count or
        // icon.
        postLikeUnlikeForRecipe(recipeDetailsData.getIs_liked(), recipeDetailsData.getArticle_id());
        if (recipeDetailsData.getIs_liked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
            } else {
                likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
                likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_filled_33, 0, 0, 0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
            } else {
                likes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
                likesFooter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vote_heart, 0, 0, 0);
            }
        }
    }

    /**
     * Needs recipeDetailsData, because the request carries the recipe id and the recipe owner's
     * user id with the comment, so it does nothing until a load has succeeded.
     */
    private void postComment(String comment) {
        if (recipeDetailsData == null) {
            return;
        }
        // Sends the access token, recipe id, recipe owner's id, escaped comment and the current
        // user's name.
        RecipePostCommentRequestObject recipePostCommentRequestObject = new RecipePostCommentRequestObject(preferences.getAccessToken(), recipeDetailsData.getArticle_id(), recipeDetailsData.getUser_id(), comment, preferences.getUserName());
        Retrofit retrofit = TrendingImageApiClient.getClient(RecipeDetailsActivity.this);
        final Call<SuccessAndMessageResponseOnly> recipeResponseCall = retrofit.create(ArticleNodeJsService.class).postCommentForRecipe(recipePostCommentRequestObject);
        // Prints the request URL to standard output.
        System.out.println(recipeResponseCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        recipeResponseCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progressDialog.hide();
                // On success the whole recipe is reloaded instead of adding the comment locally,
                // so the counts and the list match the server; a destroyed screen is not reloaded.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    // The box is cleared only on success, so a failed post keeps the text for
                    // another try.
                    postCommentEditText.setText("");
                    if (!isDestroyed())
                        getRecipeData();
                } else {
                    Toast.makeText(RecipeDetailsActivity.this, "Error Posting comment", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting comment : ", t.toString());
                Toast.makeText(RecipeDetailsActivity.this, "Error posting Comment : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a like (1) or unlike (0) for one comment; islike must not be null, since unboxing a
     * null Boolean throws.
     */
    private void postLikeUnlikeForComment(Boolean islike, String commentId) {
        int like = 0;
        if (islike) {
            like = 1;
        }
        // Carries the access token, comment id and the 0/1 flag.
        RecipeLikeCommentRequestObject recipeLikeUnlikeRequestObject = new RecipeLikeCommentRequestObject(preferences.getAccessToken(), commentId, like);
        Retrofit retrofit = TrendingImageApiClient.getClient(RecipeDetailsActivity.this);
        final Call<SuccessAndMessageResponseOnly> likeUnlikeCall = retrofit.create(ArticleNodeJsService.class).likeUnlikeRecipeComment(recipeLikeUnlikeRequestObject);
        // Prints the request URL to standard output.
        System.out.println(likeUnlikeCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        likeUnlikeCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                // The response is not inspected; only the spinner is hidden.
                progressDialog.hide();
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                // Transport failures show a toast reusing the recipe-loading message text.
                progressDialog.hide();
                CustomLog.e("Error Loading Recipe", t.toString());
                Toast.makeText(RecipeDetailsActivity.this, "Error Loading Recipe : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a like (1) or unlike (0) for the recipe; called from likeClicked with the already
     * flipped flag.
     */
    private void postLikeUnlikeForRecipe(Boolean islike, String articleId) {
        int like = 0;
        if (islike) {
            like = 1;
        }
        // Carries the access token, article id and the 0/1 flag.
        RecipeLikeUnlikeRequestObject recipeLikeUnlikeRequestObject = new RecipeLikeUnlikeRequestObject(preferences.getAccessToken(), articleId, like);
        Retrofit retrofit = TrendingImageApiClient.getClient(RecipeDetailsActivity.this);
        final Call<SuccessAndMessageResponseOnly> likeUnlikeCall = retrofit.create(ArticleNodeJsService.class).likeUnlikeRecipe(recipeLikeUnlikeRequestObject);
        // Prints the request URL to standard output.
        System.out.println(likeUnlikeCall.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        likeUnlikeCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                // The response body is not checked, so a server-side rejection leaves the local
                // like state unchanged.
                progressDialog.hide();
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Loading Recipe", t.toString());
                Toast.makeText(RecipeDetailsActivity.this, "Error Loading Recipe : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs recipeDetailsData for the id, title and chef name, so it does nothing until a load has
     * succeeded. It opens the system chooser with plain text.
     */
    private void shareClicked() {
        if (recipeDetailsData == null) {
            return;
        }
        // The link carries the loaded article id as a query parameter.
        String url = "https://www.dishmate.example/dish-recipes?article_id=" + recipeDetailsData.getArticle_id();
        // Combines title and chef name from the loaded data with the link into one plain-text
        // message.
        String shareText = "Checkout this featured recipe on " + recipeDetailsData.getTitle() + " by Chef " + recipeDetailsData.getUser_name() + " only on Dishmate! " + url;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // A chooser is used so the user picks the target app on each share.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void likeUnlikeComment(Boolean liked, String commentId) {
        postLikeUnlikeForComment(liked, commentId);
    }
}
