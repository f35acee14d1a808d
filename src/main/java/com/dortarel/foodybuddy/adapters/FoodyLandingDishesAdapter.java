/*
 * Feeds a RecyclerView with landing-page entries, where each FoodyLandingPageObject carries an
 * integer type and an untyped data object. getItemViewType returns that type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder picks a bind helper by holder
 * class, which casts the data object to a seller list, dish list, charity stats, kitchen data,
 * date string or carousel list. The horizontal sections reuse one child adapter each, created in
 * the constructor and cleared and refilled on every bind. Dish-row taps go through clickListener
 * into the Dish cart methods and Navigator. The invite and share flows check a storage permission
 * first and then send ACTION_SEND intents. The context is cast to Activity and to
 * FoodyLandingPage, so it must be that host screen.
 */
package com.dortarel.foodybuddy.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.newmappers.BookmarksMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.retrofit.pojo.BuyerPrivateKitchenData;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyLandingPageObject;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FlipperResponse;
import com.dortarel.foodybuddy.retrofit.responses.FoodyCarouselCellsData;
import com.dortarel.foodybuddy.retrofit.responses.GetActiveBuddiesCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.interfaces.FoodyCardsOnClickListner;
import com.dortarel.foodybuddy.ui.interfaces.FoodyNotifyBuddiesClickListener;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.HorizontalRecyclerItemDecoration;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dishes list adapter for showing dishes list in home page
 *
 */
public class FoodyLandingDishesAdapter extends RecyclerArrayAdapter<FoodyLandingPageObject,  RecyclerView.ViewHolder> {

    /**
     * Each item's getType() value is matched against these constants; any value not listed in
     * onCreateViewHolder, including VIEW_TYPE_DISHES (0), falls through to the plain dish row.
     */
    public static final int VIEW_TYPE_DISHES = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ACTIVE_SELLERS = 2;
    public static final int VIEW_TYPE_NO_DISHES = 3;
    /**
     * These types are instance constants rather than static ones, but they are compared in the
     * same if-chain as the static ones, so each value must stay distinct; 9 is the static
     * VIEW_TYPE_DISHES_DATE.
     */
    public final int VIEW_TYPE_SIGNATURE_DISHES = 4;
    public final int VIEW_TYPE_CHARITY_DISHES = 5;
    public final int VIEW_TYPE_PRIVATE_KITCHENS = 6;
    public final int VIEW_TYPE_TRENDING_DISHES = 7;
    public final int VIEW_TYPE_FOODY_CARDS = 8;
    public final int VIEW_TYPE_REQUEST_DISHES_CARD = 10;
    public final int VIEW_TYPE_EXPLORE_FB_CARD = 11;
    public static final int VIEW_TYPE_DISHES_DATE = 9;
    /**
     * Cast to Activity when finishing, requesting permissions and casting to FoodyLandingPage, so
     * callers must pass the hosting activity and not an application context.
     */
    public Context mContext;
    public Navigator navigator;
    public Preferences preferences;
    public DateUtil dateUtil;
    public HashMap<String, ArrayList<Dish>> assortedSignatureDishes = new HashMap<>();

    public CartItemsChanged cartItemsChanged;
    public UserAddressOperations addressOperations;
    public final SwipeListener eventsListener;
    /**
     * Filled from preferences each time inviteShareDialog opens; if preferences return null, the
     * value left by the previous call stays in use.
     */
    public String shareUrl;
    public UserProfileMapper mGetUserProfileMapper;
    public FlipperResponse flipperResponse;
    public String apartmentName;
    /**
     * Compared as a string: "1" is treated as today and "0" (ignoring case) as tomorrow in the
     * add-to-cart analytics, and any other value counts as other days. onAddToCartClick calls
     * equals on it directly, so it must not be null when a dish is added.
     */
    public String isToday;
    public List<ActiveSeller> activeSellers;
    /**
     * Each child adapter exists once per outer adapter, and every bind of its section clears and
     * refills it. If two rows share one section type, both show whichever row was bound last.
     */
    public ActiveChefsListAdapter activeChefsListAdapter;
    public SignatureDishesAdapter signatureDishesAdapter;
    public PrivateKitchensAdapter kitchensAdapter;
    public TrendingDishesAdapter trendingDishesAdapter;

    /**
     * Stores the caller's list reference and does not refresh the view; the seller section is
     * filled from the item's own data object in bindActiveSellers.
     */
    public void addSellerList(List<ActiveSeller> activeSellers) {
        this.activeSellers = activeSellers;
    }

    /**
     * Called when the user taps the go-to-tomorrow link on the no-dishes card, so the host can
     * switch to the next day's list.
     */
    public interface SwipeListener {
        void swipe();
    }

    public FoodyCardsOnClickListner foodyCardsOnClickListner;
    public FoodyNotifyBuddiesClickListener foodyNotifyBuddiesClickListener;

    /**
     * Builds the helper objects from the context and creates the four child adapters up front, so
     * binds only swap data in and never allocate new adapters.
     */
    public FoodyLandingDishesAdapter(@NonNull Context mContext, CartItemsChanged cartItemsChanged,String isToday,SwipeListener eventsListener,FoodyCardsOnClickListner foodyCardsOnClickListner,
                                     FoodyNotifyBuddiesClickListener foodyNotifyBuddiesClickListener) {
        this.mContext = mContext;
        this.navigator = new Navigator(mContext);
        this.preferences = new Preferences(mContext);
        this.dateUtil = new DateUtil();
        this.cartItemsChanged = cartItemsChanged;
        this.addressOperations = new UserAddressOperations(mContext);
        this.eventsListener = eventsListener;
        this.isToday = isToday;
        activeSellers = new ArrayList<>();
        activeChefsListAdapter = new ActiveChefsListAdapter(this.mContext, false);
        // The signature-dish strip gets the same cart callback and day flag as the main list, so
        // its cart actions report through the same listener.
        signatureDishesAdapter = new SignatureDishesAdapter(mContext, cartItemsChanged, isToday, null, true);
        kitchensAdapter = new PrivateKitchensAdapter(mContext,false);
        trendingDishesAdapter = new TrendingDishesAdapter(mContext);
        this.foodyCardsOnClickListner = foodyCardsOnClickListner;
        this.foodyNotifyBuddiesClickListener = foodyNotifyBuddiesClickListener;
    }

    @Override
    public FoodyLandingPageObject getItem(int position) {
        // Bounds-checked, so out-of-range positions give null instead of throwing: with 3 items,
        // positions 0 to 2 return entries, while 3 or -1 (RecyclerView.NO_POSITION) return null.
        return position < items.size() && position >= 0 ? items.get(position) : null;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Maps each view type to a layout and holder; the checks run in order and the final else
        // catches every other type.
        if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_foody_landing_page, parent, false);
            // The footer holder gets footerClick, so a tap on the explore link becomes a
            // request-dishes call on the host listener.
            return new FooterViewHolder(view, footerClick);
        } else if (viewType == VIEW_TYPE_NO_DISHES) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_foody_landing_no_dishes, parent, false);
            return new NoDishesHolder(view, inviteClick);
        } else if (viewType == VIEW_TYPE_ACTIVE_SELLERS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foody_landing_sellers_list, parent, false);
            return  new ActiveSellerListHolder(view);
        } else if (viewType == VIEW_TYPE_SIGNATURE_DISHES) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_signature_dish_foody_landing, parent, false);
            return new SignatureDishesHolder(view);
        } else if (viewType == VIEW_TYPE_CHARITY_DISHES) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_card_charity, parent, false);
            return new CharityCardHolder(view);
        } else if (viewType == VIEW_TYPE_PRIVATE_KITCHENS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_private_kitchens_foody_landing, parent, false);
            return new PrivateKitchensHolder(view);
        } else if (viewType == VIEW_TYPE_TRENDING_DISHES) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_fb_layout, parent, false);
            return new TrendingDishesHolder(view);
        } else if (viewType == VIEW_TYPE_FOODY_CARDS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foody_cards_today_tomorrow, parent, false);
            return new FoodyCardsHolder(view);
        } else if (viewType == VIEW_TYPE_REQUEST_DISHES_CARD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_dishes_card_layout, parent, false);
            return new RequestCardHolder(view);
        }else if (viewType == VIEW_TYPE_DISHES_DATE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_other_days_dish_list, parent, false);
            return new OtherDaysDishDateHolder(view);
        } else if (viewType == VIEW_TYPE_EXPLORE_FB_CARD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_fb_layout, parent, false);
            return new ExploreFbHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dish_ripple_back_grounds, parent, false);
            // Dish rows get clickListener, and each callback receives the adapter position, which
            // is then looked up again through getItem.
            return new DishHolder(view, clickListener, null);
        }
    }



    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // A separate if rather than part of the chain below; a FooterViewHolder matches none of
        // the later class checks, so only bindFooterHolder runs for it.
        if (holder instanceof FooterViewHolder) {
            bindFooterHolder((FooterViewHolder) holder, position);
        }
        // The explore card is bound only when its data object is non-null. With null, the else-if
        // chain below matches no branch for this holder, and the row keeps whatever it showed
        // last.
        if (holder instanceof ExploreFbHolder && getItem(position).getDataObject()!=null) {
            bindExploreFBHolder(position,(ExploreFbHolder) holder);
        }else if (holder instanceof NoDishesHolder) {
            bindNoDishsHolder((NoDishesHolder) holder, position);
        } else if (holder instanceof DishHolder) {
            // The data object is cast to Dish, and binding is skipped if it is null, so the
            // recycled row keeps its old content in that case.
            Dish dish = ((Dish) getItem(position).getDataObject());
            if(dish != null){
                dish.bindDishToView((DishHolder) holder, mContext, 2, preferences, position,null, dateUtil);
            }
        }else if (holder instanceof ActiveSellerListHolder) {
            bindActiveSellers(position, (ActiveSellerListHolder) holder);
        }else if (holder instanceof SignatureDishesHolder) {
            bindSignatureDishes(position, (SignatureDishesHolder) holder);
        }else if (holder instanceof CharityCardHolder) {
            bindCharityCardHolder(position, (CharityCardHolder) holder);
        }else if (holder instanceof PrivateKitchensHolder) {
            bindKitchens(position, (PrivateKitchensHolder) holder);
        }else if (holder instanceof TrendingDishesHolder) {
            bindTrendingDishes(position, (TrendingDishesHolder) holder);
        }else if (holder instanceof OtherDaysDishDateHolder) {
            bindOtherDaysDishDate(position, (OtherDaysDishDateHolder) holder);
        } else if (holder instanceof FoodyCardsHolder) {
            // Click listeners are set again on every bind; each one forwards straight to the
            // host's card listener, so this row holds no state of its own.
            FoodyCardsHolder cardsHolder = (FoodyCardsHolder) holder;
            cardsHolder.inviteFoodies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    foodyCardsOnClickListner.inviteFoodyClicked();
                }
            });
            cardsHolder.inviteBuddies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    foodyCardsOnClickListner.inviteBuddyClicked();
                }
            });
            cardsHolder.requestDishes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    foodyCardsOnClickListner.requestDishesClicked();
                }
            });
        } else if (holder instanceof RequestCardHolder) {
            RequestCardHolder requestCardsHolder= (RequestCardHolder) holder;
            requestCardsHolder.knowMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the request-dishes intro and then finishes the current screen, which
                    // needs mContext to be an Activity.
                    navigator.gotoRequestDishesFTUE();
                    ((Activity)mContext).finish();
                }
            });
        }
    }

    /**
     * Binds nothing; the footer's only behaviour is the click wired in its holder's constructor.
     */
    public void bindFooterHolder(FooterViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever type the entry carries, so the entry's type and its data
        // object class must agree with the bind helper that the holder class selects.
        return getItem(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the flipper response. The whole list is redrawn only when there are no items; with
     * items present, the new value is just stored until the next bind.
     */
    public void setFlipperCout(FlipperResponse flipperResponse) {
        this.flipperResponse = flipperResponse;
        if (items.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Footer row whose explore link reports its adapter position to the FooterClick it was built
     * with.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FooterClick listener;
        public TextView exploreRequest;
        public FooterViewHolder(View itemView, FooterClick listener) {
            super(itemView);
            exploreRequest = itemView.findViewById(R.id.bookmark_explore_dishes);
            exploreRequest.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bookmark_explore_dishes) {
                listener.onFooterClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Walks every entry, skips any that are not dishes, and sets the follower count on each dish
     * whose buddy id equals buddyId. For example, two dishes by the same chef both get the new
     * count. Each dish entry needs a non-null buddy id, because equals is called on it. A full
     * refresh follows because the changed rows are not tracked.
     */
    public void updateFollowerCount(String buddyId, String followersCount) {
        for (FoodyLandingPageObject dish : items) {
            if (dish.getDataObject() instanceof Dish && ((Dish) dish.getDataObject()).getBuddyId().equals(buddyId)) {
                ((Dish) dish.getDataObject()).setFollowersCount(followersCount);
            }
        }
        this.notifyDataSetChanged();
    }

    public interface FooterClick {
        void onFooterClicked(int position);
    }

    /**
     * Ignores the footer position and always forwards to the host's request-dishes action.
     */
    public FooterClick footerClick = new FooterClick() {
        @Override
        public void onFooterClicked(int position) {
            foodyCardsOnClickListner.requestDishesClicked();
        }
    };

    /**
     * Handles taps from dish rows. Every callback resolves its position through getItem and casts
     * the data object to Dish, so it relies on the row at that position still being a dish entry.
     */
    public DishClicks clickListener = new DishClicks() {
        @Override
        public void cardClicked(int position) {
            // Only the card tap guards against a null entry, for example a position that is no
            // longer in the list.
            if(getItem(position)!=null) {
                navigator.goDishDetailsScreen(position,
                        (Dish) getItem(position).getDataObject());
            }
        }
        @Override
        public void onAddToCartClick(int position) {
            // Picks the analytics event name from the day flag: "1" logs the today event, "0" or
            // "O"-free variants such as "0" in any case log tomorrow, and a value such as "2" logs
            // the other-days event.
            if (isToday.equals("1")) {
                Analytics.logEvent("Add to cart today");
            } else if (isToday.equalsIgnoreCase("0")) {
                Analytics.logEvent("Add to cart tomorrow");
            } else {
                Analytics.logEvent("Add to cart other days");
            }
            ((Dish) getItem(position).getDataObject()).addToCartClicked(mContext, cartItemsChanged, position, null);
            // Redraws just this row so its cart controls show the new quantity.
            notifyItemChanged(position);
        }
        @Override
        public void onIncrementClick(int position) {
            ((Dish) getItem(position).getDataObject()).increaseQuantityInCart(mContext, cartItemsChanged);
            notifyItemChanged(position);

            // After the cart quantity changes, the signature strip is also redrawn when it holds
            // items, so any dishes shown in both places show the same cart state.
            if(signatureDishesAdapter != null && !signatureDishesAdapter.getItems().isEmpty()){
                signatureDishesAdapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onDecrementClcicked(int position) {
            ((Dish) getItem(position).getDataObject()).decreaseQuantityInCart(mContext, cartItemsChanged);
            notifyItemChanged(position);

            if(signatureDishesAdapter != null && !signatureDishesAdapter.getItems().isEmpty()){
                signatureDishesAdapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onChefLayoutClicked(int position) {
            // Opens the chef's profile by the dish's buddy id; no null guard, so the position must
            // still hold a dish.
            Dish dish = ((Dish) getItem(position).getDataObject());
            navigator.goToChefProfileScreen(dish.getBuddyId());
        }
        @Override
        public void onDeliveryTimeClicked(int position) {
            ((Dish) getItem(position).getDataObject()).addToCartClicked(mContext, cartItemsChanged, position, null);
            notifyItemChanged(position);
        }

        @Override
        public void onBookMarkDish(int position) {
            Dish dish = (Dish) getItem(position).getDataObject();
            // Sends the bookmark request for this dish and chef, and shows the server's message as
            // a toast when the callback runs.
            new BookmarksMapper(mContext).bookmarkDish(response -> FoodyBuddyApplication.showToast(response.getMessage()), dish.getDishId(), dish.getBuddyId(), "1");
        }
    };

    /**
     * Holds a container layout, which is hidden when the carousel is empty, and the horizontal
     * card list that bindExploreFBHolder fills.
     */
    public class ExploreFbHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public RecyclerView exploreFbCards;

        public ExploreFbHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
            exploreFbCards = (RecyclerView) view.findViewById(R.id.exploreFbCards);
        }
    }

    /**
     * Holds the three action links of the today/tomorrow card; their listeners are set in
     * onBindViewHolder.
     */
    public class FoodyCardsHolder extends RecyclerView.ViewHolder {
        public LinearLayoutManager linearLayoutManager;
        public TextView inviteBuddies,inviteFoodies, requestDishes;
        public FoodyCardsHolder(View itemView) {
            super(itemView);
            requestDishes = (TextView) itemView.findViewById(R.id.request_dishes);
            inviteBuddies = (TextView) itemView.findViewById(R.id.invite_buddies);
            inviteFoodies = (TextView) itemView.findViewById(R.id.invite_foodies);
        }
    }

    /**
     * The horizontal layout manager is attached once at creation, so a bind only has to set the
     * adapter and its data.
     */
    public class ActiveSellerListHolder extends RecyclerView.ViewHolder {
        public RecyclerView activeSellerRecyclerView;
        public LinearLayoutManager linearLayoutManager;
        public ActiveSellerListHolder(View itemView) {
            super(itemView);
            activeSellerRecyclerView = (RecyclerView) itemView.findViewById(R.id.active_sellers_recyclerview);
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            activeSellerRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Uses the same inner list id as the seller row because both layouts hold a single horizontal
     * list.
     */
    public class SignatureDishesHolder extends RecyclerView.ViewHolder {
        public RecyclerView activeSellerRecyclerView;
        public LinearLayoutManager linearLayoutManager;
        public SignatureDishesHolder(View itemView) {
            super(itemView);
            activeSellerRecyclerView = (RecyclerView) itemView.findViewById(R.id.active_sellers_recyclerview);
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            activeSellerRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * All listeners are set once at creation. The detail links read the current entry through
     * getAdapterPosition at tap time, so a recycled holder opens the data it shows now and not the
     * data it was created for.
     */
    public class CharityCardHolder extends RecyclerView.ViewHolder {
        public TextView servingsCountTextView;
        public TextView amountDonatedTextView;
        public TextView statsHubTextView;
        public TextView knowMoreTextView;
        public ImageView whatsAppImageView;
        public ImageView facebookImageView;
        public ImageView moreImageView;
        public LinearLayout charityCardLayout;
        public CharityCardHolder(View view) {
            super(view);
            servingsCountTextView = (TextView) view.findViewById(R.id.servings_count);
            amountDonatedTextView = (TextView) view.findViewById(R.id.amount_donated_count);
            statsHubTextView = (TextView) view.findViewById(R.id.charity_stats);
            knowMoreTextView = (TextView) view.findViewById(R.id.know_more);
            whatsAppImageView = (ImageView) view.findViewById(R.id.whatsapp);
            facebookImageView = (ImageView) view.findViewById(R.id.facebook);
            moreImageView = (ImageView) view.findViewById(R.id.more);
            charityCardLayout = (LinearLayout) view.findViewById(R.id.charity_card);

            knowMoreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts the entry's data object to CharityStatsResponse and opens the charity
                    // details screen with it.
                    navigator.goToCharityDetailsActivity((CharityStatsResponse) getOuterAdapter().getItem(getAdapterPosition()).getDataObject(), "0");
                }
            });
            charityCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigator.goToCharityDetailsActivity((CharityStatsResponse) getOuterAdapter().getItem(getAdapterPosition()).getDataObject(), "0");
                }
            });
            whatsAppImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //share charity card whatsapp
                    FoodyBuddyApplication.getInstance().setSelectedShareOption(1);
                    try {
                        // Sharing runs only when the host activity's checkPermission returns true.
                        // A context that is not FoodyLandingPage throws ClassCastException, which
                        // the generic catch turns into the retry toast.
                        if(((FoodyLandingPage) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},11))  {
                            FoodyBuddyApplication.getInstance().shareSurveyImage();
                        }

                    } catch (ActivityNotFoundException e) {
                        // ActivityNotFoundException means no app handled the share intent started
                        // along this path.
                        Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            facebookImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //share charity card facebook
                    FoodyBuddyApplication.getInstance().setSelectedShareOption(2);
                    try {
                        // Same flow as the first share icon, with a different share option stored
                        // on the application instance before the image is shared.
                        if(((FoodyLandingPage) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},11))  {
                            FoodyBuddyApplication.getInstance().shareSurveyImage();
                        }

                    } catch (ActivityNotFoundException e){
                        Toast.makeText(mContext,"Facebook not installed",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext,"Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            moreImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //share charity card other
                    FoodyBuddyApplication.getInstance().setSelectedShareOption(-1);
                    try {
                        // Same flow again with option -1; its not-installed message is the same
                        // text used by the second icon.
                        if(((FoodyLandingPage) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},11))  {
                            FoodyBuddyApplication.getInstance().shareSurveyImage();
                        }

                    } catch (ActivityNotFoundException e){
                        Toast.makeText(mContext,"Facebook not installed",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext,"Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        /**
         * Gives the anonymous click listeners above a named reference to the enclosing adapter, so
         * they can call getItem.
         */
        final FoodyLandingDishesAdapter getOuterAdapter() {
            return FoodyLandingDishesAdapter.this;
        }
    }

    /**
     * Holds the kitchens list, which is set to horizontal at creation, and the section's title and
     * description texts.
     */
    public class PrivateKitchensHolder extends RecyclerView.ViewHolder {
        public RecyclerView kitchensRecyclerView;
        public LinearLayoutManager linearLayoutManager;
        public TextView titleTextView, descriptionTextView;
        public PrivateKitchensHolder(View itemView) {
            super(itemView);
            kitchensRecyclerView = (RecyclerView) itemView.findViewById(R.id.kitchens_recyclerview);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
            descriptionTextView = (TextView) itemView.findViewById(R.id.description);
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            kitchensRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * The spacing decoration is added here rather than in bind. Adding it on each bind would stack
     * one more decoration per rebind and widen the gaps each time.
     */
    public class TrendingDishesHolder extends RecyclerView.ViewHolder {
        public RecyclerView dishesRecyclerView;
        public LinearLayoutManager linearLayoutManager;
        public TextView title, desc;
        public TrendingDishesHolder(View itemView) {
            super(itemView);
            dishesRecyclerView = (RecyclerView) itemView.findViewById(R.id.trending_dishes_recyclerview);
            title = (TextView) itemView.findViewById(R.id.title);
            desc = (TextView) itemView.findViewById(R.id.description);
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            dishesRecyclerView.setLayoutManager(linearLayoutManager);
            HorizontalRecyclerItemDecoration itemDecoration = new HorizontalRecyclerItemDecoration(mContext, R.dimen.ef_spacing);
            dishesRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * The invite listener passed in is not kept; the click handlers are attached in
     * bindNoDishsHolder instead.
     */
    public class NoDishesHolder extends RecyclerView.ViewHolder {
        public TextView notifyBuddiesHeader;
        public TextView noChefsAroundMsg;
        public TextView notifyBuddies;
        public TextView inviteBuddies;
        public TextView gotoTomorrow;
        public TextView alreadyNotified;
        public LinearLayout gotoTomorrowLayout;

        public NoDishesHolder(View v, InviteClick listener) {
            super(v);
            notifyBuddiesHeader = (TextView) v.findViewById(R.id.notifyBuddiesHeader);
            notifyBuddies = (TextView) v.findViewById(R.id.notifyBuddies);
            gotoTomorrow = (TextView) v.findViewById(R.id.gotoTomorrow);
            gotoTomorrowLayout = (LinearLayout) v.findViewById(R.id.gotoTomorrowLayout);
            inviteBuddies = (TextView) v.findViewById(R.id.inviteBuddies);
            alreadyNotified = (TextView) v.findViewById(R.id.alreadyNotified);
            noChefsAroundMsg = (TextView) v.findViewById(R.id.noChefsAroundMsg);
        }
    }

    /**
     * The know-more link gets its listener in onBindViewHolder.
     */
    public class RequestCardHolder extends RecyclerView.ViewHolder {
        public TextView knowMoreText;
        public RequestCardHolder(View itemView) {
            super(itemView);
            knowMoreText = (TextView) itemView.findViewById(R.id.know_more_text);
        }
    }

    /**
     * Shows the heading string that comes before a later day's dishes.
     */
    public class OtherDaysDishDateHolder extends RecyclerView.ViewHolder {
        public TextView otherDaysDate;

        public OtherDaysDishDateHolder(View v) {
            super(v);
            otherDaysDate = (TextView) v.findViewById(R.id.otherDaysDate);
        }
    }

    /**
     * Fills the no-dishes card from the active-chef count response, and does nothing when the
     * response or its data is null.
     */
    public void bindNoDishsHolder(NoDishesHolder holder, int position){
        GetActiveBuddiesCountResponse getActiveBuddiesCountResponse =
                (GetActiveBuddiesCountResponse) getItem(position).getDataObject();
        if(getActiveBuddiesCountResponse!=null && getActiveBuddiesCountResponse.getData()!=null) {
            // When buddies were already notified, the notified label replaces the notify button;
            // otherwise the button shows.
            if(getActiveBuddiesCountResponse.getData() != null && getActiveBuddiesCountResponse.getData().getIs_notified_buddies()){
                holder.alreadyNotified.setVisibility(View.VISIBLE);
                holder.notifyBuddies.setVisibility(View.GONE);
            }else{
                holder.alreadyNotified.setVisibility(View.GONE);
                holder.notifyBuddies.setVisibility(View.VISIBLE);
            }
            try{
                // The total comes as a string and is parsed here. For example, "5" gives "Notify
                // all 5 Active Chefs…" and hides the invite link. A value of "0" takes the
                // no-chefs branch, and a non-numeric value such as "" throws NumberFormatException
                // and the catch below shows the same no-chefs texts.
                if(Integer.parseInt(getActiveBuddiesCountResponse.getData().
                        getTotal_active_buddies())>0) {
                    holder.noChefsAroundMsg.setText("Notify all " + getActiveBuddiesCountResponse.getData().
                            getTotal_active_buddies() + " Active Chefs in your neighbourhood about what kind of food you are looking for.");
                    holder.inviteBuddies.setVisibility(View.GONE);
                    if(getActiveBuddiesCountResponse.getData() != null && !getActiveBuddiesCountResponse.getData().getIs_notified_buddies()){
                        holder.notifyBuddies.setVisibility(View.VISIBLE);
                    }
                    // The go-to-tomorrow link shows only on the today list ("1"), and tapping it
                    // asks the host to swipe to the next day.
                    if (isToday!=null && isToday.equalsIgnoreCase("1")) {
                        holder.gotoTomorrowLayout.setVisibility(View.VISIBLE);
                        holder.gotoTomorrow.setOnClickListener(v -> {
                            if (eventsListener != null) {
                                eventsListener.swipe();
                            }
                        });
                    } else {
                        holder.gotoTomorrowLayout.setVisibility(View.GONE);
                    }
                }else{
                    holder.notifyBuddiesHeader.setText("No Active Chefs Around!");
                    holder.noChefsAroundMsg.setText("Seems like there are no active chefs around. Invite your neighbours to start selling on FoodyBuddy.");
                    holder.inviteBuddies.setVisibility(View.VISIBLE);
                    holder.gotoTomorrowLayout.setVisibility(View.GONE);
                    holder.notifyBuddies.setVisibility(View.GONE);
                }
            }catch (Exception e){
                holder.notifyBuddiesHeader.setText("No Active Chefs Around!");
                holder.noChefsAroundMsg.setText("Seems like there are no active chefs around. Invite your neighbours to start selling on FoodyBuddy.");
                holder.inviteBuddies.setVisibility(View.VISIBLE);
                holder.gotoTomorrowLayout.setVisibility(View.GONE);
                holder.notifyBuddies.setVisibility(View.GONE);
            }
            // Both listeners are attached after the text choices, so they are in place whichever
            // branch ran. The notify listener hands the response data to the host.
            holder.inviteBuddies.setOnClickListener(v -> {
                if(foodyCardsOnClickListner!= null){
                    foodyCardsOnClickListner.inviteBuddyClicked();
                }
            });
            holder.notifyBuddies.setOnClickListener(v -> {
                foodyNotifyBuddiesClickListener.notifyBuddiesClicked(getActiveBuddiesCountResponse.getData());
            });
        }
    }

    public interface InviteClick {
        void onInviteClicked(int position);
    }

    /**
     * Opens the invite dialog only when storage permission is already held; otherwise
     * checkPermission asks for it with request code 16 and nothing more happens on this tap.
     */
    public InviteClick inviteClick = new InviteClick() {
        @Override
        public void onInviteClicked(int position) {
            if (checkPermission(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 16)) {
                inviteShareDialog();
            }
        }
    };

    /**
     * Checks only the first permission in the list. Below API 23 (M) it returns true at once,
     * because runtime grants do not apply there. On newer versions, a missing grant triggers a
     * request and returns false. Any exception, such as an empty array or a context that is not an
     * Activity, makes it return true.
     */
    public boolean checkPermission(String[] permissionList, int code) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this.mContext, permissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) this.mContext, permissionList, code);
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Shows a full-width, untitled invite dialog with three share targets. Each handler builds its
     * message from apartmentName and shareUrl and cancels the dialog afterwards, whether the share
     * worked or failed.
     */
    public void inviteShareDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_app_in_your_apartment);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        TextView other_sharing_option = (TextView) dialog.findViewById(R.id.other_sharing_option);
        TextView whatsapp_share = (TextView) dialog.findViewById(R.id.whatsapp_textview);
        TextView telegram_textview = (TextView) dialog.findViewById(R.id.telegram_textview);
        // If there is no apartment data, apartmentName keeps its earlier value; on a first call
        // that leaves it null, and string concatenation then writes "null" into the message.
        if (preferences.getApartmentData() != null) {
            apartmentName = preferences.getApartmentData().getHubName().toString();
            TextView invite_your_neighbours_textview = (TextView) dialog.findViewById(R.id.invite_your_neighbours_textview);
            invite_your_neighbours_textview.setText("Invite your neighbours to join the FoodyBuddy community in " + apartmentName);
        }
        if(preferences.getShareUrl() != null){
            shareUrl = preferences.getShareUrl();
        }
        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // First Share the iamge
                    Bitmap inage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.splash);
                    // The resolver is passed to the file helper, which writes the bitmap out and
                    // returns a file path.
                    ContentResolver resolver = mContext.getContentResolver();
                    // The splash drawable is written out through FBFileUtil, and the returned file
                    // is attached as a FileProvider content URI.
                    String path = FBFileUtil.genImageFromBitmap(mContext, resolver, inage, null, null);
                    // The authority is the app's package name plus ".fileprovider" and has to
                    // match the FileProvider declared for the app, or getUriForFile throws and the
                    // generic catch shows the retry toast.
                    Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(path));

                    // Now ask to send the short text
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Setting the package sends the intent to one messaging app only; if that app
                    // is missing, startActivity throws ActivityNotFoundException and the handler
                    // below shows its toast.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for "+apartmentName+"\n" +
                            shareUrl
                    );
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    // Lets the receiving app read the content URI of the attached image.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(shareIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }
                // Outside the try, so the dialog closes after success and after either kind of
                // failure.
                dialog.cancel();
            }
        });
        telegram_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap inage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.splash);
                    ContentResolver resolver = mContext.getContentResolver();
                    // Writes out the same splash image as the first target, so both image shares
                    // attach identical content.
                    String path = FBFileUtil.genImageFromBitmap(mContext, resolver, inage, null, null);
                    Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(path));

                    // Now ask to send the short text
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Limited to a single package, like the first target, with its own
                    // not-installed toast.
                    shareIntent.setPackage("org.telegram.messenger");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for "+apartmentName+"\n" +
                            shareUrl
                    );
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(shareIntent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(mContext,"Telegram not installed",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(mContext,"Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        other_sharing_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sends plain text with no image through the system chooser, adding sms_body
                    // so SMS apps can fill in the message.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for "+apartmentName+"\n" +
                            shareUrl
                    );
                    share.putExtra("sms_body", "You can now order and sell home cooked food within " + apartmentName + ".\n\nDownload the app to join the FoodyBuddy community for "+apartmentName+"\n" +
                            shareUrl
                    );
                    mContext.startActivity(Intent.createChooser(share, "Share via"));
                } catch (Exception e) {
                    // A failure here is only logged; the dialog still closes below.
                    Log.e("dishDetailsActivity", "" + e.getMessage());
                }
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Attaches the shared seller adapter and replaces its contents with this entry's seller list.
     */
    private void bindActiveSellers(int position, ActiveSellerListHolder holder) {
        holder.activeSellerRecyclerView.setAdapter(activeChefsListAdapter);
        List<ActiveSeller> sellerList = (List<ActiveSeller>) getItem(position).getDataObject();

        if (activeChefsListAdapter != null) {

            activeChefsListAdapter.clear();
            activeChefsListAdapter.addAll(sellerList);
        }
    }

    /**
     * The cast to List throws ClassCastException if the data object is not a list, and that is
     * caught. Element types are erased, so a list of other objects passes here and fails later,
     * when the child adapter reads it.
     */
    private void bindSignatureDishes(int position, SignatureDishesHolder holder) {
        holder.activeSellerRecyclerView.setAdapter(signatureDishesAdapter);

        try{
            List<Dish> signatureDishList = (List<Dish>) getItem(position).getDataObject();
            if (signatureDishesAdapter != null) {
                signatureDishesAdapter.clear();
                signatureDishesAdapter.addAll(signatureDishList);
            }
        }catch (ClassCastException e){
            e.printStackTrace();
        }

    }

    /**
     * Fills the charity card. The counts are set only when the response succeeded and has data;
     * otherwise the recycled view keeps its previous numbers.
     */
    private void bindCharityCardHolder(int position, CharityCardHolder holder) {

        CharityStatsResponse response = (CharityStatsResponse) getItem(position).getDataObject();
        if(response!=null && response.getSuccess() && response.getData()!=null){
            holder.servingsCountTextView.setText(response.getData().getTotalMealsDonated() + " ");
            holder.amountDonatedTextView.setText(mContext.getString(R.string.raised, response.getData().getTotalAmountDonated() + ""));
        }

        // The stats label comes from a fixed resource string and is set only when a hub name is
        // stored.
        if(preferences.getHubName() != null){
            holder.statsHubTextView.setText(mContext.getResources().getString(R.string.charity_stats));
        }

        String knowMoreText = mContext.getResources().getString(R.string.this_campaign_by_foodybuddy_is_made_in_association_with_akshaya_pathra_foundation_know_more);
        // Colours everything from "Know More" to the end of the string, so the resource must
        // contain that phrase exactly. If indexOf returned -1, setSpan would get a negative start
        // and throw.
        int i = knowMoreText.indexOf("Know More");
        SpannableString finalText = new SpannableString(knowMoreText);
        finalText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), i, knowMoreText.length(), 0);
        holder.knowMoreTextView.setText(finalText);
    }

    /**
     * Binds the private-kitchens section only when its data object is present; the title and
     * description are replaced only by non-null values.
     */
    private void bindKitchens(int position, PrivateKitchensHolder holder) {

        BuyerPrivateKitchenData buyerPrivateKitchenData = (BuyerPrivateKitchenData) getItem(position).getDataObject();
        if(buyerPrivateKitchenData != null) {
            holder.kitchensRecyclerView.setAdapter(kitchensAdapter);

            if(buyerPrivateKitchenData.getTitle() != null) {
                holder.titleTextView.setText(buyerPrivateKitchenData.getTitle());
            }

            if(buyerPrivateKitchenData.getDescription() != null) {
                holder.descriptionTextView.setText(buyerPrivateKitchenData.getDescription());
            }

            try {
                if (buyerPrivateKitchenData!=null && buyerPrivateKitchenData.getKitchens() != null) {
                    List<PrivateKitchen> kitchensList = buyerPrivateKitchenData.getKitchens();
                    if (kitchensAdapter != null) {
                        // The total count is given to the child adapter before it is refilled, so
                        // it is already known when the new items are added.
                        kitchensAdapter.setTotalKitchensCount(buyerPrivateKitchenData.getTotalCount());
                        kitchensAdapter.clear();
                        kitchensAdapter.addAll(kitchensList);
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The trending list must be non-null because its size is read directly. The total count given
     * to the child adapter always equals the list size, for example 8 for 8 dishes.
     */
    private void bindTrendingDishes(int position, TrendingDishesHolder holder){
        holder.dishesRecyclerView.setAdapter(trendingDishesAdapter);
        List<Dish> trendingDishesList = (List<Dish>) getItem(position).getDataObject();
        if (trendingDishesAdapter != null) {
            trendingDishesAdapter.setTotalDishesCount(trendingDishesList.size());
            trendingDishesAdapter.clear();
            trendingDishesAdapter.addAll(trendingDishesList);
        }
    }
    private void bindOtherDaysDishDate(int position,OtherDaysDishDateHolder holder){
        // The data object is shown as-is as the date heading, so it must be a String.
        String dishDate = (String) getItem(position).getDataObject();
        holder.otherDaysDate.setText(dishDate);
    }

    /**
     * Unlike the other sections, this one builds a new layout manager and a new carousel adapter
     * on every bind. A null or empty card list hides the whole container instead.
     */
    private void bindExploreFBHolder(int position, ExploreFbHolder holder){
        List<FoodyCarouselCellsData> cardImages = (List<FoodyCarouselCellsData>) getItem(position).getDataObject();
        if(cardImages!=null && cardImages.size() >0) {
            CustomLog.e("Alex >>>>>","Parent Layout visible");
            holder.parentLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.exploreFbCards.setLayoutManager(mLayoutManager);
            FoodyHomeExploreFBAdapter foodyHomeExploreFBAdapter = new FoodyHomeExploreFBAdapter(cardImages,mContext);
            holder.exploreFbCards.setAdapter(foodyHomeExploreFBAdapter);
        }else {
            CustomLog.e("Alex >>>>>","Parent Layout gone");
            holder.parentLayout.setVisibility(View.GONE);
        }
    }

}
