/*
 * Renders one page of a paginated menu card preview, starting at the dish index passed in the
 * arguments. onViewCreated fills the header and details block from the card's order and delivery
 * times and its delivery type, sizes the page from the screen's shape, and inflates a row for
 * every dish from the start index to the end of the list. A one-shot global layout listener then
 * removes the rows that run into the bottom block and reports the index of the last dish kept to
 * FreeToolsMenuPreviewActivity. screenShot renders the laid-out page into a PNG file.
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

/**
 * Expects its arguments to hold "menuDishes", "FreeToolsMenuCard", "startIndex" and "pageCount";
 * the dish list and the card are dereferenced in onViewCreated without null checks.
 */
public class FreeToolsNonIndexPageFragment extends BaseFragment {

    public LinearLayout parentLayout;
    public LinearLayout menuDishesLayout, bottomLayout, menuLayout, deliveryOptionLayout, dateTimeLayout, detailsLayout;
    public RobotoMediumTextView menuHeader, orderByTime, deliverySlotTime, deliveryOptions;
    public ArrayList<FreeToolsPostMenuItemRequestData> menuDishes;
    public FreeToolsMenuCard freeToolsMenuCard;
    /**
     * startIndex is the position in menuDishes of this page's first dish; pageCountTxt is only
     * shown as the "Page N" label. Bundle.getInt returns 0 for a missing key, so arguments without
     * "pageCount" show "Page 0".
     */
    public int startIndex, pageCountTxt = 1;
    public RobotoRegularTextView pageCount;
    public RobotoRegularTextView orderByHeader, deliverySlotHeader, deliveryOptionsHeader, poweredByFB;
    public int totalCountTxt = 1;
    public ConstraintLayout constrainLayout;
    /**
     * Reused by the layout listener as the buffer for the bottom block's on-screen position.
     */
    public int[] locationBottomLayout = new int[2];
    public int[] locationMenuDishesLayout = new int[2];
    /**
     * Stays 0 until menuDishesLayout has been laid out; the listener prunes rows only once it is
     * positive.
     */
    public int menuDishLayoutHeight = 0;
    public ViewTreeObserver observer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read only when arguments exist; without them the list and card stay null
        // and startIndex stays 0.
        if (getArguments() != null) {
            menuDishes = getArguments().getParcelableArrayList("menuDishes");
        }

        if (getArguments() != null) {
            freeToolsMenuCard = getArguments().getParcelable("FreeToolsMenuCard");
        }

        if (getArguments() != null) {
            startIndex = getArguments().getInt("startIndex");
        }

        if (getArguments() != null) {
            pageCountTxt = getArguments().getInt("pageCount");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.free_tools_non_index_menu_page_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentLayout = view.findViewById(R.id.parentLayout);
        constrainLayout = view.findViewById(R.id.constrainLayout);
        menuLayout = view.findViewById(R.id.menuLayout);
        menuHeader = view.findViewById(R.id.menuHeader);
        orderByTime = view.findViewById(R.id.orderByTime);
        deliverySlotTime = view.findViewById(R.id.deliverySlotTime);
        deliveryOptionsHeader = view.findViewById(R.id.deliveryOptionsHeader);
        deliveryOptions = view.findViewById(R.id.deliveryOptions);

        menuDishesLayout = view.findViewById(R.id.menuDishesLayout);
        bottomLayout = view.findViewById(R.id.bottomLayout);

        pageCount = view.findViewById(R.id.pageCount);
        orderByHeader = view.findViewById(R.id.orderByHeader);
        deliverySlotHeader = view.findViewById(R.id.deliverySlotHeader);
        poweredByFB = view.findViewById(R.id.poweredByFB);
        menuHeader.setText(freeToolsMenuCard.getName());
        deliveryOptionLayout = view.findViewById(R.id.deliveryOptionLayout);
        detailsLayout = view.findViewById(R.id.detailsLayout);
        dateTimeLayout = view.findViewById(R.id.dateTimeLayout);
        pageCount.setText("Page " + pageCountTxt);

        // Loads the theme's image URL as the background of menuLayout; the theme must be non-null
        // here, although changeTextColor checks for null.
        FoodyBuddyApplication.getInstance().loadImageAsBackgroundResource(menuLayout, freeToolsMenuCard.getMenuCardTheme().getImageUrl());

        // Four cases depend on which of order end time and delivery start time are present; in
        // cases 1 and 2 the delivery type goes into the slot row, in cases 3 and 4 into the
        // options row.
        if (freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() == null) {
            // Condition 1 - orderEndTime != null, deliveryStartTime = null
            CustomLog.e("Sam >>>", "Condition 1");
            // Shows the order end time as "dd MMM h:mm a"; if parsing fails each part becomes the
            // text "null". orderByHeader keeps its layout text here.
            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));

            // "home_delivery" and "both" both show home delivery as available, "pick_up" shows the
            // pickup address built from door number and locality, and any other or null type hides
            // the slot row.
            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                deliverySlotHeader.setText("PICK UP ONLY");
                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                deliverySlotHeader.setVisibility(View.GONE);
                deliverySlotTime.setVisibility(View.GONE);
            }

            // The options row is hidden because in this case the delivery type is shown in the
            // slot row instead.
            deliveryOptionLayout.setVisibility(View.GONE);

        } else if (freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() != null) {
            // Condition 2 - orderEndTime == null, deliveryStartTime != null
            CustomLog.e("Sam >>>", "Condition 2");

            // Compares only the "h:mm a" parts of start and end, so the dates are ignored; the
            // null checks come first because the parser returns null on bad input. Start and end
            // both at 18:00 give a single "DELIVERY TIME".
            if (getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())) { // delivery start time & delivery end time are same
                orderByHeader.setText("DELIVERY TIME");
                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else if (freeToolsMenuCard.getDeliveryEndTime() != null && freeToolsMenuCard.getDeliveryEndTime().length() > 0) { // delivery start time & delivery end time are different
                if (freeToolsMenuCard.getDeliveryStartTime() != null && freeToolsMenuCard.getDeliveryEndTime() != null) {
                    orderByHeader.setText("DELIVERY SLOT");
                    orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                } else {
                    orderByHeader.setVisibility(View.GONE);
                    orderByTime.setVisibility(View.GONE);
                }
            } else {
                // Reached when the end time is null or empty, so only the start date and time are
                // shown.
                orderByHeader.setText("DELIVERY TIME");
                orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            }

            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                deliverySlotHeader.setText("HOME DELIVERY");
                deliverySlotTime.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                deliverySlotHeader.setText("PICK UP ONLY");
                deliverySlotTime.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                deliverySlotHeader.setVisibility(View.GONE);
                deliverySlotTime.setVisibility(View.GONE);
            }

            deliveryOptionLayout.setVisibility(View.GONE);

        } else if (freeToolsMenuCard.getOrderEndTime() != null && freeToolsMenuCard.getDeliveryStartTime() != null) {
            // Condition 3 - orderEndTime != null, deliveryStartTime != null
            CustomLog.e("Sam >>>", "Condition 3");
            // Case 3 uses all three rows: order end time here, delivery time in the slot row,
            // delivery type in the options row.
            orderByTime.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));

            // Same single-time or range rule as case 2, but written to deliverySlotTime;
            // deliverySlotHeader keeps its layout text.
            if (getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null && getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime().trim()).equalsIgnoreCase(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()).trim())) {
                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            } else if (freeToolsMenuCard.getDeliveryEndTime() != null && freeToolsMenuCard.getDeliveryEndTime().length() > 0) {
                if (freeToolsMenuCard.getDeliveryEndTime() != null) {
                    deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " - " + getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                }
            } else {
                deliverySlotTime.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) + " " + getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
            }
            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                deliveryOptionsHeader.setText("PICK UP ONLY");
                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            } else {
                // An unknown or null delivery type hides the options row, leaving the date and
                // time rows.
                deliveryOptionLayout.setVisibility(View.GONE);
            }
        } else if (freeToolsMenuCard.getOrderEndTime() == null && freeToolsMenuCard.getDeliveryStartTime() == null && freeToolsMenuCard.getDeliveryType() != null) {

            // Condition 4 - orderEndTime == null, deliveryStartTime == null
            CustomLog.e("Sam >>>", "Condition 4");

            // Case 4 has no times at all, so the date-time row is hidden and only the delivery
            // type is shown.
            dateTimeLayout.setVisibility(View.GONE);

            if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                deliveryOptionsHeader.setText("HOME DELIVERY");
                deliveryOptions.setText("AVAILABLE");
            } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                deliveryOptionsHeader.setText("PICK UP ONLY");
                deliveryOptions.setText(freeToolsMenuCard.getDoorNo() + ", " + freeToolsMenuCard.getLocality());
            }

        } else {
            CustomLog.e("Sam >>>", "Condition 5");
            // Reached only when both times and the delivery type are null, so the whole details
            // block is hidden.
            detailsLayout.setVisibility(View.GONE);
        }

        // Collapses the details block whenever both of its rows ended up hidden by the cases
        // above.
        if (dateTimeLayout.getVisibility() == View.GONE && deliveryOptionLayout.getVisibility() == View.GONE) {
            detailsLayout.setVisibility(View.GONE);
        }

        // Cloning the current constraints first keeps every other constraint and changes only
        // parentLayout's ratio.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constrainLayout);
        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;

        // The threshold 0.6666667 is 4/6. A 1080x1920 screen gives 0.5625 and keeps "4:6"; a
        // 1200x1600 screen gives 0.75 and switches to the shorter "4:5" page.
        float aspectRatio = (float) width / height;

        CustomLog.e("Sam >>>", "Aspect Ratio : " + aspectRatio);
        String ratio = "4:6";
        if (aspectRatio > 0.6666667F) {
            ratio = "4:5";
        }

        constraintSet.setDimensionRatio(parentLayout.getId(), ratio);
        constraintSet.applyTo(constrainLayout);

        // Resets the cursor addLayout uses so rows start again at startIndex.
        count = 0;
        // Adds a row for every remaining dish, not just those that fit: 12 dishes with startIndex
        // 5 add rows for dishes 5 to 11, and the layout listener trims the overflow.
        for (int i = 0; i < menuDishes.size() - startIndex; i++) {

            addLayout();
        }

        // Runs after the rows are added, but it colours only the header and details texts; each
        // row is coloured in addLayout.
        changeTextColor();

        menuHeader.setText(freeToolsMenuCard.getName());

        // On-screen positions are known only after layout, so the pruning is deferred to a global
        // layout listener.
        observer = menuDishesLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);

    }

    /**
     * Removes the rows whose top sits below a limit 100 px above the bottom block, along with
     * every row after the first such one, then tells the activity where the next page should
     * start.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // Before the first real layout the height is 0, so nothing is pruned and the listener
            // stays registered for the next pass.
            menuDishLayoutHeight = menuDishesLayout.getHeight();
            CustomLog.e("Sam >>>", "Before menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());

            ArrayList<View> removeViews = new ArrayList<>();
            boolean isRemove = false;

            if (menuDishLayoutHeight > 0) {
                for (int i = 0; i < menuDishesLayout.getChildCount(); i++) {
                    View v = menuDishesLayout.getChildAt(i);
                    // Once a row crosses the limit, it and every later child are queued for
                    // removal without being measured.
                    if (!isRemove) {
                        int[] locationChildLayout = new int[2];
                        v.getLocationOnScreen(locationChildLayout);
                        int locationChildLayoutX = locationChildLayout[0];
                        int locationChildLayoutY = locationChildLayout[1];
                        bottomLayout.getLocationOnScreen(locationBottomLayout);

                        CustomLog.e("Sam >>>", "Child Layout Y : " + locationChildLayoutY);

                        // Rows must start at least 100 px above the bottom block. With the bottom
                        // block at y = 1500 the limit is 1400, so a row starting at 1420 is
                        // removed with all rows after it.
                        int locationBottomLayoutY = locationBottomLayout[1] - 100;

                        CustomLog.e("Sam >>>", "Bottom Layout Y : " + locationBottomLayoutY);

                        if (locationChildLayoutY > locationBottomLayoutY) {
                            CustomLog.e("Sam >>>", "Removing View : " + i);
                            removeViews.add(v);
                            isRemove = true;
                        }
                    } else {
                        CustomLog.e("Sam >>>", "Removing View : " + i);
                        removeViews.add(v);
                    }
                }

                // Views are collected first and removed afterwards so the indices used by the scan
                // do not shift while it runs.
                if (removeViews.size() > 0) {
                    for (View v : removeViews) {
                        menuDishesLayout.removeView(v);
                    }
                }

                // Unregistering after the first pass with a measured height keeps the pruning to
                // one run; the older method name serves releases before Jelly Bean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    menuDishesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    menuDishesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }

            CustomLog.e("Sam >>>", "After menuDishesLayout.getChildCount() : " + menuDishesLayout.getChildCount());

            // Sends the index in menuDishes of the last row kept: startIndex 5 with 4 rows left
            // sends 8, and with no rows left sends startIndex - 1. The cast requires the host
            // activity to be FreeToolsMenuPreviewActivity.
            if (getActivity() != null) {
                ((FreeToolsMenuPreviewActivity) getActivity()).updateFromFragment(0, startIndex + (menuDishesLayout.getChildCount() - 1), 0);
            }
        }
    };

    /**
     * Reset each time the view is created, so each addLayout call takes the next dish after startIndex.
     * Calling it more than menuDishes.size() - startIndex times goes past the list.
     */
    public int count = 0;

    /**
     * Builds one dish row from menuDishes at startIndex + count and appends it, so the number of
     * calls must not exceed the dishes left after startIndex.
     */
    private void addLayout() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Passing menuDishesLayout as parent gives the row the right layout params, while
        // attaching is left to the addView call below.
        View layout = inflater.inflate(R.layout.free_tools_small_menu_dish_item, menuDishesLayout, false);

        ImageView dishType = layout.findViewById(R.id.dishType);

        TextView dishName = layout.findViewById(R.id.dishName);
        TextView dishDesc = layout.findViewById(R.id.dishDesc);
        TextView dishPrice = layout.findViewById(R.id.dishPrice);

        dishName.setText(menuDishes.get(startIndex + count).getName());
        // A null or empty description hides its text view, so the row shrinks to name and price.
        if (menuDishes.get(startIndex + count).getDescription() != null && menuDishes.get(startIndex + count).getDescription().length() > 0) {
            dishDesc.setText(menuDishes.get(startIndex + count).getDescription());
            dishDesc.setVisibility(View.VISIBLE);
        } else {
            dishDesc.setVisibility(View.GONE);
        }
        // The price is prefixed with the rupee symbol string resource.
        dishPrice.setText(getResources().getString(R.string.rupee_symbol) + menuDishes.get(startIndex + count).getPrice());
        // Theme colours are stored as hex without the leading '#', so "333333" becomes "#333333";
        // Color.parseColor throws IllegalArgumentException on a malformed value. The theme is not
        // null-checked here.
        int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
        int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
        dishName.setTextColor(fontColor);
        dishPrice.setTextColor(fontColor);
        dishDesc.setTextColor(fontLightColor);

        if (menuDishes.get(startIndex + count).getVeg()) {
            dishType.setImageResource(R.drawable.free_tools_veg_icon);
        } else {
            dishType.setImageResource(R.drawable.free_tools_non_veg_icon);
        }

        // Advancing the cursor makes the next call read the following dish.
        count++;

        menuDishesLayout.addView(layout);
        menuDishesLayout.invalidate();
        menuDishesLayout.requestFocus();
    }

    /**
     * The main font colour goes to the header and the value texts, the light colour to the row
     * headers; nothing changes when the theme is null.
     */
    private void changeTextColor() {
        if (freeToolsMenuCard.getMenuCardTheme() != null) {
            int fontLightColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontLightColor());
            int fontColor = Color.parseColor("#" + freeToolsMenuCard.getMenuCardTheme().getFontColor());
            menuHeader.setTextColor(fontColor);
            orderByTime.setTextColor(fontColor);
            deliverySlotTime.setTextColor(fontColor);
            deliveryOptions.setTextColor(fontColor);

            orderByHeader.setTextColor(fontLightColor);
            deliveryOptionsHeader.setTextColor(fontLightColor);
            deliverySlotHeader.setTextColor(fontLightColor);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns its clock time as "h:mm a", so "18:05:00"
     * becomes "6:05 PM". Null input or a parse failure is caught and returns null; callers that
     * concatenate the result then show "null".
     */
    private String getTimeStringFromString(String nDate) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // convert String to date
        String dateString = null;
        Date date;
        try {
            date = f.parse(nDate);
            f = new SimpleDateFormat("h:mm a");
            dateString = f.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Same parsing as getTimeStringFromString but returns the day and short month name in the "dd
     * MMM" format, or null on failure.
     */
    private String getDateStringFromString(String nDate) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // convert String to date
        String dateString = null;
        Date date;
        try {
            date = f.parse(nDate);
            f = new SimpleDateFormat("dd MMM");
            dateString = f.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Picks the directory for a screenshot: the app's "Files" folder under external storage, or,
     * when it is missing and cannot be created, a "FreeTools" folder in internal files storage;
     * returns null only if that fallback cannot be created either. The file itself is not created
     * here.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getActivity().getApplicationContext().getPackageName()
                + "/Files");

        // Create the storage directory if it does not exist, else fall back to internal storage
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                String tempPath = getActivity().getFilesDir().toString();
                File adws = new File(tempPath, "FreeTools");
                if (!adws.exists()) {
                    if (!adws.mkdirs()) {
                        return null;
                    }
                }
                mediaStorageDir = adws;
            }
        }

        // Create a media file name
        String time = "" + (new Date()).getTime();
        // Millisecond time gives names such as "FB_FT_<millis>.png", distinct unless two shots
        // fall in the same millisecond.
        String timeStamp = time;

        // Define the file
        String filePath = "FB_" + "FT_" + timeStamp + ".png";
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath()
                + File.separator + filePath);

        return mediaFile;
    }

    /**
     * Writes the bitmap as PNG into the file from getOutputMediaFile; returns null only when no
     * directory could be found. Write errors are logged, not thrown.
     */
    private File storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            CustomLog.e("Sam >>>", "Error creating media file, check storage permissions: ");
            return null;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 40.
            image.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            CustomLog.e("Sam >>>", "File not found: " + e.getMessage());
        } catch (IOException e) {
            CustomLog.e("Sam >>>", "Error accessing file: " + e.getMessage());
        }
        return pictureFile;
    }

    /**
     * Call only after parentLayout has been laid out: a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException. Drawing the view into a Canvas captures
     * the page as laid out on screen, including its background.
     */
    public File screenShot() {

        Bitmap bitmap = Bitmap.createBitmap(parentLayout.getWidth(),
                parentLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        parentLayout.draw(canvas);
        return storeImage(bitmap);
    }
}
