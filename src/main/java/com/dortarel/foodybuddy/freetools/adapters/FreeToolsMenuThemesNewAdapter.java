/*
 * Shows menu card themes as cards, each one third of the screen wide, and can add one extra "add
 * more" card after the last theme. Binding draws a border on the selected card, a free or premium
 * badge, a user count and an add, buy or added label for each theme. Taps turn the tapped
 * MenuCardTheme into a FreeToolsGetMenuCardTheme and pass it to the click listener, or open a
 * preview or another screen through Navigator. Two fields hold the state that binding reads:
 * selectedPosition and isMyThemeFilterSelected. appendAddThemeCard sets the second one to true.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuThemesClickListener;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeAdditionalData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardTheme;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class FreeToolsMenuThemesNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, not copied. Adapter positions index straight into it, and the item count
     * comes from its size.
     */
    public List<MenuCardTheme> dataList;
    public Context context;
    public FreeToolsMenuThemesClickListener freeToolsMenuThemesClickListener;
    /**
     * View type constants. getItemViewType returns them and onCreateViewHolder checks them.
     */
    public final int TYPE_THEMES = 1;
    public final int TYPE_ADD_MORE = 2;
    /**
     * When true, getItemCount reports one slot past the end of the list for the add-more card.
     * appendAddThemeCard sets it to true.
     */
    public boolean isMyThemeFilterSelected = false;

    /**
     * Index of the highlighted card. It starts at 0, so the first theme is shown as selected
     * before any tap.
     */
    public int selectedPosition = 0;


    public FreeToolsMenuThemesNewAdapter(List<MenuCardTheme> dataList, Context context, FreeToolsMenuThemesClickListener freeToolsMenuThemesClickListener) {
        this.dataList = dataList;
        this.context = context;
        this.isMyThemeFilterSelected = isMyThemeFilterSelected;
        this.freeToolsMenuThemesClickListener = freeToolsMenuThemesClickListener;
    }

    @Override
    public int getItemCount() {
        // With 5 themes the count is 6 when the flag is on, and position 5 becomes the add-more
        // card. Otherwise the count is 5.
        if (this.isMyThemeFilterSelected) {
            return dataList.size() + 1;
        } else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is one past the last theme. It is reached only when
        // getItemCount added the extra slot.
        if (position == dataList.size()) {
            return TYPE_ADD_MORE;
        } else {
            return TYPE_THEMES;
        }
    }

    /**
     * Caches the child views of one theme card so binding doesn't look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView themeImage, fullScreenIcon, premiumIcon;
        public RelativeLayout topLayout;
        public TextView addText, themeNameText, userCountText, selectedText;
        public CardView freeCardView;
        public LinearLayout freeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.themeImage = itemView.findViewById(R.id.theme_image);
            this.topLayout = itemView.findViewById(R.id.top_layout);
            this.addText = itemView.findViewById(R.id.add_text);
            this.freeCardView = itemView.findViewById(R.id.free_card_view);
            this.freeLayout = itemView.findViewById(R.id.free_layout);
            this.themeNameText = itemView.findViewById(R.id.theme_name_text);
            this.userCountText = itemView.findViewById(R.id.user_count_text);
            this.premiumIcon = itemView.findViewById(R.id.premium_icon);
            this.selectedText = itemView.findViewById(R.id.selected_text);
            this.fullScreenIcon = itemView.findViewById(R.id.full_screen_icon);
        }
    }

    /**
     * Holds no child references. Binding only sets its visibility and its click handler.
     */
    public class AddMoreViewHolder extends RecyclerView.ViewHolder {

        public AddMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Copies the theme's fields into the request object that both listener callbacks receive. The
     * purchased and added flags are true only when additional data exists and the flag equals
     * exactly 1. Missing data, 0 or any other value gives false.
     */
    public FreeToolsGetMenuCardTheme convertToFreeToolsGetMenuCardThemeObject(MenuCardTheme menuCardTheme) {
        FreeToolsGetMenuCardTheme freeToolsGetMenuCardTheme = new FreeToolsGetMenuCardTheme();
        freeToolsGetMenuCardTheme.setMenuCardThemeId(menuCardTheme.getId());
        freeToolsGetMenuCardTheme.setName(menuCardTheme.getName());
        freeToolsGetMenuCardTheme.setImageUrl(menuCardTheme.getImageUrl());
        freeToolsGetMenuCardTheme.setInfoIcon(menuCardTheme.getInfoIcon());
        freeToolsGetMenuCardTheme.setDeliveryTypeIcon(menuCardTheme.getDeliveryTypeIcon());
        // The price string is parsed with no fallback, so it must be numeric: "49" gives 49.0f.
        freeToolsGetMenuCardTheme.setPrice(Float.parseFloat(menuCardTheme.getPrice()));
        // Integer.valueOf turns "10" into 10. A null, empty or decimal string such as "10.5"
        // throws, and the catch sets the discount to 0.
        try{freeToolsGetMenuCardTheme.setDiscount(Integer.valueOf(menuCardTheme.getDiscount()));}catch(Exception e){freeToolsGetMenuCardTheme.setDiscount(0);}
        freeToolsGetMenuCardTheme.setAndroidProductId(menuCardTheme.getAndroidProductId());
        freeToolsGetMenuCardTheme.setIosProductId(menuCardTheme.getIosProductId());
        freeToolsGetMenuCardTheme.setFontColor(menuCardTheme.getFontColor());
        freeToolsGetMenuCardTheme.setFontLightColor(menuCardTheme.getFontLightColor());
        if (menuCardTheme.getMenuThemeAdditionalData() != null) {
            if (menuCardTheme.getMenuThemeAdditionalData().getIsPurchased() == 1) {
                freeToolsGetMenuCardTheme.setPurchased(true);
            } else {
                freeToolsGetMenuCardTheme.setPurchased(false);
            }
        } else {
            freeToolsGetMenuCardTheme.setPurchased(false);
        }
        if (menuCardTheme.getMenuThemeAdditionalData() != null) {
            if (menuCardTheme.getMenuThemeAdditionalData().getIsAdded() == 1) {
                freeToolsGetMenuCardTheme.setAdded(true);
            } else {
                freeToolsGetMenuCardTheme.setAdded(false);
            }
        } else {
            freeToolsGetMenuCardTheme.setAdded(false);
        }
        return freeToolsGetMenuCardTheme;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Theme cards and the add-more card use different layouts and holder classes.
        if (viewType == TYPE_THEMES) {


            RecyclerView.ViewHolder viewHolder;
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_menu_theme_item_new, parent, false);
            // each theme card takes a third of the screen width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // A 1080 px wide display gives 360 px cards. The context must be an Activity, or the
            // cast above throws ClassCastException.
            int width = displayMetrics.widthPixels;
            view.setLayoutParams(new RecyclerView.LayoutParams(width/3, RecyclerView.LayoutParams.WRAP_CONTENT));
            viewHolder = new ViewHolder(view);

            return viewHolder;
        } else {
            RecyclerView.ViewHolder viewHolder;
            View view;
            // The add-more card keeps the size given in its own layout.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_more_themes_item_layout, parent, false);
            viewHolder = new AddMoreViewHolder(view);

            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class tells theme cards apart from the add-more card.
        if (holder instanceof ViewHolder) {
            // Recycled holders keep their old background and label. So both branches set them, and
            // resource 0 removes the border.
            if (selectedPosition == position) {
                ((ViewHolder)holder).topLayout.setBackgroundResource(R.drawable.red_border_no_fill_4_dp);
                ((ViewHolder)holder).selectedText.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder)holder).topLayout.setBackgroundResource(0);
                ((ViewHolder)holder).selectedText.setVisibility(View.GONE);
            }
            ((ViewHolder)holder).themeNameText.setText(dataList.get(position).getName());
            // The price string is parsed as a double: "0" or "0.00" counts as free, and anything
            // above zero counts as premium.
            if (Double.valueOf(dataList.get(position).getPrice())>0){
                ((ViewHolder)holder).freeCardView.setVisibility(View.GONE);
                ((ViewHolder)holder).premiumIcon.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder)holder).freeCardView.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).premiumIcon.setVisibility(View.GONE);
            }

            // The font light color is stored without a leading '#', so it is added here.
            // Color.parseColor accepts RRGGBB or AARRGGBB and throws IllegalArgumentException for
            // anything else.
            int colorN = Color.parseColor("#" + dataList.get(position).getFontLightColor());
            ImageViewCompat.setImageTintList(((ViewHolder)holder).fullScreenIcon, ColorStateList.valueOf(colorN));
            Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context,R.drawable.white_alpha_rectangle_2_dp));
            DrawableCompat.setTint(drawable, colorN);

            // Glide shows the edit_profile_hint color while the image loads and if the load fails.
            Glide.with(context).load(dataList.get(position).getImageUrl()).placeholder(R.color.edit_profile_hint).error(R.color.edit_profile_hint).into(((ViewHolder)holder).themeImage);
            final MenuThemeAdditionalData menuThemeAdditionalData = dataList.get(position).getMenuThemeAdditionalData();
            if (menuThemeAdditionalData != null) {
                ((ViewHolder)holder).userCountText.setVisibility(View.VISIBLE);
                // Picks singular or plural: a count of 1 or 0 shows "1 User" or "0 User", and 3
                // shows "3 Users".
                if (menuThemeAdditionalData.getUsedUsersCount() > 1) {
                    ((ViewHolder)holder).userCountText.setText(menuThemeAdditionalData.getUsedUsersCount() +" Users");
                } else {
                    ((ViewHolder)holder).userCountText.setText(menuThemeAdditionalData.getUsedUsersCount() +" User");
                }

                // A theme that is added or purchased shows a white "ADDED" label instead of a buy
                // or add action.
                if (menuThemeAdditionalData.getIsAdded() == 1 || menuThemeAdditionalData.getIsPurchased() == 1) {
                    ((ViewHolder)holder).addText.setVisibility(View.VISIBLE);
                    ((ViewHolder)holder).addText.setText("ADDED");
                    ((ViewHolder)holder).addText.setTextColor(context.getResources().getColor(R.color.text_color_white));
                    ((ViewHolder)holder).addText.setBackgroundResource(R.drawable.white_alpha_rectangle_2_dp);

                } else {

                    // Paid themes show the rupee_symboll string followed by the raw price text.
                    // Free themes show "ADD". Both use the primary color on a red-bordered
                    // background.
                    if (Double.valueOf(dataList.get(position).getPrice())>0){
                        ((ViewHolder)holder).addText.setVisibility(View.VISIBLE);
                        ((ViewHolder)holder).addText.setText("BUY FOR "+context.getResources().getString(R.string.rupee_symboll) +dataList.get(position).getPrice());
                        ((ViewHolder)holder).addText.setTextColor(context.getResources().getColor(R.color.primary));
                        ((ViewHolder)holder).addText.setBackgroundResource(R.drawable.red_border_white_fill_2dp);
                    }else {
                        ((ViewHolder)holder).addText.setVisibility(View.VISIBLE);
                        ((ViewHolder)holder).addText.setText("ADD");
                        ((ViewHolder)holder).addText.setTextColor(context.getResources().getColor(R.color.primary));
                        ((ViewHolder)holder).addText.setBackgroundResource(R.drawable.red_border_white_fill_2dp);
                    }
                    ((ViewHolder)holder).addText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The theme at the bound position is converted on each tap, so the
                            // listener gets current field values.
                            freeToolsMenuThemesClickListener.addPurchaseClicked(convertToFreeToolsGetMenuCardThemeObject(dataList.get(position)));
                        }
                    });
                }

            } else {
                ((ViewHolder)holder).userCountText.setVisibility(View.INVISIBLE);
            }
            ((ViewHolder)holder).fullScreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-screen preview with the theme's image-with-text value.
                    new Navigator(context).gotoThemeFullScreenPreview(dataList.get(position).getImageWithText());
                }
            });
            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the new selection. The full refresh then redraws every card, so the
                    // old card loses its border before the listener hears about the tap.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    freeToolsMenuThemesClickListener.themeClicked(convertToFreeToolsGetMenuCardThemeObject(dataList.get(position)));
                }
            });
        } else {
            // The add-more card is visible only while the filter flag is set.
            if (isMyThemeFilterSelected) {
                ((AddMoreViewHolder)holder).itemView.setVisibility(View.VISIBLE);
            } else {
                ((AddMoreViewHolder)holder).itemView.setVisibility(View.GONE);
            }
            ((AddMoreViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the menu theme screen and passes the argument 1.
                    new Navigator(context).gotoFreeToolsMenuThemeActivity(1);
                }
            });
        }
    }

    /**
     * Counts a color as dark when its relative luminance is below 0.25: black is 0 and white is 1.
     */
    private boolean isDark(int color) {return ColorUtils.calculateLuminance(color) < 0.25; }


    /**
     * Raises getItemCount by one, and the full refresh makes the trailing add-more card appear.
     */
    public void appendAddThemeCard() {
        isMyThemeFilterSelected = true;
        notifyDataSetChanged();
    }

}
