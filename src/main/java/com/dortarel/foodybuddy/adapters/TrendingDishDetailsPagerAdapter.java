/*
 * Shows one full-screen page per trending dish image in a ViewPager and lets the viewer like, love
 * or pass, share, comment on or order from each page. instantiateItem inflates a page, fills it
 * from the list item at that position and wires click handlers. The handlers call the private
 * Retrofit helpers, which update the page's views in their callbacks. Those handlers change the
 * shared list items in place, and all requests read the access token from Preferences. Only the
 * page at startPosition sets up the love/pass panel from stored poll data, and the Activity casts
 * in the handlers need the adapter to be built with an Activity context.
 */
package com.dortarel.foodybuddy.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.retrofit.responses.LikeDislikeImageResponse;
import com.dortarel.foodybuddy.retrofit.responses.ShareImageResponse;
import com.dortarel.foodybuddy.retrofit.responses.TrendingDishPollResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.TrendingImagesCombinedData;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages are keyed by their own inflated root view, and views are passed into the network helpers
 * so each callback updates the page that started it.
 */
public class TrendingDishDetailsPagerAdapter extends PagerAdapter {

    public Context context;
    public Navigator navigator;
    public LayoutInflater layoutInflater;
    /**
     * The list reference is stored as given, so the setters called from the click handlers change
     * the caller's items as well.
     */
    public List<TrendingImagesCombinedData> detailsDummyData;
    public AdapterCallBack adapterCallBack;
    public int dishId;
    public boolean isFromSellerGallery;
    public boolean isFromOwnGallery;
    public int startPosition;
    public int endTime = 10;
    /**
     * Holds a single reference that each instantiateItem call replaces, so it always points at the
     * bar of the most recently built page, and destroyItem resets that bar.
     */
    public ProgressBar progressBar;
    public int progress = 0;
    public TextView timerTextView;
    public CountDownTimer timer;
    public CountDownTimer countDownTimer;
    public boolean countdownIsRunning = false;
    public Preferences preferences;

    /**
     * The context is also cast to Activity when the back arrow is tapped and when storage
     * permission is requested, so an application context would throw ClassCastException there.
     */
    public TrendingDishDetailsPagerAdapter(List<TrendingImagesCombinedData> listItems, Context context, int dishId,
                                           boolean isFromSellerGallery, boolean isFromOwnGallery, int startPosition) {
        this.detailsDummyData = listItems;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.navigator = new Navigator(context);
        this.dishId = dishId;
        this.isFromSellerGallery = isFromSellerGallery;
        this.isFromOwnGallery = isFromOwnGallery;
        this.startPosition = startPosition;
        this.preferences = new Preferences(context);
    }

    public Handler handler = new Handler();
    public long time = 10000;

    /**
     * Fetches the dish for today's date and opens the multi-day dish details screen, with an
     * app-wide progress dialog covering the request.
     */
    private void getDishDetailsMultipleDays(String dishId, String hubID, String access_token) {

        DishesServices createDishesServiceMulitipleDays = SetUpRetrofit.createService
                (context, DishesServices.class);

        //Get today's date
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // Formats today's date as year-month-day with dashes, using the default locale and time
        // zone, and sends it with the request.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateformat.format(date);

        //Get response
        Call<DishListResponse> getDishDetails = createDishesServiceMulitipleDays.
                getDishMulitpleDays(dishId, hubID, access_token, currentDate);
        // Uses the current activity from the application class, not this adapter's context, to
        // read the progress message.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.fetching_dish_details_string));
        getDishDetails.enqueue(new Callback<DishListResponse>() {
            @Override
            public void onResponse(Call<DishListResponse> call,
                                   Response<DishListResponse> response) {

                // The dialog is hidden before the status is checked, so a non-success HTTP
                // response also closes it but then does nothing more.
                FoodyBuddyApplication.hideProgressDialog();

                if (response.isSuccessful()) {
                    DishListResponse dishDetailsResponse = response.body();
                    // pass it for further use
                    navigator.gotoDishDetailsMultipleDays(-1, dishDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<DishListResponse> call, Throwable t) {
                // query could not be executed
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Error dish details", t.toString());
            }
        });
    }

    /**
     * Sends a like (is_liked 1) or unlike (0) for the image and, on confirmed success, swaps the
     * heart icon to match.
     */
    private void likeOrUnlikeImage(int id, int is_liked, ImageView likeImage) {

        Call<LikeDislikeImageResponse> call = null;
        TrendingImageService service = null;

        service = TrendingImageApiClient.getClient(context).create(TrendingImageService.class);

        // The token, image id and flag come from the caller; the bookmark click handler has
        // already flipped the item's like flag and count before this runs.
        call = service.likeOrDislikeImage(preferences.getAccessToken(), id, is_liked);

        System.out.println(call.request().url().toString());

        call.enqueue(new Callback<LikeDislikeImageResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeImageResponse> call, Response<LikeDislikeImageResponse> response) {
                if (response.isSuccessful()) {

                    LikeDislikeImageResponse data = response.body();

                    // A 2xx response whose success flag is false shows a toast but leaves the icon
                    // as it was; a non-2xx response changes nothing at all.
                    if (data.getSuccess()) {
                        if (is_liked == 1) {
                            likeImage.setImageResource(R.drawable.image_liked);
                        } else {
                            likeImage.setImageResource(R.drawable.love_white_icon);
                        }
                    } else {
                        Toast.makeText(context, "Could not like/unlike image", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeDislikeImageResponse> call, Throwable t) {
                Log.e("Error like image", t.toString());
                // Neither failure path reverts the like flag or count that the caller already
                // changed on the list item.
                Toast.makeText(context, "Could not like/unlike image", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Submits a love (true) or pass (false) vote for the image and, once the server returns poll
     * data, slides the pass button aside and shows both percentages over a filled background.
     */
    private void passOrLoveDishImage(int id, boolean is_love, LinearLayout passClickLayout, RelativeLayout likePassLayout,
                                     TextView lovePercentageText, TextView passPercentageText, int density) {

        Call<TrendingDishPollResponse> call = null;
        TrendingImageService service = null;

        service = TrendingImageApiClient.getClient(context).create(TrendingImageService.class);

        call = service.passOrLoveImage(preferences.getAccessToken(), id, is_love);

        System.out.println(call.request().url().toString());

        //progress dialog
        ProgressDialog progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<TrendingDishPollResponse>() {
            @Override
            public void onResponse(Call<TrendingDishPollResponse> call, Response<TrendingDishPollResponse> response) {
                progress.hide();
                if (response.isSuccessful()) {
                    TrendingDishPollResponse data = response.body();
                    // The animation runs only if the body reports success and carries poll data;
                    // otherwise the buttons stay disabled with no result shown.
                    if (data.getSuccess() && data.getPollData() != null) {
                        int passPercentage = data.getPollData().getPass();
                        int lovePercentage = data.getPollData().getLove();

                        //Slide the pass layout to the left
                        final int buttonWidth = likePassLayout.getLayoutParams().width;
                        // Moves the pass button 250 pixels to the left over two seconds;
                        // setFillAfter keeps it drawn at the end position once the animation
                        // stops.
                        final int transX = -250;
                        final int transY = 0;
                        TranslateAnimation anim = new TranslateAnimation
                                (0, transX, 0, transY);
                        anim.setFillAfter(true);
                        anim.setDuration(2000);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // After the slide, the pass button gets pixel margins (left, top,
                                // right, bottom) picked by screen density; a density not listed
                                // keeps its current margins.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) passClickLayout.getLayoutParams();
                                switch (density) {
                                    case DisplayMetrics.DENSITY_LOW:
                                        params.setMargins(24, 10, 40, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_MEDIUM:
                                        params.setMargins(24, 10, 70, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_HIGH:
                                        params.setMargins(50, 10, 0, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_XHIGH:
                                        params.setMargins(24, 20, 100, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_400:
                                        params.setMargins(24, 40, 100, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_420:
                                        params.setMargins(24, 40, 100, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_XXHIGH:
                                        params.setMargins(24, 40, 100, 0);
                                        passClickLayout.setLayoutParams(params);
                                        params.setMargins(24, 40, 100, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_560:
                                        params.setMargins(24, 40, 180, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    case DisplayMetrics.DENSITY_XXXHIGH:
                                        params.setMargins(24, 40, 180, 0);
                                        passClickLayout.setLayoutParams(params);
                                        break;
                                    default:
                                        break;
                                }

                                // The background is replaced first, so setLevel acts on the new
                                // drawable and not on the layout's original one.
                                likePassLayout.setBackgroundResource(R.drawable.poll_bg_clip);

                                if (is_love) {
                                    // Drawable levels run from 0 to 10000, so a percentage times
                                    // 100 maps onto that range: a 65% love result gives level
                                    // 6500.
                                    likePassLayout.getBackground().setLevel(lovePercentage * 100);
                                } else {
                                    likePassLayout.getBackground().setLevel(passPercentage * 100);
                                }
                                lovePercentageText.setVisibility(View.VISIBLE);
                                passPercentageText.setVisibility(View.VISIBLE);
                                // Both labels are filled whichever choice was made, e.g. love 65
                                // and pass 35 show "65%" and "35%".
                                lovePercentageText.setText(String.valueOf(lovePercentage) + "%");
                                passPercentageText.setText(String.valueOf(passPercentage) + "%");
                                Toast.makeText(context, "Submitted successfully", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        passClickLayout.startAnimation(anim);
                    }
                }
            }

            @Override
            public void onFailure(Call<TrendingDishPollResponse> call, Throwable t) {
                progress.hide();
                Log.e("Error in poll", t.toString());
            }
        });
    }

    /**
     * Records a share of the image on the server and, if the server accepts it, bumps the visible
     * count and opens the system share sheet with the prepared intent.
     */
    private void shareImage(Integer id, TextView shareCountText, Intent shareIntent) {

        Call<ShareImageResponse> call = null;
        TrendingImageService service = null;

        service = TrendingImageApiClient.getClient(context).create(TrendingImageService.class);

        call = service.shareImage(preferences.getAccessToken(), id);

        System.out.println(call.request().url().toString());

        //progress dialog
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Please wait");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        call.enqueue(new Callback<ShareImageResponse>() {
            @Override
            public void onResponse(Call<ShareImageResponse> call, Response<ShareImageResponse> response) {
                progress.hide();
                if (response.isSuccessful()) {
                    ShareImageResponse data = response.body();
                    if (data.getSuccess() && data.getSharedImageData() != null &&
                            data.getSharedImageData().getShares() != null) {
                        int shares = data.getSharedImageData().getShares();
                        // Shows the returned count plus one: a reply of 4 shares displays 5.
                        shareCountText.setText(String.valueOf(shares + 1));
                        // The chooser opens only after a successful, complete reply, so a failed
                        // or rejected share never reaches the other app.
                        context.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareImageResponse> call, Throwable t) {
                progress.hide();
                // A non-2xx response or a success flag of false closes the dialog with no toast;
                // only a transport failure shows one.
                Toast.makeText(context, "Could not share image", Toast.LENGTH_SHORT).show();
                Log.e("Error share image", t.toString());
            }
        });
    }

    @Override
    public int getCount() {
        // One page per list item; an empty list gives a pager with no pages.
        return detailsDummyData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated root view as the page key, so a view belongs to the
        // key only when it is that same object.
        return view.equals(o);
    }

    /**
     * Saves the ImageView's current bitmap as a PNG in the app's external Pictures directory and
     * returns a FileProvider content URI to it. Returns null when the view is null, when its
     * drawable is not a BitmapDrawable (for example a placeholder of another type), or when writing
     * fails. Each call writes a new file stamped with the current millis, and nothing in this class
     * deletes those files.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        if (imageView == null) {
            return null;
        }
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            // Takes whatever bitmap Glide has currently set, which may be the placeholder if the
            // real image hasn't loaded yet.
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" +
                    System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException if no provider with that authority is declared for this
            // directory.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Builds a share intent from the dish image inside the given page view and opens a chooser; if
     * no URI could be made it only logs.
     */
    public void onShareItem(View v) {
        Uri uri = getLocalBitmapUri((ImageView) v.findViewById(R.id.dish_image));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Look at my awesome picture");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            Log.e("Share failed", "Share failed");
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Resets the shared progressBar field, which points at the most recently built page's bar
        // and not necessarily the bar of the page being removed.
        progress = 0;
        progressBar.setProgress(progress);
        // Removes the page root view that instantiateItem added and returned as its key.
        container.removeView((View) object);
    }

    /**
     * Builds the page for one position: inflates the layout, sizes the header for the screen
     * density, binds the item's text and images, sets up the love/pass panel when this is the
     * start page, then attaches click handlers, adds the view to the container and tags it.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        /*******
         * Improvement for small screens
         *******/
        int density = context.getResources().getDisplayMetrics().densityDpi;

        final View view = layoutInflater.inflate(R.layout.trending_dish_details_view, container, false);

        final AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        final TextView commentCountText = (TextView) view.findViewById(R.id.comment_count_text);
        final TextView bookmarkCountText = (TextView) view.findViewById(R.id.love_count_text);
        final TextView viewCountText = (TextView) view.findViewById(R.id.view_count_text);
        final TextView shareCountText = (TextView) view.findViewById(R.id.share_count_text);
        final TextView chefNameText = (TextView) view.findViewById(R.id.chef_name);
        final TextView dishNameText = (TextView) view.findViewById(R.id.dish_name);
        final TextView dishDescText = (TextView) view.findViewById(R.id.dish_desc);
        final TextView availableText = (TextView) view.findViewById(R.id.available_text);
        final TextView titleText = (TextView) view.findViewById(R.id.title);
        final CircleImageView chefAvatar = (CircleImageView) view.findViewById(R.id.chef_avatar);
        final ImageView dishImage = (ImageView) view.findViewById(R.id.dish_image);
        final ImageView orderIcon = (ImageView) view.findViewById(R.id.order_icon);
        final ImageView likeImage = (ImageView) view.findViewById(R.id.like_image);
        final ImageView passIcon = (ImageView) view.findViewById(R.id.pass_icon);
        final ImageView loveIcon = (ImageView) view.findViewById(R.id.love_icon);
        final LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
        final LinearLayout loveImageLayout = (LinearLayout) view.findViewById(R.id.love_image_layout);
        final LinearLayout passImageLayout = (LinearLayout) view.findViewById(R.id.pass_image_layout);
        final RelativeLayout likePassLayout = (RelativeLayout) view.findViewById(R.id.like_pass_layout);
        final LinearLayout orderNowLayout = (LinearLayout) view.findViewById(R.id.order_now_layout);
        final LinearLayout bookmarkLayout = (LinearLayout) view.findViewById(R.id.bookmark_layout);
        final RelativeLayout percentageBgLayout = (RelativeLayout) view.findViewById(R.id.percentage_bg_layout);
        final TextView passPercentageText = (TextView) view.findViewById(R.id.pass_percentage_text_view);
        final TextView lovePercentageText = (TextView) view.findViewById(R.id.love_percentage_text_view);
        final LinearLayout chefLayout = (LinearLayout) view.findViewById(R.id.chef_layout);
        final TextView buyNowText = (TextView) view.findViewById(R.id.buy_now_text);
        final LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        //this is an image
        final ImageView dishTagImage = (ImageView) view.findViewById(R.id.dish_tag_image);
        final ImageView back_arrow = (ImageView) view.findViewById(R.id.back_arrow);

        //timer related
        this.progressBar = (ProgressBar) view.findViewById(R.id.timer_progress_bar);
        this.progressBar.setSecondaryProgress(100);
        this.progressBar.setProgress(0);
        this.progressBar.setMax(100);
        progressBar.setProgressDrawable(context.getResources()
                .getDrawable(R.drawable.timer_progressbar_layout));

        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        //Setting the right height for diff resolution screens
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                params.height = 500;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                params.height = 600;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                params.height = 600;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                params.height = 850;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_400:
                params.height = 1100;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_420:
                params.height = 1300;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                params.height = 1800;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                params.height = 1300;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_560:
                params.height = 1800;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                params.height = 1800;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appBarLayout.setLayoutParams(params);
                break;
            default:
                break;
        }

        // The counts are shown through String.valueOf, so whatever type the item returns, a null
        // value would appear as the text "null".
        commentCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalComments()));
        bookmarkCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalLikes()));
        viewCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalViews()));
        shareCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalShares()));
        chefNameText.setText(String.valueOf(detailsDummyData.get(position).getUserName()));
        // An empty tag name hides both the name and its tag icon; INVISIBLE rather than GONE keeps
        // the space they take in the layout.
        if (!detailsDummyData.get(position).getTagName().equals("")) {
            dishNameText.setVisibility(View.VISIBLE);
            dishNameText.setText(String.valueOf(detailsDummyData.get(position).getTagName()));
            dishTagImage.setVisibility(View.VISIBLE);
        } else {
            dishNameText.setVisibility(View.INVISIBLE);
            dishTagImage.setVisibility(View.INVISIBLE);
        }
        dishDescText.setText(String.valueOf(detailsDummyData.get(position).getDescription()));
        // The order icon, availability text and order-now row start hidden on every page, and
        // nothing below shows them again.
        orderIcon.setVisibility(View.INVISIBLE);
        availableText.setVisibility(View.INVISIBLE);
        orderNowLayout.setVisibility(View.GONE);

        // Only the page the pager opened on configures the love/pass panel; every other page keeps
        // the panel as the layout defines it.
        if (startPosition == position) {
            // Viewing one's own images in a seller gallery hides voting; another seller's gallery
            // shows it.
            if (isFromSellerGallery && isFromOwnGallery) {
                likePassLayout.setVisibility(View.GONE);
            } else if (!isFromOwnGallery && isFromSellerGallery) {
                likePassLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                availableText.setVisibility(View.GONE);
                orderIcon.setVisibility(View.GONE);
                //Check if tapped on love/pass
                if ((detailsDummyData.get(position).getIsSelected() != null) &&
                        (detailsDummyData.get(position).getIsSelected() == 1 ||
                                detailsDummyData.get(position).getIsSelected() == -1)) {
                    // remove click listeners, already selected
                    loveImageLayout.setClickable(false);
                    loveImageLayout.setEnabled(false);
                    passImageLayout.setClickable(false);
                    passImageLayout.setEnabled(false);

                    // Uses the same margin table as the post-vote animation, except at 400, 420,
                    // 480 and 640 dpi, which use 150 here against 100 or 180 there.
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) passImageLayout.getLayoutParams();
                    switch (density) {
                        case DisplayMetrics.DENSITY_LOW:
                            params1.setMargins(24, 10, 40, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            params1.setMargins(24, 10, 70, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            params1.setMargins(50, 10, 0, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_XHIGH:
                            params1.setMargins(24, 20, 100, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_400:
                            params1.setMargins(24, 40, 150, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_420:
                            params1.setMargins(24, 40, 150, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_XXHIGH:
                            params1.setMargins(24, 40, 150, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_560:
                            params1.setMargins(24, 40, 180, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        case DisplayMetrics.DENSITY_XXXHIGH:
                            params1.setMargins(24, 40, 150, 0);
                            passImageLayout.setLayoutParams(params1);
                            break;
                        default:
                            break;
                    }
                    // The fill level always follows the love percentage here, whatever the stored
                    // choice was: a stored love of 40 gives level 4000.
                    likePassLayout.getBackground().setLevel(detailsDummyData.get(position).getLove() * 100);
                    lovePercentageText.setVisibility(View.VISIBLE);
                    passPercentageText.setVisibility(View.VISIBLE);
                    lovePercentageText.setText(String.valueOf(detailsDummyData.get(position).getLove() + "%"));
                    passPercentageText.setText(String.valueOf(detailsDummyData.get(position).getPass() + "%"));
                }
            }
        }

        // Any value other than 1 shows the unliked white heart.
        if (detailsDummyData.get(position).getIsLiked() == 1) {
            likeImage.setImageResource(R.drawable.image_liked);
        } else {
            likeImage.setImageResource(R.drawable.love_white_icon);
        }

        // Updates the item and the count at once and only then sends the request, so the screen
        // changes before the server answers.
        bookmarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //update UI
                if (detailsDummyData.get(position).getIsLiked() == 1) {
                    //currently liked - do dislike
                    detailsDummyData.get(position).setIsLiked(0);
                    // Parses the count string, so "12" becomes 11 on unlike or 13 on like; a
                    // non-numeric string throws NumberFormatException.
                    int LikeCount = Integer.valueOf(detailsDummyData.get(position).getTotalLikes()) - 1;
                    detailsDummyData.get(position).setTotalLikes(String.valueOf(LikeCount));
                    bookmarkCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalLikes()));
                    likeOrUnlikeImage(detailsDummyData.get(position).getImageId(), 0, likeImage);
                } else {
                    //currently disliked -  do like
                    detailsDummyData.get(position).setIsLiked(1);
                    int LikeCount = Integer.valueOf(detailsDummyData.get(position).getTotalLikes()) + 1;
                    detailsDummyData.get(position).setTotalLikes(String.valueOf(LikeCount));
                    bookmarkCountText.setText(String.valueOf(detailsDummyData.get(position).getTotalLikes()));
                    likeOrUnlikeImage(detailsDummyData.get(position).getImageId(), 1, likeImage);
                }
            }
        });

        // The chef avatar shows the default contact icon until the thumbnail loads.
        Glide
                .with(context)
                .load(detailsDummyData.get(position).getUserProfileThumb())
                .dontAnimate()
                .placeholder(R.drawable.private_kitchen_default_contact_icon)
                .into(chefAvatar);

        // This is the bitmap that getLocalBitmapUri reads back from dishImage; before loading ends
        // it holds the placeholder.
        Glide
                .with(context)
                .load(detailsDummyData.get(position).getImage())
                .centerCrop()
                .placeholder(R.drawable.full_screen_image_placeholder)
                .into(dishImage);

        chefLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.goToChefProfileScreen
                        (String.valueOf(detailsDummyData.get(position).getUserId()));
            }
        });
        // Closes the hosting activity, which needs the adapter's context to be that Activity.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((Activity) context).finish();
            }
        });

        // Builds a caption from the tag name, chef name and a link with the image id, then, if
        // storage permission is held, downloads the image, saves it and passes it to shareImage.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareSubText = "https://www.tastyhub.example/photocomponent?photo_id=" +
                        detailsDummyData.get(position).getImageId();

                final String text = "Delicious " + detailsDummyData.get(position).getTagName() +
                        " from Chef " +
                        detailsDummyData.get(position).getUserName() +
                        ". Check out the latest images of delectable dishes made by home chefs on Tastyhub " + shareSubText;

                System.out.println(text);

                // When permission is missing this only raises the system request and returns, so
                // the user has to tap share again after granting it.
                if (isStoragePermissionGranted()) {
                    // Both the memory and disk caches are skipped, so each share downloads the
                    // full image again instead of reusing what dishImage displays.
                    Glide
                            .with(context)
                            .load(detailsDummyData.get(position).getImage())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation
                                        glideAnimation) {


                                    final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);

                                    // Saves the downloaded bitmap through the file utility and
                                    // parses the string it returns into the URI attached as the
                                    // stream.
                                    Uri bmpUri = Uri.parse(FBFileUtil.genImageFromBitmap(context, context.
                                            getContentResolver(), resource, "", null));
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                    shareIntent.setType("image/*");
                                    //share api call
                                    shareImage(detailsDummyData.get(position).getImageId(), shareCountText, shareIntent);
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // A failed download shows a toast and the share request is
                                    // never sent.
                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            });
                }

            }
        });

        // Disables both vote buttons before the request so a second tap can't submit another vote,
        // marks the item as interacted and submits a love.
        loveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setVisibility(View.GONE);
                availableText.setVisibility(View.GONE);
                orderIcon.setVisibility(View.GONE);
                loveImageLayout.setClickable(false);
                loveImageLayout.setEnabled(false);
                passImageLayout.setClickable(false);
                passImageLayout.setEnabled(false);
                detailsDummyData.get(position).setHasInteracted(true);
                passOrLoveDishImage(detailsDummyData.get(position).getImageId(), true,
                        passImageLayout, likePassLayout, lovePercentageText, passPercentageText, density);
            }
        });

        // Same as the love handler but submits a pass, and also hides the order-now row.
        passImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderNowLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                availableText.setVisibility(View.GONE);
                orderIcon.setVisibility(View.GONE);
                loveImageLayout.setClickable(false);
                loveImageLayout.setEnabled(false);
                passImageLayout.setClickable(false);
                passImageLayout.setEnabled(false);
                detailsDummyData.get(position).setHasInteracted(true);
                passOrLoveDishImage(detailsDummyData.get(position).getImageId(), false, passImageLayout,
                        likePassLayout, lovePercentageText, passPercentageText, density);

            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.gotoCommentsPage(detailsDummyData.get(position).getImageId(),
                        detailsDummyData.get(position).getImage());
            }
        });


        buyNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the adapter-wide dishId, not a field of this page's item, so every page
                // opens the same dish.
                getDishDetailsMultipleDays(String.valueOf(dishId), preferences.getHubID(), preferences.getAccessToken());
            }
        });

        // The view is added here and also returned, since the pager matches pages to keys through
        // isViewFromObject.
        container.addView(view);

        // tag views so they can be looked up by tag
        availableText.setTag("text" + String.valueOf(position));
        orderIcon.setTag("img" + String.valueOf(position));
        likePassLayout.setTag("interaction" + String.valueOf(position));
        commentCountText.setTag("commentCountText");
        return view;
    }

    /**
     * Returns true when writing to external storage is allowed. On API 23 and up without the
     * grant, it asks the Activity for it with request code 1 and returns false straight away, so
     * the answer arrives later through the Activity's permission result callback.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission", "Permission is granted");
                return true;
            } else {
                Log.d("Permission", "Permission is revoked");
                ActivityCompat.requestPermissions
                        ((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("Permission", "Permission is granted");
            return true;
        }
    }

    /**
     * Takes a page position plus an action id and a parameter string.
     */
    public interface AdapterCallBack {
        void onMethodCallback(int position, String actionID, String updateParams);
    }


}
