/*
 * Shows a feed in a RecyclerView, with one or two fixed header rows ahead of the Feed items.
 * Position 0 holds a trending-chef carousel when the carousel list has entries, the next row holds
 * a request-food card, and the feed entries follow. getItem, update and getItemCount convert
 * between adapter positions and list indexes using that header count, and getItemViewType picks a
 * holder from the feed's type string. Holders pass taps to the shared feedClicks object, which
 * reads the tapped Feed and reports follow, like, wish and request actions to the host's
 * FeedListener; the update methods then change items in place and refresh the list. Post-dish taps
 * chain two mapper calls through listener fields and keep the fetched MenuDish in mMenuDish
 * between them.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.gson.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.mappers.BasicInfoMapper;
import com.dortarel.foodybuddy.newmappers.BuddyDishDetailsMapper;
import com.dortarel.foodybuddy.newmappers.CheckDishWithTagMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.Feed;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingChef;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that displays the feed items, preceded by an optional trending chef carousel
 * and a request food card.
 */
public class FeedListAdapter extends RecyclerArrayAdapter<Feed, RecyclerView.ViewHolder> {

    public static final String TAG = "FeedListAdapter";
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. When inflating, any id not matched there gets the dish-photo layout.
     */
    public static final int VIEW_TYPE_CAROUSEL_ITEM = 1;
    public static final int VIEW_TYPE_DISH_FEED = 2;
    public static final int VIEW_TYPE_HUNGER_CALL_FEED = 3;
    public static final int VIEW_TYPE_RATING_FEED = 4;
    public static final int VIEW_TYPE_WISH_A_DISH_FEED = 5;
    public static final int VIEW_TYPE_REQUEST_FOOD = 6;

    /**
     * Holds the same Activity object as callingActivity, which the constructor sets.
     */
    public Context context;
    public Activity callingActivity;
    public UserAddressOperations addressOperation;
    public Preferences preferences;
    /**
     * Null or empty means there is no carousel row, so there is one header row. With at least one
     * chef there are two header rows, which shifts every feed position by one more.
     */
    public List<TrendingChef> carouselItems;
    public FeedListener feedListener;
    /**
     * Carousel page to restore on the next carousel bind. The follow tap sets it,
     * bindCarouselHolder uses it once and resets it, and -1 means nothing is pending.
     */
    public int selectedCarouselItemPosition = -1;
    /**
     * Read once in the constructor from the landing page; in this adapter it is only logged.
     */
    public int hub_id1;
    /**
     * Set by checkDishTagListener when the tag lookup succeeds, and read by
     * buddyDishDetailsListener when the apartments fetch returns. It links the two steps of the
     * post-dish flow.
     */
    public MenuDish mMenuDish;

    /**
     * Receives the result of fetchBasicInfoAndStartSelling. It opens address verification with the
     * response data only when the response reports success; otherwise it does nothing.
     */
    public BasicInfoMapper.BasicInfoListener basicInfoListener = new BasicInfoMapper.BasicInfoListener() {
        @Override
        public void onSuccess(BasicInfoResponse basicInfoResponse) {
            if (basicInfoResponse.getSuccess()) {
                new Navigator(context).goToBuddyAddressVerificationActivity(basicInfoResponse.getData());
            }
        }
    };

    /**
     * Second step of the post-dish flow. The response body is not read here; navigation uses the
     * dish stored in mMenuDish, and only when the device is online.
     */
    public BuddyDishDetailsMapper.BuddyDishDetailsListener buddyDishDetailsListener = new BuddyDishDetailsMapper.BuddyDishDetailsListener() {
        @Override
        public void onSuccess(BuddyDishDetailsResponse response) {
            if (mMenuDish != null) {
                if (FoodyBuddyApplication.isConnectedToInterNet()) {
                    new Navigator(context).gotoBuddyDishDetailsMultiApartmentActivity(mMenuDish.getId(), null, mMenuDish);
                } else {
                    // The toast uses the application's current activity context, not the adapter's
                    // context field.
                    Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Errors from the apartments fetch are dropped, so no screen opens in that case.
        @Override
        public void onError() {

        }
    };

    /**
     * First step of the post-dish flow, started by onPostDishClick. On success it stores the dish
     * and asks for its active apartments. On error it gets the Feed back and opens the post-dish
     * screen with that wish's hub and tag.
     */
    public CheckDishWithTagMapper.Listener checkDishTagListener = new CheckDishWithTagMapper.Listener() {
        @Override
        public void onSuccess(MenuDish menuDish) {
            mMenuDish = menuDish;
            new BuddyDishDetailsMapper(context).fetchActiveApartments(buddyDishDetailsListener, menuDish.getId());
        }

        @Override
        public void onError(Feed feed) {
            new Navigator(context).goToPostDishScreen(feed.getHubId(), feed.getHubName(), feed.getHubType(), feed.getTagId(),feed.getTagName());

        }
    };

    /**
     * Public constructor to initialise the context and the adapter
     *
     * @param context
     */
    public FeedListAdapter(Activity context, FeedListener feedListener) {
        // The Activity serves both as the Context for helpers, inflation and navigation and as
        // callingActivity.
        this.context = context;
        this.callingActivity = context;
        this.feedListener = feedListener;
        addressOperation = new UserAddressOperations(this.context);
        preferences = new Preferences(this.context);
        // The cast requires the host to be a FoodyLandingPage; with any other activity the
        // constructor throws ClassCastException.
        hub_id1 = ((FoodyLandingPage)callingActivity).getSelectedHubId();
        Log.d(TAG,"FeedListAdapter() Hubid: " + hub_id1);

    }

    @Override
    public int getItemCount() {
        // Feed items plus the header rows. Ten feed items with three trending chefs give 12 rows,
        // and without chefs they give 11. An empty feed still shows the request-food row.
        if (carouselItems != null && carouselItems.size() > 0) {
            return items.size() + 2;
        } else {
            return items.size() + 1;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Header positions make getItem return null, and that null is what sends control to the
        // header branch below.
        Feed feed = getItem(position);
        if (feed != null) {
            // The type strings are compared case-sensitively. A null type or any string other than
            // ORDER, RATING or WISH is shown as a dish photo.
            if (feed.getFeedType() != null && feed.getFeedType().equals("ORDER")) {
                return VIEW_TYPE_HUNGER_CALL_FEED;
            } else if (feed.getFeedType() != null && feed.getFeedType().equals("RATING")) {
                return VIEW_TYPE_RATING_FEED;
            } else if (feed.getFeedType() != null && feed.getFeedType().equals("WISH")) {
                return VIEW_TYPE_WISH_A_DISH_FEED;
            } else {
                return VIEW_TYPE_DISH_FEED;
            }
        } else {
            // With a carousel, row 0 is the carousel and row 1 is the request card.
            if (carouselItems != null && carouselItems.size() > 0) {
                if (position == 0) {
                    return VIEW_TYPE_CAROUSEL_ITEM;
                } else if (position == 1) {
                    return VIEW_TYPE_REQUEST_FOOD;
                } else {
                    // Reached when getItem returns null for a row after the two header rows.
                    return super.getItemViewType(position);

                }

            } else {
                // Without a carousel, any null row, including row 0, becomes the request card.
                // Each call that reaches this branch logs the event, including the calls made from
                // onBindViewHolder.
                Analytics.logEvent("Clicked Wish Dish Layout From Feed Tab");
                return VIEW_TYPE_REQUEST_FOOD;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch works out the type again and casts the holder. The cast matches because
        // onCreateViewHolder built the holder from that same type.
        if (getItemViewType(position) == VIEW_TYPE_CAROUSEL_ITEM) {
            bindCarouselHolder((CarouselHolder) holder, position);
        } else if (getItemViewType(position) == VIEW_TYPE_HUNGER_CALL_FEED) {
            bindDishSoldHolder((DishSoldHolder) holder, position);
        } else if (getItemViewType(position) == VIEW_TYPE_RATING_FEED) {
            bindRatingHolder((DishRatingHolder) holder, position);
        } else if (getItemViewType(position) == VIEW_TYPE_DISH_FEED) {
            bindPhotoHolder((DishPhotoHolder) holder, position);
        } else if (getItemViewType(position) == VIEW_TYPE_REQUEST_FOOD) {
            bindRequestFoodHolder((RequestFoodHolder) holder, position);
        } else if (getItemViewType(position) == VIEW_TYPE_WISH_A_DISH_FEED) {
            bindWishHolder((WishADishHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The carousel holder takes no click callbacks; every other holder gets the shared
        // feedClicks instance.
        if (viewType == VIEW_TYPE_CAROUSEL_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_carousel, parent, false);
            return new CarouselHolder(view);
        } else if (viewType == VIEW_TYPE_RATING_FEED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_dish_rating, parent, false);
            return new DishRatingHolder(view, feedClicks);
        } else if (viewType == VIEW_TYPE_HUNGER_CALL_FEED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_dish_sold, parent, false);
            return new DishSoldHolder(view, feedClicks);
        } else if (viewType == VIEW_TYPE_WISH_A_DISH_FEED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wish_for_a_dish, parent, false);
            return new WishADishHolder(view, feedClicks);
        } else if (viewType == VIEW_TYPE_REQUEST_FOOD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_request_food, parent, false);
            return new RequestFoodHolder(view, feedClicks);

        } else {
            // Used for VIEW_TYPE_DISH_FEED and for any type id not matched above.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_dish_picture, parent, false);
            return new DishPhotoHolder(view, feedClicks);
        }
    }

    @Override
    public void addAll(Collection<? extends Feed> collection) {
        // Every incoming Feed needs a non-null feed type, and every ORDER feed needs non-null dish
        // details, or this loop throws. Those details are prepared before the base class stores
        // the items.
        for (Feed feed : collection) {
            if (feed.getFeedType().equals("ORDER")) {
                feed.getDishDetails().setUpDishInstances(new DateUtil());
                feed.getDishDetails().setDefaultOrCartDetails(context, preferences);
            }
        }
        super.addAll(collection);
    }

    /**
     * Going between an empty and a non-empty list changes the header count. The full refresh is
     * what re-maps every position after such a change.
     */
    public void setCarouselItems(List<TrendingChef> carouselItems) {
        this.carouselItems = carouselItems;
        notifyDataSetChanged();
    }

    private void bindRequestFoodHolder(RequestFoodHolder requestFoodHolder, int position) {

        // The text is fixed, so the position is not used.
        requestFoodHolder.requestFoodText.setText("Click here to tell your neighbours what you feel like eating");
    }

    private void bindCarouselHolder(CarouselHolder carouselHolder, int position) {
        // Only the page count is set here; viewListener builds each page's view when the carousel
        // asks for it.
        carouselHolder.carouselView.setPageCount(carouselItems.size());
        carouselHolder.carouselView.setViewListener(viewListener);
        // Returns the carousel to the page whose follow button was tapped, then clears the request
        // so later binds do not jump back to it.
        if (selectedCarouselItemPosition != -1) {
            carouselHolder.carouselView.setCurrentItem(selectedCarouselItemPosition);
            selectedCarouselItemPosition = -1;
        }
    }

    private void bindDishSoldHolder(DishSoldHolder dishSoldHolder, int position) {
        // Builds a sentence such as "Someone from block C ordered Pasta from Chef " followed by
        // the chef name. The block part is added only for a non-empty block name, and the dish or
        // chef name is left out when it is missing.
        Feed feed = getItem(position);
        Dish dishDetails = feed.getDishDetails();
        SpannableStringBuilder soldTextBuilder = new SpannableStringBuilder();
        soldTextBuilder.append("Someone");
        if (feed.getBlockName() != null && !TextUtils.isEmpty(feed.getBlockName())) {
            soldTextBuilder.append(" from block " + getItem(position).getBlockName());
        }
        soldTextBuilder.append(" ordered ");
        if (dishDetails != null && dishDetails.getName() != null) {
            SpannableString dishNameSpannableString = new SpannableString(dishDetails.getName());
            soldTextBuilder.append(dishNameSpannableString);
        }
        soldTextBuilder.append(" from Chef ");
        if (dishDetails != null && dishDetails.getBuddyName() != null) {
            SpannableString chefNameSpannableString = new SpannableString(dishDetails.getBuddyName());
            chefNameSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, chefNameSpannableString.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            soldTextBuilder.append(chefNameSpannableString);
        }
        dishSoldHolder.soldText.setText(soldTextBuilder.toString());
    }

    private void bindPhotoHolder(DishPhotoHolder photoHolder, int position) {
        Feed feed = getItem(position);
        // The liked flag must be non-null; "1" means the current user liked the photo, and any
        // other value shows the unliked state.
        if (feed.getLiked().equals("1")) {
            photoHolder.likeImageView.setImageResource(R.drawable.like_filled_33);
            photoHolder.likeText.setText(context.getString(R.string.liked));
        } else {
            photoHolder.likeImageView.setImageResource(R.drawable.like_33);
            photoHolder.likeText.setText(context.getString(R.string.like));
        }
        // The likes count must be a numeric string. "1" shows "1 Like", "5" shows "5 Likes", and
        // null or "0" hides the label.
        if (feed.getLikesCount() != null && Integer.parseInt(feed.getLikesCount()) > 0) {
            photoHolder.likesCountTextView.setVisibility(View.VISIBLE);
            if (Integer.parseInt(feed.getLikesCount()) == 1) {
                photoHolder.likesCountTextView.setText("1 Like");
            } else {
                photoHolder.likesCountTextView.setText(feed.getLikesCount() + " Likes");
            }
        } else {
            photoHolder.likesCountTextView.setVisibility(View.GONE);
        }
        // Both images go through the application's loader, with a progress animation for the dish
        // photo and a placeholder for the profile picture.
        FoodyBuddyApplication.getInstance().loadImage(photoHolder.uploadedImage, feed.getDishImage(), R.drawable.progress_animation);
        FoodyBuddyApplication.getInstance().loadImage(photoHolder.userProfilePicture, feed.getProfile(), R.drawable.place_holder);
        photoHolder.userName.setText(context.getString(R.string.chef) + " " + feed.getBuddyName());
        SpannableStringBuilder photoTextBuilder = new SpannableStringBuilder();
        // With dish "Pasta" and hub "Hub A" the text reads: Just uploaded an image of "Pasta" in
        // Hub A. An empty dish name drops the quoted part.
        photoTextBuilder.append("Just uploaded an image ");
        if (feed.getDishName() != null && !feed.getDishName().equals("")) {
            photoTextBuilder.append("of \"");
            SpannableString dishNameSpannableString = new SpannableString(feed.getDishName() + "\"");
            photoTextBuilder.append(dishNameSpannableString);
        }
        if (feed.getHubName() != null) {
            photoTextBuilder.append(" in ");
            photoTextBuilder.append(feed.getHubName());
        }
        photoHolder.photoText.setText(photoTextBuilder.toString());
    }

    private void bindRatingHolder(DishRatingHolder ratingHolder, int position) {
        Feed feed = getItem(position);
        SpannableStringBuilder ratingTextBuilder = new SpannableStringBuilder();
        // Without a chef name the rating text is left empty, even when a dish name is present.
        if (feed.getBuddyName() != null) {
            ratingTextBuilder.append("Chef ");
            SpannableString buddyNameSpannableString = new SpannableString(feed.getBuddyName());
            ratingTextBuilder.append(buddyNameSpannableString);
            ratingTextBuilder.append(" just received 5 stars for ");
            if (feed.getRatingDishName() != null) {
                ratingTextBuilder.append(feed.getRatingDishName());
            }
        }
        ratingHolder.ratingText.setText(ratingTextBuilder.toString());
    }

    private void bindWishHolder(WishADishHolder wishHolder, int position) {
        Feed feed = getItem(position);
        SpannableStringBuilder wishTextBuilder = new SpannableStringBuilder();
        // The user type must be non-null. BUDDY and BOTH users get no options menu on wish cards.
        if (feed.getUserType().equals("BUDDY") || feed.getUserType().equals("BOTH")) {
            wishHolder.optionsMenuTextView.setVisibility(View.GONE);
        }
        // The wished flag must be non-null; "1" shows the filled wand and the wished label.
        if (feed.getIsWished().equals("1")) {
            wishHolder.wishImageView.setImageResource(R.drawable.magic_wand_red_filled);
            wishHolder.wishButtonText.setText(context.getString(R.string.wished));
        } else {
            wishHolder.wishImageView.setImageResource(R.drawable.magic_wand_red_empty);
            wishHolder.wishButtonText.setText(context.getString(R.string.wish));
        }



        // The post-dish button appears only for BUDDY or BOTH users, and only while the wish is
        // not completed, that is while the completed flag is "0".
        if (feed.getUserType().equals("BOTH") || feed.getUserType().equals("BUDDY")) {
            if (feed.getWishCompleted().equals("0")) {
                wishHolder.postDishButtonLayout.setVisibility(View.VISIBLE);
            } else {
                wishHolder.postDishButtonLayout.setVisibility(View.GONE);
            }
        } else {
            wishHolder.postDishButtonLayout.setVisibility(View.GONE);
        }
        // A count of exactly 1 names the single foody, for example "Asha feels like eating Pasta".
        // Any other count gives "3 foodies feel like eating Pasta". The count, when present, must
        // be a numeric string.
        if (feed.getWishesCount() != null && Integer.parseInt(feed.getWishesCount()) == 1) {
            wishTextBuilder.append(feed.getFoodyName() + " ");
            wishTextBuilder.append("feels like eating ");
        } else {
            if (feed.getWishesCount() != null) {
                wishTextBuilder.append(feed.getWishesCount() + " foodies");
                wishTextBuilder.append(" feel like eating ");
            }
        }
        // The tag name follows the count phrase. If the count is null, only the tag name is shown.
        if (feed.getTagName() != null) {
            wishTextBuilder.append("" + feed.getTagName());
        }

        wishHolder.wishFeedText.setText(wishTextBuilder.toString());

    }

    /**
     * Applies a follow change to every feed from this chef. In the carousel only the first
     * matching chef is changed, and its follower count moves by one: "12" becomes "13" when
     * following is "1", and "11" for any other value. The follower count must be a numeric string.
     */
    public void updateFollowStatus(String buddyId, String following) {
        for (Feed feed : items) {
            if (feed.getBuddyId() != null && feed.getBuddyId().equals(buddyId)) {
                feed.setFollowing(following);
            }
        }
        if (carouselItems != null) {
            for (TrendingChef trendingChef : carouselItems) {
                if (trendingChef.getBuddyId() != null && trendingChef.getBuddyId().equals(buddyId)) {
                    trendingChef.setFollowing(following);
                    Integer count = Integer.parseInt(trendingChef.getFollowersCount());
                    if (following.equals("1")) {
                        trendingChef.setFollowersCount(String.valueOf(count + 1));
                    } else {
                        trendingChef.setFollowersCount(String.valueOf(count - 1));
                    }

                    break;
                }
            }
        }
        // The full refresh also rebinds the carousel, which is where selectedCarouselItemPosition
        // is used.
        notifyDataSetChanged();
    }

    /**
     * The position is an adapter position, as sent by onLikeClick. With a carousel, adapter
     * position 5 becomes list index 3; without one it becomes 4. The item is changed only if its
     * photo id matches, and the list is refreshed either way.
     */
    public void updateLikeStatus(String photoId, String isLiked, int position) {
        if (carouselItems != null && carouselItems.size() > 0) {
            position = position - 2;
        } else {
            position = position - 1;
        }
        if (items.get(position) != null) {
            if (items.get(position).getPhotoId() != null && items.get(position).getPhotoId().equals(photoId)) {
                items.get(position).setLiked(isLiked);

                // Like counts must be numeric strings, and a null count is taken as 0. "2" becomes
                // "3" on a like and "1" on an unlike.
                Integer likeCount = items.get(position).getLikesCount() != null
                        ? Integer.parseInt(items.get(position).getLikesCount()) : 0;
                if (isLiked.equals("1")) {
                    items.get(position).setLikesCount(String.valueOf(likeCount + 1));
                } else {

                    // On an unlike, a null count stays null, while a present count goes down by
                    // one.
                    if (items.get(position).getLikesCount() != null) {
                        items.get(position).setLikesCount(String.valueOf(likeCount - 1));
                    }
                }

            }
        }
        notifyDataSetChanged();


    }

    /**
     * Changes every item with this wish id: it sets the wished flag, moves the count by one and
     * stores the foody name shown for a single wish. A null count is taken as 0 and any other
     * count must be numeric, so "1" becomes "2" on a wish and "0" on an unwish.
     */
    public void updateWishStatus(String foodyName,String wishId, String isWished) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getWishId() != null && items.get(i).getWishId().equals(wishId)) {

                items.get(i).setIsWished(isWished);
                Integer wishCount = items.get(i).getWishesCount() != null
                        ? Integer.parseInt(items.get(i).getWishesCount()) : 0;
                if (isWished.equals("1")) {
                    wishCount = wishCount + 1;
                } else {
                    wishCount = wishCount - 1;
                }
                items.get(i).setWishesCount(wishCount.toString());
                items.get(i).setFoodyName(foodyName);
                // When the count drops to "0", the wish card is removed from the list.
                if(items.get(i).getWishesCount().equals("0")){
                    remove(items.get(i));
                    notifyItemRemoved(i);
                }

            }

        }
        // A full refresh follows the loop whether or not anything matched.
        notifyDataSetChanged();
    }

    /**
     * The first positions hold the carousel (when present) and the request food card, so feed items are offset.
     */
    @Override
    public Feed getItem(int position) {
        // With a carousel, positions 0 and 1 give null and position 2 maps to index 0. Without
        // one, position 0 gives null and position 1 maps to index 0.
        if (carouselItems != null && carouselItems.size() > 0) {
            if (position > 1) {
                return super.getItem(position -2);
            }
        } else {
            if (position > 0) {
                return super.getItem(position -1);

            }
        }
        return null;

    }

    @Override
    public void update(int pos, Feed item) {
        // Uses the same header offset as getItem; updates aimed at a header position are ignored.
        if (carouselItems != null && carouselItems.size() > 0) {
            if (pos > 1) {
                super.update(pos - 2, item);

            }
        } else {
            if (pos > 0) {
                super.update(pos -1, item);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Each row's id is its position, so ids move whenever rows shift.
        return i;
    }

    /**
     * Callbacks from view holders to the adapter. They carry adapter positions, which getItem
     * turns into feed items, and the feedClicks field implements them.
     */
    public interface FeedClicks {
        void onLikeClick(int position);

        void onOptionsMenuClicked(View view, int position);

        void requestFoodClicked();

        void onPostDishClick(int position);

        void onWishClick(int position);

    }

    /**
     * Implemented by the adapter's owner. The adapter passes the new state it asks for as "1" or
     * "0" strings, together with the ids of the chef, photo or wish.
     */
    public interface FeedListener {
        void onFollowClicked(String buddyId, String isFollowing);

        void onLikeClicked(String photoId, String isLiked, int position);

        void onWishClicked(String wishId, String isWished);

        void onCartItemsChanged();

        void onRequestDishClicked();
    }

    /**
     * Holds the trending-chef carousel; page indicators are hidden.
     */
    public class CarouselHolder extends RecyclerView.ViewHolder {
        public CarouselView carouselView;

        public CarouselHolder(View itemView) {
            super(itemView);
            carouselView = (CarouselView) itemView.findViewById(R.id.carouselView);
            carouselView.setIndicatorVisibility(View.GONE);
        }
    }

    /**
     * Both the card and its text get this listener, but only a tap whose view id is req_food
     * reaches requestFoodClicked.
     */
    public class RequestFoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView requestFoodText;
        public CardView rqstfd;

        public final FeedClicks feedClicks;

        public RequestFoodHolder(View itemView, final FeedClicks feedClicks) {
            super(itemView);
            requestFoodText = (TextView) itemView.findViewById(R.id.req_food);
            rqstfd = (CardView)itemView.findViewById(R.id.rqst_food);
            this.feedClicks = feedClicks;
            rqstfd.setOnClickListener(this);
            requestFoodText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.req_food:
                    feedClicks.requestFoodClicked();
            }
        }
    }

    /**
     * The position is read with getAdapterPosition when the tap happens, so it matches the current
     * layout even after rows have moved.
     */
    public class DishPhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout likeRipple;
        public ImageView likeImageView;
        public TextView likeText;
        public TextView likesCountTextView;
        public ImageView userProfilePicture;
        public TextView userName;
        public TextView photoText;
        public ImageView uploadedImage;
        public final FeedClicks feedClicks;
        public TextView optionsMenuTextView;

        public DishPhotoHolder(View itemView, FeedClicks feedClicks) {
            super(itemView);
            likeRipple = (LinearLayout) itemView.findViewById(R.id.like_ripple);
            likeImageView = (ImageView) itemView.findViewById(R.id.like_image_view);
            likeText = (TextView) itemView.findViewById(R.id.like_text);
            userProfilePicture = (ImageView) itemView.findViewById(R.id.feed_photo_user_image);
            userName = (TextView) itemView.findViewById(R.id.feed_photo_user_name);
            photoText = (TextView) itemView.findViewById(R.id.feed_photo_text);
            uploadedImage = (ImageView) itemView.findViewById(R.id.feed_photo_uploaded_image);
            optionsMenuTextView = (TextView) itemView.findViewById(R.id.feed_options_menu);
            likesCountTextView = (TextView) itemView.findViewById(R.id.feed_photo_like_count);
            likeRipple.setOnClickListener(this);
            optionsMenuTextView.setOnClickListener(this);
            this.feedClicks = feedClicks;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like_ripple:
                    feedClicks.onLikeClick(getAdapterPosition());
                    break;
                case R.id.feed_options_menu:
                    feedClicks.onOptionsMenuClicked(optionsMenuTextView, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * The only click on a rating card opens the options menu.
     */
    public class DishRatingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView ratingText;
        public TextView optionsMenuTextView;
        public final FeedClicks feedClicks;

        public DishRatingHolder(View itemView, FeedClicks feedClicks) {
            super(itemView);
            ratingText = (TextView) itemView.findViewById(R.id.feed_rating_text);
            optionsMenuTextView = (TextView) itemView.findViewById(R.id.feed_options_menu);
            this.feedClicks = feedClicks;
            optionsMenuTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.feed_options_menu) {
                feedClicks.onOptionsMenuClicked(optionsMenuTextView, getAdapterPosition());
            }
        }
    }


    /**
     * Wish cards forward three taps: the options menu, post dish and wish toggle.
     */
    public class WishADishHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout wishRipple;
        public ImageView wishImageView;
        public TextView wishButtonText;
        public TextView postDishButtonText;
        public LinearLayout postDishRipple;
        public ImageView postDishImageView;
        public TextView optionsMenuTextView;
        public final FeedClicks feedClicks;
        public LinearLayout postDishButtonLayout;
        public TextView wishFeedText;

        public WishADishHolder(View itemView, FeedClicks feedClicks) {
            super(itemView);
            wishRipple = (LinearLayout) itemView.findViewById(R.id.wish_ripple);
            wishImageView = (ImageView) itemView.findViewById(R.id.wish_image_view);
            wishButtonText = (TextView) itemView.findViewById(R.id.wish_text);
            postDishButtonText = (TextView) itemView.findViewById(R.id.post_dish_text);
            postDishRipple = (LinearLayout) itemView.findViewById(R.id.post_dish_ripple);
            postDishButtonLayout = (LinearLayout) itemView.findViewById(R.id.post_dish_button_layout);
            postDishImageView = (ImageView) itemView.findViewById(R.id.post_dish_image_view);
            wishFeedText = (TextView) itemView.findViewById(R.id.wish_feed_text);
            optionsMenuTextView = (TextView) itemView.findViewById(R.id.feed_options_menu);
            this.feedClicks = feedClicks;
            optionsMenuTextView.setOnClickListener(this);
            wishRipple.setOnClickListener(this);
            postDishRipple.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.feed_options_menu:
                    feedClicks.onOptionsMenuClicked(optionsMenuTextView, getAdapterPosition());
                    break;
                case R.id.post_dish_ripple:
                    feedClicks.onPostDishClick(getAdapterPosition());
                    // The analytics event is logged after the post-dish flow has started.
                    Analytics.logEvent("Posted DIsh From Wish Feed");
                    break;
                case R.id.wish_ripple:
                    feedClicks.onWishClick(getAdapterPosition());
                    break;
            }

        }
    }

    /**
     * The only click on an order card opens the options menu.
     */
    public class DishSoldHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView soldText;
        public TextView optionsMenuTextView;
        public final FeedClicks feedClicks;

        public DishSoldHolder(View itemView, FeedClicks feedClicks) {
            super(itemView);
            soldText = (TextView) itemView.findViewById(R.id.feed_sold_text);
            optionsMenuTextView = (TextView) itemView.findViewById(R.id.feed_options_menu);
            this.feedClicks = feedClicks;
            optionsMenuTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.feed_options_menu) {
                feedClicks.onOptionsMenuClicked(optionsMenuTextView, getAdapterPosition());
            }
        }
    }

    /**
     * Inflates a new page view for every call, with no parent. A position outside the chef list
     * hides the card rather than failing.
     */
    public ViewListener viewListener = new ViewListener() {
        @Override
        public View setViewForPosition(final int position) {
            View carouselView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_carousel, null);

            CardView cardView = (CardView) carouselView.findViewById(R.id.carousel_card_view);
            if (carouselItems != null && position < carouselItems.size()) {
                cardView.setVisibility(View.VISIBLE);
                TextView followersTextView = (TextView) carouselView.findViewById(R.id.carousel_chef_followers);
                TextView chefNameTextView = (TextView) carouselView.findViewById(R.id.carousel_chef_name);
                ImageView coverImageView = (ImageView) carouselView.findViewById(R.id.carousel_cover_image_view);
                ImageView profileImageView = (ImageView) carouselView.findViewById(R.id.carousel_profile_image_view);
                LinearLayout followRipple = (LinearLayout) carouselView.findViewById(R.id.follow_ripple);
                final TextView followText = (TextView) carouselView.findViewById(R.id.follow_text);
                final ImageView followImageView = (ImageView) carouselView.findViewById(R.id.follow_image_view);
                final TrendingChef trendingChef = carouselItems.get(position);
                chefNameTextView.setText(context.getString(R.string.chef) + " " + trendingChef.getBuddyName());
                // The follower count must be a numeric string; exactly 1 uses the singular label.
                if (Integer.parseInt(trendingChef.getFollowersCount()) == 1) {
                    followersTextView.setText(trendingChef.getFollowersCount() + " " + context.getString(R.string.follower));
                } else {
                    followersTextView.setText(trendingChef.getFollowersCount() + " " + context.getString(R.string.followers));
                }
                Glide.with(context).load(trendingChef.getCover()).centerCrop().dontAnimate().error(R.drawable.profile_banner).into(coverImageView);
                Glide.with(context).load(trendingChef.getProfile()).centerCrop().dontAnimate().error(R.drawable.place_holder).into(profileImageView);
                // On the user's own card the follow control is made unclickable and greyed out.
                // The chef's buddy id must be non-null here.
                if (trendingChef.getBuddyId().equals(preferences.getUserID())) {
                    followRipple.setClickable(false);
                    followRipple.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_color));
                } else {
                    followRipple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String isFollowing;
                            if (trendingChef.getFollowing().equals("1")) {
                                isFollowing = "0";
                                Analytics.logEvent("Unfollow chef in carousel");

                            } else {
                                isFollowing = "1";
                                Analytics.logEvent("Follow chef in carousel");
                            }
                            // Stores the page before the listener runs, so that when the list
                            // refreshes after the follow change the carousel reopens on this chef.
                            selectedCarouselItemPosition = position;
                            feedListener.onFollowClicked(trendingChef.getBuddyId(), isFollowing);
                        }
                    });
                }
                // The label offers the opposite action: a chef already followed ("1") shows
                // unfollow and a filled heart.
                if (trendingChef.getFollowing().equals("1")) {
                    followText.setText(context.getString(R.string.un_follow));
                    followImageView.setImageResource(R.drawable.heart_filled_33);
                } else {
                    followText.setText(context.getString(R.string.follow));
                    followImageView.setImageResource(R.drawable.heart_33);
                }


            } else {
                cardView.setVisibility(View.GONE);
            }
            return carouselView;
        }
    };


    /**
     * Every method receives adapter positions and resolves them through getItem, which returns
     * null for header rows.
     */
    public FeedClicks feedClicks = new FeedClicks() {
        @Override
        public void onLikeClick(int position) {
            // Asks for the opposite of the current like state. The position goes on unchanged, so
            // updateLikeStatus can subtract the header rows itself.
            Feed feed = getItem(position);
            String isLiked;
            if (feed.getLiked().equals("1")) {
                isLiked = "0";
                Analytics.logEvent("Unlike dish image");
            } else {
                isLiked = "1";
                Analytics.logEvent("Like dish image");
            }
            feedListener.onLikeClicked(feed.getPhotoId(), isLiked, position);
        }

        @Override
        public void onOptionsMenuClicked(View optionsMenu, final int position) {
            // A new menu is built for each tap, starting from the full menu resource, and entries
            // are then removed to fit the tapped feed.
            PopupMenu popUp = new PopupMenu(context, optionsMenu);
            MenuInflater menuInflater = popUp.getMenuInflater();

            menuInflater.inflate(R.menu.pop_up_menu_feed, popUp.getMenu());
            final Feed feed = getItem(position);
            // Ordering is removed when there are no dish details, when the dish has expired, or
            // when remaining servings is 0 or less. Remaining servings must parse as an integer.
            if (feed.getDishDetails() == null || feed.getDishDetails().isDishExpired() ||
                    Integer.parseInt(feed.getDishDetails().getRemainingServings()) <= 0) {
                popUp.getMenu().removeItem(R.id.feed_menu_order_dish);
            }
            // On the user's own posts neither follow entry is shown. Otherwise only the entry that
            // changes the current state stays, and that needs a non-null following flag.
            if (feed.getBuddyId() != null && feed.getBuddyId().equals(preferences.getUserID())) {
                popUp.getMenu().removeItem(R.id.feed_menu_follow);
                popUp.getMenu().removeItem(R.id.feed_menu_un_follow);
            } else {
                if (feed.getFollowing().equals("1")) {
                    popUp.getMenu().removeItem(R.id.feed_menu_follow);
                } else {
                    popUp.getMenu().removeItem(R.id.feed_menu_un_follow);
                }
            }
            // Wish feeds lose the follow, profile and order entries. The start-selling entry is
            // made visible only when the user type is FOODY.
            if (feed.getWishId() != null) {
                popUp.getMenu().removeItem(R.id.feed_menu_follow);
                popUp.getMenu().removeItem(R.id.feed_menu_un_follow);
                popUp.getMenu().removeItem(R.id.feed_menu_go_to_profile);
                popUp.getMenu().removeItem(R.id.feed_menu_order_dish);
                if (feed.getUserType().equals("FOODY")) {
                    popUp.getMenu().findItem(R.id.feed_menu_start_selling).setVisible(true);
                }
            }
            popUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.feed_menu_follow:
                            Analytics.logEvent("Follow chef in feed");
                            feedListener.onFollowClicked(feed.getBuddyId(), "1");
                            break;
                        case R.id.feed_menu_un_follow:
                            Analytics.logEvent("Unfollow chef in feed");
                            feedListener.onFollowClicked(feed.getBuddyId(), "0");
                            break;
                        case R.id.feed_menu_go_to_profile:
                            Analytics.logEvent("Goto Buddy Profile from Feed");
                            new Navigator(context).goToChefProfileScreen(feed.getBuddyId());
                            break;
                        case R.id.feed_menu_order_dish:
                            Analytics.logEvent("Goto dish details from Feed");
                            new Navigator(context).goDishDetailsScreen(-1,feed.getDishDetails());
                            break;
                        case R.id.feed_menu_start_selling:
                            fetchBasicInfoAndStartSelling();
                            break;
                    }
                    // Every menu selection is reported as handled, including entries not matched
                    // above.
                    return true;
                }
            });

            popUp.show();

        }

        @Override
        public void requestFoodClicked() {
            feedListener.onRequestDishClicked();
        }

        @Override
        public void onPostDishClick(int position) {
            // Starts the two-step post-dish flow; the result comes back through
            // checkDishTagListener.
            Feed feed = getItem(position);
            CheckDishWithTagMapper checkDishWithTagMapper = new CheckDishWithTagMapper(context);
            checkDishWithTagMapper.getDetailsWithTag(feed,checkDishTagListener);
        }

        @Override
        public void onWishClick(int position) {
            // Asks for the opposite of the current wished state. The change shows only after the
            // owner calls updateWishStatus.
            Feed feed = getItem(position);
            String isWished;
            if (feed.getIsWished().equals("1")) {
                isWished = "0";
                Analytics.logEvent("Clicked Un Wish From Feed");
            } else {
                isWished = "1";
                Analytics.logEvent("Clicked Wish From Feed");
            }
            feedListener.onWishClicked(feed.getWishId(), isWished);
        }


    };


    /**
     * The result arrives in basicInfoListener, which opens address verification when it succeeds.
     */
    private void fetchBasicInfoAndStartSelling() {
        BasicInfoMapper basicInfoMapper = new BasicInfoMapper();
        basicInfoMapper.getBasicInfo(this.context, basicInfoListener);
    }


}
