/*
 * Lets a user compose a recipe and send it as an email with photos attached, through the system
 * share chooser. Ingredient rows and step rows each live in their own list, shown by two instances
 * of one adapter class. On submit the typed text is read back from the row views, numbered, and
 * assembled into a plain-text body with the cropped photos attached. Photos come from a bottom
 * sheet: a gallery pick or a camera shot lands in a timestamped temp file, and onActivityResult
 * sends that file through a square crop before adding its path to imagePathList. The same sheet
 * also hosts a four-page guidelines walkthrough, and leaving the screen always goes through a
 * confirmation dialog.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.NewRecipeIngredientsListAdapter;
import com.dortarel.foodybuddy.adapters.RecipeUploadImageAdapter;
import com.dortarel.foodybuddy.utils.FirstLastItemNoSpaceDecoration;
import com.dortarel.foodybuddy.utils.RecipeIngredientData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddNewRecipeActivity extends BaseActivity{

    public EditText dishNameEditText, dishDescEditText;
    public TextView textCharCount, addPhotoText,chefDescCharCountText;
    public RecyclerView ingredientRecyclerView, recipeRecyclerView, photoRecyclerView;
    /**
     * One entry per ingredient row, and each new entry starts with an empty name; submit reads the
     * text from the row views at the same index, not from these entries.
     */
    public List<RecipeIngredientData> ingredientList = new ArrayList<>();
    public List<RecipeIngredientData> stepsList = new ArrayList<>();
    /**
     * File paths of cropped photos in the order they were added; onActivityResult stops adding at
     * five, and submit turns each path into a FileProvider content URI.
     */
    public List<String> imagePathList = new ArrayList<>();
    public EditText chefDescEditText;
    public ImageView chefAvatar;
    public TextView chefName,chefHubName;
    public Button submitBtn;
    public LinearLayout addIngredientLayout, cookingStepsLayout;
    public TextView guideLineText;
    public RecipeUploadImageAdapter imageAdapter;
    public NewRecipeIngredientsListAdapter ingredientsAdapter, recipeStepsAdapter;
    /**
     * Crop destination; openGallery and takePicture both set it to the same file as mProfileTemp,
     * so the crop overwrites its own source.
     */
    public Uri uriSavedImage;
    /**
     * Temp image file, created anew for each gallery pick or camera shot; a gallery pick is copied
     * into it and the camera writes into it. startCroppingTheImage does nothing while it is null
     * or absent on disk.
     */
    public File mProfileTemp;

    /**
     * Current walkthrough page, from 1 to 4; being static it is shared by every instance of this
     * screen, and displayBottomSheet resets it to 1 each time the sheet is built.
     */
    public static int guidelinesIndex = 1;

    public LinearLayout editDishLL;
    public LinearLayout addNewImageLL;
    public LinearLayout guideLines_1;
    public LinearLayout guideLines_2;
    public LinearLayout guideLines_3;
    public LinearLayout guideLines_4;
    public LinearLayout guideLines_Ratings_1;
    public LinearLayout guideLines_Ratings_2;

    public TextView show_guidelines,backGuidelines,nextGuidelines;
    public RelativeLayout guidelines_ctrl_RL;
    public TextView chooseFromGallery;
    public TextView chooseFromFBGallery;
    public TextView takeAPhoto;

    public LinearLayout fbGalleryLayout;
    /**
     * Replaced by a new sheet on each displayBottomSheet call; the sheet listeners and the result
     * callbacks read this field when they run, so they act on the newest sheet.
     */
    public BottomSheetDialog dialog;
    public List<String> list = new ArrayList<>();

    /**
     * Request codes that onActivityResult switches on; the crop result arrives under
     * UCrop.REQUEST_CROP, and the permission requests use the separate literals 12 and 14.
     */
    public final int REQUEST_CODE_GALLERY = 1;
    public final int REQUEST_CODE_TAKE_PICTURE = 2;

    public String emailId= "info@recipes.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_recipe);
        setUpToolBar();
        setToolBarTitle("New Recipe");
        changeBackIcon(R.drawable.back_white);

        // Views must be bound before initRecyclerViews, the watchers and the click listeners below
        // dereference them.
        findViews();
        initRecyclerViews();

        // Re-evaluates the submit button on every change to the dish name, so the button follows
        // the field as the user types.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                checkForBlankValues();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        dishNameEditText.addTextChangedListener(textWatcher);
        // Runs once up front so a fresh screen with an empty name starts with submit disabled at
        // half opacity.
        checkForBlankValues();

        chefDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, e.g. typing "Home cook" shows 9.
                chefDescCharCountText.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dishDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textCharCount.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Loads the stored profile picture URL into the avatar, with the placeholder drawable
        // shown while it loads.
        Glide.with(this)
                .load(preferences.getUserProfilePicUrl())
                .placeholder(R.drawable.place_holder)
                .into(chefAvatar);

        chefName.setText(preferences.getUserName());
        chefHubName.setText(preferences.getHubName());

        // Appends a blank row and notifies only the new position, e.g. a list of 2 grows to 3 and
        // position 2 is inserted.
        addIngredientLayout.setOnClickListener((v)->{
            RecipeIngredientData newRecipeIngredientData = new RecipeIngredientData();
            newRecipeIngredientData.setIngredientName("");
            ingredientList.add(newRecipeIngredientData);
            if(ingredientsAdapter != null) {
                ingredientsAdapter.notifyItemInserted(ingredientList.size()-1);
            }
        });

        // Same pattern as the ingredient button, applied to the steps list and its adapter.
        cookingStepsLayout.setOnClickListener((v) ->{
            RecipeIngredientData newRecipeIngredientData = new RecipeIngredientData();
            newRecipeIngredientData.setIngredientName("");
            stepsList.add(newRecipeIngredientData);
            if(recipeStepsAdapter != null) {
                recipeStepsAdapter.notifyItemInserted(stepsList.size()-1);
            }
        });

        // Both the photo text and the guideline text open the same bottom sheet, which starts on
        // the add-image section.
        addPhotoText.setOnClickListener((v) ->{
            displayBottomSheet();
        });

        guideLineText.setOnClickListener((v) ->{
            displayBottomSheet();
        });

        // Builds the email from current input. Row i is read from getChildAt(i), so this relies on
        // every row being an attached child view at the same index as its list entry.
        submitBtn.setOnClickListener((v) ->{
            List<String> ingredientStringList = new ArrayList<>();
            // LinkedHashMap keeps insertion order, so the numbered output follows row order.
            Map<Integer,String> ingredientsData = new LinkedHashMap<>();
            for (int i = 0 ; i < ingredientList.size(); i++) {
                View child = ingredientRecyclerView.getChildAt(i);
                EditText editText = (EditText) child.findViewById(R.id.title);
                String ingredientToAdd = editText.getText().toString();
                ingredientStringList.add(ingredientToAdd);
                ingredientsData.put(i,ingredientToAdd);
            }

            //Prints all elements of the list
            for (String str: ingredientStringList) {
                System.out.println(str);
            }

            List<String> recipeStepsStringList = new ArrayList<>();
            Map<Integer,String> recipeStepsData = new LinkedHashMap<>();
            for (int i = 0 ; i < stepsList.size(); i++) {
                View child = recipeRecyclerView.getChildAt(i);
                EditText editText = (EditText) child.findViewById(R.id.title);
                String stepToAdd = editText.getText().toString();
                recipeStepsStringList.add(stepToAdd);
                recipeStepsData.put(i,stepToAdd);
            }

            for (String str: recipeStepsStringList) {
                System.out.println(str);
            }

            // Sends only when there is at least one ingredient row and one step row; rows left
            // blank still count toward these sizes.
            if(recipeStepsStringList.size() > 0 && ingredientStringList.size() > 0) {
                String emailSubject = "Recipe - " + dishNameEditText.getText().toString() + " - "
                        + preferences.getUserName();
                TextUtils.join(",", ingredientStringList);

                StringBuilder stepsSb = new StringBuilder();
                for (Map.Entry<Integer,String> entry : recipeStepsData.entrySet()) {
                    // Keys are zero-based, so key 0 with text "Boil water" becomes the line "1.
                    // Boil water" followed by a newline.
                    int index = entry.getKey() + 1;
                    stepsSb.append(index +". " + entry.getValue());
                    stepsSb.append("\n");
                }

                String recipeStepsString = stepsSb.toString();

                StringBuilder ingredientsSB = new StringBuilder();
                for (Map.Entry<Integer,String> entry : ingredientsData.entrySet()) {
                    int index = entry.getKey() + 1;
                    ingredientsSB.append(index +". " + entry.getValue());
                    ingredientsSB.append("\n");
                }

                String ingrdientString = ingredientsSB.toString();

                // Body order is dish name, description, numbered ingredients, numbered steps, chef
                // text, then the stored user name and phone number.
                String buildString = "Dish Name : " + dishNameEditText.getText().toString()
                        + "\nAbout the Dish: " + dishDescEditText.getText().toString()
                        + "\nIngredients: \n" + ingrdientString + "\nSteps to make the dish:  \n" + recipeStepsString
                        + "\nAbout the Chef: " + chefDescEditText.getText().toString()
                        + "\nSeller Name: " + preferences.getUserName()
                        + "\nSeller Phone Number: " + preferences.getPhoneNumber();

                // Cropped files are attached as FileProvider content URIs, one per path, in the
                // order they were added.
                ArrayList<Uri> imagePaths = new ArrayList<Uri>();

                for (String str: imagePathList) {
                    File file = new File(str);
                    // The authority is the package name plus ".fileprovider", so it must match the
                    // FileProvider the app configures, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    imagePaths.add(uri);
                }

                // ACTION_SEND_MULTIPLE carries the whole URI list in EXTRA_STREAM. The read grant
                // lets the chosen mail app open those content URIs, and the chooser lets the user
                // pick which app sends.
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        buildString);
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePaths);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            } else {
                // Reached when either the ingredient list or the step list is empty.
                Toast.makeText(this, "Please enter all data", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; displayAlert decides whether to leave.
        displayAlert();
    }

    /**
     * Only the dish name decides whether submit is enabled; a name of only spaces trims to length
     * 0 and disables the button.
     */
    private void checkForBlankValues() {

        boolean result = false;

        if (dishNameEditText.getText().toString().trim().length() == 0) {
            result = true;
        }

        if (!result) {
            submitBtn.setEnabled(true);
            submitBtn.setClickable(true);
            submitBtn.setAlpha((float) 1.0);

        } else {
            submitBtn.setEnabled(false);
            submitBtn.setClickable(false);
            submitBtn.setAlpha((float) 0.5);

        }
    }

    /**
     * Binds the fixed screen views only; the bottom sheet views are bound in displayBottomSheet
     * because the sheet is inflated afresh each time.
     */
    private void findViews(){
        dishNameEditText = findViewById(R.id.dish_name_edit_text);
        dishDescEditText = findViewById(R.id.dish_desc_edit_text);
        textCharCount = findViewById(R.id.text_char_count);
        ingredientRecyclerView = findViewById(R.id.ingredient_recycler_view);
        recipeRecyclerView = findViewById(R.id.recipe_recycler_view);
        photoRecyclerView = findViewById(R.id.photo_recycler_view);
        addPhotoText = findViewById(R.id.add_photo_text);
        chefDescEditText = findViewById(R.id.chef_desc_edit_text);
        chefDescCharCountText = findViewById(R.id.chef_desc_char_count_text);
        chefAvatar = findViewById(R.id.chef_avatar);
        chefName = findViewById(R.id.chef_name);
        chefHubName = findViewById(R.id.chef_hub_name);
        submitBtn = findViewById(R.id.submit_btn);
        addIngredientLayout = findViewById(R.id.add_ingredient_layout);
        cookingStepsLayout = findViewById(R.id.add_cooking_step_layout);
        guideLineText = findViewById(R.id.guideline_text);
    }

    private void initRecyclerViews() {
        LinearLayoutManager ingredientsLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        ingredientRecyclerView.setLayoutManager(ingredientsLayoutManager);
        // Only the ingredient list stacks from the end; the step list fills from the top.
        ingredientsLayoutManager.setStackFromEnd(true);

        LinearLayoutManager stepsLayoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recipeRecyclerView.setLayoutManager(stepsLayoutManager);

        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        photoRecyclerView.setLayoutManager(photoLayoutManager);

        // Nested scrolling is turned off on all three lists so they scroll with the surrounding
        // page instead of on their own.
        ingredientRecyclerView.setNestedScrollingEnabled(false);
        recipeRecyclerView.setNestedScrollingEnabled(false);
        photoRecyclerView.setNestedScrollingEnabled(false);

        FirstLastItemNoSpaceDecoration dec = new FirstLastItemNoSpaceDecoration(
                this, R.dimen.ef_spacing_half);
        photoRecyclerView.addItemDecoration(dec);

        // One adapter class serves both lists; the boolean is true for ingredients and false for
        // steps.
        ingredientsAdapter = new NewRecipeIngredientsListAdapter(ingredientList, this, true);
        ingredientRecyclerView.setAdapter(ingredientsAdapter);

        recipeStepsAdapter = new NewRecipeIngredientsListAdapter(stepsList, this, false);
        recipeRecyclerView.setAdapter(recipeStepsAdapter);

    }

    /**
     * Copies in 1024-byte chunks until read returns -1, e.g. 2500 bytes go out as 1024, 1024 and
     * 452. It leaves both streams open, so the caller closes them.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {

            // Copies the picked content into mProfileTemp and then starts the crop. Any exception
            // is printed and the crop is skipped for that pick.
            case REQUEST_CODE_GALLERY:
                if (dialog != null)
                    dialog.hide();
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    try {
                        Uri galleryUri = imageReturnedIntent.getData();
                        InputStream inputStream = getContentResolver().openInputStream(galleryUri);
                        FileOutputStream fileOutputStream = new FileOutputStream(mProfileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCroppingTheImage();
                    } catch (Exception e) {
                        System.out.println("" + e);
                    }
                }
                break;

            // No result data is checked here; startCroppingTheImage itself skips the crop when the
            // camera wrote nothing to mProfileTemp.
            case REQUEST_CODE_TAKE_PICTURE:
                if (dialog != null)
                    dialog.hide();
                startCroppingTheImage();
                break;

            // A null crop output returns at once. Otherwise the path is added while fewer than
            // five exist, so the list tops out at five, and with five already present a toast
            // appears.
            case UCrop.REQUEST_CROP:
                if (dialog != null)
                    dialog.hide();
                if (imageReturnedIntent != null) {

                    final Uri resultUri = UCrop.getOutput(imageReturnedIntent);
                    if (resultUri == null) {
                        return;
                    }

                    if (imagePathList.size() < 5) {
                        imagePathList.add(resultUri.getPath());
                        // A new adapter is built and set on each added photo rather than notifying
                        // the existing one.
                        imageAdapter = new RecipeUploadImageAdapter(imagePathList, this);
                        photoRecyclerView.setAdapter(imageAdapter);
                    } else if (imagePathList.size() == 5) {
                        Toast.makeText(this, "Maximum 5 photos uploaded", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

        }
    }

    /**
     * Crops to a 1:1 square and saves as JPEG at quality 50 into uriSavedImage, which is the same
     * file as the source. The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCroppingTheImage() {
        if (mProfileTemp != null && mProfileTemp.exists()) {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(50);
            options.setToolbarColor(getResources().getColor(R.color.primary));
            options.setToolbarTitle(getResources().getString(R.string.crop));
            options.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            UCrop.of(Uri.fromFile(mProfileTemp), uriSavedImage)
                    .withAspectRatio(1, 1)
                    .withOptions(options)
                    .start(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow goes through the same confirmation as the back button; other
        // items return false and fall through.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Inflates a new sheet each call and rebinds every sheet field to it. It starts with only the
     * add-image section visible and the walkthrough index reset to 1.
     */
    private void displayBottomSheet() {
        View bottomSheetView = LayoutInflater.from(this)
                .inflate(R.layout.bottom_sheet_buddy_dishes_multi_activity,null);

        editDishLL = bottomSheetView.findViewById(R.id.editDishLL);
        addNewImageLL = bottomSheetView.findViewById(R.id.addNewImageLL);
        guideLines_1 = bottomSheetView.findViewById(R.id.guideLinesLL_1);
        guideLines_2 = bottomSheetView.findViewById(R.id.guideLinesLL_2);
        guideLines_3 = bottomSheetView.findViewById(R.id.guideLinesLL_3);
        guideLines_4 = bottomSheetView.findViewById(R.id.guideLinesLL_4);
        guideLines_Ratings_1 = bottomSheetView.findViewById(R.id.guideLines_Ratings_1);
        guideLines_Ratings_2 = bottomSheetView.findViewById(R.id.guideLines_Ratings_2);
        backGuidelines = bottomSheetView.findViewById(R.id.back_guidlines);
        nextGuidelines = bottomSheetView.findViewById(R.id.next_guidlines);
        guidelines_ctrl_RL = bottomSheetView.findViewById(R.id.guidelines_ctrl);

        show_guidelines = bottomSheetView.findViewById(R.id.show_guidelines);

        chooseFromGallery = bottomSheetView.findViewById(R.id.choose_from_gallery);
        takeAPhoto = bottomSheetView.findViewById(R.id.take_a_photo);
        chooseFromFBGallery = bottomSheetView.findViewById(R.id.choose_from_fbgallery);
        fbGalleryLayout = bottomSheetView.findViewById(R.id.fb_gallery_layout);

        editDishLL.setVisibility(View.GONE);
        fbGalleryLayout.setVisibility(View.GONE);

        addNewImageLL.setVisibility(View.VISIBLE);
        editDishLL.setVisibility(View.GONE);
        guideLines_1.setVisibility(View.GONE);
        guidelines_ctrl_RL.setVisibility(View.GONE);
        guideLines_2.setVisibility(View.GONE);
        guideLines_3.setVisibility(View.GONE);
        guideLines_4.setVisibility(View.GONE);
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.GONE);

        guidelinesIndex = 1;


        // Opening the walkthrough makes the sheet non-cancelable until it ends, and shows page 1
        // with the back control hidden.
        show_guidelines.setOnClickListener((v) ->{
            AddNewRecipeActivity.this.dialog.setCancelable(false);
            addNewImageLL.setVisibility(View.GONE);
            editDishLL.setVisibility(View.GONE);
            guideLines_1.setVisibility(View.VISIBLE);
            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
            backGuidelines.setVisibility(View.GONE);

            guideLines_Ratings_1.setVisibility(View.GONE);
            guideLines_Ratings_2.setVisibility(View.GONE);

            guidelinesIndex = 1;

        });


        // Advances one page and the index with it, e.g. from index 1 it shows page 2, reveals back
        // and sets the index to 2. Page 4 hides the control row, so the default branch, which
        // returns to the add-image section and makes the sheet cancelable again, runs only if the
        // index is beyond 3 while the controls are shown.
        nextGuidelines.setOnClickListener((v) ->{

            switch (guidelinesIndex){
                case 1 :
                    backGuidelines.setVisibility(View.VISIBLE);
                    setGuidelinesUI(true,2);
                    guidelinesIndex++;
                    break;
                case 2 :
                    setGuidelinesUI(true,3);
                    guidelinesIndex++;
                    break;
                case 3 :
                    setGuidelinesUI(true,4);
                    guidelinesIndex++;
                    break;
                default:
                    AddNewRecipeActivity.this.dialog.setCancelable(true);
                    guidelinesIndex=1;
                    setGuidelinesUI(false,guidelinesIndex);
            }
        });


        // Steps back one page. Leaving page 2 for page 1 also hides back, and any other index
        // falls to the default branch, which returns to the add-image section.
        backGuidelines.setOnClickListener((v) ->{
            switch (guidelinesIndex){
                case 2 :
                    setGuidelinesUI(true,1);
                    backGuidelines.setVisibility(View.GONE);
                    guidelinesIndex--;
                    break;
                case 3 :
                    setGuidelinesUI(true,2);
                    guidelinesIndex--;
                    break;
                case 4 :
                    setGuidelinesUI(true,3);
                    guidelinesIndex--;
                    break;
                default:
                    guidelinesIndex=1;
                    setGuidelinesUI(false,guidelinesIndex);
            }
        });

        // Hides the sheet and asks for storage permission under code 12. When checkPermission
        // returns true the gallery opens at once; otherwise the request's outcome is handled in
        // onRequestPermissionsResult.
        chooseFromGallery.setOnClickListener((v) ->{
            if (dialog != null) {
                dialog.hide();
            }
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (checkPermission(permissions, 12))
                openGallery();

        });

        takeAPhoto.setOnClickListener((v) ->{
            if (dialog != null) {
                dialog.hide();
            }

            // Runtime permissions exist only from API 23, so older devices go straight to the
            // camera.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                if (checkPermission(permissions, 14))
                    takePicture();
            } else {
                takePicture();
            }

        });

        // Created after the listeners are wired; the listeners read the dialog field only when
        // clicked, so they see this new sheet.
        dialog =new BottomSheetDialog(this);
        dialog.setContentView(bottomSheetView);
        dialog.show();

    }

    private void openGallery() {
        // The name uses second resolution, so two picks within the same second reuse the same temp
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
        mediaStorageDir.mkdirs();
        mProfileTemp = new File(mediaStorageDir, "QR_" + timeStamp + ".png");
        uriSavedImage = Uri.fromFile(mProfileTemp);
        // The result returns under REQUEST_CODE_GALLERY, where the picked content is copied into
        // mProfileTemp.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Pick Image");
        startActivityForResult(chooserIntent, REQUEST_CODE_GALLERY);
    }

    /**
     * Always hides both rating panels first. With true it shows only page guidelineIndex, and page
     * 4 also hides the back and next row. With false it restores the add-image section and makes
     * the sheet cancelable.
     */
    private void setGuidelinesUI(Boolean setGuidelines, int guidelineIndex){
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.GONE);
        if(setGuidelines) {
            guidelines_ctrl_RL.setVisibility(View.VISIBLE);
            addNewImageLL.setVisibility(View.GONE);
            editDishLL.setVisibility(View.GONE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);

            if (guidelineIndex == 1){
                guideLines_1.setVisibility(View.VISIBLE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            } else if (guidelineIndex == 2){
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.VISIBLE);
                guideLines_3.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.GONE);
            }  else if (guidelineIndex == 3){
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.VISIBLE);
                guideLines_4.setVisibility(View.GONE);
            }   else if (guidelineIndex == 4){
                guideLines_1.setVisibility(View.GONE);
                guideLines_2.setVisibility(View.GONE);
                guideLines_3.setVisibility(View.GONE);
                guidelines_ctrl_RL.setVisibility(View.GONE);
                guideLines_4.setVisibility(View.VISIBLE);
            }
        } else{
            AddNewRecipeActivity.this.dialog.setCancelable(true);
            guidelines_ctrl_RL.setVisibility(View.GONE);
            addNewImageLL.setVisibility(View.VISIBLE);
            guideLines_1.setVisibility(View.GONE);
            guideLines_2.setVisibility(View.GONE);
            guideLines_3.setVisibility(View.GONE);
            guideLines_4.setVisibility(View.GONE);
        }
    }

    /**
     * Moves from the first rating panel to the second and allows the sheet to be canceled; dialog
     * must already exist.
     */
    public void onNextClicked(View view){
        dialog.setCancelable(true);
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the walkthrough by returning the sheet to its add-image section.
     */
    public void onAcceptClicked(View view){
        dialog.setCancelable(true);
        setGuidelinesUI(false,1);
    }

    /**
     * Hides both rating panels and dismisses the sheet.
     */
    public void onDoneClicked(View view){
        guideLines_Ratings_1.setVisibility(View.GONE);
        guideLines_Ratings_2.setVisibility(View.GONE);
        dialog.dismiss();
    }

    private void takePicture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
        mediaStorageDir.mkdirs();
        mProfileTemp = new File(mediaStorageDir, "QR_" + timeStamp + ".png");
        uriSavedImage = Uri.fromFile(mProfileTemp);
        // The camera receives a FileProvider content URI with a write grant, while uriSavedImage
        // stays a file URI because it serves only as the crop destination.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mProfileTemp));
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra("return-data", true);
        startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PICTURE);
    }

    /**
     * Hides the sheet, then retries the action that asked. Both branches check only the first
     * result, so for code 14 the camera grant decides and the storage result is not looked at.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (dialog != null)
            dialog.hide();
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openGallery();
                else
                    Toast.makeText(mContext, "Please grant accessing media permission to add photos.", Toast.LENGTH_LONG).show();
                break;
            case 14:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    takePicture();
                else
                    Toast.makeText(mContext, "Please grant accessing camera permission to capture photos.", Toast.LENGTH_LONG).show();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Proceeding finishes the screen and discards the input; Cancel only closes the dialog.
     */
    private void displayAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you Sure?");
        builder.setMessage("Going back will clear this page of all the details you have entered.");
        builder.setPositiveButton("Proceed Anyways",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int whichButton) {
                       finish();
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();

        // The negative button exists only once the dialog is shown, so its text color is set in
        // the show callback.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        getResources().getColor(R.color.edit_profile_hint));
            }
        });
        alert.show();
    }

}
