/*
 * Shows the signed-in user's own seller profile page and keeps it in step with server data and
 * screens it opens. Loading starts in fragmentVisible, onActivityResult or reLoadProfile, which
 * all go through loadProfile to UserProfileMapper; its listener stores userProfileResponse and
 * setUserProfileData then fills each section from it. isBuddyVerified, read from the stored
 * apartment status before the views are bound, decides which sections appear at all. Separate
 * requests fill the expertise topics on resume and the order and buyer counts on each profile
 * load. Featured-link tabs scroll the page to a section, and the photo flow runs pick or capture,
 * then crop, then tagging, then a reload.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BadgesWonAdapter;
import com.dortarel.foodybuddy.adapters.ChefGalleryRecyclerAdapter;
import com.dortarel.foodybuddy.adapters.SignatureDishesSellerProfileAdapter;
import com.dortarel.foodybuddy.adapters.TestimonialsAdapter;
import com.dortarel.foodybuddy.adapters.TopicWiseExpertiseAdapter;
import com.dortarel.foodybuddy.adapters.UserProfileActiveDishesPagerAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.ReviewsData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.newmappers.EditTagMapper;
import com.dortarel.foodybuddy.newmappers.LikePhotoMapper;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.dortarel.foodybuddy.retrofit.pojo.ExpertiseTopicsSeenData;
import com.dortarel.foodybuddy.retrofit.pojo.ExpertiseTopicsSeenRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.pojo.UserProfileBadgeData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuddyBuyerAndOrderCountData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuddyBuyerAndOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertise;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertiseResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.EditProfileActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewImageTagActivity;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.activities.BuddySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenTutorialActivity;
import com.dortarel.foodybuddy.ui.dialogs.ImageTagDialog;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.dortarel.foodybuddy.utils.DummyBadgeData;
import com.dortarel.foodybuddy.utils.InternalStorageContentProvider;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so one onClick serves the "view all" links, the upload and
 * cuisine links and the signature-dish bottom sheet buttons.
 */
public class ProfileFragmentUpdated extends BuddyLandingFragment implements View.OnClickListener {
    public Preferences preferences;
    public UserProfileMapper mGetUserProfileMapper;
    /**
     * Latest successful profile response; null until the first load succeeds, and almost every
     * section setter and click handler reads from it.
     */
    public UserProfileResponse userProfileResponse;
    public TextView buddyNameTextView, buddyBasicInfoTextView, localityTextView, viewAllTestimonialsTextView;
    public ImageView buddyProfileImageView;
    public Navigator navigator;
    public NestedScrollView nestedScrollView;
    /**
     * Set to true by nothing in this class; only its declared default is visible here.
     */
    public boolean isFollowStatusModified = false;
    public List<ReviewsData> reviewsList;
    public LinearLayout testimonialsLayout;
    public LinearLayout buddyDescLayout;
    public LinearLayout notAnExpertLayout;
    public LinearLayout expertTopicsLayout;
    public TextView browseTopics, viewMoreExpertTopics ;
    public RecyclerView expertTopics;
    public LinearLayoutManager mLayoutManager;
    public TextView newExpertise;
    public LinearLayout latestExpertiseLayout;
    public LinearLayout becomeASellerLayout;
    public TextView becomeASeller;
    public LinearLayout galleryRecyclerviewLayout;
    /**
     * Holds the gallery grid adapter built in setGalleryView; the like and tag callbacks cast it
     * to ChefGalleryRecyclerAdapter, so they depend on the gallery having been set up first.
     */
    public RecyclerArrayAdapter adapter;
    public RecyclerView testimonialsRecyclerView, galleryImagesRecyclerView;
    public UserProfileActiveDishesPagerAdapter profileActiveDishesPagerAdapter;

    public ImageView topSellerBadgeImageView;
    public ImageView profileLock;
    /**
     * True while the compact featured-links card is shown after the page is scrolled past a third
     * of its height; scrollChangedListener flips it so each slide animation runs once per
     * crossing.
     */
    public boolean isCollapsed = false;

    public CardView cardviewfeatured_short_links_layout;
    public TabLayout featuredLinksTabLayout, featuredLinksShortTabLayout;
    /**
     * Small tab icons in the order active dishes, gallery, testimonials, special dish;
     * initializeFeatureLinksData picks entries by index, not in this order.
     */
    public int[] featureLinksIcons = {R.drawable.active_dishes_small, R.drawable.gallery_small,
            R.drawable.testimonials_small, R.drawable.special_dish_small};

    /**
     * Lets featureTabSelectedListener swallow one selection while true; loadProfile clears it
     * after it has requested the profile.
     */
    public boolean isFirstLaunch = true;

    /**
     * When true the next profile load keeps the current scroll position and does not rebuild the
     * featured-link tabs, so returning from another screen does not jump back to the top.
     */
    public boolean isFromOnActivityResult = false;

    /**
     * Computed in onViewCreated from the apartment status; stays false when no apartment data is
     * stored.
     */
    public Boolean isBuddyVerified = false;

    public TextView viewAllDishesTextView;

    public TextView viewAllImagesTextView;

    public TestimonialsAdapter testimonialsAdapter;
    public LinearLayout activeDishesLayout;
    public ViewPager activeDishesPager;
    public TabLayout activeDishesTabLayout;
    public TextView uploadImagesTextView;
    public TextView galleryHintTextView;
    public LinearLayout cuisinesLayout;
    public RelativeLayout addCuisinesLayout;
    public TextView cuisine1TextView, cuisine2TextView, cuisinesHintTextView;
    public List<ImageData> galleryList;
    /**
     * Reacts to the active-dishes pager; page 2 is the "On Request" tab from
     * initializeTabTitlesData, so the "view all" link text switches to the request wording there.
     */
    public ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 2) {
                viewAllDishesTextView.setText(getString(R.string.view_all_request_dishes));
            } else {
                viewAllDishesTextView.setText(getString(R.string.view_all_active_dishes));
            }
            // Clears the adapters of the page fragment that is current at this point before the
            // pager adapter is told about the new position.
            if (getCurrentFragment() != null) {
                getCurrentFragment().resetDataInAdapters();
            }
            profileActiveDishesPagerAdapter.updateFragment(position);
            // Rebuilds the tab views so only the newly selected tab shows the indicator icon and
            // bold primary-colored title.
            setActiveDishesCustomTabs();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    public ArrayList<String> tabList;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_profile.jpg";
    /**
     * Holds the raw picked or captured photo; findViews places it on external storage when
     * mounted, otherwise in the app's files directory, and the crop step reads from it.
     */
    public File mFileTemp;
    public File croppedFile;
    /**
     * Request codes 40, 20 and 30 route gallery, camera and crop results back through
     * onActivityResult.
     */
    public final static int REQUEST_CODE_GALLERY = 40;
    public final static int REQUEST_CODE_TAKE_PICTURE = 20;
    public final static int REQUEST_CODE_CROP_IMAGE = 30;
    /**
     * Output location given to the crop activity; onActivityResult reads its path to hand the
     * cropped image to the tagging screen.
     */
    public Uri mProfileCropImagedUri;
    public ArrayList<String> activeDishesTabTitlesList;
    /**
     * Both maps are keyed by the localized tab title string, so getTabView finds icons by the same
     * text it shows.
     */
    public HashMap<String, Integer> featuresLinksLargeIconsMap = new HashMap<>();
    public HashMap<String, Integer> featuresLinksSmallIconsMap = new HashMap<>();
    public LinearLayout chef_milestones_layout;
    public TextView totalOrders, foodyBuddyOrders, buyerCount;
    public LinearLayout gallerylayout;
    public LinearLayout featuredLinksLayout;
    public TextView gotoFoodyProfile;
    public LinearLayout unVerifiedBuddy;

    public View signatureDishView, noSignatureView;
    public TextView signatureDishChefNameTextView, signatureDishChefNameNoDishesTextView,
            signatureDishEditDishTextView, signatureDishAddDishTextView;
    public RecyclerView signatureDishesRecyclerView;
    public SignatureDishesSellerProfileAdapter signatureDishesSellerProfileAdapter;

    public LinearLayout topChefLL;
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public TextView addNewDishTextView, addFromMenuTextView;
    public List<UserProfileBadgeData> badgeData;
    public RobotoMediumTextView shareProfile;
    public RecyclerView badgeRecyclerView;
    public BadgesWonAdapter badgesWonAdapter;

    public BottomSheetDialog dialog;
    public TextView dismiss;
    public TextView knowMorePK;
    public LinearLayout knowMorePKLayout;
    public LinearLayout galleryNoImagesLayout;
    public View badgeLayout;
    /**
     * mImageData and mPosition remember which gallery item the tag dialog was opened for, so the
     * later tag edit and adapter update target that item.
     */
    public ImageData mImageData;
    public int mPosition;


    /**
     * Binds every view, wires click listeners and sets starting visibilities; it reads
     * isBuddyVerified and the preferences field, so onViewCreated must set both before calling it.
     */
    private void findViews(View view) {

        // Starts with an empty reviews list and the fixed active-dish tab titles so later setters
        // never see them null.
        reviewsList = new ArrayList<>();
        navigator = new Navigator(getActivity());
        initializeTabTitlesData();

        buddyNameTextView = (TextView) view.findViewById(R.id.buddyname_textView1);
        buddyBasicInfoTextView = (TextView) view.findViewById(R.id.buddy_basic_textView3);
        gallerylayout = (LinearLayout) view.findViewById(R.id.gallery_images_layout);
        galleryRecyclerviewLayout = (LinearLayout) view.findViewById(R.id.gallery_recycler_layout);

        galleryNoImagesLayout = (LinearLayout) view.findViewById(R.id.gallery_no_images_layout);
        localityTextView = (TextView) view.findViewById(R.id.locality_textView1);
        knowMorePK = (TextView) view.findViewById(R.id.knowMorePK);
        /* Profile Milestones Views */
        chef_milestones_layout = (LinearLayout) view.findViewById(R.id.chef_milestones_layout);
        totalOrders = (TextView) view.findViewById(R.id.totalOrders);
        foodyBuddyOrders = (TextView) view.findViewById(R.id.foodyBuddyOrders);
        buyerCount = (TextView) view.findViewById(R.id.buyerCount);
        featuredLinksLayout = (LinearLayout) view.findViewById(R.id.featured_links_layout);
        unVerifiedBuddy = (LinearLayout) view.findViewById(R.id.unVerifiedBuddy);
        testimonialsRecyclerView = (RecyclerView) view.findViewById(R.id.testimonials_recycler_view);
        viewAllTestimonialsTextView = (TextView) view.findViewById(R.id.view_all_testimonials);
        galleryImagesRecyclerView = (RecyclerView) view.findViewById(R.id.gallery_recycler_view);

        viewAllImagesTextView = (TextView) view.findViewById(R.id.view_all_images);
        gotoFoodyProfile = (TextView) view.findViewById(R.id.gotoFoodyProfile);

        featuredLinksTabLayout = (TabLayout) view.findViewById(R.id.featured_tab_layout);

        testimonialsLayout = (LinearLayout) view.findViewById(R.id.testimonials_layout);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.scollview);
        galleryHintTextView = (TextView) view.findViewById(R.id.gallery_hint_tv);
        buddyProfileImageView = (ImageView) view.findViewById(R.id.chef_profile_pic_imageView2);
        activeDishesLayout = (LinearLayout) view.findViewById(R.id.active_dishes_layout);
        activeDishesTabLayout = (TabLayout) view.findViewById(R.id.active_dishes_tab_layout);
        activeDishesPager = (ViewPager) view.findViewById(R.id.active_dishes_view_pager);

        viewAllDishesTextView = (TextView) view.findViewById(R.id.view_all_dishes);
        topSellerBadgeImageView = (ImageView) view.findViewById(R.id.top_chef_badge);
        topChefLL = (LinearLayout) view.findViewById(R.id.topChefLL);

        uploadImagesTextView = (TextView) view.findViewById(R.id.upload_images);

        featuredLinksShortTabLayout = (TabLayout) view.findViewById(R.id.featured_tab_layout_1);

        cardviewfeatured_short_links_layout = (CardView) view.findViewById(R.id.cardviewfeatured_short_links_layout);

        cuisinesLayout = (LinearLayout) view.findViewById(R.id.cuisines_layout);
        addCuisinesLayout = (RelativeLayout) view.findViewById(R.id.add_cuisines_layout);
        cuisinesHintTextView = (TextView) view.findViewById(R.id.cuisines_hint_textView3);
        cuisine1TextView = (TextView) view.findViewById(R.id.cuisine_1);
        cuisine2TextView = (TextView) view.findViewById(R.id.cuisine_2);


        signatureDishView = view.findViewById(R.id.signature_dish_layout);
        noSignatureView = view.findViewById(R.id.no_signature_dish_layout);
        signatureDishChefNameTextView = (TextView) view.findViewById(R.id.chef_name_textview);
        signatureDishChefNameNoDishesTextView = (TextView) view.findViewById(R.id.chef_name_no_dishes_textview);
        signatureDishEditDishTextView = (TextView) view.findViewById(R.id.add_edit_dish);
        signatureDishAddDishTextView = (TextView) view.findViewById(R.id.add_dish);
        signatureDishesRecyclerView = (RecyclerView) view.findViewById(R.id.signature_dishes_recycler_view);

        // One bottom sheet is built here and hidden; the signature-dish edit and add links show
        // it, and its two choices hide it before navigating.
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        sheetView = getLayoutInflater().inflate(R.layout.action_chooser_add_edit_signature_dish, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.hide();
        addNewDishTextView = (TextView) sheetView.findViewById(R.id.add_new);
        addFromMenuTextView = (TextView) sheetView.findViewById(R.id.choose_from_menu);


        shareProfile = (RobotoMediumTextView) view.findViewById(R.id.shareProfile);
        badgeRecyclerView = (RecyclerView) view.findViewById(R.id.badge_recycler_view);
        badgeLayout = view.findViewById(R.id.badges_won_layout);

        viewAllTestimonialsTextView.setOnClickListener(this);
        viewAllImagesTextView.setOnClickListener(this);
        viewAllDishesTextView.setOnClickListener(this);
        uploadImagesTextView.setOnClickListener(this);
        addCuisinesLayout.setOnClickListener(this);
        addNewDishTextView.setOnClickListener(this);
        addFromMenuTextView.setOnClickListener(this);
        signatureDishEditDishTextView.setOnClickListener(this);
        signatureDishAddDishTextView.setOnClickListener(this);
        becomeASeller = (TextView) view.findViewById(R.id.becomeASeller);

        latestExpertiseLayout = (LinearLayout) view.findViewById(R.id.latestExpertiseLayout);
        becomeASellerLayout = (LinearLayout) view.findViewById(R.id.becomeASellerLayout);
        newExpertise = (TextView) view.findViewById(R.id.newExpertise);
        buddyDescLayout = (LinearLayout) view.findViewById(R.id.buddyDescLayout);

        profileLock = (ImageView) view.findViewById(R.id.profileLock);
        profileLock.setVisibility(View.GONE);

        // Verified users see their cuisines; others see the become-a-seller prompt instead.
        if (isBuddyVerified) {

            becomeASellerLayout.setVisibility(View.GONE);
            cuisinesLayout.setVisibility(View.VISIBLE);

        } else {
            cuisinesLayout.setVisibility(View.GONE);
            becomeASellerLayout.setVisibility(View.VISIBLE);
            // This lambda reads the fragment's preferences field, because the local variable of
            // the same name is declared further down in the block.
            becomeASeller.setOnClickListener(v -> {

                ApartmentListData apartmentData = preferences.getApartmentData();
                // Opens the survey only for a REGISTERED or SURVEY_PENDING status (case ignored);
                // any other status, or no apartment data, makes the tap do nothing.
                if (apartmentData != null && (apartmentData.getStatus().equalsIgnoreCase("REGISTERED") ||
                        apartmentData.getStatus().equalsIgnoreCase("SURVEY_PENDING"))) {
                    Intent intent = new Intent(mContext, BuddySurveyActivity.class);
                    intent.putExtra("SELLER_INTERESTED_Q", false);
                    startActivity(intent);
                }
            });

            Preferences preferences = new Preferences(getActivity());
            ApartmentListData apartmentData = preferences.getApartmentData();
            if (apartmentData != null) {
                // A SURVEY_PENDING status gets the red button background; any other non-null
                // status, including null, gets the light primary one.
                if (apartmentData.getStatus() != null && apartmentData.getStatus().equalsIgnoreCase("SURVEY_PENDING")) {
                    // Lollipop and later use the getDrawable overload that takes a theme; older
                    // versions fall back to the single-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        becomeASeller.setBackground(getResources().getDrawable(R.drawable.btn_red_2dp_radius, null));
                    } else {
                        becomeASeller.setBackground(getResources().getDrawable(R.drawable.btn_red_2dp_radius));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        becomeASeller.setBackground(getResources().getDrawable(R.drawable.primary_light_2dp_radius, null));
                    } else {
                        becomeASeller.setBackground(getResources().getDrawable(R.drawable.primary_light_2dp_radius));
                    }
                }
            }

        }

        // Shares a text message with a profile link built from the user id and the stored hub id;
        // any exception, such as missing apartment data or no app to receive the share, is caught
        // and the tap does nothing.
        shareProfile.setOnClickListener(v -> {

            try {
                String link = "https://webapp.mealmate.example/sellerprofile?id=" + preferences.getUserID() + "&hub=" + preferences.getApartmentData().getHubId();
                String text = "Checkout my profile on MealMate." + " Order Delicious homemade food from me on MealMate. " + link;

                // ACTION_SEND with a plain-text type lets the system offer the apps that can
                // receive text.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Share Seller Profile");
                i.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(i);
            } catch (Exception e) {

            }
        });

        knowMorePK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Analytics.logEvent("Create_PK_Clicked_profile");

                Intent intent = new Intent(getContext(), PrivateKitchenTutorialActivity.class);
                startActivity(intent);
            }
        });


        dismiss = (TextView) view.findViewById(R.id.dismiss);

        knowMorePKLayout = (LinearLayout) view.findViewById(R.id.knowMorePKLayout);

        // Hides the private kitchen prompt only for the current view; setUserProfileData shows it
        // again on the next load when no private kitchen id is stored.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (knowMorePKLayout != null) {
                    knowMorePKLayout.setVisibility(View.GONE);
                }

            }
        });

        // When external storage is mounted the temp photo goes there so the camera and crop apps
        // can reach it by file URI; otherwise the app's internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(mContext.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }


        expertTopicsLayout = (LinearLayout) view.findViewById(R.id.expertTopicsLayout);
        notAnExpertLayout = (LinearLayout) view.findViewById(R.id.notAnExpertLayout);
        // Starts with the topic list showing; topicWiseExpertise swaps in the not-an-expert panel
        // when there is no data or the call fails.
        notAnExpertLayout.setVisibility(View.GONE);

        expertTopicsLayout.setVisibility(View.VISIBLE);


        browseTopics = (TextView) view.findViewById(R.id.browseTopics);
        browseTopics.setOnClickListener(view1 -> {
            navigator.gotoDishtionaryLandingActivity();
        });
        viewMoreExpertTopics = (TextView) view.findViewById(R.id.viewMoreExpertTopics);
        expertTopics = (RecyclerView) view.findViewById(R.id.expertTopics);
        expertTopics.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Hides the banner, then either reports the new topics as seen, which navigates when the
        // call ends, or goes straight to the expertise screen when there is nothing to report.
        viewMoreExpertTopics.setOnClickListener(view1 -> {
            collapse(latestExpertiseLayout);
            if (expertiseTopicsSeenRequestObject != null && expertiseTopicsSeenRequestObject.getExpert_topic_seen() != null &&
                    expertiseTopicsSeenRequestObject.getExpert_topic_seen().size() > 0) {
                postTopicExpertsSeen(expertiseTopicsSeenRequestObject);
            } else {
                navigator.gotoTopicWiseUserExpertiseActivity(true, null, null);
            }

        });

        latestExpertiseLayout.setOnClickListener(view1 -> {

            // Banner text without the word "expert", such as the new-orders message or an empty
            // string, only collapses the banner; an expertise message also reports the topics as
            // seen or opens the expertise screen.
            if (newExpertise != null && newExpertise.getText() != null &&
                    !newExpertise.getText().toString().contains("expert")) {
                collapse(latestExpertiseLayout);
            } else {
                collapse(latestExpertiseLayout);

                if (expertiseTopicsSeenRequestObject != null && expertiseTopicsSeenRequestObject.getExpert_topic_seen() != null &&
                        expertiseTopicsSeenRequestObject.getExpert_topic_seen().size() > 0) {
                    postTopicExpertsSeen(expertiseTopicsSeenRequestObject);
                } else {
                    navigator.gotoTopicWiseUserExpertiseActivity(true, null, null);
                }
            }

        });

        // Dish, gallery and testimonial sections stay hidden until a profile response arrives and
        // setUserProfileData decides what to show.
        gallerylayout.setVisibility(View.GONE);
        galleryNoImagesLayout.setVisibility(View.GONE);
        activeDishesLayout.setVisibility(View.GONE);
        signatureDishView.setVisibility(View.GONE);
        noSignatureView.setVisibility(View.GONE);
        testimonialsLayout.setVisibility(View.GONE);

    }

    /**
     * Finds the page fragment on screen by the "android:switcher:<pager id>:<position>" tag, so it
     * relies on the pager adapter registering its pages under that pattern; returns null before
     * the pager exists or when the tag is missing or names another type.
     */
    @Nullable private ProfileActiveDishesFragment getCurrentFragment() {
        if (activeDishesPager != null) {
            Fragment fragment = getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.active_dishes_view_pager +
                            ":" + activeDishesPager.getCurrentItem());
            if (fragment instanceof ProfileActiveDishesFragment) {
                return (ProfileActiveDishesFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Scrolls so the top of the given view reaches the top of the scroll view; the scroll is
     * posted so it runs after any pending layout.
     */
    private void scrollToView(final NestedScrollView nestedScrollView, final View view) {
        Point childOffset = new Point();
        final Point finalChildOffset = getDeepChildOffset(nestedScrollView, view.getParent(), view, childOffset);
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, finalChildOffset.y);
            }
        });

    }

    /**
     * Adds each view's left and top offset while walking up the parents until mainParent is
     * reached; the child must be a descendant of mainParent. Example: a view at top 40 inside a
     * layout at top 300 that sits directly in the scroll view gives y = 340.
     */
    private Point getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return accumulatedOffset;
        }
        return getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Takes the tab listener off both featured-link tab bars so rebuilding and reselecting tabs
     * does not scroll the page; the profile listener adds it back after the data is applied, so
     * one listener is present per load.
     */
    private void loadProfile() {
        featuredLinksShortTabLayout.removeOnTabSelectedListener(featureTabSelectedListener);
        featuredLinksTabLayout.removeOnTabSelectedListener(featureTabSelectedListener);
        // A fresh load, such as the tab becoming visible, jumps to the top; a reload after
        // returning from another screen keeps the scroll position.
        if (!isFromOnActivityResult) {
            nestedScrollView.fullScroll(View.FOCUS_UP);
            nestedScrollView.scrollTo(0, 0);
        }
        callUserDataService(preferences.getUserID());
        isFirstLaunch = false;
    }

    /**
     * Needs a connection; offline, only a toast is shown and the current profile stays on screen.
     */
    private void callUserDataService(String userId) {
        if (FoodyBuddyApplication.isConnectedToInterNet()) {
            mGetUserProfileMapper.getUserProfile(mContext, true, userId, preferences.getHubID(), listener, preferences.isBuddy());
        } else {
            FoodyBuddyApplication.showInternetConnectionFailedToast();
        }
    }

    /**
     * Scrolls to the section matching a tapped featured link; reselecting a tab scrolls again, so
     * tapping the same link twice still jumps.
     */
    public TabLayout.OnTabSelectedListener featureTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // While isFirstLaunch is still true a selection is swallowed and only clears the flag.
            if (!isFirstLaunch) {
                handleFeatureLinkSelection(tab);
            } else {
                isFirstLaunch = false;
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            handleFeatureLinkSelection(tab);
        }

    };

    /**
     * Positions follow the tabList order from initializeFeatureLinksData: 0 special dish, 1 active
     * dishes, 2 gallery, 3 testimonials. Position 0 targets whichever signature-dish view is
     * shown, the filled one when the list is non-empty, else the empty placeholder.
     */
    private void handleFeatureLinkSelection(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null &&
                    userProfileResponse.getUserProfileData().getSignatureDish() != null &&
                    !userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
                scrollToView(nestedScrollView, signatureDishView);
            } else {
                scrollToView(nestedScrollView, noSignatureView);
            }
        } else if (tab.getPosition() == 1) {
            scrollToView(nestedScrollView, activeDishesLayout);
        } else if (tab.getPosition() == 2) {
            scrollToView(nestedScrollView, gallerylayout);
        } else if (tab.getPosition() == 3) {
            scrollToView(nestedScrollView, testimonialsLayout);
        }
    }

    /**
     * Search and filter callbacks from the parent landing fragment have no effect on this page;
     * the query methods return false.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public void searchViewShown() {

    }

    @Override
    public void searchViewClosed() {

    }

    @Override
    public void setSelectedFilters(SellerMenuFilters filtersSelected) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_fragment_buddy_profile_updated, container, false);
    }

    /**
     * The preferences field and the verified flag must be ready before findViews, because its
     * listeners read the field and its layout choices read the flag.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = new Preferences(mContext);
        mGetUserProfileMapper = new UserProfileMapper();

        Preferences preferences = new Preferences(getActivity());
        ApartmentListData apartmentData = preferences.getApartmentData();
        if (apartmentData != null) {
            // Verified only when the stored status equals "VERIFIED" ignoring case.
            isBuddyVerified = (apartmentData.getStatus().equalsIgnoreCase("VERIFIED")) ? true : false;

        }
        findViews(view);
        initializeGalleryRecyclerview();

    }

    /**
     * The grid has three columns and refuses vertical scrolling so the enclosing scroll view moves
     * the whole page instead of the grid scrolling on its own.
     */
    private void initializeGalleryRecyclerview() {
        galleryImagesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        galleryList = new ArrayList<>();
    }

    /**
     * The profile sits at position 2 of the host's pages for verified users and position 1
     * otherwise; each time that position becomes visible the profile is reloaded from the top.
     */
    @Override
    public void fragmentVisible(int position, int scrollState) {
        if (isBuddyVerified) {
            if (position == 2) {
                isFromOnActivityResult = false;
                loadProfile();
            }
        } else {
            if (position == 1) {
                isFromOnActivityResult = false;
                loadProfile();
            }
        }
    }

    /**
     * Animates the view's height from its measured height down to zero, then sets it GONE on the
     * last frame; any exception during setup is caught and the view is left as it is.
     */
    public static void collapse(final View v) {
        try {
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        // Example: an initial height of 300 px at interpolated time 0.25 gives 300
                        // - 75 = 225 px.
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }

                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Collapse speed of 1dp/ms
            CustomLog.e("Collapse >>>", "(int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) : " + (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            // The duration in ms equals the height in dp; 300 px at density 3 gives 100 dp, so 100
            // ms.
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        } catch (Exception e) {

        }
    }


    /**
     * Measures the view at its parent's width with unconstrained height to learn its full height,
     * then grows it from 1 px to that height; the last frame switches to WRAP_CONTENT so later
     * content changes still resize it.
     */
    public static void expand(final View v) {
        try {
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            final int targetHeight = v.getMeasuredHeight();

            // Height is set to 1 rather than 0 before showing, so the view is laid out nearly
            // invisible and not at its full size on the first frame.
            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);

        } catch (Exception e) {

        }
    }

    /**
     * Once the scroll offset passes a third of the content height the compact links card slides
     * in; scrolling back above that line hides it. Example: content 3000 px, threshold 1000 px,
     * scrollY 1200 shows the card.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

            int height = nestedScrollView.getChildAt(0).getHeight();

            if (nestedScrollView.getScrollY() > (height / 3)) {
                if (!isCollapsed) {
                    isCollapsed = true;
                    slideUp(cardviewfeatured_short_links_layout);
                }

            } else {
                if (isCollapsed) {
                    isCollapsed = false;
                    slideDown(cardviewfeatured_short_links_layout);
                }

            }

        }

    };

    /**
     * A pending "new orders" flag is consumed here so its banner shows once; otherwise the banner
     * is hidden and the expertise topics are fetched again, which may bring back an expertise
     * banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null && !getActivity().isFinishing()){
            if(preferences.getFreeToolsShowOrderCongrats()){
                preferences.setFreeToolsShowOrderCongrats(false);
                ProfileFragmentUpdated.expand(latestExpertiseLayout);
                newExpertise.setText("Congrats! Your profile has been updated with new orders");
            }else{
                ProfileFragmentUpdated.collapse(latestExpertiseLayout);
                newExpertise.setText("");
                topicWiseExpertise();
            }
            FoodyBuddyApplication.setCurrentActvityContext(getActivity());
        }

    }

    /**
     * Most returning screens lead to a reload that keeps the scroll position; the camera, gallery
     * and crop results continue the photo flow instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FoodyBuddyApplication.setCurrentActvityContext(getActivity());
        switch (requestCode) {
            // 1017 is the request code used by editCLicked for the edit profile screen.
            case 1017:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    startCroppingTheImage();
                }
                break;
            // 1046 comes back from the image tag screen opened after a crop.
            case 1046:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            case Constants.REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            case Constants.REQUEST_CODE_MANAGE_APARTMENTS:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            case Constants.REQUEST_CODE_GALLERY_VIEW:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            // Takes the updated active dishes returned by the dishes screen and pushes them into
            // the visible page, without a full reload.
            case Constants.REQUEST_CODE_ACTIVE_DISHES:
                if (getCurrentFragment() != null) {
                    setUserProfileResponse((ActiveDishes) data.getExtras().getParcelable("activeDishes"));
                }
                break;
            // Copies the picked image into mFileTemp so the crop step reads a local file.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = mContext.getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCroppingTheImage();
                } catch (Exception e) {
                    System.out.println("" + e);
                }
                break;
            // Continues to tagging only after an OK crop, once createNewProfilePicture has set
            // croppedFile. The tag screen returns with 1046, which reloads the profile.
            case REQUEST_CODE_CROP_IMAGE:
                // The crop output URI was set by startCroppingTheImage; its file path is what the
                // tagging screen receives.
                String path = mProfileCropImagedUri.getPath();
                if (path == null) {
                    return;
                }
                if (croppedFile != null && resultCode == Activity.RESULT_OK) {
                    Intent gotoImageTags = new Intent();
                    gotoImageTags.setClass(mContext, AddNewImageTagActivity.class);
                    gotoImageTags.putExtra("ImageURI", path);
                    gotoImageTags.putExtra("buddyId", userProfileResponse.getUserProfileData().getId());
                    startActivityForResult(gotoImageTags, 1046);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            case Constants.REQUEST_CODE_FULL_SCREEN_IMAGE:
                isFromOnActivityResult = true;
                loadProfile();
                break;
            case 1053:
                isFromOnActivityResult = true;
                loadProfile();
                break;
        }

    }

    /**
     * Copies in 1 KB chunks until read returns -1 and leaves both streams open for the caller to
     * close. Example: 2500 bytes are written as 1024, 1024 and 452.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    /**
     * A null or empty prefix becomes "IMG_"; with "PROFILE_" the file is PROFILE_temp_crop.jpg in
     * the mypics folder on external storage. mkdir creates only that last folder. The result is
     * also kept in croppedFile, which onActivityResult checks before tagging.
     */
    private File createNewProfilePicture(String prefix) {
        if (prefix == null || "".equalsIgnoreCase(prefix)) {
            prefix = "IMG_";
        }
        File directory = new File("" + Environment.getExternalStorageDirectory() + "/mypics/");
        if (!directory.exists())
            directory.mkdir();
        croppedFile = new File(directory, (prefix + "temp_crop.jpg"));
        croppedFile.exists();
        return croppedFile;
    }

    /**
     * The camera writes to mFileTemp by file URI when storage is mounted, else to the app's
     * content provider URI; when no camera app can handle the intent the error is printed and
     * nothing starts.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);

        } catch (ActivityNotFoundException e) {
            System.out.println("" + e);
        }


    }

    /**
     * Asks the system crop action to read mFileTemp and write into a new file from
     * createNewProfilePicture; if creating that file fails the error is printed and the crop is
     * still started.
     */
    private void startCroppingTheImage() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(mFileTemp), "image/*");
        intent.putExtra("scale", true);
        File croppedImageFile = createNewProfilePicture("PROFILE_");
        try {
            croppedImageFile.createNewFile();
        } catch (IOException ex) {
            System.out.println("" + ex);
        }
        mProfileCropImagedUri = Uri.fromFile(croppedImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mProfileCropImagedUri);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }


    /**
     * Views are told apart by identity; the navigation links do nothing until a profile response
     * with user data has loaded.
     */
    @Override
    public void onClick(View v) {
        if (v == viewAllImagesTextView) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoGalleryImagesPage(userProfileResponse.getUserProfileData().getId());
            }
        } else if (v == viewAllTestimonialsTextView) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoReviewsListActivity(userProfileResponse.getUserProfileData().getId());
            }
        } else if (v == viewAllDishesTextView) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoActiveDishesActivity(true, null, activeDishesPager.getCurrentItem(),
                        userProfileResponse.getUserProfileData().getId(), userProfileResponse.getUserProfileData().getName());
            }
        } else if (v == uploadImagesTextView) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoGalleryImagesPage(userProfileResponse.getUserProfileData().getId());
            }
        } else if (v == addCuisinesLayout) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoProfileAddCuisinesActivity(userProfileResponse.getUserProfileData().getId(), userProfileResponse.getUserProfileData().getCuisines(), this);
            }
        } else if (v == addNewDishTextView) {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.hide();
            }
            navigator.gotoDishCreation(null, "1", true);
        } else if (v == addFromMenuTextView) {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.hide();
            }
            navigator.gotoPickSignatureDishActivity(this);
        } else if (v == signatureDishEditDishTextView) {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.show();
            }
        } else if (v == signatureDishAddDishTextView) {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.show();
            }

        }
    }

    /**
     * Opens the first non-empty page in the order today, tomorrow, requests. Example: no dishes
     * today and 3 tomorrow selects page 1; when all three are empty the pager stays where it is.
     */
    private void setActiveDishes() {
        if (userProfileResponse.getUserProfileData().getActiveDishes() != null) {
            if (userProfileResponse.getUserProfileData().getActiveDishes().getTodayDishes() != null &&
                    !userProfileResponse.getUserProfileData().getActiveDishes().getTodayDishes().isEmpty()) {
                activeDishesPager.setCurrentItem(0);
            } else if (userProfileResponse.getUserProfileData().getActiveDishes().getTomorrowDishes() != null &&
                    !userProfileResponse.getUserProfileData().getActiveDishes().getTomorrowDishes().isEmpty()) {
                activeDishesPager.setCurrentItem(1);
            } else if (userProfileResponse.getUserProfileData().getActiveDishes().getRequests() != null &&
                    !userProfileResponse.getUserProfileData().getActiveDishes().getRequests().isEmpty()) {
                activeDishesPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Applies the stored profile response to the page; it returns early when the fragment is
     * detached because the setters below need resources and an activity.
     */
    private void setUserProfileData() {

        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The tab list and icon maps are filled first because the tab builders below read them.
        initializeFeatureLinksData();
        setUpActiveDishesPager();
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views must be
        // set after it.
        activeDishesTabLayout.setupWithViewPager(activeDishesPager);
        setActiveDishesCustomTabs();

        // A reload after another screen keeps the existing featured-link tabs and their selection.
        if (!isFromOnActivityResult) {
            setCustomTabs();
            setCustomShortTabs();

        } else {
            isFromOnActivityResult = true;

        }

        buddyNameTextView.setText("" + FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName()));
        galleryHintTextView.setText(getString(R.string.gallery_hint, userProfileResponse.getUserProfileData().getName()));

        if (userProfileResponse.getUserProfileData().getBasicInfo() != null && !userProfileResponse.getUserProfileData().getBasicInfo().equals("")) {
            buddyBasicInfoTextView.setText(userProfileResponse.getUserProfileData().getBasicInfo());
        }else{
            buddyBasicInfoTextView.setText("");
        }

        // Starts the order and buyer count request on every profile load; its callback shows or
        // hides the milestones row.
        getFTBuyerAndOrderSummary();

        if (isBuddyVerified) {

            gallerylayout.setVisibility(View.VISIBLE);
            galleryNoImagesLayout.setVisibility(View.VISIBLE);
            activeDishesLayout.setVisibility(View.VISIBLE);
            testimonialsLayout.setVisibility(View.VISIBLE);

            setGalleryView();
            setLocality();
            setUserMilestones();
            setActiveDishes();
            setTestimonials();
            setProfilePic();
            setUserCuisines();
            setSignatureDish();
            setBadgesData(questLevel);

            // Posted so the jump to the top happens after the new content has been laid out.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    nestedScrollView.scrollTo(0, 0);
                }
            });

            nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            // The private kitchen prompt shows only when no private kitchen id is stored.
            if (preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0) {
                if (knowMorePKLayout != null) {
                    knowMorePKLayout.setVisibility(View.GONE);
                }
            } else {
                if (knowMorePKLayout != null) {
                    knowMorePKLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {

            gallerylayout.setVisibility(View.GONE);
            galleryNoImagesLayout.setVisibility(View.GONE);
            activeDishesLayout.setVisibility(View.GONE);
            signatureDishView.setVisibility(View.GONE);
            noSignatureView.setVisibility(View.GONE);
            testimonialsLayout.setVisibility(View.GONE);


            if (knowMorePKLayout != null) {
                knowMorePKLayout.setVisibility(View.GONE);
            }

            featuredLinksLayout.setVisibility(View.GONE);
            unVerifiedBuddy.setVisibility(View.VISIBLE);


            gotoFoodyProfile.setOnClickListener(v -> {

                if(getActivity() != null && !getActivity().isFinishing()){
                    new Navigator(getActivity()).gotoBuyerProfile(preferences.getUserID());
                }
            });

            setLocality();
            setUserMilestones();
            setProfilePic();
            setUserCuisines();
            setBadgesData(questLevel);

        }

    }

    /**
     * Shows at most three reviews after sorting with ReviewsData.DESC_COMPARATOR; with no reviews
     * the section is hidden. Example: five reviews keep the first three of the sorted list.
     */
    private void setTestimonials() {
        if (userProfileResponse == null || userProfileResponse.getReviews() == null
                || userProfileResponse.getReviews().isEmpty()) {
            testimonialsLayout.setVisibility(View.GONE);
            return;
        }
        testimonialsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        testimonialsAdapter = new TestimonialsAdapter(userProfileResponse.getUserProfileData().getId(), mContext);
        testimonialsRecyclerView.setAdapter(testimonialsAdapter);
        reviewsList = userProfileResponse.getReviews();
        Collections.sort(reviewsList, ReviewsData.DESC_COMPARATOR);
        if (!reviewsList.isEmpty()) {
            if (reviewsList.size() > 3) {
                reviewsList = reviewsList.subList(0, 3);
            }
        }
        testimonialsAdapter.addAll(reviewsList);
        testimonialsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the add-cuisines prompt when there are no cuisines, otherwise the first one or two
     * cuisine names under the "known for" hint.
     */
    private void setUserCuisines() {
        if (userProfileResponse == null || userProfileResponse.getUserProfileData() == null) {
            cuisinesHintTextView.setText(getString(R.string.user_profile_no_cuisines_hint));
            addCuisinesLayout.setVisibility(View.VISIBLE);
        } else {
            if (userProfileResponse.getUserProfileData().getCuisines() == null ||
                    userProfileResponse.getUserProfileData().getCuisines().isEmpty()) {
                cuisinesHintTextView.setText(getString(R.string.user_profile_no_cuisines_hint));
                addCuisinesLayout.setVisibility(View.VISIBLE);
            } else {
                addCuisinesLayout.setVisibility(View.GONE);
                cuisinesHintTextView.setText(getString(R.string.known_for));
                showCuisine(0, cuisine1TextView);
                if (userProfileResponse.getUserProfileData().getCuisines().size() > 1) {
                    showCuisine(1, cuisine2TextView);
                }
            }
        }
    }

    /**
     * A null entry at the position hides its text view instead of showing an empty name.
     */
    private void showCuisine(int position, TextView textview) {
        if (userProfileResponse.getUserProfileData().getCuisines().get(position) != null) {
            textview.setText(userProfileResponse.getUserProfileData().getCuisines().get(position).getName());
            textview.setVisibility(View.VISIBLE);
        } else {
            textview.setVisibility(View.GONE);
        }
    }

    /**
     * Builds custom views for the three fixed active-dish tabs; a missing selection (-1) is
     * treated as tab 0 so one tab is always highlighted.
     */
    private void setActiveDishesCustomTabs() {
        // Iterate over all tabs and set the custom view
        int selectedPosition = activeDishesTabLayout.getSelectedTabPosition();
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        int tabCount = activeDishesTabLayout.getTabCount();
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = activeDishesTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getActiveDishesTabView(i, selectedPosition));
            }
        }
    }

    /**
     * Creates a fresh adapter with the current active dishes on every load, and the pager's page
     * fragments come from the child fragment manager.
     */
    private void setUpActiveDishesPager() {

        profileActiveDishesPagerAdapter =
                new UserProfileActiveDishesPagerAdapter(mContext, userProfileResponse.getUserProfileData().getActiveDishes(),
                        getChildFragmentManager(), true, true, userProfileResponse.getUserProfileData().getId(), userProfileResponse.getUserProfileData().getName());
        activeDishesPager.setAdapter(profileActiveDishesPagerAdapter);
        activeDishesPager.addOnPageChangeListener(changeListener);
    }

    /**
     * Locality shows only when both block and hub name are present, but only the capitalized hub
     * name is displayed.
     */
    private void setLocality() {
        if (userProfileResponse.getUserProfileData().getBlock() == null || userProfileResponse.getUserProfileData().getHubName() == null) {
            localityTextView.setVisibility(View.GONE);
        } else {
            localityTextView.setText(String.format("%s", FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getHubName())));
        }
    }

    private void setProfilePic() {
        FoodyBuddyApplication.getInstance().loadImage(buddyProfileImageView, userProfileResponse.getUserProfileData().getProfile(),
                R.drawable.default_seller_image);
    }

    /**
     * isTopChef and isQuestWon are set by setUserMilestones and read by populateBadgeList.
     */
    public boolean isTopChef = false, isQuestWon = false;
    /**
     * Last non-empty quest level from the profile; an empty level leaves the previous value in
     * place.
     */
    public String questLevel;

    /**
     * Top chef needs a rating strictly above 4.0 and at least 10 meals sold, both parsed from
     * strings; mealsSold is parsed only when the rating test passes. Example: rating "4.2" with
     * "12" meals gives true; rating "4.0" gives false.
     */
    private void setUserMilestones() {

        if (userProfileResponse.getRating() != null && Float.parseFloat(userProfileResponse.getRating()) > 4.0 &&
                (Integer.parseInt(userProfileResponse.getUserProfileData().getMealsSold()) >= 10)) {
            isTopChef = true;
        } else {
            isTopChef = false;
        }
        if (userProfileResponse.getUserProfileData().getQuestLevel() != null && !userProfileResponse.getUserProfileData().getQuestLevel().isEmpty()) {
            isQuestWon = true;
            questLevel = userProfileResponse.getUserProfileData().getQuestLevel();
        } else {
            isQuestWon = false;
        }
        // badgeData is assigned only when the response carries at least one badge.
        if (userProfileResponse.getUserProfileData().getBadgeData() != null && userProfileResponse.getUserProfileData().getBadgeData().size() > 0) {
            badgeData = userProfileResponse.getUserProfileData().getBadgeData();
        }

    }

    /**
     * Ids of the topics the user became a new expert in, filled by topicWiseExpertise and sent by
     * postTopicExpertsSeen when the banner or "view more" is tapped.
     */
    public ExpertiseTopicsSeenRequestObject expertiseTopicsSeenRequestObject;

    /**
     * Fetches the user's expertise topics behind a cancelable spinner and fills the topic list.
     * The first topic flagged new becomes the banner topic and later new ones are counted. Every
     * new topic goes into the seen-request list.
     */
    private void topicWiseExpertise() {

        if(getActivity() != null && !getActivity().isFinishing()){
            TopicsTSService topicsTSService = NodeTSApiClient.getClient(getActivity())
                    .create(TopicsTSService.class);

            Call<TopicWiseExpertiseResponse> topicWiseExpertiseResponseCall = topicsTSService.topicWiseBuddyExpertise(preferences.getAccessToken(),
                    (new Preferences(getActivity()).getUserID()));

            String topicWiseExpertiseResponseCallUrl = topicWiseExpertiseResponseCall.request().url().toString();
            System.out.println(topicWiseExpertiseResponseCallUrl);

            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Fetching data...");
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();

            topicWiseExpertiseResponseCall.enqueue(new Callback<TopicWiseExpertiseResponse>() {
                @Override
                public void onResponse(Call<TopicWiseExpertiseResponse> call, Response<TopicWiseExpertiseResponse> response) {

                    if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() &&
                            response.body().getData() != null && response.body().getData().size() > 0) {

                        String latestTopic = null;

                        expertiseTopicsSeenRequestObject = new ExpertiseTopicsSeenRequestObject(new ArrayList<>());

                        ArrayList<ExpertiseTopicsSeenData> expertiseTopicsSeenDataList = new ArrayList<>();

                        int count = 0;
                        // Example: topics A new, B not new, C new, D new give the banner topic A,
                        // count 2, and A, C, D in the seen list.
                        for (TopicWiseExpertise topicWiseExpertise : response.body().getData()) {
                            if (topicWiseExpertise.getIsTopicExpertNew() && latestTopic == null) { //Latest topic
                                latestTopic = topicWiseExpertise.getTopicName();
                                expertiseTopicsSeenDataList.add(new ExpertiseTopicsSeenData("" + topicWiseExpertise.getTopicId(),
                                        topicWiseExpertise.getFbConversationsTopicExpertisePointsId()));
                            } else if (topicWiseExpertise.getIsTopicExpertNew()) {
                                count = count + 1;
                                expertiseTopicsSeenDataList.add(new ExpertiseTopicsSeenData("" + topicWiseExpertise.getTopicId(),
                                        topicWiseExpertise.getFbConversationsTopicExpertisePointsId()));
                            }

                        }

                        expertiseTopicsSeenRequestObject.setExpert_topic_seen(expertiseTopicsSeenDataList);

                        //Set Latest Expertise Topic
                        if (latestTopic != null) { //has latest expert topic
                            expand(latestExpertiseLayout);

                            // The count picks the wording: none adds nothing, one adds "1 other
                            // topic", more add the number with "topics".
                            if (count > 0) {
                                if (count == 1) {
                                    newExpertise.setText("Congrats! You are now an expert in " + latestTopic + " and 1 other topic");
                                } else {
                                    newExpertise.setText("Congrats! You are now an expert in " + latestTopic + " and " + count + " other topics");
                                }
                            } else {
                                newExpertise.setText("Congrats! You are now an expert in " + latestTopic);
                            }
                        } else {
                            latestExpertiseLayout.setVisibility(View.GONE);
                        }


                        viewMoreExpertTopics.setVisibility(View.VISIBLE);
                        expertTopicsLayout.setVisibility(View.VISIBLE);
                        notAnExpertLayout.setVisibility(View.GONE);

                        boolean viewMore = true;
                        // The topic adapter gets viewMore false when only one topic came back.
                        if (response.body().getData().size() < 2) {
                            viewMore = false;
                        }

                        RecyclerArrayAdapter<TopicWiseExpertise, TopicWiseExpertiseAdapter.ViewHolder> adapter = new TopicWiseExpertiseAdapter(getActivity(), viewMore, false);
                        adapter.addAll(response.body().getData());
                        expertTopics.setAdapter(adapter);

                    } else {
                        expertTopicsLayout.setVisibility(View.GONE);
                        notAnExpertLayout.setVisibility(View.VISIBLE);
                    }

                    // The spinner is dismissed only while the activity is alive; a finishing
                    // activity skips the dismiss.
                    if(getActivity() != null && !getActivity().isFinishing()){
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                }

                @Override
                public void onFailure(Call<TopicWiseExpertiseResponse> call, Throwable t) {

                    if(getActivity() != null && !getActivity().isFinishing()){
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            expertTopicsLayout.setVisibility(View.GONE);
                            notAnExpertLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "Error Loading Data : " + t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }

    }

    /**
     * Reports the given topics as seen, then opens the expertise screen whether the call succeeds
     * or fails, with a toast on failure.
     */
    private void postTopicExpertsSeen(ExpertiseTopicsSeenRequestObject expertiseTopicsSeenRequestObject) {

        if(getActivity() ==null || getActivity().isFinishing()){
            return;
        }

        TopicsTSService topicsTSService = NodeTSApiClient.getClient(getActivity())
                .create(TopicsTSService.class);

        Call<SuccessAndStatusCodeResponse> responseCall =
                topicsTSService.postTopicExpertsSeen(new Preferences(getActivity()).getAccessToken(), expertiseTopicsSeenRequestObject);

        String topicWiseExpertiseResponseCallUrl = responseCall.request().url().toString();
        System.out.println(topicWiseExpertiseResponseCallUrl);

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        responseCall.enqueue(new Callback<SuccessAndStatusCodeResponse>() {
            @Override
            public void onResponse(Call<SuccessAndStatusCodeResponse> call, Response<SuccessAndStatusCodeResponse> response) {
                progressDialog.hide();
                navigator.gotoTopicWiseUserExpertiseActivity(true, null, null);
            }

            @Override
            public void onFailure(Call<SuccessAndStatusCodeResponse> call, Throwable t) {
                progressDialog.hide();
                navigator.gotoTopicWiseUserExpertiseActivity(true, null, null);
                CustomLog.e("Error posting answer : ", t.toString());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * On success stores the response, fills the page, then adds the featured tab listener that
     * loadProfile removed, so tab rebuilding during the fill does not trigger scrolling.
     */
    public UserProfileMapper.OnGetUserProfileListener listener = new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse userProfileResponse, String status, String errMsg) {
            if (userProfileResponse != null && userProfileResponse.getSuccess()) {
                ProfileFragmentUpdated.this.userProfileResponse = userProfileResponse;
                setUserProfileData();
                featuredLinksTabLayout.addOnTabSelectedListener(featureTabSelectedListener);
                featuredLinksShortTabLayout.addOnTabSelectedListener(featureTabSelectedListener);
            } else {
                Toast.makeText(mContext, "" + userProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Rebuilds the large featured-link tabs and reselects the previous position; getTabAt returns
     * null for -1 or a position past the new count, so the first build, or a build that lost the
     * testimonials tab, selects nothing extra.
     */
    private void setCustomTabs() {
        int selectedPosition = featuredLinksTabLayout.getSelectedTabPosition();
        featuredLinksTabLayout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = featuredLinksTabLayout.newTab();
            tab.setCustomView(getTabView(i, true));
            featuredLinksTabLayout.addTab(tab);
        }
        if (featuredLinksTabLayout.getTabAt(selectedPosition) != null) {
            featuredLinksTabLayout.getTabAt(selectedPosition).select();
        }
    }

    private void setCustomShortTabs() {
        int selectedPosition = featuredLinksShortTabLayout.getSelectedTabPosition();

        int tabCount = featuredLinksShortTabLayout.getTabCount();
        // Converts 60 dp to pixels with rounding. Example: density 2.75 gives 60 × 2.75 + 0.5 =
        // 165.5, truncated to 165 px.
        int height = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        featuredLinksShortTabLayout.setLayoutParams(params);
        featuredLinksShortTabLayout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = featuredLinksShortTabLayout.newTab();
            tab.setCustomView(getTabView(i, false));
            featuredLinksShortTabLayout.addTab(tab);
        }
        if (featuredLinksShortTabLayout.getTabAt(selectedPosition) != null) {
            featuredLinksShortTabLayout.getTabAt(selectedPosition).select();
        }

    }

    /**
     * The selected tab shows its indicator icon and a bold primary-colored title; others hide the
     * icon while keeping its space and use the grey normal title. Positions without a title get an
     * invisible label.
     */
    public View getActiveDishesTabView(final int position, int selectedPosition) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_active_dishes_tab_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.title_textView1);
        final ImageView view1 = (ImageView) view.findViewById(R.id.tab_indicator_icon);
        if (position == selectedPosition) {
            view1.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary));
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            view1.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.profile_milestones_grey));
            textView.setTypeface(null, Typeface.NORMAL);
        }


        if (activeDishesTabTitlesList != null && activeDishesTabTitlesList.size() > position) {
            textView.setText(activeDishesTabTitlesList.get(position));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Titles match the pager pages in order, and changeListener treats index 2, "On Request", as
     * the request page.
     */
    private void initializeTabTitlesData() {

        activeDishesTabTitlesList = new ArrayList<>();
        activeDishesTabTitlesList.add("Today");
        activeDishesTabTitlesList.add("Tomorrow");
        activeDishesTabTitlesList.add("On Request");

    }

    /**
     * The large style shows the icon in a separate image view; the compact style puts the small
     * icon left of the title and hides the image view. Both look the icon up by the title string
     * at this position.
     */
    public View getTabView(final int position, boolean isLarge) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_featured_tab_normal_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.title_textView1);
        final ImageView view1 = (ImageView) view.findViewById(R.id.icon);
        if (!isLarge) {
            textView.setCompoundDrawablesWithIntrinsicBounds(featuresLinksSmallIconsMap.get(tabList.get(position)), 0, 0, 0);
            view1.setVisibility(View.GONE);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view1.setVisibility(View.VISIBLE);
            view1.setImageResource(featuresLinksLargeIconsMap.get(tabList.get(position)));

        }
        if (tabList != null && tabList.size() > position) {
            textView.setText(tabList.get(position));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void setNoSignatureDishData() {
    }

    /**
     * Shows the dish carousel when the profile has signature dishes, otherwise the empty
     * placeholder; both headings use the capitalized profile name.
     */
    private void setSignatureDish() {
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            if (userProfileResponse.getUserProfileData().getSignatureDish() == null ||
                    userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
                signatureDishView.setVisibility(View.GONE);
                noSignatureView.setVisibility(View.VISIBLE);
                signatureDishChefNameNoDishesTextView.setText(getString(R.string.special_dish_title, "" +
                        FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName())));
            } else {
                signatureDishView.setVisibility(View.VISIBLE);
                noSignatureView.setVisibility(View.GONE);
                signatureDishChefNameTextView.setText(getString(R.string.special_dish_title, "" +
                        FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName())));
                setSignatureDishes();
            }
        } else {
            signatureDishChefNameNoDishesTextView.setText(getString(R.string.special_dish_title, "" +
                    FoodyBuddyApplication.getInstance().capitalize(userProfileResponse.getUserProfileData().getName())));
            signatureDishView.setVisibility(View.GONE);
            noSignatureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isRequestEnabled is a string read with Boolean.parseBoolean, so only "true" in any letter
     * case enables requests, and null or other text disables them.
     */
    private void setSignatureDishes() {
        if (userProfileResponse == null || userProfileResponse.getUserProfileData() == null ||
                userProfileResponse.getUserProfileData().getSignatureDish().isEmpty()) {
            signatureDishView.setVisibility(View.GONE);
            noSignatureView.setVisibility(View.VISIBLE);
        } else {
            signatureDishesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false));
            signatureDishesSellerProfileAdapter = new SignatureDishesSellerProfileAdapter(getActivity(),
                    Boolean.parseBoolean(userProfileResponse.getUserProfileData().getIsRequestEnabled()), this);
            signatureDishesRecyclerView.setAdapter(signatureDishesSellerProfileAdapter);
            signatureDishesSellerProfileAdapter.addAll(userProfileResponse.getUserProfileData().getSignatureDish());
        }
    }

    /**
     * Runs after the tag dialog is confirmed and sends the new name and tag for the image
     * remembered by dishNameListener.
     */
    public ImageTagDialog.NameListener dishNameEnteredListener = new ImageTagDialog.NameListener() {
        @Override
        public void nameEntered(String displayName, String tag) {
            if (mPosition != -1 && mImageData != null) {
                new EditTagMapper(mContext).changeTag(mImageData.getId(),
                        displayName, tag, "", chnageTagListener);
            }
        }
    };
    /**
     * Remembers which gallery item was tapped before showing the tag dialog, so the later edit and
     * adapter update use that item.
     */
    public DishNameListener dishNameListener = new DishNameListener() {
        @Override
        public void onAddNameCLicked(int position, ImageData imageData) {
            Dialog mTagDialog = new ImageTagDialog(mContext, dishNameEnteredListener);
            mPosition = position;
            mImageData = imageData;
            mTagDialog.show();
        }
    };
    /**
     * A like tap goes to LikePhotoMapper, and likePhotoListener updates the grid when the call
     * succeeds.
     */
    public ChefGalleryRecyclerAdapter.LikeListener likeListener = new ChefGalleryRecyclerAdapter.LikeListener() {
        @Override
        public void onLikeClicked(String likes, String id, int position) {
            new LikePhotoMapper(mContext).likePhoto(likes, id, position, likePhotoListener);
        }
    };
    /**
     * Tapping any gallery image opens the full gallery page for this profile, not the single
     * image.
     */
    public ChefGalleryRecyclerAdapter.ImageClickListener imageClickListener = new ChefGalleryRecyclerAdapter.ImageClickListener() {
        @Override
        public void onImageClicked(int position) {
            if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
                navigator.gotoGalleryImagesPage(userProfileResponse.getUserProfileData().getId());
            }
        }
    };

    /**
     * Updates the like state of the item at the reported position in the gallery adapter.
     */
    public LikePhotoMapper.LikePhotoListener likePhotoListener = new LikePhotoMapper.LikePhotoListener() {
        @Override
        public void onSuccess(String likes, String id, int position) {
            ((ChefGalleryRecyclerAdapter) adapter).updateLikeStatus(likes, id, position);
        }
    };

    /**
     * Replaces the item at the remembered position with the edited image data.
     */
    public EditTagMapper.EditTagListener chnageTagListener = new EditTagMapper.EditTagListener() {
        @Override
        public void onSuccess(ImageData imageData) {
            ((ChefGalleryRecyclerAdapter) adapter).updateItem(mPosition, imageData);
        }
    };

    /**
     * Shows the badges row from badgeData with a tap that opens the badge detail sheet, or hides
     * the row when there are no badges; the questLevel argument is not read here.
     */
    private void setBadgesData(String questLevel) {
        if (getActivity() != null) {
            badgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false));

            if (badgeData != null && badgeData.size() > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
                badgesWonAdapter = new BadgesWonAdapter(getActivity(), badgeData, new BadgesWonAdapter.BadgeClicked() {
                    @Override
                    public void onItemClick(UserProfileBadgeData position) {
                        displayBottomSheet(position.getName(), position.getDescriptionText(), position.getImageUrl(), position.getBadgeValue());
                    }
                });

                badgeRecyclerView.setAdapter(badgesWonAdapter);
            } else {
                badgeLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Inflates a new badge sheet each time and keeps it in the dialog field, so the "got it"
     * button hides whichever sheet was opened last.
     */
    private void displayBottomSheet(String title, String badgeDescription, String badgeImage, String badgeQuest) {

        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.seller_profile_badge_bottom_sheet_layout, null);


        ImageView questIcon = (ImageView) sheetView.findViewById(R.id.quest_icon);
        TextView questIconTitle = (TextView) sheetView.findViewById(R.id.quest_icon_title);
        TextView questIconDesc = (TextView) sheetView.findViewById(R.id.quest_icon_desc);
        TextView questIconValue = (TextView) sheetView.findViewById(R.id.quest_won_text);
        TextView questGotItBtn = (TextView) sheetView.findViewById(R.id.got_it_text);

        questIconTitle.setText(title);
        questIconDesc.setText(badgeDescription);
        questIconValue.setText(badgeQuest);

        Glide.with(getActivity())
                .load(badgeImage)
                .placeholder(R.drawable.grey_rectangle_corner_2_dp)
                .into(questIcon);



        questGotItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.hide();
                }
            }
        });

        if(getActivity() != null){
            dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(sheetView);
            dialog.show();
        }

    }

    /**
     * Builds a top chef badge when isTopChef is set and a champion badge when a quest was won with
     * a level other than empty or "0", and shows the badge row only when at least one badge was
     * built.
     */
    private List<DummyBadgeData> populateBadgeList(String questLevel) {
        List<DummyBadgeData> badgesList = new ArrayList<>();

        if (isTopChef) {
            DummyBadgeData topChefBadge = new DummyBadgeData();
            topChefBadge.setBadgeIconId(R.drawable.top_chef);
            topChefBadge.setBadgeLevel("");
            topChefBadge.setBadgeTitle("Top Chef");
            badgesList.add(topChefBadge);
        }

        if (isQuestWon && questLevel != null && !questLevel.isEmpty() && !questLevel.equals("0")) {
            DummyBadgeData questLevelBadge = new DummyBadgeData();
            questLevelBadge.setBadgeIconId(R.drawable.quest_won_icon);
            questLevelBadge.setBadgeLevel(questLevel);
            questLevelBadge.setBadgeTitle("Champion Chef");
            badgesList.add(questLevelBadge);
        }

        if (badgesList.size() > 0) {
            badgeLayout.setVisibility(View.VISIBLE);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }

        return badgesList;
    }

    /**
     * Shows up to six images, two rows of the three-column grid, or the no-images panel when the
     * gallery is missing or empty. Example: ten images show the first six.
     */
    private void setGalleryView() {
        if (userProfileResponse.getUserProfileData() == null || userProfileResponse.getUserProfileData().getGallery() == null ||
                userProfileResponse.getUserProfileData().getGallery().isEmpty()) {
            galleryRecyclerviewLayout.setVisibility(View.GONE);
            galleryNoImagesLayout.setVisibility(View.VISIBLE);
        } else {
            if (userProfileResponse.getUserProfileData().getGallery().size() > 6) {
                galleryList = userProfileResponse.getUserProfileData().getGallery().subList(0, 6);
            } else {
                galleryList = userProfileResponse.getUserProfileData().getGallery();
            }

            // A new adapter is made on each load and stored in the adapter field that the like and
            // tag callbacks cast.
            adapter = new ChefGalleryRecyclerAdapter(mContext, dishNameListener, userProfileResponse.getUserProfileData().getId(), userProfileResponse);

            adapter.addAll(galleryList);
            ((ChefGalleryRecyclerAdapter) adapter).setLikeListener(likeListener);
            ((ChefGalleryRecyclerAdapter) adapter).setImageClickListener(imageClickListener);
            galleryImagesRecyclerView.setAdapter(adapter);

            galleryRecyclerviewLayout.setVisibility(View.VISIBLE);
            galleryNoImagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches order and buyer counts from two sources behind the app's shared progress dialog and
     * shows them in the milestones row.
     */
    private void getFTBuyerAndOrderSummary() {

        Retrofit retrofit = TrendingImageApiClient.getClient(getActivity());
        TrendingImageService trendingImageService = retrofit.create(TrendingImageService.class);

        Call<FreeToolsBuddyBuyerAndOrderCountResponse> trendingImageServiceCall = trendingImageService
                .getFTBuyerAndOrderSummary(preferences.getAccessToken(), preferences.getUserID());

        String trendingImagesUrl = trendingImageServiceCall.request().url().toString();
        System.out.println(trendingImagesUrl);

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        trendingImageServiceCall.enqueue(new Callback<FreeToolsBuddyBuyerAndOrderCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsBuddyBuyerAndOrderCountResponse> call, Response<FreeToolsBuddyBuyerAndOrderCountResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess() &&
                        response.body().getData() != null) {

                    FreeToolsBuddyBuyerAndOrderCountData freeToolsBuddyBuyerAndOrderCountData =
                            response.body().getData();


                    Integer total_foodybuddy_freetools_orders = 0;
                    Integer total_foodybuddy_freetools_buddy = 0;

                    // Totals add both sources. Example: 7 and 5 orders give 12 total orders, and 4
                    // and 3 buyers give 7 total buyers; the middle cell shows only the first
                    // source's 7 orders.
                    total_foodybuddy_freetools_orders = total_foodybuddy_freetools_orders + freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders();
                    total_foodybuddy_freetools_orders = total_foodybuddy_freetools_orders + freeToolsBuddyBuyerAndOrderCountData.getFreetoolsOrders();
                    total_foodybuddy_freetools_buddy = total_foodybuddy_freetools_buddy + freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyBuyers();
                    total_foodybuddy_freetools_buddy = total_foodybuddy_freetools_buddy + freeToolsBuddyBuyerAndOrderCountData.getFreetoolsBuyers();


                    // With zero total orders, or on any failure, the whole milestones row and its
                    // three cells are hidden.
                    if (total_foodybuddy_freetools_orders > 0) {
                        chef_milestones_layout.setVisibility(View.VISIBLE);
                        setMealsBookmarksCount("" + total_foodybuddy_freetools_orders, "TOTAL ORDERS", totalOrders);
                        setMealsBookmarksCount("" + freeToolsBuddyBuyerAndOrderCountData.getFoodybuddyOrders(), "MEALMATE ORDERS", foodyBuddyOrders);
                        setMealsBookmarksCount("" + total_foodybuddy_freetools_buddy, "TOTAL BUYERS", buyerCount);

                    } else {
                        chef_milestones_layout.setVisibility(View.GONE);
                        totalOrders.setVisibility(View.GONE);
                        foodyBuddyOrders.setVisibility(View.GONE);
                        buyerCount.setVisibility(View.GONE);
                    }
                } else {
                    chef_milestones_layout.setVisibility(View.GONE);
                    totalOrders.setVisibility(View.GONE);
                    foodyBuddyOrders.setVisibility(View.GONE);
                    buyerCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsBuddyBuyerAndOrderCountResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                chef_milestones_layout.setVisibility(View.GONE);
                totalOrders.setVisibility(View.GONE);
                foodyBuddyOrders.setVisibility(View.GONE);
                buyerCount.setVisibility(View.GONE);

                Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.e("Error DishRequest", t.toString());
                }
            }
        });
    }

    /**
     * Shows a large bold colored number over a smaller grey label. Example: "12" and "TOTAL
     * ORDERS" give "12\nTOTAL ORDERS", with the number span over 0–2 and the label span over 2–15,
     * newline included.
     */
    private void setMealsBookmarksCount(String text1, String text2, TextView view) {
        String text = text1 + "\n" + text2;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, text1.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), text1.length(), text.length(), 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.profile_milestones)),
                0, text1.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.profile_milestones_grey)),
                text1.length(), text.length(), 0);
        view.setText(spannableString);
    }

    /**
     * Replaces the stored active dishes and pushes them into the page fragment on screen; it does
     * nothing when no page fragment is found or no profile has loaded.
     */
    public void setUserProfileResponse(ActiveDishes activeDishes) {
        if (getCurrentFragment() != null && activeDishes != null &&
                userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            userProfileResponse.getUserProfileData().setActiveDishes(activeDishes);
            getCurrentFragment().updateRequests(userProfileResponse.getUserProfileData().getActiveDishes());
            getCurrentFragment().updateUserInfo(userProfileResponse.getUserProfileData().getActiveDishes());
        }
    }

    /**
     * Offers gallery or camera; each choice proceeds only when the hosting BaseActivity's
     * checkPermission returns true, using request codes 12 and 14, so mContext must be a
     * BaseActivity. The remove option is hidden.
     */
    public void showPickaPhotoAlert() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pickphoto);


        TextView pickFromGallery = (TextView) dialog.findViewById(R.id.pick_from_gallery);
        TextView pickFromCamera = (TextView) dialog.findViewById(R.id.pick_from_camera);
        TextView removePhoto = (TextView) dialog.findViewById(R.id.pick_remove_photo);

        removePhoto.setVisibility(View.GONE);

        pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        12)) {
                    openGallery();
                }
            }
        });

        pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        14)) {
                    takePicture();
                }
            }
        });

        dialog.show();
    }

    /**
     * The picked image comes back under REQUEST_CODE_GALLERY and is copied and cropped in
     * onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Reloads while keeping the scroll position and featured tabs, as after returning from another
     * screen.
     */
    public void reLoadProfile() {
        isFromOnActivityResult = true;
        loadProfile();
    }

    /**
     * Rebuilds the featured tab titles in the order special dish, active dishes, gallery,
     * testimonials, so the icon arrays are read at indices 3, 0, 1, 2. The testimonials tab exists
     * only when reviews are present, which leaves three tabs otherwise.
     */
    private void initializeFeatureLinksData() {

        tabList = new ArrayList<>();
        tabList.add(getString(R.string.spl_dish));
        featuresLinksLargeIconsMap.put(getString(R.string.spl_dish), featureLinksDrawables[3]);
        featuresLinksSmallIconsMap.put(getString(R.string.spl_dish), featureLinksIcons[3]);
        tabList.add(getString(R.string.active_dishes));
        featuresLinksLargeIconsMap.put(getString(R.string.active_dishes), featureLinksDrawables[0]);
        featuresLinksSmallIconsMap.put(getString(R.string.active_dishes), featureLinksIcons[0]);
        tabList.add(getString(R.string.gallery));
        featuresLinksLargeIconsMap.put(getString(R.string.gallery), featureLinksDrawables[1]);
        featuresLinksSmallIconsMap.put(getString(R.string.gallery), featureLinksIcons[1]);

        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null &&
                userProfileResponse.getReviews() != null && !userProfileResponse.getReviews().isEmpty()) {
            tabList.add(getString(R.string.testimonials));
            featuresLinksLargeIconsMap.put(getString(R.string.testimonials), featureLinksDrawables[2]);
            featuresLinksSmallIconsMap.put(getString(R.string.testimonials), featureLinksIcons[2]);
        }

    }

    /**
     * Large tab icons in the same order as featureLinksIcons: active dishes, gallery,
     * testimonials, special dish.
     */
    public int[] featureLinksDrawables = new int[]{
            R.drawable.active_dishes_large, R.drawable.gallery_large,
            R.drawable.testimonials_large, R.drawable.special_dish_large
    };

    /**
     * Makes the compact card visible and slides it down from 100 px above into place over 500 ms;
     * setFillAfter keeps the end position.
     */
    private void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                -100,
                0);

        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Hides the view at once, then runs an upward slide by its own height over 500 ms.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                -view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Opens the edit profile screen with this profile's id when one is loaded; it returns under
     * 1017, which reloads the profile while keeping the scroll position.
     */
    public void editCLicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, EditProfileActivity.class);
        if (userProfileResponse != null && userProfileResponse.getUserProfileData() != null) {
            intent.putExtra("buddyId", userProfileResponse.getUserProfileData().getId());
        }
        startActivityForResult(intent, 1017);
        ((AppCompatActivity) mContext).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

}
