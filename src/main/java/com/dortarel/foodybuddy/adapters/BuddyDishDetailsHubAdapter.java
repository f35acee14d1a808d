/*
 * Renders one row per hub for a single dish, with the hub name, buyer counts, active dates or a
 * sold-out label, and a switch. Row taps and switch changes all go to the shared apartmentClick. A
 * hub whose isEnabled is "1" that is switched off opens DisableDishInMultiHubDialog; confirming
 * calls DisableApartmentMapper, whose success marks the row "0" and rebinds it. A hub that is not
 * enabled only has its local selected flag toggled and reported to HubSwitchCallback.
 * selectedIndex carries the row being disabled from the switch through to the dialog and mapper
 * callbacks.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.interfaces.DisableDishListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

public class BuddyDishDetailsHubAdapter extends RecyclerArrayAdapter<ApartmentInstanceData, RecyclerView.ViewHolder> {

    /**
     * Receives the toggled selection of inactive hubs, and taps on rows of hubs that are already
     * enabled.
     */
    public HubSwitchCallback hubSwitchCallback;
    public MenuDish menuDish;
    public Context context;
    public Animation animation;
    /**
     * Row whose switch opened the disable dialog, or -1 for none; set in onSwitchClick and reset
     * to -1 only by the dialog's onCancel.
     */
    public int selectedIndex = -1;
    /**
     * Passed through unchanged to onActiveHubSelected.
     */
    public String localityId = "";
    /**
     * When true, every row is dimmed to 0.4 alpha and its controls are disabled; addAllItems
     * replaces it.
     */
    public Boolean isPrivateKitchenOnly = false;
    /**
     * Consulted only for rows whose hub type is private_kitchen, and there it overrides
     * isPrivateKitchenOnly.
     */
    public Boolean enableRestOfPKUsersOnly = true;

    public BuddyDishDetailsHubAdapter(Context context,  MenuDish menuDish, String localityId , HubSwitchCallback hubSwitchCallback, Boolean isPrivateKitchenOnly, Boolean enableRestOfPKUsersOnly){
        this.context = context;
        this.hubSwitchCallback = hubSwitchCallback;
        this.menuDish = menuDish;
        this.localityId = localityId;
        this.isPrivateKitchenOnly = isPrivateKitchenOnly;
        this.enableRestOfPKUsersOnly = enableRestOfPKUsersOnly;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_buddy_dish_details_hub, parent, false);
        // Every holder gets the adapter's single apartmentClick instance, so all rows report into
        // the same selectedIndex.
        return new ApartmentViewHolder(view, apartmentClick);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Enablement is reset on each bind from isPrivateKitchenOnly, because holders are reused
        // across rows; the private_kitchen branch further down may override it.
        if(holder instanceof ApartmentViewHolder){
            ((ApartmentViewHolder) holder).apartmentLinearLayout.setEnabled(!isPrivateKitchenOnly);
            ((ApartmentViewHolder) holder).activateApartment.setEnabled(!isPrivateKitchenOnly);
            ((ApartmentViewHolder) holder).activeDatesTextView.setEnabled(!isPrivateKitchenOnly);
            ((ApartmentViewHolder) holder).apartmentName.setEnabled(!isPrivateKitchenOnly);
            ApartmentInstanceData item = getItem(position);
            if(item != null) {
                // With regular count "3" and PK count "2", the regular-only text is set first and
                // then replaced by all_buyers_count(3, 2). With regular "0" and only-PK "5",
                // pk_buyers_count(5) is shown; if that is also 0 the view is hidden. A null or
                // empty regular count skips this block, and a non-numeric count is caught, so
                // either way userCounts keeps whatever the holder last showed.
                if (item.getRegularBuyerCount() != null && item.getRegularBuyerCount().length() > 0) {
                    try {
                        if (Integer.parseInt(item.getRegularBuyerCount()) > 0) {
                            ((ApartmentViewHolder) holder).userCounts.setText(context.getResources().getString(R.string.regular_buyers_only, item.getRegularBuyerCount()));
                            ((ApartmentViewHolder) holder).userCounts.setVisibility(View.VISIBLE);
                            if (Integer.parseInt(item.getPkBuyerCount()) > 0) {
                                ((ApartmentViewHolder) holder).userCounts.setText(context.getResources().getString(R.string.all_buyers_count, item.getRegularBuyerCount(), item.getPkBuyerCount()));
                            }
                        } else {
                            if (Integer.parseInt(item.getOnlyPrivateKitchenUserCount()) > 0) {
                                ((ApartmentViewHolder) holder).userCounts.setText(context.getResources().getString(R.string.pk_buyers_count, item.getOnlyPrivateKitchenUserCount()));
                                ((ApartmentViewHolder) holder).userCounts.setVisibility(View.VISIBLE);
                            } else {
                                ((ApartmentViewHolder) holder).userCounts.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
            // The 0.4 alpha is the visual cue for rows that cannot be toggled; the else branch
            // restores full opacity on reused holders.
            if(isPrivateKitchenOnly){
                ((ApartmentViewHolder) holder).apartmentLinearLayout.setAlpha(0.4f);
                ((ApartmentViewHolder) holder).activeDatesTextView.setVisibility(View.GONE);
            }else{
                ((ApartmentViewHolder) holder).apartmentLinearLayout.setAlpha(1.0f);
            }

            // Runs after the block above, so for an enabled hub it makes the dates line visible
            // again. A servingsLeft of exactly "0" replaces the dates with the sold-out text.
            if (getItem(position).getIsEnabled().equals("1")) {
                if(getItem(position).getServingsLeft().equals("0")) {
                    ((ApartmentViewHolder) holder).activeDatesTextView.setText(context.getString(R.string.sold_out));
                }else{
                    ((ApartmentViewHolder) holder).activeDatesTextView.setText(getItem(position).getActivatedDatesString());
                }
                ((ApartmentViewHolder) holder).activeDatesTextView.setVisibility(View.VISIBLE);
            } else {
                ((ApartmentViewHolder) holder).activeDatesTextView.setVisibility(View.GONE);
            }
            ((ApartmentViewHolder) holder).activateApartment.setChecked(getItem(position).getIsEnabled().equals("1") || getItem(position).isSelected());
            // Rows of this hub type get fixed name and description text in place of the counts set
            // above. Their enablement depends only on enableRestOfPKUsersOnly, overriding the
            // isPrivateKitchenOnly settings made at the top of the bind.
            if(getItem(position).getHubType() != null && getItem(position).getHubType().equalsIgnoreCase("private_kitchen")) {//Private Kitchen Users outside your FoodyBuddy groups
                ((ApartmentViewHolder) holder).apartmentName.setText("Private kitchen users outside your FoodyBuddy groups");
                ((ApartmentViewHolder) holder).userCounts.setText("Private Kitchen buyers not in groups where you " +
                        "have activated the dish will see these details");
                if(!enableRestOfPKUsersOnly) {
                    ((ApartmentViewHolder) holder).apartmentLinearLayout.setEnabled(false);
                    ((ApartmentViewHolder) holder).activateApartment.setEnabled(false);
                    ((ApartmentViewHolder) holder).activeDatesTextView.setVisibility(View.GONE);
                    ((ApartmentViewHolder) holder).apartmentName.setEnabled(false);
                    ((ApartmentViewHolder) holder).apartmentLinearLayout.setAlpha(0.4f);
                }else{
                    ((ApartmentViewHolder) holder).apartmentLinearLayout.setEnabled(true);
                    ((ApartmentViewHolder) holder).activateApartment.setEnabled(true);
                    ((ApartmentViewHolder) holder).activeDatesTextView.setEnabled(true);
                    ((ApartmentViewHolder) holder).apartmentName.setEnabled(true);
                    ((ApartmentViewHolder) holder).apartmentLinearLayout.setAlpha(1.0f);
                }
            }else{
                ((ApartmentViewHolder) holder).apartmentName.setText(getItem(position).getHubName());
            }
        }

    }

    /**
     * The flag is stored before notifyDataSetChanged, so rows already in the list are rebound with
     * the new value as well.
     */
    public void addAllItems(ArrayList<ApartmentInstanceData> items, Boolean isPrivateKitchenOnly){
        this.isPrivateKitchenOnly = isPrivateKitchenOnly;
        addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the base class's items list and rebinds, leaving selectedIndex as it was.
     */
    public void clearList(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Routes row taps and switch changes from every holder.
     */
    public ApartmentClick apartmentClick = new ApartmentClick() {
        @Override
        public void onApartmentClick(int position) {
            // Tapping an enabled hub does not change its state and only reports it with
            // localityId; tapping any other hub flips its selected flag and reports it.
            if(getItem(position).getIsEnabled().equals("1")) {
                hubSwitchCallback.onActiveHubSelected(getItem(position),localityId);
            }else{
                getItem(position).setSelected(!getItem(position).isSelected());
                hubSwitchCallback.onHubSwitched(getItem(position));
            }
        }

        @Override
        public void onSwitchClick(int position) {
            // selectedIndex is recorded before the dialog opens, so the dialog and mapper
            // callbacks know which row to update.
            if(getItem(position) != null) {
                selectedIndex = position;
                if (getItem(position).getIsEnabled().equals("1")) {
                    new DisableDishInMultiHubDialog(context, dialogOptionsListener, menuDish.getName(), 1, getItem(position).getHubName()).show();
                } else {
                    getItem(position).setSelected(!getItem(position).isSelected());
                    hubSwitchCallback.onHubSwitched(getItem(position));
                }
            }
        }
    };

    /**
     * On success the row is marked "0" locally and rebound, which unchecks its switch and hides
     * its dates without reloading the list; selectionId is not read.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String selectionId) {
            if(selectedIndex != -1){
                getItem(selectedIndex).setIsEnabled("0");
                notifyItemChanged(selectedIndex);
            }
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * cancel rebinds the row so its switch returns to the checked state derived from isEnabled;
     * onDisable disables one hub by its hub id.
     */
    public DisableDishListener disableListener = new DisableDishListener() {
        @Override
        public void cancel() {
            if(selectedIndex != -1){
                notifyItemChanged(selectedIndex);
            }
        }

        @Override
        public void onDisable(ApartmentInstanceData apartmentInstanceData) {
            new DisableApartmentMapper(context).disableApartment(menuDish.getId(), apartmentInstanceData.getHubId(), disableApartmentListener);
        }
    };

    /**
     * Handles the result of the confirmation dialog opened from onSwitchClick.
     */
    public DisableDishInMultiHubDialog.DialogOptionsListener dialogOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        @Override
        public void onCancel() {
            // Rebinding restores the switch the user turned off, since isEnabled is still "1"; the
            // index is then cleared.
            if(selectedIndex !=  -1){
                notifyItemChanged(selectedIndex);
            }
            selectedIndex = -1;
        }

        @Override
        public void onDisableDish() {
            // The single chosen hub is wrapped in a list to use the bulk endpoint; success arrives
            // at disableApartmentListener.onDisable.
            ArrayList<ApartmentInstanceData> apartmentInstanceDataList = new ArrayList<>();
            if(selectedIndex !=  -1){
                apartmentInstanceDataList.add(getItem(selectedIndex));
                new DisableApartmentMapper(context).disableBulkHubs(menuDish.getId(), apartmentInstanceDataList, disableApartmentListener);
            }
        }
    };

    private void startInactiveDishAnimation(ImageView ImageView){
        //create Animation Object
        animation = AnimationUtils.loadAnimation(context,R.anim.bounce_animation);
        ImageView.setAnimation(animation);
        ImageView.startAnimation(animation);
    }

    /**
     * Holds one row's views and forwards its layout taps and switch changes to the shared
     * ApartmentClick.
     */
    public class ApartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public final ApartmentClick apartmentClick;
        public TextView apartmentName;
        public TextView activeDatesTextView;
        public TextView userCounts;
        public SwitchCompat activateApartment;
        public LinearLayout apartmentLinearLayout;

        public ApartmentViewHolder(View itemView, ApartmentClick apartmentClick) {
            super(itemView);
            apartmentName = (TextView)itemView.findViewById(R.id.apartment_name);
            activateApartment = (SwitchCompat) itemView.findViewById(R.id.switch_to_active_apartment);
            activeDatesTextView = (TextView) itemView.findViewById(R.id.active_dates);
            userCounts = (TextView) itemView.findViewById(R.id.userCounts);
            apartmentLinearLayout = (LinearLayout)itemView.findViewById(R.id.apartment_liear_layout);

            activateApartment.setClickable(false);

            this.apartmentClick = apartmentClick;

            apartmentLinearLayout.setOnClickListener(this);
            activateApartment.setOnClickListener(this);
            // setChecked during binding also fires this listener, so only states that disagree
            // with the stored data get through. For example, with an inactive hub whose selected
            // is false, turning the switch on gives b=true, which differs from false and toggles
            // selected to true; the rebind then calls setChecked(true), which now matches and
            // stops.
            activateApartment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only react when the switch state differs from the hub's stored state
                    if(getItem(getAdapterPosition()).getIsEnabled().equals("1") && !b){
                        apartmentClick.onSwitchClick(getAdapterPosition());
                    }else if(getItem(getAdapterPosition()).getIsEnabled().equals("0") && b != getItem(getAdapterPosition()).isSelected()){
                        apartmentClick.onSwitchClick(getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The switch also reaches this method, but only the layout id is handled; switch
            // changes go through the checked-change listener instead.
            if (v.getId() == R.id.apartment_liear_layout) {
                apartmentClick.onApartmentClick(getAdapterPosition());
            }
        }
    }

    /**
     * Each method receives the adapter position of the row that was acted on.
     */
    public interface ApartmentClick {
        void onApartmentClick(int position);
        void onSwitchClick(int position);
    }

    /**
     * Implemented by the screen hosting the list, which receives hub selections from the adapter.
     */
    public interface HubSwitchCallback{
        void onHubSwitched(ApartmentInstanceData apartmentInstanceData);
        void onActiveHubSelected(ApartmentInstanceData apartmentInstanceData, String localityId);
    }
}
