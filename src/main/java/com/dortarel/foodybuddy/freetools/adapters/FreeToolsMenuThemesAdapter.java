/*
 * Shows the available menu card themes as a single-selection list, with the choice held in
 * selectedPosition. Each bind highlights the row at selectedPosition and shows the theme's name
 * and optional label. It also loads the theme image as the row background and, for themes not yet
 * purchased, shows a lock and a rounded price. Tapping a row stores its position, asks for every
 * row to be rebound so the old highlight clears, and then reports the theme to the listener.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuThemesClickListener;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardTheme;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMenuThemesAdapter extends RecyclerArrayAdapter<FreeToolsGetMenuCardTheme, RecyclerView.ViewHolder> {
    public FreeToolsMenuThemesClickListener freeToolsMenuThemesClickListener;


    public Context context;
    /**
     * -1 matches no position, so every row starts with the white background until one is tapped.
     */
    public int selectedPosition = -1;


    public FreeToolsMenuThemesAdapter(Context context, FreeToolsMenuThemesClickListener freeToolsMenuThemesClickListener) {
        this.context = context;
        this.freeToolsMenuThemesClickListener = freeToolsMenuThemesClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FreeToolsGetMenuCardTheme menuTheme = getItem(position);
        // Every bind sets one of the two colors, so a recycled row never keeps a highlight from
        // the theme it showed before.
        if (selectedPosition == position) {
            ((ViewHolder) holder).selectionLayout.setBackgroundColor(context.getResources().getColor(R.color.primary_light));
        } else {
            ((ViewHolder) holder).selectionLayout.setBackgroundColor(context.getResources().getColor(R.color.ef_white));
        }

        ((ViewHolder) holder).themeName.setText(menuTheme.getName());
        // A null or empty label hides the badge with INVISIBLE rather than GONE, so it keeps its
        // layout space; the placeholder text "FT" is set but not shown.
        if (menuTheme.getLabel() != null && menuTheme.getLabel().length() > 0) {
            ((ViewHolder) holder).themeTypeLabel.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).themeTypeLabel.setText(menuTheme.getLabel());
        } else {
            ((ViewHolder) holder).themeTypeLabel.setText("FT");
            ((ViewHolder) holder).themeTypeLabel.setVisibility(View.INVISIBLE);
        }
        // The background image comes from the theme's image URL and is applied through the
        // application singleton's loader to the background layout.
        FoodyBuddyApplication.getInstance().loadImageAsBackgroundResource(((ViewHolder) holder).backGroundLayout,
                menuTheme.getImageUrl());
        // A null purchased flag counts as not purchased, so the lock is shown.
        if (menuTheme.getPurchased() != null && menuTheme.getPurchased()) {
            ((ViewHolder) holder).themeLock.setVisibility(View.GONE);
            ((ViewHolder) holder).themePrice.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).themeLock.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).themeLock.setImageResource(R.drawable.free_tools_theme_locked);
            ((ViewHolder) holder).themePrice.setVisibility(View.VISIBLE);
            // A locked theme with a null, zero or negative price keeps the lock but hides the
            // price; otherwise the price is rounded to a whole number, so 49.6 shows as "50".
            if (menuTheme.getPrice() != null && menuTheme.getPrice() > 0) {
                ((ViewHolder) holder).themePrice.setText("" + Math.round(menuTheme.getPrice()));
            } else {
                ((ViewHolder) holder).themePrice.setVisibility(View.GONE);
            }
        }
        ((ViewHolder) holder).parentLayout.setOnClickListener(view -> {
            // The lambda captured the position at bind time; notifyDataSetChanged runs before the
            // callback, so the highlight change is already requested when the listener gets the
            // theme.
            selectedPosition = position;
            notifyDataSetChanged();
            freeToolsMenuThemesClickListener.themeClicked(menuTheme);
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewDateView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.free_tools_menu_theme_item, parent, false);
        return new FreeToolsMenuThemesAdapter.ViewHolder(viewDateView);
    }

    /**
     * Theme row views are looked up once per inflated row and reused on every bind of that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public LinearLayout selectionLayout;
        public RobotoMediumTextView themeTypeLabel;
        public RelativeLayout backGroundLayout;
        public ImageView themeLock;
        public RobotoMediumTextView themePrice;
        public RobotoMediumTextView themeName;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            selectionLayout = itemView.findViewById(R.id.selectionLayout);
            themeTypeLabel = itemView.findViewById(R.id.themeTypeLabel);
            backGroundLayout = itemView.findViewById(R.id.backGroundLayout);
            themeLock = itemView.findViewById(R.id.themeLock);
            themePrice = itemView.findViewById(R.id.themePrice);
            themeName = itemView.findViewById(R.id.themeName);
        }
    }
}
