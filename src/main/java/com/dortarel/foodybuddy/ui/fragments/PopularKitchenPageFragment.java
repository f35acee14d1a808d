/*
 * Shows one kitchen card: onViewCreated reads a PrivateKitchen parcelable and a list position from
 * the arguments, binds every view in initializeViews and then fills them through setData and its
 * helpers. Tapping the card opens the chef profile of the kitchen's creator. Tapping the join
 * button sends a join call through the mapper, and kitchenListener handles the answer. That answer
 * is written into the kitchen's userStatus, redrawn by setUserKitchenStatus and passed, with the
 * stored position, to the parent DiscoverKitchensFragment. The view fields are only valid after
 * initializeViews, so setData and the listeners rely on it having run first.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenBuyerOperationsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.responses.JoinKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.utils.Navigator;

public class PopularKitchenPageFragment extends Fragment {

    public TextView chefNameTextView, mealsServedCountTextView, membersCountTextView, cuisine1TextView, membersCountHintTextView,
            kitchenNameTextView, joinedRequestStatusTextView, mealsServedCountHintTextView, cuisine2TextView, paymentHintTextView,
            addressView, joinTextView;
    public ImageView chefImageView, topSellerImageView, onlineImageView, codImageView;
    public LinearLayout kitchenLayout, joinRequestLayout;
    public RelativeLayout paymentLayout;
    /**
     * sdk is read once when the fragment is built and later picks the background setter for the
     * join button. A selectedPosition of -1 means no "position" argument was given, and that stops
     * the parent from being notified after a join.
     */
    public int sdk, selectedPosition = -1;
    public Preferences preferences;
    /**
     * Starts as an empty PrivateKitchen in onViewCreated and is replaced by the "kitchen" argument
     * when one is present; listeners check it for null because that argument can hold a null
     * value.
     */
    public PrivateKitchen privateKitchen;
    public PrivateKitchenBuyerOperationsMapper buyerOperationsMapper;

    /**
     * Records the device API level so showJoinKitchenView can call setBackgroundDrawable below
     * Jelly Bean and setBackground from then on.
     */
    public PopularKitchenPageFragment() {
        sdk = android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_popular_kitchen, container, false);
    }

    /**
     * The views are bound before the arguments are read so that setData, which writes straight
     * into them, never meets an unbound field.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAdded()) {
            // Kept as an empty kitchen if no "kitchen" argument exists, so setData still runs and
            // shows zero counts and hidden badges.
            privateKitchen = new PrivateKitchen();
            preferences = new Preferences(getActivity());
            buyerOperationsMapper = new PrivateKitchenBuyerOperationsMapper(getActivity());
            initializeViews(view);

            if (getArguments() != null && getArguments().containsKey("kitchen")) {
                privateKitchen = getArguments().getParcelable("kitchen");
            }

            if (getArguments() != null && getArguments().containsKey("position")) {
                selectedPosition = getArguments().getInt("position");
            }

            // Null only when the "kitchen" key was present with a null value; then every view
            // keeps its layout defaults.
            if (privateKitchen != null) {
                setData();
            }

        }
    }

    private void initializeViews(View view) {
        if (isAdded()) {
            chefNameTextView = view.findViewById(R.id.chef_name_textview);
            mealsServedCountTextView = view.findViewById(R.id.meals_count);
            mealsServedCountHintTextView = view.findViewById(R.id.meals_served_hint);
            membersCountTextView = view.findViewById(R.id.members_count);
            membersCountHintTextView = view.findViewById(R.id.members_count_hint);
            cuisine1TextView = view.findViewById(R.id.cuisine_1);
            cuisine2TextView = view.findViewById(R.id.cuisine_2);
            joinRequestLayout = view.findViewById(R.id.join_req_status);
            kitchenLayout = view.findViewById(R.id.kitchen);
            joinedRequestStatusTextView = view.findViewById(R.id.join_request_status);
            kitchenNameTextView = view.findViewById(R.id.kitchen_name);
            paymentLayout = view.findViewById(R.id.payment_type_view);
            chefImageView = view.findViewById(R.id.chef_image);
            joinTextView = view.findViewById(R.id.join);
            topSellerImageView = view.findViewById(R.id.top_seller);
            onlineImageView = view.findViewById(R.id.online_payment);
            codImageView = view.findViewById(R.id.cod);
            paymentHintTextView = view.findViewById(R.id.payment_hint);
            addressView = view.findViewById(R.id.address);

            // Both listeners read privateKitchen when clicked, not now, so they see any status
            // written later by kitchenListener.
            joinTextView.setOnClickListener(joinClickListener);
            kitchenLayout.setOnClickListener(kitchenClickListener);
        }
    }

    private void setAddress(TextView textView, PrivateKitchen kitchen) {
        // INVISIBLE rather than GONE keeps the address row's space, so the card layout does not
        // shift when a kitchen has no hub name.
        if (kitchen.getHubName() != null && !kitchen.getHubName().isEmpty()) {
            textView.setText(kitchen.getHubName());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public View.OnClickListener kitchenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a creator id there is no profile to open, so the tap does nothing.
            if (privateKitchen != null && privateKitchen.getCreatedBy() != null) {
                Navigator navigator = new Navigator(getActivity());
                navigator.goToChefProfileScreen(privateKitchen.getCreatedBy());
            }

        }
    };

    // The hint string takes a plural suffix: "" for exactly one, "s" otherwise
    private void setCounts(String count, TextView countTextView, TextView hintCountTextView, int id) {
        if (isAdded()) {
            // A missing count shows "0" with the plural suffix. For example, "1" gives "1" with
            // suffix "", "12" gives suffix "s", and "abc" or "1.5" fail parseInt and fall back to
            // "0" with "s".
            if (count == null || count.isEmpty()) {
                countTextView.setText("0");
                hintCountTextView.setText(getString(id, "s"));
            } else {
                countTextView.setText(count);

                try {
                    if (Integer.parseInt(count) == 1) {
                        hintCountTextView.setText(getString(id, ""));
                    } else {
                        hintCountTextView.setText(getString(id, "s"));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    countTextView.setText("0");
                    hintCountTextView.setText(getString(id, "s"));
                }
            }
        }
    }

    private void setCuisines() {
        if (isAdded()) {
            // Only the first two cuisines are shown and any further ones are ignored. The else
            // branch sets text but never makes the views VISIBLE, so it relies on the layout's
            // default visibility.
            if (privateKitchen.getCuisines() == null || privateKitchen.getCuisines().isEmpty()) {
                cuisine1TextView.setVisibility(View.INVISIBLE);
                cuisine2TextView.setVisibility(View.INVISIBLE);
            } else {
                cuisine1TextView.setText(privateKitchen.getCuisines().get(0).getName());
                if (privateKitchen.getCuisines().size() == 1) {
                    cuisine2TextView.setVisibility(View.INVISIBLE);
                } else {
                    cuisine2TextView.setText(privateKitchen.getCuisines().get(1).getName());
                }
            }
        }

    }

    private void setData() {
        if (isAdded()) {
            // A null buddy name leaves whatever text the layout holds.
            if (privateKitchen.getBuddyName() != null) {
                chefNameTextView.setText(getString(R.string.chef_name, privateKitchen.getBuddyName()));
            }

            if (privateKitchen.getProfile() != null) {
                FoodyBuddyApplication.getInstance().loadImage(chefImageView,
                        privateKitchen.getProfile(), R.drawable.dish_details_chef_placeholder);
                // Outline clipping exists only from Lollipop (API 21), so older devices show the
                // image unclipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    chefImageView.setClipToOutline(true);
                }
            }

            // Both counts go through setCounts with their own hint string, whose format argument
            // receives the plural suffix.
            setCounts(privateKitchen.getMealsSold(), mealsServedCountTextView, mealsServedCountHintTextView, R.string.meals_served);
            setCounts(privateKitchen.getMembersCount(), membersCountTextView, membersCountHintTextView, R.string.members_joined);
            setCuisines();
            setUserKitchenStatus();

            // The top-seller badge needs a rating strictly above 4: "4.5" shows it, while "4" or
            // "3.9" hide it.
            if (privateKitchen.getRating() == null) {
                topSellerImageView.setVisibility(View.INVISIBLE);
            } else {
                float rating = Float.parseFloat(privateKitchen.getRating());
                if (rating > 4) {
                    topSellerImageView.setVisibility(View.VISIBLE);
                } else {
                    topSellerImageView.setVisibility(View.INVISIBLE);
                }

            }

            setPaymentType();
            setAddress(addressView, privateKitchen);
        }
    }

    private void setPaymentType() {
        // A null type hides the whole payment row. "1" means cash and online, and any other value
        // shows cash only with the online icon hidden.
        if (privateKitchen.getType() == null) {
            paymentLayout.setVisibility(View.INVISIBLE);
        } else {
            paymentLayout.setVisibility(View.VISIBLE);
            if (privateKitchen.getType().equals("1")) {
                onlineImageView.setVisibility(View.VISIBLE);
                paymentHintTextView.setText("CASH/ONLINE");
            } else {
                onlineImageView.setVisibility(View.INVISIBLE);
                paymentHintTextView.setText("CASH ONLY");
            }
        }
    }


    private void setUserKitchenStatus() {
        // A null status changes nothing. "1" shows the joined message and "2" shows the
        // request-sent message. An empty string or any other value, such as "0" or "3", falls back
        // to the join button.
        if (isAdded() && privateKitchen.getUserStatus() != null) {
            if (privateKitchen.getUserStatus().isEmpty() ||
                    (!privateKitchen.getUserStatus().equals("1") && !privateKitchen.getUserStatus().equals("2"))) {
                showJoinKitchenView();
            } else {
                joinRequestLayout.setVisibility(View.VISIBLE);
                // The request-status row is shown here, and showJoinKitchenView hides it again
                // when the status reverts and a security level is known.
                kitchenNameTextView.setText(getString(R.string.chef_s_private_kitchen, privateKitchen.getBuddyName()));
                if (privateKitchen.getUserStatus().equals("1")) {
                    joinedRequestStatusTextView.setText(getString(R.string.successfully_joined));
                } else {
                    joinedRequestStatusTextView.setText(getString(R.string.join_req_sent));
                }
            }
        }
    }

    private void showJoinKitchenView() {
        if (isAdded()) {
            // The security level picks the button: "2" gives the free-join label on the red
            // background, and any other non-null value gives request-to-join on the blue one. A
            // null level leaves the button label and status row unchanged.
            if (privateKitchen.getSecurityLevel() != null) {
                joinRequestLayout.setVisibility(View.GONE);

                if (privateKitchen.getSecurityLevel().equals("2")) {
                    joinTextView.setText(getActivity().getString(R.string.join_for_free));
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        joinTextView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.new_red_btn_plain));
                    } else {
                        joinTextView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.new_red_btn_plain));
                    }

                } else {
                    joinTextView.setText(getActivity().getString(R.string.request_to_join));
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        joinTextView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.new_blue_btn_plain));
                    } else {
                        joinTextView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.new_blue_btn_plain));
                    }
                }
            }

            // The button is dimmed to 0.54 alpha for the user's own kitchen or an unknown creator;
            // joinClickListener applies the same condition, so a dimmed button never sends a
            // request.
            if (privateKitchen != null && privateKitchen.getCreatedBy() != null &&
                            !privateKitchen.getCreatedBy().equals(preferences.getUserID())) {
                joinTextView.setAlpha(1.0f);
            } else {
                joinTextView.setAlpha(0.54f);
            }
        }
    }


    /**
     * Acts only when every field of the response down to the member status is present and the
     * kitchen has a security level. The numeric status is turned into a string with +"" so the
     * "1"/"2" checks in setUserKitchenStatus apply. The parent cast assumes this fragment is
     * hosted by a DiscoverKitchensFragment.
     */
    public PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener kitchenListener =
            new PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener() {
                @Override
                public void onSuccess(JoinKitchenResponse responsePrivate) {
                    if (isAdded()) {
                        if (responsePrivate != null && responsePrivate.getSuccess() && responsePrivate.getData() != null &&
                                responsePrivate.getData().getPrivateKitchenUser() != null && responsePrivate.getData().getPrivateKitchenUser().getStatus() != null &&
                                privateKitchen != null && privateKitchen.getSecurityLevel() != null) {

                            privateKitchen.setUserStatus(responsePrivate.getData().getPrivateKitchenUser().getStatus()+"");
                            setUserKitchenStatus();
                            if (getParentFragment() != null && selectedPosition != -1) {
                                ((DiscoverKitchensFragment) getParentFragment()).
                                        handleKitchenEditSuccess(responsePrivate.getData().getPrivateKitchenUser().getStatus()+"", selectedPosition);
                            }
                        }
                    }
                }

                // Failures are ignored, so the card keeps its previous join state.
                @Override
                public void onError(String error) {

                }
            };


    /**
     * Sends the join call only for a kitchen whose creator is known and is not the current user,
     * matching the alpha rule in showJoinKitchenView.
     */
    public View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAdded() && privateKitchen != null && privateKitchen.getCreatedBy() != null
                    && !privateKitchen.getCreatedBy().equals(preferences.getUserID())) {
                buyerOperationsMapper.joinPrivateKitchen(kitchenListener, privateKitchen.getId());
            }

        }
    };

}
