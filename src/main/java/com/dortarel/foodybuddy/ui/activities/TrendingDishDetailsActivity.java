/*
 * Shows a swipeable pager of dish images that arrives through the launching intent and loads
 * further pages from one of three paginated sources when the user reaches the last image. The
 * intent list feeds a TrendingDishDetailsPagerAdapter after duplicates are dropped. A page-change
 * listener registered in onResume asks the server about availability for each selected page and
 * may trigger the next load. Each load appends to trendingImageList, advances its own cursor field
 * and rebuilds the adapter at the same position, so the user stays on the image they were viewing.
 * First-run overlay dialogs are shown until their button marks them as seen in preferences.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TrendingDishDetailsPagerAdapter;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyImagesDatum;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.DishAvailabilityData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.LikedImageDatum;
import com.dortarel.foodybuddy.retrofit.pojo.NewImage;
import com.dortarel.foodybuddy.retrofit.pojo.TopImage;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishImageData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.TrendingDishDetailsDummyData;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingDishDetailsActivity extends BaseActivity {

    public ViewPager viewPager;
    public int pass = 40;
    public int like = 60;
    public List<TrendingDishDetailsDummyData> dummyDataList = new ArrayList<>();
    public ImageView likeIcon;
    public ImageView passIcon;
    public TextView likePercentageText;
    public TextView passPercentageText;
    public RelativeLayout likeLayout;
    public RelativeLayout likePassLayout;
    public LinearLayout likePassParentLayout;

    public RelativeLayout passLayout;

    public LinearLayout pollLayout;

    public LinearLayout commentLayout;

    public LinearLayout orderNowLayout;
    /**
     * The raw list received from the intent and extended by every load; pager positions index into
     * this list, while the adapter gets a copy without duplicates.
     */
    public List<TrendingImagesCombinedData> trendingImageList;
    /**
     * Index the pager opens on; it is also passed to setImageLoader because onPageSelected does
     * not fire for the initial page.
     */
    public int startPosition;
    public int currentPage = 0;
    public int NUM_PAGES = 0;
    public TrendingDishDetailsPagerAdapter pagerAdapter;
    public boolean isFromSellerGallery;
    public boolean isFromLikedImages;
    public int dishId;
    public int progress = 0;
    public Timer swipeTimer;
    public Runnable runnable;
    public Handler handler;
    public int counterPageScroll;
    public int endTime = 10;

    public CountDownTimer countDownTimer;
    /**
     * Cursors for the trending endpoint: read from shared preferences in onCreate, sent with each
     * request and replaced in memory by the indices the response returns.
     */
    public int new_image_index;
    public int top_image_index;
    public boolean isFromOwnGallery;
    public int nextDishId = 0;
    /**
     * 1-based page counter for the trending endpoint, advanced after every HTTP-successful
     * response, including those whose body reports failure.
     */
    public int page = 1;
    /**
     * Page counter for the seller gallery endpoint, advanced the same way as page.
     */
    public int sellerImagePage = 1;
    public String buddyId;
    public boolean isPageSelectedCalledLikedImages = false;
    /**
     * Starts at the intent's "offset" extra and grows by one per successful liked-images response,
     * so it counts requests rather than images.
     */
    public int offset;
    public int loadMoreLikedImagePos = 1;
    /**
     * Set once a seller or liked-images response comes back empty; setImageLoader then stops
     * requesting that source.
     */
    public boolean allSellerFetched = false;
    public boolean allLikedImagesFetched = false;

    /**
     * Holds the listener most recently passed to setAvailabilityStatus; a second registration
     * replaces the first.
     */
    public AvailabilityStatusListener statusListener;
    /**
     * Kept so onResume can remove the previous instance before adding a new one; otherwise each
     * resume would stack another listener and every page selection would send duplicate requests.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    public List<TrendingImagesCombinedData> photoList = new ArrayList<>();

    /**
     * Reads the launch extras, restores the trending cursors and builds the pager. The
     * "trendingImageList" extra is required, since the log call dereferences it before any check;
     * the other extras fall back to 0, false or null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_dish_details);

        viewPager = (ViewPager) findViewById(R.id.view_pager_dish_details);

        // Images to page through
        trendingImageList = (List<TrendingImagesCombinedData>) getIntent().getSerializableExtra("trendingImageList");

        // Start position of the current image based on trendingImageList from where it was clicked
        startPosition = getIntent().getIntExtra("startPosition", 0);

        // Dish Id
        dishId = getIntent().getIntExtra("dishId", 0);

        // If from seller gallery
        isFromSellerGallery = getIntent().getBooleanExtra("isFromSellerGallery", false);

        // If from liked images
        isFromLikedImages = getIntent().getBooleanExtra("isFromLikedImages",false);

        // Buddy id
        buddyId = getIntent().getStringExtra("buddyId");

        isFromOwnGallery = getIntent().getBooleanExtra("isFromOwnGallery", false);

        offset = getIntent().getIntExtra("offset", 0);

        // Fails with a NullPointerException if the list extra is missing.
        Log.d("List", trendingImageList.toString());

        SharedPreferences pref = getSharedPreferences("com.foodybuddy", MODE_PRIVATE);

        // Default 0 when the key has never been stored; this class only reads these keys and does
        // not write them back.
        new_image_index = pref.getInt("new_image_index", 0);
        top_image_index = pref.getInt("top_image_index", 0);

        // Must run after every extra is read, because the adapter and the overlay choice depend on
        // the flags and the start position.
        populateImageData();

    }

    /**
     * Registers the page listener on each resume, replacing any earlier one. Every selection first
     * asks for availability and then checks whether the last image has been reached.
     */
    @Override
    public void onResume() {
        super.onResume();

        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                 getAvailabilityStatus(position);
                // Load more images
                setImageLoader(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Requests the availability of the image at position, using trendingImageList rather than the
     * deduplicated adapter list. On a successful response with a true success flag, it shows or
     * hides the interaction layout through setVisibility. Any other outcome leaves the views as
     * they are, and a failure is only logged.
     */
    private void getAvailabilityStatus(int position)
    {
        int imageId = trendingImageList.get(position).getImageId();

        Call<DishAvailabilityData> call = TrendingImageApiClient.getClient(this)
                .create(TrendingImageService.class).getDishAvailability(preferences.getAccessToken(), imageId);

        System.out.println(call.request().url().toString());

        call.enqueue(new Callback<DishAvailabilityData>() {
            @Override
            public void onResponse(Call<DishAvailabilityData> call, Response<DishAvailabilityData> response) {

                if(response.isSuccessful())
                {
                    if(response.body().getSuccess())
                    {
                        // setVisibility reads the pager's current item at response time, not the
                        // position this request was made for, so a fast swipe affects the page now
                        // on screen.
                        setVisibility();
                    }
                }

            }

            @Override
            public void onFailure(Call<DishAvailabilityData> call, Throwable t) {
                Log.e("Error availability", t.toString());
            }
        });
    }

    /**
     * Fetches the next trending page with both cursors and the page counter. Top images are
     * appended before new images, and both are mapped field by field into
     * TrendingImagesCombinedData. The cursors are updated from the response, and the adapter is
     * rebuilt at position. Nothing is appended when the body reports failure or the data block is
     * null, but the page counter has already advanced by then.
     */
    private void loadMoreImages(int position) {
        TrendingImageApiClient.getClient(this).create(TrendingImageService.class).
                getTrendingDishImagePaginatedData(preferences.getAccessToken(), new_image_index, top_image_index, page)
                .enqueue(new Callback<TrendingDishImageData>() {
                    @Override
                    public void onResponse(Call<TrendingDishImageData> call, Response<TrendingDishImageData> response) {
                        if (response.isSuccessful()) {
                            // Incremented before the success flag is checked, so a request that
                            // fails in the body still moves to the next page.
                            page++;
                            if (response.body().getSuccess()) {
                                if (response.body().getTrendingImageData() != null) {
                                    if (response.body().getTrendingImageData().getTopImages() != null && response.body().getTrendingImageData().getTopImages().size() > 0) {
                                        for (TopImage newImage : response.body().getTrendingImageData().getTopImages()) {
                                            TrendingImagesCombinedData imagesCombinedData = new TrendingImagesCombinedData();
                                            imagesCombinedData.setDescription(newImage.getDescription());
                                            imagesCombinedData.setImage(newImage.getImage());
                                            imagesCombinedData.setImageId(newImage.getImageId());
                                            imagesCombinedData.setImageThumb(newImage.getImageThumb());
                                            imagesCombinedData.setIsLiked(newImage.getIsLiked());
                                            imagesCombinedData.setTagId(newImage.getTagId());
                                            imagesCombinedData.setTagName(newImage.getTagName());
                                            imagesCombinedData.setTotalComments(newImage.getTotalComments());
                                            imagesCombinedData.setTotalLikes(newImage.getTotalLikes());
                                            imagesCombinedData.setTotalShares(newImage.getTotalShares());
                                            imagesCombinedData.setTotalViews(newImage.getTotalViews());
                                            imagesCombinedData.setUserId(newImage.getUserId());
                                            imagesCombinedData.setUserName(newImage.getUserName());
                                            imagesCombinedData.setUserProfile(newImage.getUserProfile());
                                            imagesCombinedData.setUserProfileThumb(newImage.getUserProfileThumb());
                                            trendingImageList.add(imagesCombinedData);
                                        }
                                    }
                                    if (response.body().getTrendingImageData().getNewImages() != null && response.body().getTrendingImageData().getNewImages().size() > 0) {
                                        for (NewImage topImage : response.body().getTrendingImageData().getNewImages()) {
                                            TrendingImagesCombinedData imagesCombinedData = new TrendingImagesCombinedData();
                                            imagesCombinedData.setDescription(topImage.getDescription());
                                            imagesCombinedData.setImage(topImage.getImage());
                                            imagesCombinedData.setImageId(topImage.getImageId());
                                            imagesCombinedData.setImageThumb(topImage.getImageThumb());
                                            imagesCombinedData.setIsLiked(topImage.getIsLiked());
                                            imagesCombinedData.setTagId(topImage.getTagId());
                                            imagesCombinedData.setTagName(topImage.getTagName());
                                            imagesCombinedData.setTotalComments(topImage.getTotalComments());
                                            imagesCombinedData.setTotalLikes(topImage.getTotalLikes());
                                            imagesCombinedData.setTotalShares(topImage.getTotalShares());
                                            imagesCombinedData.setTotalViews(topImage.getTotalViews());
                                            imagesCombinedData.setUserId(topImage.getUserId());
                                            imagesCombinedData.setUserName(topImage.getUserName());
                                            imagesCombinedData.setUserProfile(topImage.getUserProfile());
                                            imagesCombinedData.setUserProfileThumb(topImage.getUserProfileThumb());
                                            trendingImageList.add(imagesCombinedData);
                                        }
                                    }

                                    // Cursors are replaced only when the server sends them; a null
                                    // keeps the previous value for the next request.
                                    if (response.body().getTrendingImageData().getNewImageIndex() != null) {
                                        new_image_index = response.body().getTrendingImageData().getNewImageIndex();
                                    }

                                    if (response.body().getTrendingImageData().getTopImageIndex() != null) {
                                        top_image_index = response.body().getTrendingImageData().getTopImageIndex();
                                    }


                                    // A new adapter is built from the deduplicated list and the
                                    // pager returns to position, so the newly appended images
                                    // appear after the current one without the view jumping.
                                    pagerAdapter = new TrendingDishDetailsPagerAdapter(getUniqueList(trendingImageList), TrendingDishDetailsActivity.this, dishId, isFromSellerGallery,isFromOwnGallery, position);
                                    viewPager.setAdapter(pagerAdapter);
                                    viewPager.setCurrentItem(position);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TrendingDishImageData> call, Throwable t) {
                        Log.e("Error fetching more: ", t.toString());
                    }
                });
    }

    /**
     * Loads the next page of a buddy's gallery, mapping BuddyImagesDatum into the combined type
     * along with selection, love and pass data. buddyId must be a numeric string: Integer.valueOf
     * throws NumberFormatException for null or non-numeric text. A blocking spinner stays up until
     * either callback hides it.
     */
    private void loadMoreImagesSellerGallery(int position) {
        Call<BuddyLikedImagesData> call = TrendingImageApiClient.getClient(this)
                .create(TrendingImageService.class)
                .getSellerProfileLikedImages(preferences.getAccessToken(), Integer.valueOf(buddyId), sellerImagePage);

        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<BuddyLikedImagesData>() {
            @Override
            public void onResponse(Call<BuddyLikedImagesData> call, Response<BuddyLikedImagesData> response) {
                progressDialog.hide();
                if (response.isSuccessful()) {
                    sellerImagePage++;
                    if (response.body().getSuccess()) {
                        if (response.body().getBuddyImagesData() != null) {
                            // An empty page means the gallery is exhausted. The flag blocks later
                            // calls from setImageLoader, so the endpoint is not hit again on every
                            // swipe to the end.
                            if(response.body().getBuddyImagesData().size() > 0)
                            {
                                for (BuddyImagesDatum imagesDatum : response.body().getBuddyImagesData()) {
                                    TrendingImagesCombinedData trendingImagesCombinedData = new TrendingImagesCombinedData();
                                    trendingImagesCombinedData.setDescription(imagesDatum.getDescription());
                                    trendingImagesCombinedData.setImage(imagesDatum.getImage());
                                    trendingImagesCombinedData.setImageId(imagesDatum.getId());
                                    trendingImagesCombinedData.setImageThumb(imagesDatum.getImageThumb());
                                    trendingImagesCombinedData.setIsLiked(imagesDatum.getIsLiked());
                                    trendingImagesCombinedData.setTagId(imagesDatum.getTagId());
                                    trendingImagesCombinedData.setTagName(imagesDatum.getDishName());
                                    trendingImagesCombinedData.setTotalComments(imagesDatum.getTotalComments());
                                    // The likes count arrives as a number and is stored as text,
                                    // as the combined type expects.
                                    trendingImagesCombinedData.setTotalLikes(String.valueOf(imagesDatum.getTotalLikes()));
                                    trendingImagesCombinedData.setTotalShares(imagesDatum.getTotalShares());
                                    trendingImagesCombinedData.setTotalViews(imagesDatum.getTotalViews());
                                    trendingImagesCombinedData.setUserName(imagesDatum.getUserName());
                                    trendingImagesCombinedData.setUserProfile(imagesDatum.getUserProfile());
                                    trendingImagesCombinedData.setUserProfileThumb(imagesDatum.getUserProfileThumb());
                                    trendingImagesCombinedData.setIsSelected(imagesDatum.getIsSelected());
                                    trendingImagesCombinedData.setLove(imagesDatum.getLove());
                                    trendingImagesCombinedData.setPass(imagesDatum.getPass());
                                    trendingImageList.add(trendingImagesCombinedData);
                                }

                                pagerAdapter = new TrendingDishDetailsPagerAdapter(getUniqueList(trendingImageList), TrendingDishDetailsActivity.this, dishId, isFromSellerGallery, isFromOwnGallery, position);
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setCurrentItem(position);
                            }else {
                                allSellerFetched = true;
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuddyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                // The user sees a toast here, unlike the trending loader, which only logs
                // failures.
                Toast.makeText(mContext, "Couldn't get images", Toast.LENGTH_SHORT).show();
                Log.e("Error seller images", t.toString());
            }
        });
    }

    /**
     * Loads the current user's liked images by offset, using the user id from preferences parsed
     * as an int. It follows the seller loader's pattern: spinner, append mapped items, rebuild the
     * adapter at position, and mark the source exhausted when a page is empty.
     */
    private void loadMoreLikedImages(int position) {
        Call<FoodyLikedImagesData> call = TrendingImageApiClient.getClient(this)
                .create(TrendingImageService.class).getLikedImages(preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), offset);

        System.out.println(call.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading Images");
        progressDialog.show();

        call.enqueue(new Callback<FoodyLikedImagesData>() {
            @Override
            public void onResponse(Call<FoodyLikedImagesData> call, Response<FoodyLikedImagesData> response) {

                progressDialog.hide();
                if (response.isSuccessful()) {
                    // Offset moves by one per HTTP-successful response; for example, an extra of 0
                    // requests offset 0, then 1, then 2, no matter how many images each page held.
                    offset++;
                    if (response.body().getSuccess()) {
                        if (response.body().getLikedImageData() != null) {
                            if(response.body().getLikedImageData().size() > 0)
                            {
                                for (LikedImageDatum likedImageDatum : response.body().getLikedImageData()) {
                                    TrendingImagesCombinedData data = new TrendingImagesCombinedData();
                                    data.setDescription(likedImageDatum.getDescription());
                                    data.setImage(likedImageDatum.getImage());
                                    data.setImageId(likedImageDatum.getId());
                                    data.setIsLiked(likedImageDatum.getIsLiked());
                                    data.setTagId(likedImageDatum.getTagId());
                                    data.setTagName(likedImageDatum.getDishName());
                                    data.setTotalComments(likedImageDatum.getTotalComments());
                                    data.setTotalLikes(String.valueOf(likedImageDatum.getTotalLikes()));
                                    data.setTotalShares(String.valueOf(likedImageDatum.getTotalShares()));
                                    data.setTotalViews(String.valueOf(likedImageDatum.getTotalViews()));
                                    data.setUserName(likedImageDatum.getUserName());
                                    data.setUserProfile(likedImageDatum.getUserProfile());
                                    trendingImageList.add(data);
                                }

                                pagerAdapter = new TrendingDishDetailsPagerAdapter(getUniqueList(trendingImageList), TrendingDishDetailsActivity.this, dishId, isFromSellerGallery, isFromOwnGallery, position);
                                viewPager.setAdapter(pagerAdapter);
                                viewPager.setCurrentItem(position);
                            }else{
                                allLikedImagesFetched = true;
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FoodyLikedImagesData> call, Throwable t) {
                progressDialog.hide();
                Log.e("Error loading images", t.toString());
                Toast.makeText(TrendingDishDetailsActivity.this, "Could not load liked images", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns a new list keeping the first occurrence of each element in its original order, and
     * leaves the input untouched. Equality comes from TrendingImagesCombinedData's equals and
     * hashCode: for [A, B, A2] where A2 equals A, the result is [A, B]. An empty input gives an
     * empty list.
     */
    private List<TrendingImagesCombinedData> getUniqueList(List<TrendingImagesCombinedData> list)
    {
        List<TrendingImagesCombinedData> finalList = new ArrayList<>();

        Set<TrendingImagesCombinedData> set = new HashSet<>();

        for(TrendingImagesCombinedData data : list)
        {
            boolean isAdded = set.add(data);

            if(isAdded)
            {
                finalList.add(data);
            }
        }

        return finalList;
    }

    /**
     * Builds the first adapter at startPosition, shows the onboarding overlay if it has not been
     * seen yet, records the page count and checks whether the start position already needs more
     * images.
     */
    private void populateImageData() {
        pagerAdapter = new TrendingDishDetailsPagerAdapter(getUniqueList(trendingImageList), TrendingDishDetailsActivity.this, dishId, isFromSellerGallery,isFromOwnGallery, startPosition);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        // Keeps up to five pages on each side of the current one attached, so findViewWithTag in
        // setVisibility can reach pages near the current item.
        viewPager.setOffscreenPageLimit(5);

        // Outside the seller gallery, the poll overlay is shown first and chains to the image
        // overlay. From the seller gallery, only the image overlay is shown.
        if(!preferences.getOverlayShown())
        {
            if(!isFromSellerGallery)
            {
                showPollOverLay();
            }else{
                showImageOverlay();
            }

        }

        // Counts the raw list, duplicates included, so it can exceed the number of pages the
        // adapter shows.
        NUM_PAGES = trendingImageList.size();

        // Needed because opening on the last image does not fire onPageSelected; with 10 images
        // and startPosition 9, the next load starts right away.
        setImageLoader(startPosition);
    }

    /**
     * Triggers a load only when position is the last index of trendingImageList; with 10 items,
     * only position 9 qualifies. The source is chosen from the two flags: seller gallery alone,
     * liked images alone, or neither. When both flags are true, or the chosen source is marked
     * exhausted, nothing is loaded. The trending source has no exhausted flag, so it is requested
     * every time the end is reached.
     */
    private void setImageLoader(int position) {
        if (position == trendingImageList.size() - 1) {
            if (isFromSellerGallery && !isFromLikedImages && !allSellerFetched) {
                loadMoreImagesSellerGallery(position);
            } else if(!isFromSellerGallery && isFromLikedImages && !allLikedImagesFetched){
                loadMoreLikedImages(position);
            }else if(!isFromLikedImages && !isFromSellerGallery){
                loadMoreImages(position);
            }
        }
    }

    /**
     * Callback type for availability results, registered through setAvailabilityStatus.
     */
    public interface AvailabilityStatusListener
    {
        void onStatusReceived(int status);
    }

    public void setAvailabilityStatus(AvailabilityStatusListener listener)
    {
        this.statusListener = listener;
    }

    /**
     * Finds the current page's view tagged "interaction" plus its index, for example
     * "interaction3" for item 3, and hides it for the user's own seller gallery or shows it
     * otherwise. If that page is not attached, the lookup returns null and nothing changes.
     */
    private void setVisibility()
    {
        int tag = viewPager.getCurrentItem();

        RelativeLayout relativeLayout = viewPager.findViewWithTag("interaction" + String.valueOf(tag));

        if(relativeLayout != null)
        {
            if(isFromSellerGallery && isFromOwnGallery)
            {
                relativeLayout.setVisibility(View.GONE);
            }else{
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Handles results for request code 1. On RESULT_OK the returned "commentCount" replaces the
     * count stored on the current image, and the existing adapter is set again so that attached
     * pages rebind with the new value. The data intent must then be non-null; a cancelled result
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {

            if(resultCode == RESULT_OK){
                int commentCount = data.getIntExtra("commentCount", 0);
                int position = viewPager.getCurrentItem();
                // The pager index is used directly on the raw list, which matches the adapter's
                // list only while that list has no duplicates.
                trendingImageList.get(position).setTotalComments(commentCount);
                viewPager.setAdapter(pagerAdapter);
                // setAdapter resets the pager to the first page, so the position read above is
                // restored.
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Shows a full-width, wrap-height dialog anchored to the bottom of the screen. It cannot be
     * dismissed by back or outside touches, so only its button closes it. The button records that
     * the overlay was seen and, after 200 ms, opens the image overlay.
     */
    private void showPollOverLay()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.trending_dish_poll_overlay_layout, null);

        // Alpha runs from 0 to 255, so 90 leaves the overlay background about 35% opaque.
        view.getBackground().setAlpha(90);

        Button gotItBtn = view.findViewById(R.id.got_it_btn);

        final Dialog builder = new Dialog(this);

        builder.setContentView(view);

        builder.show();

        // Window size and background are set after show(), on the dialog's live window.
        builder.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the partly transparent layout show the pager behind
        // it.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = builder.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences.setOverlayShown(true);
                builder.dismiss();
                // The 200 ms delay lets the first dialog dismiss before the second one appears.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showImageOverlay();
                    }
                },200);

            }
        });
    }

    /**
     * Shows a full-screen, top-anchored dialog that only its button can close. The button records
     * that the overlay was seen, and nothing follows it.
     */
    private void showImageOverlay()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.trending_dishes_overlay_layout, null);

        view.getBackground().setAlpha(90);

        Button gotItBtn = view.findViewById(R.id.got_it_btn);

        final Dialog builder = new Dialog(this);

        builder.setContentView(view);

        builder.show();

        builder.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = builder.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        gotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the onboarding as seen, so populateImageData skips both overlays from then
                // on.
                preferences.setOverlayShown(true);
                builder.dismiss();
            }
        });
    }

}
