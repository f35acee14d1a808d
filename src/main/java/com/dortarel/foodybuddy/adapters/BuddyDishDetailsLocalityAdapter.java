/*
 * Shows one dish's details as the first row of a RecyclerView, with one row per locality below it,
 * and each locality row holds its own nested hub list. Position 0 is always the dish card, and
 * position n maps to localities index n-1. setBuddyDishesData appends localities and scans their
 * hubs for a private_kitchen hub and for other enabled hubs. If the dish card has already been
 * bound, it then sets up the private kitchen switch on that card. Toggling the switch goes through
 * DisableDishInMultiHubDialog and DisableApartmentMapper listeners, which update the shared flags
 * pkOnlyEnabled, isPrivateKitchenOnly and enableRestOfPKUsersOnly and pass events to the
 * DishDetailsClicks host.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.newmappers.ChangeDishThumbMapper;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.AddDishThumbResponse;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

/**
 * getItem is overridden so that the list's positions account for the extra dish card row at the
 * top, and localities is the list that actually backs the rows.
 */
public class BuddyDishDetailsLocalityAdapter extends RecyclerArrayAdapter<Locality, RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder. MAX_LINES is
     * the number of description lines kept when the text is collapsed behind "View More".
     */
    public final static int VIEW_TYPE_LOCALITY = 0;
    public final static int VIEW_TYPE_DISH_DETAILS = 1;
    public final static int MAX_LINES = 2;

    public Context context;

    public ArrayList<Locality> localities;
    public MenuDish menuDishes;
    public BuddyDishDetailsHubAdapter buddyDishDetailsHubAdapter;
    public Animation animation;

    public DishDetailsClicks dishDetailsClicks;
    /**
     * When this is zero, the dish card shows the inactive text and the bouncing indicator instead
     * of the ripple.
     */
    public int totalActiveHubsCount = 0;

    public DishDetailsImagesAdapter dishDetailsImagesAdapter;
    /**
     * Holds the most recently bound dish card so that setBuddyDishesData and the dialog and mapper
     * listeners can change its views outside of binding. It stays null until row 0 has been bound
     * at least once.
     */
    public DishDetailViewHolder itemViewHolder;
    /**
     * Replaced as a whole by setDishImages and may become null there, so binding checks it for
     * null before using it.
     */
    public ArrayList<ImageData> dishImagesList = new ArrayList<>();
    public int totalHubsCount = 0;

    /**
     * Stays null until a private_kitchen hub is found. It is never reset, so a value from an
     * earlier setBuddyDishesData call survives clearList.
     */
    public ApartmentInstanceData privateKitchenHub;
    /** used to mark that the only PK user. **/
    public Boolean isPrivateKitchenOnly = false;
    /** This will used to notify those users who have active in other user then the pk will be disabled */
    public Boolean enableRestOfPKUsersOnly = false;
    /**
     * Locality id of the private kitchen hub, stored as a string, which is passed to
     * onActiveHubSelected when the private kitchen strip is tapped.
     */
    public String pkLocalityId;

    /**
     * used to keep a track private kitchen hub status.
     * 1 means it its active
     * 0 means it is not active.
     */
    public String pkOnlyEnabled = "0";

    /**
     * The locality list starts empty, so the adapter shows only the dish card row until
     * setBuddyDishesData is called.
     */
    public BuddyDishDetailsLocalityAdapter(Context context, MenuDish menuDishes, DishDetailsClicks dishDetailsClicks) {
        this.context = context;
        this.localities = new ArrayList<>();
        this.menuDishes = menuDishes;
        this.dishDetailsClicks = dishDetailsClicks;
    }

    /**
     * Each call loads a fresh bounce animation, stores it in the animation field and starts it on
     * the indicator.
     */
    private void startInactiveDishAnimation(ImageView dishStatusIndicator) {
        animation = AnimationUtils.loadAnimation(context, R.anim.bounce_animation);
        dishStatusIndicator.setAnimation(animation);
        dishStatusIndicator.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // One row more than there are localities, because of the dish card. For example, 3
        // localities give 4 rows, and an empty list still shows the card.
        return localities.size() + 1;
    }

    /**
     * Only the locality rows are removed, so the count drops to 1. The private kitchen fields and
     * flags keep their values.
     */
    public void clearList() {
        localities.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_DISH_DETAILS;
        } else {
            return VIEW_TYPE_LOCALITY;
        }
    }

    /**
     * Binding for both row types. Dish card rows read menuDishes and the counters and flags set by
     * setBuddyDishesData, so those have to be set before this runs to show current values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocalityViewHolder) {
            LocalityViewHolder localityViewHolder = (LocalityViewHolder) holder;
            localityViewHolder.apartmentName.setText(getItem(position).getLocalityName());
            // Only the first locality row, at position 1, hides its top border and shows the
            // groups heading.
            if (position == 1) {
                localityViewHolder.topBorder.setVisibility(View.GONE);
                localityViewHolder.foodyBuddyGroups.setVisibility(View.VISIBLE);
            } else {
                localityViewHolder.topBorder.setVisibility(View.VISIBLE);
                localityViewHolder.foodyBuddyGroups.setVisibility(View.GONE);
            }
            if (getItem(position).getLocalityName() != null) {
                // The connected_hub_count string is filled with the number of hubs in the list,
                // the locality's total hub count and the locality name.
                localityViewHolder.activeDayCount.setText(context.getString(R.string.connected_hub_count, "" + getItem(position).getHubs().size(), "" + getItem(position).getTotalHubCount(), getItem(position).getLocalityName().toUpperCase()));
            }
            localityViewHolder.activeDayCount.setText(context.getString(R.string.connected_hub_count, "" + getItem(position).getHubs().size(), "" + getItem(position).getTotalHubCount(), getItem(position).getLocalityName()));
            // A new hub adapter is created on every bind, so the buddyDishDetailsHubAdapter field
            // only refers to the one for the locality row bound most recently. It gets the
            // locality id as a string and the current private kitchen flags.
            buddyDishDetailsHubAdapter = new BuddyDishDetailsHubAdapter(context, menuDishes, "" + getItem(position).getLocalityId(), hubHubSwitchCallback, isPrivateKitchenOnly, enableRestOfPKUsersOnly);
            localityViewHolder.hubRecyclerView.setAdapter(buddyDishDetailsHubAdapter);
            buddyDishDetailsHubAdapter.addAllItems((ArrayList<ApartmentInstanceData>) getItem(position).getHubs(), isPrivateKitchenOnly);
            // While the private kitchen is the only active hub, every locality row is dimmed to
            // 40% opacity.
            if (isPrivateKitchenOnly) {
                localityViewHolder.parentLayout.setAlpha(0.4f);
            } else {
                localityViewHolder.parentLayout.setAlpha(1.0f);
            }

        } else if (holder instanceof DishDetailViewHolder) {
            itemViewHolder = (DishDetailViewHolder) holder;

            // The gallery caption is made INVISIBLE rather than GONE, so it keeps its space when
            // the list is null or empty.
            if (dishImagesList == null || dishImagesList.isEmpty()) {
                itemViewHolder.galleryImageText.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.galleryImageText.setVisibility(View.VISIBLE);
            }
            // A new image strip adapter is created on each bind with the current dish name and
            // image list, which is how images passed to setDishImages show up after a rebind.
            dishDetailsImagesAdapter = new DishDetailsImagesAdapter(context, menuDishes.getName(), dishImagesList);
            itemViewHolder.recyclerView.setAdapter(dishDetailsImagesAdapter);

            if (menuDishes.getImage() == null) {
                if (dishImagesList != null) {
                    if (dishImagesList.size() > 0) {
                        FoodyBuddyApplication.getInstance().loadImage(itemViewHolder.dishImage, dishImagesList.get(0).getImageThumb(), R.drawable.loader);
                    }
                }
            }
            if (menuDishes != null) {
                itemViewHolder.rippleBackground.startRippleAnimation();
                // A non-empty thumbnail URL is loaded directly. An empty string also hides the
                // gallery caption and loads an empty path with the placeholder, and a null
                // thumbnail just loads the placeholder.
                if (menuDishes.getImageThumb() != null) {
                    if (!menuDishes.getImageThumb().equals("")) {
                        FoodyBuddyApplication.getInstance().loadImage(itemViewHolder.dishImage, menuDishes.getImageThumb(), R.drawable.placeholder_dish_thumb);
                    } else {
                        itemViewHolder.galleryImageText.setVisibility(View.INVISIBLE);
                        FoodyBuddyApplication.getInstance().loadImage(itemViewHolder.dishImage, "", R.drawable.placeholder_dish_thumb);
                    }
                } else {
                    FoodyBuddyApplication.getInstance().loadImage(itemViewHolder.dishImage, "", R.drawable.placeholder_dish_thumb);
                }

                // Only the exact lowercase "non-vegetarian" gets the non-veg icon. Any other value
                // gets the veg icon.
                if (menuDishes.getDishType().equals("non-vegetarian")) {
                    itemViewHolder.vegIcon.setImageResource(R.drawable.non_veg_icon);
                } else {
                    itemViewHolder.vegIcon.setImageResource(R.drawable.veg_icon_image);
                }

                // With no active hubs, the ripple is stopped and hidden and the bouncing status
                // indicator is shown. Otherwise the indicator's animation is cleared before the
                // ripple is shown and started again.
                if (totalActiveHubsCount == 0) {
                    itemViewHolder.dishCount.setText(context.getResources().getString(R.string.this_dish_is_not_active_in));
                    itemViewHolder.rippleBackground.stopRippleAnimation();
                    itemViewHolder.rippleBackground.setVisibility(View.GONE);
                    itemViewHolder.dishStatusIndicator.setVisibility(View.VISIBLE);
                    startInactiveDishAnimation(itemViewHolder.dishStatusIndicator);
                } else {
                    if (totalHubsCount == 1) {
                        // For example, 2 active hubs out of 5 gives "This dish is active in 2/5
                        // connected groups".
                        itemViewHolder.dishCount.setText(String.format("This dish is active in %s/%s connected groups", totalActiveHubsCount, totalHubsCount));
                    } else {
                        itemViewHolder.dishCount.setText(String.format("This dish is active in %s/%s connected groups", totalActiveHubsCount, totalHubsCount));
                    }
                    itemViewHolder.dishStatusIndicator.clearAnimation();
                    itemViewHolder.dishStatusIndicator.setVisibility(View.GONE);
                    itemViewHolder.rippleBackground.setVisibility(View.VISIBLE);
                    itemViewHolder.rippleBackground.startRippleAnimation();
                }
                itemViewHolder.dishName.setText(menuDishes.getName());
                itemViewHolder.dishInfo.setText(menuDishes.getDishContent());

                //UI handling for long description
                itemViewHolder.dishInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        int lines = itemViewHolder.dishInfo.getLineCount();
                        Log.d("LineCount", String.valueOf(lines));
                        // Descriptions longer than two lines are cut down to a two-line preview
                        // ending with "...  View More". Both spacer views are switched the same
                        // way as in the two-line case.
                        if (lines > MAX_LINES) {
                            itemViewHolder.lineCountSpace1.setVisibility(View.GONE);
                            itemViewHolder.lineCountSpace2.setVisibility(View.VISIBLE);
                            final String desc = itemViewHolder.dishInfo.getText().toString().trim();
                            //cut the desc at the end of second line. (2nd line = 1)
                            int end = itemViewHolder.dishInfo.getLayout().getLineVisibleEnd(1);
                            itemViewHolder.dishInfo.setMaxLines(MAX_LINES);
                            String actionDisplay = "  " + "View More";
                            if (desc != null && !desc.equals("")) {
                                // Worked example: if the second line ends at offset 80, the label
                                // "  View More" is 11 characters long, so the text is cut at 80 -
                                // 11 - 3 = 66 characters. Adding "..." and the label brings it
                                // back to 80 characters, which fits in the two lines. Math.max
                                // keeps the cut at zero or more when end is small.
                                if (desc.length() > end - actionDisplay.length() - 3) {
                                    //collapsed text, add "..." and ViewMore at the end of the second line.
                                    String collapseText = desc.substring(0, Math.max(0, end - actionDisplay.length() - 3)) + "..." + actionDisplay;
                                    SpannableString spannableString = new SpannableString(collapseText);
                                    //Colour the "View More" region in the text.
                                    int start = collapseText.indexOf(actionDisplay.trim());
                                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color)), start, start + actionDisplay.trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    itemViewHolder.dishInfo.setText(spannableString);
                                    // Tapping the description removes the line limit and puts back
                                    // the full trimmed text. The listener stays attached, so later
                                    // taps set the same text again.
                                    itemViewHolder.dishInfo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            itemViewHolder.dishInfo.setMaxLines(Integer.MAX_VALUE);
                                            itemViewHolder.dishInfo.setText(desc);
                                        }
                                    });
                                }
                            }
                        } else if (lines == 1) {
                            itemViewHolder.lineCountSpace1.setVisibility(View.VISIBLE);
                            itemViewHolder.lineCountSpace2.setVisibility(View.GONE);
                        } else if (lines == 2) {
                            itemViewHolder.lineCountSpace1.setVisibility(View.GONE);
                            itemViewHolder.lineCountSpace2.setVisibility(View.VISIBLE);
                        }
                    }
                });
                itemViewHolder.bookMark.setText(menuDishes.getBookmarksCount());
                itemViewHolder.orders.setText(menuDishes.getMealesSold());
                // The regex removes a trailing decimal point followed only by zeros. For example,
                // "120.0" becomes "120", while "99.5" stays as it is.
                itemViewHolder.price.setText(String.valueOf(menuDishes.getNetCost()).replaceFirst("\\.0+$", ""));
                itemViewHolder.pointEarnedText.setText(menuDishes.getPointsInfo());
                itemViewHolder.pointNeededText.setText(menuDishes.getPoints() + " points for this dish");
                try {
                    // A positive change shows its absolute value in the increase view, and a
                    // negative change shows it in the decrease view. For example, "-3" shows "3.0
                    // points" in downInPoints, with the last-week text visible in both cases. Zero
                    // or an unparseable value hides all three views.
                    Float points = Float.parseFloat(menuDishes.getChangeInPoints());
                    if (points == 0) {
                        itemViewHolder.increaseInPoints.setVisibility(View.GONE);
                        itemViewHolder.downInPoints.setVisibility(View.GONE);
                        itemViewHolder.lastWeekText.setVisibility(View.GONE);
                    } else if (points > 0) {
                        itemViewHolder.increaseInPoints.setVisibility(View.VISIBLE);
                        itemViewHolder.lastWeekText.setVisibility(View.VISIBLE);
                        itemViewHolder.downInPoints.setVisibility(View.GONE);
                        itemViewHolder.increaseInPoints.setText(Math.abs(points) + " points");
                    } else {
                        itemViewHolder.increaseInPoints.setVisibility(View.GONE);
                        itemViewHolder.downInPoints.setVisibility(View.VISIBLE);
                        itemViewHolder.lastWeekText.setVisibility(View.VISIBLE);
                        itemViewHolder.downInPoints.setText(Math.abs(points) + " points");
                    }
                } catch (NumberFormatException e) {
                    itemViewHolder.increaseInPoints.setVisibility(View.GONE);
                    itemViewHolder.downInPoints.setVisibility(View.GONE);
                    itemViewHolder.lastWeekText.setVisibility(View.GONE);
                }

                // Only "1" shows the active label. Both labels use INVISIBLE, so swapping them
                // does not move the layout.
                if (menuDishes.getIsEnable().equals("1")) {
                    itemViewHolder.actiavteDish.setVisibility(View.VISIBLE);
                    itemViewHolder.deActivateDish.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.actiavteDish.setVisibility(View.INVISIBLE);
                    itemViewHolder.deActivateDish.setVisibility(View.VISIBLE);
                }

                // Only the exact uppercase level names show a badge. Any other level hides the
                // badge but keeps its space.
                switch (menuDishes.getLevel()) {
                    case "GOLD":
                        itemViewHolder.badgeIndicator.setVisibility(View.VISIBLE);
                        itemViewHolder.badgeIndicator.setImageResource(R.drawable.gold_badge);
                        break;
                    case "SILVER":
                        itemViewHolder.badgeIndicator.setVisibility(View.VISIBLE);
                        itemViewHolder.badgeIndicator.setImageResource(R.drawable.silver_badge);
                        break;
                    case "BRONZE":
                        itemViewHolder.badgeIndicator.setVisibility(View.VISIBLE);
                        itemViewHolder.badgeIndicator.setImageResource(R.drawable.bronze_badge);
                        break;
                    default:
                        itemViewHolder.badgeIndicator.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public Locality getItem(int position) {
        // Position 0, the dish card, has no locality and returns null. Any other position is
        // shifted down by one, so position 3 returns localities.get(2).
        return position > 0 ? this.localities.get(position - 1) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_LOCALITY inflates the dish card, which is given the
        // shared DishDetailsClicks.
        if (viewType == VIEW_TYPE_LOCALITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_locality, parent, false);
            return new LocalityViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_details_card, parent, false);
            return new DishDetailViewHolder(view, dishDetailsClicks);
        }
    }

    /**
     * Appends to the current list instead of replacing it, so call clearList() first to reload.
     * Every hub is scanned. The last hub of type private_kitchen, in any case, becomes
     * privateKitchenHub along with its locality id. Any other hub enabled with "1" sets
     * enableRestOfPKUsersOnly, and that flag is reset to false before each scan.
     */
    public void setBuddyDishesData(ArrayList<Locality> localities, int totalActiveHubsCount, int totalHubsCount) {
        // Appends the new localities, so calling this twice without clearList shows each locality
        // twice. The hub counts are overwritten rather than added up.
        this.localities.addAll(localities);
        this.totalActiveHubsCount = totalActiveHubsCount;
        this.totalHubsCount = totalHubsCount;

        // iterate over the localities to check that only PK locality is active or not.
        if (this.localities != null) {
            enableRestOfPKUsersOnly = false;
            for (int m = 0; m < this.localities.size(); m++) {
                if (this.localities.get(m) != null && this.localities.get(m).getHubs() != null) {
                    for (ApartmentInstanceData instance : this.localities.get(m).getHubs()) {
                        if (instance.getHubType().equalsIgnoreCase("private_kitchen")) {
                            privateKitchenHub = instance;
                            pkLocalityId = "" + this.localities.get(m).getLocalityId();
                        } else {
                            if (instance.getIsEnabled().equalsIgnoreCase("1")) {
                                // another hub is active
                                enableRestOfPKUsersOnly = true;
                            }
                        }
                    }
                }
            }
            if (itemViewHolder != null) {
                if (privateKitchenHub != null) {
                    // The buyer count is only written when it is non-empty and parses to a number
                    // greater than zero. A count of "0" leaves whatever text was there before.
                    if (privateKitchenHub.getPkBuyerCount() != null && privateKitchenHub.getPkBuyerCount().length() > 0 && Integer.parseInt(privateKitchenHub.getPkBuyerCount()) > 0) {
                        itemViewHolder.noOfUsers.setText(context.getResources().getString(R.string.buyers_count, privateKitchenHub.getPkBuyerCount()));
                    }
                    // The private kitchen-only state needs the private kitchen to be enabled and
                    // no other hub to be enabled. Both branches show the private kitchen views and
                    // differ only in the flags, the strip colour and the switch state.
                    if (privateKitchenHub.getIsEnabled().
                            equalsIgnoreCase("1") && !enableRestOfPKUsersOnly) {
                        isPrivateKitchenOnly = true;
                        pkOnlyEnabled = "1";
                        itemViewHolder.yourPkTextView.setVisibility(View.VISIBLE);
                        itemViewHolder.apartment_cardView_layout.setVisibility(View.VISIBLE);
                        itemViewHolder.privateKitchenDishActLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.privateKitchenDishActLayout.setBackgroundColor(context.getResources().getColor(R.color.dish_pk_only_activate));
                        itemViewHolder.activateApartment.setChecked(true);
                    } else {
                        isPrivateKitchenOnly = false;
                        itemViewHolder.yourPkTextView.setVisibility(View.VISIBLE);
                        itemViewHolder.apartment_cardView_layout.setVisibility(View.VISIBLE);
                        itemViewHolder.privateKitchenDishActLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.privateKitchenDishActLayout.setBackgroundColor(context.getResources().getColor(R.color.profile_milestones_grey));
                        itemViewHolder.activateApartment.setChecked(false);
                        pkOnlyEnabled = "0";
                    }
                    // The listener compares pkOnlyEnabled with the new checked state, so a change
                    // that matches the current state does nothing. Turning an active private
                    // kitchen off asks for confirmation. Turning an inactive one on either asks to
                    // disable the other hubs first, when any of them are enabled, or goes straight
                    // to the host.
                    itemViewHolder.activateApartment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (pkOnlyEnabled.equalsIgnoreCase("1") && !isChecked) {
                                // this is when it is Active & came for deActivate.
                                privateKitchenHub.setSelected(false);
                                DisableDishInMultiHubDialog disableDishInMultiHubDialog = new DisableDishInMultiHubDialog(context, dialogOptionsListener, menuDishes.getName(), 1, "Private Kitchen");
                                disableDishInMultiHubDialog.show();
                            } else if (pkOnlyEnabled.equalsIgnoreCase("0") && isChecked) {
                                // this is when it is deActive & came for Active.
                                privateKitchenHub.setSelected(true);
                                if (enableRestOfPKUsersOnly) {
                                    // Wants to disable all the other dish instance.
                                    DisableDishInMultiHubDialog disableDishInMultiHubDialog = new DisableDishInMultiHubDialog(context, dialogDisableAllOptionsListener, menuDishes.getName(), -1, "PK_ONLY_DISABLE_OTHERS");
                                    disableDishInMultiHubDialog.show();
                                } else {
                                    dishDetailsClicks.onHubSwitch(privateKitchenHub);
                                }
                            }
                        }
                    });
                } else {
                    // With no private kitchen hub, its label, strip and card are all hidden. This
                    // is also why the strip's click handler is only reachable when a private
                    // kitchen hub exists.
                    itemViewHolder.yourPkTextView.setVisibility(View.GONE);
                    itemViewHolder.privateKitchenDishActLayout.setVisibility(View.GONE);
                    itemViewHolder.apartment_cardView_layout.setVisibility(View.GONE);
                }
            }
        }
        // Refreshes every row, so the locality rows pick up the new isPrivateKitchenOnly dimming
        // and the dish card rebinds with the new counts.
        notifyDataSetChanged();
    }

    /**
     * Only stores the list reference without refreshing, so the images appear the next time row 0
     * is bound.
     */
    public void setDishImages(ArrayList<ImageData> imageDataList) {
        dishImagesList = imageDataList;
    }

    /**
     * Passes hub selections and toggles from every nested hub adapter straight on to the host's
     * DishDetailsClicks.
     */
    public BuddyDishDetailsHubAdapter.HubSwitchCallback hubHubSwitchCallback = new BuddyDishDetailsHubAdapter.HubSwitchCallback() {
        @Override
        public void onActiveHubSelected(ApartmentInstanceData data, String localityId) {
            dishDetailsClicks.onActiveHubSelected(data, localityId);
        }

        @Override
        public void onHubSwitched(ApartmentInstanceData data) {
            dishDetailsClicks.onHubSwitch(data);
        }
    };

    /**
     * Called when the changeDish thumb api gets successfull.
     */
    public ChangeDishThumbMapper.OnChangeDishListener onChangeDishListener = new ChangeDishThumbMapper.OnChangeDishListener() {
        @Override
        public void onSuccess(AddDishThumbResponse addDishThumbResponse, String fromResponse, String dishId) {

        }
    };

    /**
     * Runs after the private kitchen hub is disabled through dialogOptionsListener. It marks the
     * hub as disabled, clears both private kitchen flags, tells the host, greys the strip and
     * unchecks the switch. The switch listener then sees pkOnlyEnabled "0" with an unchecked state
     * and does nothing.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            privateKitchenHub.setIsEnabled("0");
            pkOnlyEnabled = "0";
            isPrivateKitchenOnly = false;
            dishDetailsClicks.disabledPrivateKitchen(true);
            if (itemViewHolder != null) {
                if (itemViewHolder.activateApartment != null) {
                    itemViewHolder.activateApartment.setChecked(false);
                }
                if (itemViewHolder.privateKitchenDishActLayout != null)
                    itemViewHolder.privateKitchenDishActLayout.setBackgroundColor(context.getResources().getColor(R.color.profile_milestones_grey));
            }
            notifyDataSetChanged();
        }

        @Override
        public void onFailed() {

        }
    };

    /**
     * Listener for the dialog that confirms turning off the private kitchen. Cancelling checks the
     * switch again. With pkOnlyEnabled still "1" and the switch checked, the switch listener
     * matches neither branch, so no second dialog opens.
     */
    public DisableDishInMultiHubDialog.DialogOptionsListener dialogOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        @Override
        public void onCancel() {
            if (itemViewHolder != null && itemViewHolder.activateApartment != null) {
                itemViewHolder.activateApartment.setChecked(true);
            }
            isPrivateKitchenOnly = true; // the private kitchen stays the only active hub.
        }

        @Override
        public void onDisableDish() {
            // The single private kitchen hub is wrapped in a list so it can go through the bulk
            // disable call together with the dish id.
            ArrayList<ApartmentInstanceData> privateKitchenHubList = new ArrayList<>();
            privateKitchenHubList.add(privateKitchenHub);
            new DisableApartmentMapper(context).disableBulkHubs(menuDishes.getId(), privateKitchenHubList, disableApartmentListener);
        }
    };

    /**
     * Runs after the other hubs have been disabled at the user's request. Setting pkOnlyEnabled to
     * "0" and sending the private kitchen hub to the host finishes turning it on. A failure only
     * refreshes the rows.
     */
    public DisableApartmentMapper.DisableApartmentListener disableAllHubsListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            pkOnlyEnabled = "0";
            dishDetailsClicks.onHubSwitch(privateKitchenHub); // Sending the private kitchen hub to activate it.
        }

        @Override
        public void onFailed() {
            notifyDataSetChanged();
        }
    };

    /**
     * Listener for the dialog that offers to disable the other hubs before turning on the private
     * kitchen. Cancelling unchecks the switch again, which the switch listener ignores because
     * pkOnlyEnabled is "0" and the switch is unchecked.
     */
    public DisableDishInMultiHubDialog.DialogOptionsListener dialogDisableAllOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        @Override
        public void onCancel() {
            if (itemViewHolder != null && itemViewHolder.activateApartment != null) {
                itemViewHolder.activateApartment.setChecked(false);
            }
            notifyDataSetChanged();
        }

        // Confirming calls disableApartment with a null hub list, and the result arrives at
        // disableAllHubsListener.
        @Override
        public void onDisableDish() {
            /* Send menu Id to disable other hubs */
            new DisableApartmentMapper(context).disableApartment(menuDishes.getId(), null, disableAllHubsListener);
        }
    };

    /**
     * Replaces the dish and refreshes every row, so the locality rows also rebuild their hub
     * adapters with the new dish.
     */
    public void updateImageThumb(MenuDish menuDishe) {
        menuDishes = menuDishe;
        notifyDataSetChanged();
    }

    /**
     * Unlike updateImageThumb, this refreshes only the dish card at position 0. Locality rows keep
     * the previous MenuDish in their hub adapters until they are bound again.
     */
    public void updateMenuDishes(MenuDish menuDishes) {
        this.menuDishes = menuDishes;
        notifyItemChanged(0);
    }

    /**
     * An inner class, so that its click handling can read the adapter's current menuDishes,
     * privateKitchenHub and pkLocalityId when a click happens, not when the holder is built.
     */
    public class DishDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView price, noOfUsers;
        public RobotoMediumTextView yourPkTextView;
        public TextView dishName, dishInfo, dishInfoViewMore, dishCount, deActivateDish, actiavteDish, galleryImageText, addImageButton;
        public TextView bookMark, orders;
        public TextView pointEarnedText, pointNeededText, increaseInPoints, downInPoints, lastWeekText;
        public ImageView dishImage, vegIcon, dishStatusIndicator, badgeIndicator;
        public RecyclerView recyclerView;
        public LinearLayout privateKitchenDishActLayout;
        public SwitchCompat activateApartment;
        public CardView apartment_cardView_layout;

        public final DishDetailsClicks apartmentClick;
        public RippleBackground rippleBackground;
        public View lineCountSpace1, lineCountSpace2;

        public DishDetailViewHolder(View view, DishDetailsClicks dishDetailClicks) {
            super(view);
            price = (TextView) view.findViewById(R.id.buddy_dish_detail_dish_price);
            noOfUsers = (TextView) view.findViewById(R.id.noOfUsers);
            privateKitchenDishActLayout = (LinearLayout) view.findViewById(R.id.privateKitchenDishActLayout);
            apartment_cardView_layout = (CardView) view.findViewById(R.id.apartment_cardView_layout);
            vegIcon = (ImageView) view.findViewById(R.id.buddy_dish_details_veg_non_veg_icon);
            yourPkTextView = (RobotoMediumTextView) view.findViewById(R.id.yourPkTextView);
            dishName = (TextView) view.findViewById(R.id.buddy_landing_dish_name);
            dishInfo = (TextView) view.findViewById(R.id.buddy_landing_dish_info);
            /* view more of dish info */
            dishInfoViewMore = (TextView) view.findViewById(R.id.dish_info_view_more);
            lineCountSpace1 = view.findViewById(R.id.lineCount_1_space);
            lineCountSpace2 = view.findViewById(R.id.lineCount_2_space);

            bookMark = (TextView) view.findViewById(R.id.buddy_landing_bookmark_count);
            dishStatusIndicator = (ImageView) view.findViewById(R.id.inactive_dish_status_indicator);
            orders = (TextView) view.findViewById(R.id.buddy_order_completed_count);
            dishCount = (TextView) view.findViewById(R.id.buddy_dish_count);
            deActivateDish = (TextView) view.findViewById(R.id.deactivate_dish);
            actiavteDish = (TextView) view.findViewById(R.id.active_dish);
            recyclerView = (RecyclerView) view.findViewById(R.id.images_recyclerview);
            badgeIndicator = (ImageView) view.findViewById(R.id.badge);
            dishImage = (ImageView) view.findViewById(R.id.dish_image);
            galleryImageText = (TextView) view.findViewById(R.id.gallery_images_text);
            addImageButton = (TextView) view.findViewById(R.id.add_image_button);
            pointEarnedText = (TextView) view.findViewById(R.id.point_of_dish);
            pointNeededText = (TextView) view.findViewById(R.id.point_needed);
            // The points text, add-image button, dish image, private kitchen strip and switch all
            // send their clicks to onClick below.
            pointNeededText.setOnClickListener(this);
            increaseInPoints = (TextView) view.findViewById(R.id.increased_points);
            downInPoints = (TextView) view.findViewById(R.id.decreased_points);
            lastWeekText = (TextView) view.findViewById(R.id.lastWeekText);
            activateApartment = (SwitchCompat) view.findViewById(R.id.switch_to_active_apartment);
            this.apartmentClick = dishDetailClicks;
            addImageButton.setOnClickListener(this);
            dishImage.setOnClickListener(this);
            rippleBackground = (RippleBackground) view.findViewById(R.id.content);
            //setting recyclerview layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            privateKitchenDishActLayout.setOnClickListener(this);
            activateApartment.setClickable(false);
            activateApartment.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are routed by view id. The switch's own id has no case here, so its changes
            // are handled only by the checked-change listener set in setBuddyDishesData.
            switch (v.getId()) {
                case R.id.add_image_button:
                    apartmentClick.onAddDishImage();
                    break;
                case R.id.dish_image:
                    // Tapping the dish image asks for a thumbnail only when the dish has none. If
                    // a thumbnail exists, the tap does nothing.
                    if (menuDishes.getImageThumb() == null) {
                        apartmentClick.onAddThumbnail();
                    }
                    break;
                case R.id.point_needed:
                    apartmentClick.onInfo();
                    break;
                case R.id.privateKitchenDishActLayout:
                    // An enabled private kitchen opens its hub details together with its locality
                    // id. Any other state is passed to the host as a hub switch request.
                    if (privateKitchenHub != null && privateKitchenHub.getIsEnabled().equalsIgnoreCase("1")) {
                        apartmentClick.onActiveHubSelected(privateKitchenHub, pkLocalityId);
                    } else {
                        apartmentClick.onHubSwitch(privateKitchenHub);
                    }
                    break;
            }
        }
    }

    /**
     * Each locality row holds a vertical nested list of hubs, and its adapter is replaced on every
     * bind.
     */
    public class LocalityViewHolder extends RecyclerView.ViewHolder {
        public TextView apartmentName, activeDayCount, foodyBuddyGroups;
        public RecyclerView hubRecyclerView;
        public CardView apartmentLinearLayout;
        public TextView dishesLeft;
        public View topBorder;
        public LinearLayout parentLayout;

        public LocalityViewHolder(View view) {
            super(view);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLocalityLayout);
            apartmentName = (TextView) view.findViewById(R.id.locality_name_textview);
            topBorder = view.findViewById(R.id.topBorder);
            activeDayCount = (TextView) view.findViewById(R.id.active_hub_count_textview);
            foodyBuddyGroups = (TextView) view.findViewById(R.id.foodyBuddyGroups);
            hubRecyclerView = (RecyclerView) view.findViewById(R.id.apartment_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            hubRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Implemented by the host screen. It receives hub selections and switches from both the dish
     * card and the nested hub rows, image and thumbnail requests, the points info tap, and notice
     * that the private kitchen was disabled.
     */
    public interface DishDetailsClicks {
        public void onActiveHubSelected(ApartmentInstanceData data, String localityId);

        public void onHubSwitch(ApartmentInstanceData data);

        public void onAddDishImage();

        public void onAddThumbnail();

        public void onInfo();

        /**
         * This adapter calls it only from disableApartmentListener, always with true, after the
         * private kitchen hub has been disabled.
         */
        public void disabledPrivateKitchen(Boolean val);
    }
}
