/*
 * Builds one dashboard page from the DashboardItem list given at creation. The list travels in the
 * fragment arguments as a Serializable and is read back in onCreate. onCreateView turns it into
 * one inflated tile per item, in list order. Each tile shows a title, a description, an optional
 * background colour, an image and an optional tag image. A tap reports the item's type to the
 * host, but only if the host implements ClickListener.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardItem;

import java.util.ArrayList;

/**
 * One dashboard page: a tile per item. A tap hands the item's type to the host's ClickListener.
 */
public class DashboardFragment extends BaseFragment {
    public static final String ARG_ITEMS = "dashboardItems";

    /**
     * Starts empty, so onCreateView adds no tiles when no arguments were given.
     */
    public ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
    public ClickListener clickListener;
    public LinearLayout itemsLayout;

    public interface ClickListener {
        void onItemClick(String type);
    }

    public static DashboardFragment newInstance(ArrayList<DashboardItem> dashboardItems) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEMS, dashboardItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is optional: a host that does not implement ClickListener gets tiles that
        // do nothing when tapped.
        if (context instanceof ClickListener) {
            clickListener = (ClickListener) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_ITEMS)) {
            // Reads the list back from the arguments rather than keeping the reference given to
            // newInstance, so the same items appear after the fragment is recreated.
            dashboardItems = (ArrayList<DashboardItem>) getArguments().getSerializable(ARG_ITEMS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        itemsLayout = view.findViewById(R.id.dashboard_items_layout);
        for (DashboardItem item : dashboardItems) {
            itemsLayout.addView(getTileView(inflater, item));
        }
        return view;
    }

    private View getTileView(LayoutInflater inflater, DashboardItem item) {
        // Inflated against itemsLayout without attaching, so the tile gets that container's layout
        // params before addView places it.
        View tile = inflater.inflate(R.layout.dashboard_tile_layout, itemsLayout, false);
        ImageView image = tile.findViewById(R.id.dashboard_tile_image);
        ImageView tagImage = tile.findViewById(R.id.dashboard_tile_tag_image);
        ((TextView) tile.findViewById(R.id.dashboard_tile_title)).setText(item.getTitle());
        ((TextView) tile.findViewById(R.id.dashboard_tile_description)).setText(item.getDescription());
        if (!TextUtils.isEmpty(item.getColorCode())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; only
            // null or empty codes are skipped here.
            tile.setBackgroundColor(Color.parseColor(item.getColorCode()));
        }
        Glide.with(mContext).load(item.getImgUrl()).dontAnimate().into(image);
        if (TextUtils.isEmpty(item.getTagImgUrl())) {
            // With no tag image URL the view is set to GONE, so it takes no space on the tile.
            tagImage.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item.getTagImgUrl()).dontAnimate().into(tagImage);
        }
        tile.setOnClickListener(v -> {
            // Checked at tap time because onAttach may have left the listener null.
            if (clickListener != null) {
                clickListener.onItemClick(item.getType());
            }
        });
        return tile;
    }
}
