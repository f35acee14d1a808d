/*
 * Shows a user's liked images in a three-column grid and loads more pages as the user scrolls
 * down. getLikedImages sends the access token, foody_id and the current page offset to the
 * liked-images service, then turns each returned item into a TrendingImagesCombinedData appended
 * to photoList. isLoading blocks a second request from the scroll listener while one is pending.
 * An empty result or a failed lookup switches on the empty-state layout, with different text and
 * button depending on whose images were asked for.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PhotoGalleryAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.LikedImageDatum;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FoodyLikedImagesActivity extends BaseActivity {

    /**
     * Shared with the adapter, which is built over this same list, so later pages appear after
     * notifyDataSetChanged.
     */
    public List<TrendingImagesCombinedData> photoList = new ArrayList<>();

    public RecyclerView likedImageRecyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Page index sent to the service; it rises by one on each successful HTTP response, including
     * ones that return no items.
     */
    public int offset = 0;
    private boolean isLoading = false;
    public String imageLinkPrefix = "https://storage.example/app-bucket/uploads/resized/";
    /**
     * Read from the "foody_id" extra, falling back to 0 when absent.
     */
    public int foody_id;
    public PhotoGalleryAdapter adapter;

    public LinearLayout noImagesLayout;
    public Button showAllImagesBtn;
    public TextView noImageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_liked_images);
        noImagesLayout = findViewById(R.id.no_images_layout);
        showAllImagesBtn = findViewById(R.id.show_all_images_btn);
        noImageText = findViewById(R.id.no_image_text);
        setUpToolBar();
        setToolBarTitle("Liked Images");
        changeBackIcon(R.drawable.back);
        foody_id = getIntent().getIntExtra("foody_id", 0);
        initRecyclerView();
        getLikedImages(true);
        likedImageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can start another page.
                if (dy > 0) {
                    GridLayoutManager mLayoutManager = (GridLayoutManager) likedImageRecyclerView.getLayoutManager();
                    int totalItemCount = mLayoutManager.getItemCount();
                    // The "+2" starts the next page once the last fully visible item is within two
                    // of the end. Example: 30 items and last fully visible position 28 gives 30 <=
                    // 30, so a load starts.
                    int lastItem = mLayoutManager.findLastCompletelyVisibleItemPosition() + 2;

                    if (totalItemCount <= lastItem && !isLoading) {
                        getLikedImages(false);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {

        likedImageRecyclerView = findViewById(R.id.liked_images_recycler_view);
        // Fixed-size mode lets the view skip re-measuring itself when the adapter's contents
        // change.
        likedImageRecyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getApplicationContext(), 3); //number of columns you want

        PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(this, R.dimen.ef_padding_small); //making the space uniform

        likedImageRecyclerView.addItemDecoration(itemDecoration);
        likedImageRecyclerView.setLayoutManager(layoutManager);
    }


    /**
     * isFirstLoad picks between creating the adapter and refreshing the existing one; only
     * onCreate passes true.
     */
    private void getLikedImages(boolean isFirstLoad) {
        final TrendingImageService service = TrendingImageApiClient.getClient(FoodyLikedImagesActivity.this).create(TrendingImageService.class);
        Call<FoodyLikedImagesData> call = service.getLikedImages(preferences.getAccessToken(), foody_id, offset);

        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading Images");
        progressDialog.show();
        // Set before enqueueing so a scroll while the request is pending cannot start a duplicate
        // load.
        isLoading = true;

        call.enqueue(new Callback<FoodyLikedImagesData>() {
            @Override
            public void onResponse(Call<FoodyLikedImagesData> call, Response<FoodyLikedImagesData> response) {
                // Both the response and failure paths hide the dialog and clear isLoading, so
                // paging can continue after either outcome.
                progressDialog.hide();
                isLoading = false;
                if (response.isSuccessful()) {
                    offset++;
                    if (response.body().getSuccess() && response.body().getLikedImageData() != null && response.body().getLikedImageData().size() > 0) {
                        noImagesLayout.setVisibility(View.GONE);
                        for (LikedImageDatum datum : response.body().getLikedImageData()) {

                            TrendingImagesCombinedData combinedData = new TrendingImagesCombinedData();
                            combinedData.setDescription(datum.getDescription());
                            combinedData.setImage(datum.getImage());
                            combinedData.setImageId(datum.getId());
                            combinedData.setIsLiked(datum.getIsLiked());
                            combinedData.setTagId(datum.getTagId());
                            combinedData.setTagName(datum.getDishName());
                            combinedData.setTotalComments(datum.getTotalComments());
                            combinedData.setTotalLikes(String.valueOf(datum.getTotalLikes()));
                            combinedData.setTotalShares(String.valueOf(datum.getTotalShares()));
                            combinedData.setTotalViews(String.valueOf(datum.getTotalViews()));
                            combinedData.setUserId(datum.getBuddyId());
                            combinedData.setUserName(datum.getUserName());
                            combinedData.setUserProfile(datum.getUserProfile());

                            photoList.add(combinedData);
                            // On the first page the adapter is created over photoList and
                            // attached; later pages reuse it, refresh it and pass it the new
                            // offset.
                            if (isFirstLoad) {
                                adapter = new PhotoGalleryAdapter(photoList, FoodyLikedImagesActivity.this, true, offset);
                                likedImageRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.offset = offset;
                            }
                        }
                    } else if (response.body().getSuccess() && response.body().getLikedImageData() != null && response.body().getLikedImageData().size() == 0) {

                        noImagesLayout.setVisibility(View.VISIBLE);

                        showAllImagesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigator.gotoPhotoGalleryPage(true,false,null,0,0);
                                finish();
                            }
                        });

                    } else if (!response.body().getSuccess() && !String.valueOf(foody_id).equals(preferences.getUserID())) {
                        noImagesLayout.setVisibility(View.VISIBLE);
                        noImageText.setText("No Liked Images Yet.");
                        showAllImagesBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<FoodyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                isLoading = false;
                Log.e("Error loading images", t.toString());
                Toast.makeText(FoodyLikedImagesActivity.this, "Could not load liked images", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
