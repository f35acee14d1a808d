/*
 * Shows a three-column grid of food images and loads more of them page by page as the user scrolls
 * down. onCreate reads the intent extras and builds the grid. It then fills photoList either from
 * a list passed in the intent or from a trending-images request, and attaches a
 * PhotoGalleryAdapter over that list. A scroll listener calls loadMoreImages near the end of the
 * grid, and each paginated response appends top images, then new images, to the same photoList
 * before notifying the adapter. newImageIndex, topImageIndex and page are shared cursors:
 * responses may overwrite the two indices and successful pages advance page, so each request
 * continues from the last.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PhotoGalleryAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.NewImage;
import com.dortarel.foodybuddy.retrofit.pojo.TopImage;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishImageData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoGalleryActivity extends BaseActivity{

    public RecyclerView photoRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public int new_image_index;
    public int top_image_index;

    /**
     * Backing list shared by both requests and the adapter. After the first load, items are only
     * appended, so positions already on screen keep their data when a page arrives.
     */
    public List<TrendingImagesCombinedData> photoList = new ArrayList<>();
    /**
     * Images handed over in the "trendingImageList" extra. They are shown only when isFromCarousel
     * is set.
     */
    public List<TrendingImagesCombinedData> carousalImageList;
    public PhotoGalleryAdapter adapter;
    public boolean isFromLikedImages;
    public boolean isFromCarousel;

    /**
     * Page number sent with each paginated request, starting at 1. It is passed to the adapter
     * when the adapter is built, and copied into adapter.offset after each successful page.
     */
    public int page = 1;

    /**
     * True while a paginated request is in flight, so scrolling does not start another one.
     */
    private boolean isLoadingMore;

    /**
     * Cursor sent with the next paginated request. It is seeded from the "top_image_index" extra
     * (0 when absent) and replaced by any non-null topImageIndex in a response.
     */
    public int topImageIndex;
    /**
     * Cursor sent with the next paginated request. It is seeded from the "new_image_index" extra
     * (0 when absent) and replaced by any non-null newImageIndex in a response.
     */
    public int newImageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        setUpToolBar();
        setToolBarTitle("Delicious Images");
        changeBackIcon(R.drawable.back);

        isFromLikedImages = getIntent().getBooleanExtra("isFromLikedImages", false);
        isFromCarousel = getIntent().getBooleanExtra("isFromCarousel", false);
        // The cast is unchecked, and the extra is read even when isFromCarousel is false; only the
        // carousel branch uses it.
        carousalImageList = (List<TrendingImagesCombinedData>) getIntent().getSerializableExtra("trendingImageList");
        newImageIndex =  getIntent().getIntExtra("new_image_index",0);
        topImageIndex = getIntent().getIntExtra("top_image_index",0);

        // The grid must exist before either branch below, because both branches attach an adapter
        // to photoRecyclerView.
        initRecyclerView();

        // The carousel path shows the passed images at once, with no network call. The other path
        // starts empty and fills the grid only when getAllImages gets a response. Both paths keep
        // the same cursors and page for later scrolling.
        if(isFromCarousel) {
            photoList.addAll(carousalImageList);
            getDataFromCarousel();

        } else {
            photoList.clear();
            getAllImages();

        }

        photoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger paging; upward movement is
                // ignored.
                if (dy > 0) {

                    GridLayoutManager layoutManager   = (GridLayoutManager) photoRecyclerView.getLayoutManager();
                    int numItems = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // Load the next page when the end of the grid is nearly reached
                    if (!isLoadingMore && numItems <= (lastVisiblePosition + 2)) {
                        // Example: with 30 items and item 28 the last fully visible, 30 <= 30, so
                        // the next page loads; at item 27, 30 <= 29 fails. When no item is fully
                        // visible the position is -1, so the check passes only with 0 or 1 items.
                        // isLoadingMore blocks repeats while a request is pending.
                        loadMoreImages();
                    }
                }
            }
        });
    }

    /**
     * Binds the carousel items to a new adapter. This adapter is the one loadMoreImages later
     * notifies.
     */
    private void getDataFromCarousel() {
         adapter = new PhotoGalleryAdapter(photoList,PhotoGalleryActivity.this, isFromLikedImages, page);
        photoRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        photoRecyclerView = (RecyclerView) findViewById(R.id.photo_gallery_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so appended pages do
        // not force the view itself to be remeasured.
        photoRecyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        // Adds the small padding dimension as spacing around each cell.
        PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(PhotoGalleryActivity.this, R.dimen.ef_padding_small);
        photoRecyclerView.addItemDecoration(itemDecoration);
        photoRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Fetches the first batch of trending images with the stored access token and shows a spinner
     * until an answer arrives. On success it converts the images into photoList and only then
     * creates the adapter.
     */
    private void getAllImages() {
        TrendingImageService service = TrendingImageApiClient.getClient(PhotoGalleryActivity.this).create(TrendingImageService.class);
        final Call<TrendingDishImageData> call = service.getTrendingDishImageData(preferences.getAccessToken());
        System.out.println(call.request().url().toString());

        final ProgressDialog progressDoalog = new ProgressDialog(PhotoGalleryActivity.this);
        progressDoalog.setMessage("Loading Images");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        call.enqueue(new Callback<TrendingDishImageData>() {
            @Override
            public void onResponse(Call<TrendingDishImageData> call, Response<TrendingDishImageData> response) {
                // The spinner is hidden on every response, whether or not it succeeded.
                progressDoalog.hide();

                // Nothing is added and no adapter is set when the HTTP status is unsuccessful, the
                // body reports failure, or no image data comes back.
                if(response.isSuccessful()) {
                    if (response.body().getSuccess()) {

                        if(response.body().getTrendingImageData() != null) {

                            // Top images are copied field by field into the common
                            // TrendingImagesCombinedData model, so both kinds can sit in one list.
                            // Within one response, top images always come before new images.
                            if(response.body().getTrendingImageData().getTopImages() != null && response.body().getTrendingImageData().getTopImages().size() > 0 ) {

                                for (TopImage im : response.body().getTrendingImageData().getTopImages()) {
                                    TrendingImagesCombinedData tModel = new TrendingImagesCombinedData();

                                    tModel.setDescription(im.getDescription());
                                    tModel.setImage(im.getImage());
                                    tModel.setImageId(im.getImageId());
                                    tModel.setImageThumb(im.getImageThumb());
                                    tModel.setIsLiked(im.getIsLiked());
                                    tModel.setTagId(im.getTagId());
                                    tModel.setTagName(im.getTagName());
                                    tModel.setTotalComments(im.getTotalComments());
                                    tModel.setTotalLikes(im.getTotalLikes());
                                    tModel.setTotalShares(im.getTotalShares());
                                    tModel.setTotalViews(im.getTotalViews());
                                    tModel.setUserId(im.getUserId());
                                    tModel.setUserName(im.getUserName());
                                    tModel.setUserProfile(im.getUserProfile());
                                    tModel.setUserProfileThumb(im.getUserProfileThumb());

                                    photoList.add(tModel);
                                }

                            }

                            // New images go through the same field-by-field copy and are appended
                            // after the top images.
                            if(response.body().getTrendingImageData().getNewImages() != null && response.body().getTrendingImageData().getNewImages().size()> 0) {

                                for(NewImage im : response.body().getTrendingImageData().getNewImages()) {
                                    TrendingImagesCombinedData tModel = new TrendingImagesCombinedData();

                                    tModel.setDescription(im.getDescription());
                                    tModel.setImage(im.getImage());
                                    tModel.setImageId(im.getImageId());
                                    tModel.setImageThumb(im.getImageThumb());
                                    tModel.setIsLiked(im.getIsLiked());
                                    tModel.setTagId(im.getTagId());
                                    tModel.setTagName(im.getTagName());
                                    tModel.setTotalComments(im.getTotalComments());
                                    tModel.setTotalLikes(im.getTotalLikes());
                                    tModel.setTotalShares(im.getTotalShares());
                                    tModel.setTotalViews(im.getTotalViews());
                                    tModel.setUserId(im.getUserId());
                                    tModel.setUserName(im.getUserName());
                                    tModel.setUserProfile(im.getUserProfile());
                                    tModel.setUserProfileThumb(im.getUserProfileThumb());

                                    photoList.add(tModel);
                                }
                            }

                            // Each index is replaced only when the response carries it; a null
                            // keeps the value taken from the intent.
                            if(response.body().getTrendingImageData().getNewImageIndex() != null) {
                                newImageIndex = response.body().getTrendingImageData().getNewImageIndex();
                            }
                            if(response.body().getTrendingImageData().getTopImageIndex() != null) {
                                topImageIndex = response.body().getTrendingImageData().getTopImageIndex();
                            }



                                // The adapter is built only after all items and both indices are
                                // in place, with the current page value.
                                adapter = new PhotoGalleryAdapter(photoList,PhotoGalleryActivity.this, isFromLikedImages, page);
                                photoRecyclerView.setAdapter(adapter);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TrendingDishImageData> call, Throwable t) {
                progressDoalog.hide();
                // Failure is only logged; photoList stays empty and no adapter is attached.
                Log.e("Error fetching photo", t.toString());
            }
        });
    }

    /**
     * Requests the next page from the current cursors. isLoadingMore stays true from just before
     * enqueueing until either callback clears it.
     */
    private void loadMoreImages() {
        TrendingImageService service = TrendingImageApiClient.getClient(PhotoGalleryActivity.this).create(TrendingImageService.class);
        final Call<TrendingDishImageData> call =  service.getTrendingDishImagePaginatedData(preferences.getAccessToken(),newImageIndex,topImageIndex,page);
        // Set before enqueue, so a scroll event during the request cannot start a second one.
        isLoadingMore = true;

        final ProgressDialog progressDoalog = new ProgressDialog(PhotoGalleryActivity.this);
        progressDoalog.setMessage("Loading Images");
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDoalog.show();

        call.enqueue(new Callback<TrendingDishImageData>() {
            @Override
            public void onResponse(Call<TrendingDishImageData> call, Response<TrendingDishImageData> response) {
                progressDoalog.hide();
                // Cleared before the body is checked, so after a failed or empty page the next
                // downward scroll can try again.
                isLoadingMore = false;

                if(response.isSuccessful()) {

                    // page advances on any successful HTTP status, even when the body then reports
                    // failure. Example: page 1 becomes 2 after the first page answers, and the
                    // next request asks for page 2.
                    page++;
                    if (response.body().getSuccess()) {

                        if(response.body().getTrendingImageData() != null) {

                            if(response.body().getTrendingImageData().getTopImages() != null && response.body().getTrendingImageData().getTopImages().size() > 0 ) {

                                for (TopImage im : response.body().getTrendingImageData().getTopImages()) {
                                    TrendingImagesCombinedData tModel = new TrendingImagesCombinedData();

                                    tModel.setDescription(im.getDescription());
                                    tModel.setImage(im.getImage());
                                    tModel.setImageId(im.getImageId());
                                    tModel.setImageThumb(im.getImageThumb());
                                    tModel.setIsLiked(im.getIsLiked());
                                    tModel.setTagId(im.getTagId());
                                    tModel.setTagName(im.getTagName());
                                    tModel.setTotalComments(im.getTotalComments());
                                    tModel.setTotalLikes(im.getTotalLikes());
                                    tModel.setTotalShares(im.getTotalShares());
                                    tModel.setTotalViews(im.getTotalViews());
                                    tModel.setUserId(im.getUserId());
                                    tModel.setUserName(im.getUserName());
                                    tModel.setUserProfile(im.getUserProfile());
                                    tModel.setUserProfileThumb(im.getUserProfileThumb());

                                    photoList.add(tModel);
                                }

                            }

                            if(response.body().getTrendingImageData().getNewImages() != null && response.body().getTrendingImageData().getNewImages().size()> 0) {

                                for(NewImage im : response.body().getTrendingImageData().getNewImages()) {
                                    TrendingImagesCombinedData tModel = new TrendingImagesCombinedData();

                                    tModel.setDescription(im.getDescription());
                                    tModel.setImage(im.getImage());
                                    tModel.setImageId(im.getImageId());
                                    tModel.setImageThumb(im.getImageThumb());
                                    tModel.setIsLiked(im.getIsLiked());
                                    tModel.setTagId(im.getTagId());
                                    tModel.setTagName(im.getTagName());
                                    tModel.setTotalComments(im.getTotalComments());
                                    tModel.setTotalLikes(im.getTotalLikes());
                                    tModel.setTotalShares(im.getTotalShares());
                                    tModel.setTotalViews(im.getTotalViews());
                                    tModel.setUserId(im.getUserId());
                                    tModel.setUserName(im.getUserName());
                                    tModel.setUserProfile(im.getUserProfile());
                                    tModel.setUserProfileThumb(im.getUserProfileThumb());

                                    photoList.add(tModel);
                                }
                            }

                            if(response.body().getTrendingImageData().getNewImageIndex() != null) {
                                newImageIndex = response.body().getTrendingImageData().getNewImageIndex();
                            }
                            if(response.body().getTrendingImageData().getTopImageIndex() != null) {
                                topImageIndex = response.body().getTrendingImageData().getTopImageIndex();
                            }

                            // Redraws the whole grid so the appended items appear; offset then
                            // receives the advanced page value.
                            adapter.notifyDataSetChanged();
                            adapter.offset = page;


                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TrendingDishImageData> call, Throwable t) {
                // On failure, page and both cursors are unchanged, so the next downward scroll
                // asks for the same page again.
                progressDoalog.hide();
                isLoadingMore = false;
                Log.e("Error fetching more: ", t.toString());
            }
        });
    }
}
