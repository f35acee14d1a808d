/*
 * Builds the first page of a menu card preview from a dish list and a card that arrive as fragment
 * arguments, and can save that page as a PNG. onCreate reads both arguments. onViewCreated then
 * fills in the header and the time and delivery details, sets the page's aspect ratio, adds up to
 * ten dish rows through addLayout, applies theme colours and registers a layout listener. After
 * layout, that listener drops rows that would run into the bottom strip and reports what remains
 * to the hosting preview activity. screenShot draws the finished page into a bitmap and writes it
 * out through storeImage and getOutputMediaFile.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuPreviewActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.fragments.BaseFragment;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FreeToolsIndexPageFragment extends BaseFragment {

    /**
     * Dishes read from the "menuDishes" argument; onViewCreated calls size() on it, so it must be
     * supplied, and addLayout reads its entries in order.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> menuDishes;
    /**
     * Card from the "FreeToolsMenuCard" argument; onViewCreated uses it without a null check, so
     * the argument must be present.
     */
    public FreeToolsMenuCard freeToolsMenuCard;
    public ConstraintLayout constrainLayout;
    public LinearLayout parentLayout;
    public LinearLayout deliveryOptionLayout;
    public LinearLayout detailsLayout;
    public LinearLayout dateTimeLayout;
    public LinearLayout menuLayout;
    public RobotoMediumTextView menuHeader;
    public RobotoRegularTextView menuDesc;
    public RobotoMediumTextView orderByTime;
    public RobotoMediumTextView deliverySlotTime;
    public RobotoMediumTextView deliveryOptions;
    public RobotoRegularTextView deliveryOptionsHeader;
    public LinearLayout menuDishesLayout;
    public LinearLayout bottomLayout;
    public RobotoRegularTextView pageCount;
    public RobotoRegularTextView poweredByFB;
    public RobotoRegularTextView orderByHeader;
    public RobotoRegularTextView dishesInMenu;
    public RobotoRegularTextView deliverySlotHeader;
    /**
     * Tree observer of menuDishesLayout that the trimming listener is added to.
     */
    public ViewTreeObserver observer;
    /**
     * Reused buffer that receives the bottom layout's on-screen x and y on each row check.
     */
    public int[] locationBottomLayout = new int[2];
    public int[] locationMenuDishesLayout = new int[2];
    /**
     * Height of the dish list from the latest layout pass; zero means the rows are not measured
     * yet.
     */
    public int menuDishLayoutHeight = 0;
    public ImageView deliveryTypeIcon;
    public ImageView infoIcon;

    // Once laid out, drops every dish row from the first one that reaches past the bottom layout
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // A zero height skips trimming and keeps the listener registered for the next pass,
            // but the activity is still sent the current row count.
            menuDishLayoutHeight = menuDishesLayout.getHeight();
            CustomLog.e("MenuPreview >>>", "Before menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());
            ArrayList<View> viewsToBeRemoved = new ArrayList<>();
            if (menuDishLayoutHeight > 0) {
                boolean viewLimitExceed = false;
                // Rows are collected first and removed afterwards, because removing by index
                // during the loop would shift later children and skip some.
                for (int i = 0; i < menuDishesLayout.getChildCount(); i++) {
                    View childView = menuDishesLayout.getChildAt(i);
                    // Rows stack downward, so once one row crosses the limit every later row is
                    // dropped without being measured.
                    if (!viewLimitExceed) {
                        int[] locationMenuDishChildLayout = new int[2];
                        childView.getLocationOnScreen(locationMenuDishChildLayout);
                        int locationX = locationMenuDishChildLayout[0];
                        int locationY = locationMenuDishChildLayout[1];
                        bottomLayout.getLocationOnScreen(locationBottomLayout);

                        CustomLog.e("MenuPreview >>>", "Child Layout Y : " + locationY);
                        int bottomLimitY = locationBottomLayout[1] - 100;
                        CustomLog.e("MenuPreview >>>", "Bottom Layout Y : " + bottomLimitY);
                        if (locationY > bottomLimitY) {
                            CustomLog.e("MenuPreview >>>", "Removing View : " + i);
                            viewsToBeRemoved.add(childView);
                            viewLimitExceed = true;
                        }
                    } else {
                        CustomLog.e("MenuPreview >>>", "Removing View : " + i);
                        viewsToBeRemoved.add(childView);
                    }
                }

                if (viewsToBeRemoved.size() > 0) {
                    for (View view : viewsToBeRemoved) {
                        menuDishesLayout.removeView(view);
                    }
                }
                // Unregistering makes trimming run only once; the removals start a new layout pass
                // that would otherwise run this again. removeOnGlobalLayoutListener exists from
                // API 16, and older versions use the deprecated name.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    menuDishesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    menuDishesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            CustomLog.e("MenuPreview >>>", "After menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());
            // The second argument is the index of the last kept row, e.g. 7 rows left gives 6, and
            // no rows gives -1; rows map one-to-one to the first dishes of menuDishes.
            if(getActivity() != null) {
                ((FreeToolsMenuPreviewActivity)getActivity()).updateFromFragment(0, menuDishesLayout.getChildCount() - 1, 0);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null.
        if(getArguments() != null) {
            menuDishes = getArguments().getParcelableArrayList("menuDishes");
        }

        if(getArguments() != null) {
            freeToolsMenuCard = getArguments().getParcelable("FreeToolsMenuCard");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.free_tools_index_menu_page_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view is looked up before any branch below touches it.
        constrainLayout = (ConstraintLayout) view.findViewById(R.id.constrainLayout);
        parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
        deliveryOptionLayout = view.findViewById(R.id.deliveryOptionLayout);
        detailsLayout = view.findViewById(R.id.detailsLayout);
        dateTimeLayout = view.findViewById(R.id.dateTimeLayout);
        menuLayout = (LinearLayout) view.findViewById(R.id.menuLayout);
        menuHeader = (RobotoMediumTextView) view.findViewById(R.id.menuHeader);
        menuDesc = (RobotoRegularTextView) view.findViewById(R.id.menuDesc);
        orderByTime = (RobotoMediumTextView) view.findViewById(R.id.orderByTime);
        deliverySlotTime = (RobotoMediumTextView) view.findViewById(R.id.deliverySlotTime);
        deliveryOptionsHeader = view.findViewById(R.id.deliveryOptionsHeader);
        deliveryOptions = (RobotoMediumTextView) view.findViewById(R.id.deliveryOptions);
        menuDishesLayout = (LinearLayout) view.findViewById(R.id.menuDishesLayout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
        pageCount = (RobotoRegularTextView) view.findViewById(R.id.pageCount);
        poweredByFB = (RobotoRegularTextView) view.findViewById(R.id.poweredByFB);
        orderByHeader = view.findViewById(R.id.orderByHeader);
        deliverySlotHeader = view.findViewById(R.id.deliverySlotHeader);
        dishesInMenu = view.findViewById(R.id.dishesInMenu);
        deliveryTypeIcon = view.findViewById(R.id.deliveryTypeIcon);
        infoIcon = view.findViewById(R.id.infoIcon);

        // The card and its theme are dereferenced directly here.
        menuHeader.setText(freeToolsMenuCard.getName());
        FoodyBuddyApplication.getInstance().loadImageAsBackgroundResource(menuLayout, freeToolsMenuCard.getMenuCardTheme().getImageUrl());
        // This fragment always shows the first page.
        pageCount.setText("Page 1");
        menuDesc.setVisibility(View.GONE);

        // The five branches depend on which of the order end time and the delivery start time are
        // set. Here only the order deadline exists: it goes in the order row, the delivery type
        // goes in the slot row, and the separate options row is hidden.
        if(freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() == null) {
            CustomLog.e("MenuPreview >>>", "Condition 1");
            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));

            // Type matching ignores case. "home_delivery" and "both" show the same text, "pick_up"
            // shows door number and locality, and any other value hides the slot row.
            if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")){
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")){
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")){
                deliverySlotHeader.setText("PICK UP ONLY");
                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                deliverySlotHeader.setVisibility(View.GONE);
                deliverySlotTime.setVisibility(View.GONE);
            }

            deliveryOptionLayout.setVisibility(View.GONE);
        }  else if(freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() != null) {
            // No order deadline, only a delivery time: the order row is reused to show the
            // delivery time or slot.
            CustomLog.e("MenuPreview >>>", "Condition 2");

            // Only the formatted clock times are compared, so a start and an end with the same
            // time of day count as equal even on different days. A null or unparsable end time
            // makes the helper return null, so this test fails and the next branch handles a
            // missing end.
            if(getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null
                    && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())){
                orderByHeader.setText("DELIVERY TIME");
                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else
            if(freeToolsMenuCard.getDeliveryEndTime() == null || freeToolsMenuCard.getDeliveryEndTime().length() <= 0) {
                orderByHeader.setText("DELIVERY TIME");
                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else {
                // With both times present the row reads as the date, then start and end times,
                // e.g. "6:00 PM - 8:00 PM" after the date.
                if(freeToolsMenuCard.getDeliveryStartTime() != null && freeToolsMenuCard.getDeliveryEndTime() != null) {
                    orderByHeader.setText("DELIVERY SLOT");
                    orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                } else {
                    orderByHeader.setVisibility(View.GONE);
                    orderByTime.setVisibility(View.GONE);
                }
            }

            if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")){
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")){
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")){
                deliverySlotHeader.setText("PICK UP ONLY");
                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                deliverySlotHeader.setVisibility(View.GONE);
                deliverySlotTime.setVisibility(View.GONE);
            }

            deliveryOptionLayout.setVisibility(View.GONE);
        }  else  if(freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() != null) {
            // Both times are set: the order row keeps the deadline, the slot row shows the
            // delivery window under the layout's own header, and the delivery type moves to the
            // options row.
            CustomLog.e("MenuPreview >>>", "Condition 3");
            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));
            if(getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null
                    && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())){
                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else if(freeToolsMenuCard.getDeliveryEndTime() == null || freeToolsMenuCard.getDeliveryEndTime().length() <= 0) {
                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else {
                if(freeToolsMenuCard.getDeliveryEndTime() != null) {
                    deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                }
            }

            // An unrecognised delivery type hides the whole options row here, rather than only its
            // texts.
            if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")){
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")){
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")){
                deliveryOptionsHeader.setText("PICK UP ONLY");
                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                deliveryOptionLayout.setVisibility(View.GONE);
            }
        } else if(freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() == null && freeToolsMenuCard.getDeliveryType() != null) {
            // No times but a known type: the date and time block is hidden and only the options
            // row is filled. An unmatched type leaves that row's layout texts unchanged.
            CustomLog.e("MenuPreview >>>", "Condition 4");
            dateTimeLayout.setVisibility(View.GONE);
            if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")){
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")){
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if(freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")){
                deliveryOptionsHeader.setText("PICK UP ONLY");
                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            }
        } else {
            // No times and no delivery type, so the whole details block is hidden.
            CustomLog.e("MenuPreview >>>", "Condition 5");
            detailsLayout.setVisibility(View.GONE);
        }

        // If neither sub-block is still visible, the container is hidden too, so no empty box
        // remains.
        if(dateTimeLayout.getVisibility() == View.GONE && deliveryOptionLayout.getVisibility() == View.GONE) {
            detailsLayout.setVisibility(View.GONE);
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(constrainLayout);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Width over height. 1080x1920 gives 0.5625 and keeps 4:6, while 1200x1600 gives 0.75,
        // which is wider than 2:3 and switches to 4:5.
        float aspectRatio = ((float) displayMetrics.widthPixels / displayMetrics.heightPixels);
        CustomLog.e("MenuPreview >>>", "Aspect Ratio : " + aspectRatio);
        String dimensionRatio = "4:6";
        if(aspectRatio > 0.6666667f) {
            dimensionRatio = "4:5";
        }
        // The ratio is applied to parentLayout, the view screenShot captures, so it also sets the
        // image's proportions.
        set.setDimensionRatio(parentLayout.getId(), dimensionRatio);
        set.applyTo(constrainLayout);

        // At most ten rows are built: 14 dishes give 10 rows and 3 give 3. The layout listener may
        // remove more later.
        int count = 10;
        if(menuDishes.size() < 10) {
            count = menuDishes.size();
        }
        // Resetting the index makes each new view start again from the first dish.
        this.count = 0;
        for(int i = 0; i < count; i++) {
            addLayout();
        }

        changeTextColor();

        // The listener is registered after the rows are added, so the first layout pass measures
        // them.
        observer = menuDishesLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Index of the next dish addLayout reads. It restarts at 0 each time the view is created, and
     * each call uses the next entry of menuDishes.
     */
    public int count = 0;

    /**
     * Inflating with the list as parent but without attaching gives the row the list's layout
     * params; it is added explicitly at the end.
     */
    private void addLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View convertView = layoutInflater.inflate(R.layout.free_tools_small_menu_dish_item, menuDishesLayout, false);

        ImageView dishType = (ImageView) convertView.findViewById(R.id.dishType);
        TextView dishName = (RobotoRegularTextView) convertView.findViewById(R.id.dishName);
        TextView dishDesc = (RobotoRegularTextView) convertView.findViewById(R.id.dishDesc);
        TextView dishPrice = (RobotoRegularTextView) convertView.findViewById(R.id.dishPrice);

        // count indexes the dish, and the caller's loop bound keeps it below the list size.
        dishName.setText(menuDishes.get(count).getName());

        if (menuDishes.get(count).getDescription() != null && menuDishes.get(count).getDescription().length() > 0) {
            dishDesc.setText(menuDishes.get(count).getDescription());
            dishDesc.setVisibility(View.VISIBLE);
        } else {
            dishDesc.setVisibility(View.GONE);
        }

        // The price follows the rupee symbol string, e.g. a price of 120 shows as the symbol and
        // then "120".
        dishPrice.setText(getResources().getString(R.string.rupee_symbol) + "" + menuDishes.get(count).getPrice());

        // Theme colours are stored without '#'. parseColor accepts "#RRGGBB" or "#AARRGGBB" and
        // throws IllegalArgumentException on anything else. The theme must be non-null here.
        int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
        int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
        dishName.setTextColor(fontColor);
        dishPrice.setTextColor(fontColor);
        dishDesc.setTextColor(fontLightColor);

        if(menuDishes.get(count).getVeg()) {
            dishType.setImageResource(R.drawable.free_tools_veg_icon);
        } else {
            dishType.setImageResource(R.drawable.free_tools_non_veg_icon);
        }
        // The index advances after all reads, so the next call builds the next dish.
        count++;

        menuDishesLayout.addView(convertView);
        menuDishesLayout.invalidate();
        menuDishesLayout.requestFocus();
    }

    /**
     * Values get the main font colour and headers the light one. With no theme, everything is
     * skipped, so layout colours stay and neither icon is loaded.
     */
    private void changeTextColor() {
        if(freeToolsMenuCard.getMenuCardTheme() != null) {
            int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
            int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
            menuHeader.setTextColor(fontColor);
            menuDesc.setTextColor(fontLightColor);
            orderByTime.setTextColor(fontColor);
            deliverySlotTime.setTextColor(fontColor);
            deliveryOptions.setTextColor(fontColor);
            orderByHeader.setTextColor(fontLightColor);
            deliveryOptionsHeader.setTextColor(fontLightColor);
            deliverySlotHeader.setTextColor(fontLightColor);
            dishesInMenu.setTextColor(fontLightColor);

            FoodyBuddyApplication.getInstance().loadImage(deliveryTypeIcon, freeToolsMenuCard.getMenuCardTheme().getDeliveryTypeIcon());
            FoodyBuddyApplication.getInstance().loadImage(infoIcon, freeToolsMenuCard.getMenuCardTheme().getInfoIcon());
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" from the start of the text and returns day plus short month in
     * the default locale. Null or non-matching input is caught and gives null, which the callers'
     * string concatenation prints as "null".
     */
    private String getDateStringFromString(String stringDate) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(stringDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
            String output = outputFormat.format(date);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parsing as the date helper, but returns a 12-hour time, e.g. 18:05:00 gives "6:05 PM";
     * the AM/PM marker depends on the locale. It gives null on null or bad input.
     */
    private String getTimeStringFromString(String stringTime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = null;
        try {
            time = format.parse(stringTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a");
            String output = outputFormat.format(time);
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers a FreeTools folder under the app's directory on external storage and falls back to
     * FreeTools in internal files when that folder cannot be created. It returns null only if both
     * fail. Only the folder is created; the file itself is left to the caller.
     */
    private File getOutputMediaFile(){

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getActivity().getApplicationContext().getPackageName()
                + "/FreeTools");

        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                String internalFolderPath = getActivity().getFilesDir().toString();
                mediaStorageDir = new File(internalFolderPath, "FreeTools");
                if (!mediaStorageDir.exists()){
                    if (!mediaStorageDir.mkdirs()){
                        return null;
                    }
                }
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        // The name has minute precision, so two captures within the same minute share a path and
        // the second overwrites the first.
        String mImageName="FB_FT_"+ timeStamp +".png";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    /**
     * A null path is logged and returned as null. A write error is logged too, but the same File
     * is still returned.
     */
    private File storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            CustomLog.e("MenuPreview >>>", "Error creating media file, check storage permissions: ");
            return null;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so Android ignores the quality value of 40 for this format.
            image.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            CustomLog.e("MenuPreview >>>", "File not found: " + e.getMessage());
        } catch (IOException e) {
            CustomLog.e("MenuPreview >>>", "Error accessing file: " + e.getMessage());
        }

        return pictureFile;
    }

    /**
     * The bitmap matches parentLayout's current size, so this must run after layout; a zero width
     * or height makes createBitmap throw. At 4 bytes per pixel, 1080x1350 takes about 5.8 MB.
     */
    public File screenShot() {
        Bitmap bitmap = Bitmap.createBitmap(parentLayout.getWidth(), parentLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view tree as currently shown, so rows already removed by the trimming
        // listener are not in the image.
        parentLayout.draw(canvas);
        return storeImage(bitmap);
    }

}
