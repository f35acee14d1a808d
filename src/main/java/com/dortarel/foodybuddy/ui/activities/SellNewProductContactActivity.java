/*
 * Collects a product name, a category and a price, then opens an email chooser with an
 * ACTION_SENDTO mailto intent addressed to emailId. The body also carries the seller name and
 * phone number from preferences. Submit stays enabled only while all three values are filled.
 * checkForBlankValues runs at start, on each name or price edit, and after a category is picked
 * from the bottom sheet. Both the system back and the toolbar home ask for confirmation before
 * finishing.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyFAQBottomsheetAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.Faq;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SellNewProductContactActivity extends BaseActivity {
    public EditText productNameEditText;
    public LinearLayout categoryLayout;
    public TextView categoryName;
    public EditText priceEditText;
    public Button submitBtn;
    /**
     * Recipient placed in the mailto URI.
     */
    public String emailId = "goodies@shop.example";
    /**
     * Kept as a field so the category item click can dismiss the sheet.
     */
    public BottomSheetDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_new_product_contact);
        setUpToolBar();
        setToolBarTitle("New Curated Goody");
        changeBackIcon(R.drawable.back_white);
        findViews();
        // Runs once so the button state matches the fields' starting text before any edit.
        checkForBlankValues();
        categoryLayout.setOnClickListener(view -> displayBottomSheet());
        submitBtn.setOnClickListener(view -> {
           // One line per field. The price is labelled per 200 gms, and the subject is the product
           // name and user name joined by "-".
           String emailBody = "Dish Name: "+productNameEditText.getText().toString()+"\nCategory of the product: "+categoryName.getText().toString()+"\nPrice per 200 gms: "+priceEditText.getText().toString()+"\nSeller Name: "+preferences.getUserName()+"\nSeller Phone Number: "+preferences.getPhoneNumber();
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+emailId));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, productNameEditText.getText().toString() + "-"+ preferences.getUserName());
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, and the chooser
            // lets the user pick one.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on each edit of the name or price field. Choosing a category
                // re-evaluates from the bottom sheet listener.
                checkForBlankValues();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        productNameEditText.addTextChangedListener(textWatcher);
        priceEditText.addTextChangedListener(textWatcher);
    }

    private void findViews() {
        productNameEditText = findViewById(R.id.product_name_edit_text);
        categoryLayout = findViewById(R.id.category_layout);
        priceEditText = findViewById(R.id.price_edit_text);
        submitBtn = findViewById(R.id.submit_btn);
        categoryName = findViewById(R.id.category_name);

    }

    /**
     * Whitespace-only name or price counts as blank. The category counts as blank if it is exactly
     * the "Choose a category" placeholder (case-sensitive) or empty after trimming. For example, a
     * price of "  " disables the button and dims it to alpha 0.5.
     */
    private void checkForBlankValues() {
        boolean isBlank = false;
        if (priceEditText.getText().toString().trim().length() == 0)
            isBlank = true;
        if (productNameEditText.getText().toString().trim().length() == 0)
            isBlank = true;
        if (categoryName.getText().toString().equals("Choose a category") || categoryName.getText().toString().trim().length() == 0)
            isBlank = true;
        if (!isBlank) {
            // Enabled, clickable and alpha change together, so a disabled button also looks faded.
            submitBtn.setEnabled(true);
            submitBtn.setClickable(true);
            submitBtn.setAlpha(1f);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setClickable(false);
            submitBtn.setAlpha(0.5f);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return false;
        }
    }


    /**
     * Back only shows the alert; only its positive button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        displayAlert();
    }

    private void displayAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you Sure?");
        builder.setMessage("Going back will clear this page of all the details you have entered.");
        builder.setPositiveButton("Proceed Anyways", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        // The negative button is recoloured in the show listener, because getButton returns the
        // buttons once the dialog is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                Button button = alert
                        .getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(getResources().getColor(R.color.edit_profile_hint));
            }
        });
        alert.show();
    }

    /**
     * Builds a fresh sheet on each call, with the seven fixed categories stored as topics of Faq
     * objects. The current category text is passed to the adapter, and the new sheet replaces the
     * dialog field.
     */
    private void displayBottomSheet() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.buddy_faq_category_bottomsheet_layout, null);
        List<Faq> faqCategoryList = new ArrayList<>();
        Faq faq1 = new Faq();
        faq1.setTopic("Sweets");
        Faq faq2 = new Faq();
        faq2.setTopic("Pickles");
        Faq faq3 = new Faq();
        faq3.setTopic("Snacks");
        Faq faq4 = new Faq();
        faq4.setTopic("Podis & Masalas");
        Faq faq5 = new Faq();
        faq5.setTopic("Chocolates");
        Faq faq6 = new Faq();
        faq6.setTopic("Jams & Spreads");
        Faq faq7 = new Faq();
        faq7.setTopic("Others");
        faqCategoryList.add(faq1);
        faqCategoryList.add(faq2);
        faqCategoryList.add(faq3);
        faqCategoryList.add(faq4);
        faqCategoryList.add(faq5);
        faqCategoryList.add(faq6);
        faqCategoryList.add(faq7);

        BuddyFAQBottomsheetAdapter adapter = new BuddyFAQBottomsheetAdapter(faqCategoryList,
                SellNewProductContactActivity.this, categoryName.getText().toString());
        RecyclerView recyclerView = view
                .findViewById(R.id.bottom_sheet_recycler_view);
        TextView tv = view.findViewById(R.id.choose_header_text);
        tv.setText("CHOOSE A CATEGORY");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SellNewProductContactActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.setAdapterListener(new BuddyFAQBottomsheetAdapter.AdapterListener() {
            @Override
            public void onItemClick(String selectedTopic, int position) {
                // The chosen topic becomes the category text, so checkForBlankValues can re-enable
                // submit.
                categoryName.setText(selectedTopic);
                categoryName.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                checkForBlankValues();
                dialog.dismiss();
            }
        });
        // The dialog is assigned after the listener, but the listener only runs on a click after
        // show, so dialog is set by then.
        dialog = new BottomSheetDialog(SellNewProductContactActivity.this);
        dialog.setContentView(view);
        dialog.show();
    }


}
