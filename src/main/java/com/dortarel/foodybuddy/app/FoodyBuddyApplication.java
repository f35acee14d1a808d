/*
 * Holds the process-wide application object plus a toolkit of static and instance helpers that
 * screens call. These cover date and time conversion, the shared progress dialog, toasts, image
 * loading through Glide, the feedback and share dialogs, and database access. Most helpers read
 * the static current-activity context, so a screen must call setCurrentActvityContext before it
 * uses them, or they act on whatever context was stored last. The instance is published through
 * getInstance once onCreate runs. Share state lives in instance fields that the dialog click
 * listeners read when they fire.
 */
package com.dortarel.foodybuddy.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartUtil;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.dao.DaoMaster;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.dortarel.foodybuddy.utils.InternetConnectionDetector;

import in.netcore.smartechfcm.NetcoreSDK;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RequestInterceptor;
import retrofit.RetrofitError;

@SuppressLint("SimpleDateFormat")
public class FoodyBuddyApplication extends MultiDexApplication {
   /**
    * Set in onCreate and returned by getInstance; it stays null until the application object has
    * been created.
    */
   public static FoodyBuddyApplication mInstance;
   /**
    * Current activity context, stored by setCurrentActvityContext and read by the dialog, toast
    * and Glide helpers, which all use it instead of the application context.
    */
   public static Context mContext;
   public String apartmentName = "";
   public String shareUrl = "https://play.google.com/store/apps/details?id=com.dortarel.foodybuddy";
   /**
    * Single shared loader; showProgressDialog replaces it, and hideProgressDialog and
    * isLoaderShowing query it.
    */
   public static ProgressDialog pDialog;
   public static boolean isFoody = true;
   public Preferences preferences;
   public static boolean inSplashScreen;
   public boolean isOnboardingFlow = false,isSignatureDishAdded=true;
   public static int selectedDishAPartmentid = -1;
   /**
    * Read by shareSurveyImage: 1 and 2 each pick a fixed target app package, and any other value,
    * including the initial -1, opens the system chooser.
    */
   public int selectedShareOption = -1;
      /**
       * Adds the app's integer versionCode as a "version" header to each Retrofit request built
       * with this interceptor. If the package lookup throws, the exception is swallowed and the
       * request goes out without the header.
       */
      public RequestInterceptor requestInterceptor = new RequestInterceptor() {
      @Override public void intercept(RequestInterceptor.RequestFacade request) {
         try {
            request.addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
         } catch (Exception e) {
         }
      }
   };

    /**
     * Parses a full timestamp, adds the minutes and returns only the 12-hour clock time, so a time
     * part of 14:50:00 plus 20 gives "03:10 PM". On a parse failure the calendar keeps the current
     * time, and the minutes are added to now.
     */
    public static String addMinutes(String date, int minutes) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mm aa");
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.MINUTE, minutes);
        return simpleDateFormat1.format(calendar.getTime());
    }

    /**
     * Compares only the day: the first 10 characters of the argument against today's date. It
     * returns a positive value when the given day is earlier than today, zero for today and
     * negative for a later day.
     */
    public static int compareDates(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateInString = dateFormat.format(calendar.getTime());
        // Assumes the input starts with a yyyy-MM-dd day; any time part after it is dropped.
        String dates = date.substring(0, 10);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = simpleDateFormat.parse(dateInString);
            date2 = simpleDateFormat.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.compareTo(date2);
    }

    /**
     * Like compareDates but down to the second: both now and the argument are read in the device
     * time zone, and a positive result means the given moment is already past.
     */
    public static int compareTimes(String date) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateInString = dateFormat.format(calendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strDate = null;
        Date someDate = null;
        try {
            strDate = sdf.parse(dateInString);
            someDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate.compareTo(someDate);
    }

    /**
     * Reads the input as a UTC timestamp and formats that instant in the device time zone. On a
     * UTC+05:30 device, a time part of 10:00:00 with the format "hh:mm a" gives "03:30 PM". Null,
     * empty or unparseable input gives "".
     */
    public static String convertToDeviceTimeZone(String orderPlacedTime, String currentDateFormat) {
        if (orderPlacedTime == null || TextUtils.isEmpty(orderPlacedTime)) {
            return "";
        }
        SimpleDateFormat utcSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat localSdf = new SimpleDateFormat(currentDateFormat);
        try {
            Calendar localC = Calendar.getInstance();
            Date localDate = localC.getTime();
            // Only the instant's millisecond value is copied, so the date taken from the calendar
            // is fully replaced by the parsed instant.
            localDate.setTime(utcSdf.parse(orderPlacedTime).getTime());
            localSdf.setTimeZone(TimeZone.getDefault());
            return localSdf.format(localDate);
        } catch (ParseException e) {
            Log.e("Convrtng 2 DeviceTmeZne", e.getMessage());
            return "";
        }
    }

    /**
     * Parses the string as UTC, then copies the day of month, hour, minute and second into a Date
     * that starts as now. The getters report those fields in the device time zone, so the clock
     * time comes out converted. Month and year stay those of today.
     */
    public static String convertToSpecifiedFormat(String orderPlacedTime, String dateFormat) {
        SimpleDateFormat utcSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat localSdf = new SimpleDateFormat(dateFormat);
        try {
            Calendar localC = Calendar.getInstance();
            Date localDate = localC.getTime();
            localDate.setHours(utcSdf.parse(orderPlacedTime).getHours());
            localDate.setMinutes(utcSdf.parse(orderPlacedTime).getMinutes());
            localDate.setSeconds(utcSdf.parse(orderPlacedTime).getSeconds());
            localDate.setDate(utcSdf.parse(orderPlacedTime).getDate());
            localSdf.setTimeZone(TimeZone.getDefault());
            return localSdf.format(localDate);
        } catch (ParseException e) {
            Log.e("convrtng 2 DeviceTimZne", e.getMessage());
            return "";
        }
    }

    /**
     * Reverse of the conversion above: the input's time of day is read in the device zone and
     * pasted onto today's date, and the result is printed in UTC as a full timestamp. On a
     * UTC+05:30 device, "03:30 PM" with "hh:mm a" gives today's date at 10:00:00.
     */
    public static String convertToUTC(String timeToConvert, String dateFormat) {
        SimpleDateFormat utcSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat localSdf = new SimpleDateFormat(dateFormat);
        try {
            Calendar localC = Calendar.getInstance();
            Date localDate = localC.getTime();
            // The input is parsed three times, once per field. Any date part of the input is
            // ignored, because only hours, minutes and seconds are copied.
            localDate.setHours(localSdf.parse(timeToConvert).getHours());
            localDate.setMinutes(localSdf.parse(timeToConvert).getMinutes());
            localDate.setSeconds(localSdf.parse(timeToConvert).getSeconds());
            utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utcSdf.format(localDate);
        } catch (ParseException e) {
            Log.e("convrtng 2 DeviceTmeZne", e.getMessage());
            return "";
        }
    }

    /**
     * Returns a timestamp in the same yyyy-MM-dd HH:mm:ss pattern. If parsing fails, the shift is
     * applied to the current time instead.
     */
    public static String getActualDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // shifts the time by 5 hours 30 minutes
        calendar.add(Calendar.MINUTE, 330);
        return simpleDateFormat.format(calendar.getTime());
    }
    /**
     * Each call opens the named database through the generated DevOpenHelper and wraps the
     * writable handle in a new DaoMaster, so callers get a fresh master every time.
     */
    public static DaoMaster getDaoMaster(Context c) {
        DaoMaster daoMaster = null;
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(c, Constants.DB_NAME, null).getWritableDatabase();
        daoMaster = new DaoMaster(db);
        return daoMaster;
    }
    /**
     * Returns the platform's ANDROID_ID string for this device.
     */
    public static String getDeviceId(Context context) {
        String serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return serial;
    }

    public static synchronized FoodyBuddyApplication getInstance() {
        return mInstance;
    }

    /**
     * Rounds to at most two decimals and drops trailing zeros, so "4.567" gives "4.57" and "4.0"
     * gives "4". Anything Float.parseFloat rejects, including null, gives "".
     */
    public static String getRating(String rating) {
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(Float.parseFloat(rating));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getRealPath(String path) {
        if (path != null && path.contains("file://"))
            return path;
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        return uri.toString();
    }

    /**
     * Both "hh:mm aa" times are placed on today's date, so the result is current minus registered
     * in whole minutes, truncated toward zero. "09:15 AM" to "10:05 AM" gives 50, while a span
     * across midnight comes out negative: "11:30 PM" to "12:10 AM" gives -1400. A parse failure
     * returns 0.
     */
    public static long getTimestampDifference(String registeredTime, String currentTime) {
        long minutesDifference = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        try {
            Calendar calendar = Calendar.getInstance();
            Date registeredDate = calendar.getTime();
            registeredDate.setHours(sdf.parse(registeredTime).getHours());
            registeredDate.setMinutes(sdf.parse(registeredTime).getMinutes());
            registeredDate.setSeconds(sdf.parse(registeredTime).getSeconds());
            Date currentDate = calendar.getTime();
            currentDate.setHours(sdf.parse(currentTime).getHours());
            currentDate.setMinutes(sdf.parse(currentTime).getMinutes());
            currentDate.setSeconds(sdf.parse(currentTime).getSeconds());
            long diff = currentDate.getTime() - registeredDate.getTime();
            minutesDifference = diff / (60 * 1000);
            return minutesDifference;
        } catch (ParseException e) {
            Log.e("Convrtng 2 DeviceTmeZne", e.getMessage());
            return minutesDifference;
        }
    }
    /**
     * Any exception, including the one thrown before any dialog was created, is caught and logged,
     * so callers can call this at any time.
     */
    public static void hideProgressDialog() {
        try {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("hiding progress dialog", e.getMessage());
        }
    }

    /**
     * Uses the current activity context, so the check works only after a screen has registered its
     * context.
     */
    public static boolean isConnectedToInterNet() {
        InternetConnectionDetector internetDetector = new InternetConnectionDetector(getCurrentActivityContext());
        if (internetDetector.isConnectingToInternet()) {
            return true;
        } else
            return false;
    }

    /**
     * True only when a stored access token exists and is non-empty; the preferences are opened
     * twice, once for each test.
     */
    public static boolean isUserTokenAvailable() {
        return (new Preferences(getCurrentActivityContext()).getAccessToken() != null && new Preferences(getCurrentActivityContext()).getAccessToken().length() > 0);
    }

    public static void setCurrentActvityContext(Context mContext) {
        FoodyBuddyApplication.mContext = mContext;
    }

    public static void showInternetConnectionFailedToast() {
        Toast.makeText(getCurrentActivityContext(), "Please restore your internet connection to continue.", Toast.LENGTH_LONG).show();
    }
    /**
     * Dismisses any previous loader before building a new one, so only the newest dialog is
     * referenced and none is left showing. The dialog is non-cancelable, so it stays up until
     * hideProgressDialog is called. Failures, such as a context whose window is gone, are only
     * logged.
     */
    public static void showProgressDialog(String mess) {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            pDialog = new ProgressDialog(getCurrentActivityContext(), R.style.AppCompatAlertDialogStyle);
            pDialog.setMessage(mess+"");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            if (!pDialog.isShowing())
                pDialog.show();
        } catch (Exception e) {
            Log.e("showing progress dialog", e.getMessage());
        }
    }

    /**
     * UNEXPECTED and CONVERSION fall through to one generic message, and NETWORK asks the user to
     * check connectivity. Every other kind, such as an HTTP error, shows Retrofit's own message
     * with a hint to go back.
     */
    public static void showRetrofitErrorMessage(RetrofitError retrofitError) {
        switch (retrofitError.getKind()) {
            case UNEXPECTED:
            case CONVERSION: {
                Toast.makeText(getCurrentActivityContext(), "Unexpected error has occurred. Please try again", Toast.LENGTH_SHORT).show();
            }
            break;
            case NETWORK:
                Toast.makeText(getCurrentActivityContext(), "Check your internet connection and try again", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getCurrentActivityContext(), retrofitError.getMessage() + " Go back and try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * If the error text contains the failed-to-connect string resource, it shows and returns the
     * no-internet message. Otherwise it shows a generic error and returns "". With no current
     * context, nothing is shown and "" is returned.
     */
    public static String showRetrofitErrorResponse(String error) {
        if(getCurrentActivityContext()!=null && error!=null && error.contains(getCurrentActivityContext().getString(R.string.failed_to_connect))){
            Toast.makeText(getCurrentActivityContext(), getCurrentActivityContext().getString(R.string.no_internet) , Toast.LENGTH_SHORT).show();
            return getCurrentActivityContext().getString(R.string.no_internet);
        }
        else if(getCurrentActivityContext()!=null){
            Toast.makeText(getCurrentActivityContext(),getCurrentActivityContext().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
        return "";
    }
    /**
     * Shows a short toast on the current activity context.
     */
    public static void showToast(final String message) {
        Toast toast = Toast.makeText(getCurrentActivityContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(getCurrentActivityContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
    /**
     * May return null before any screen has registered, and every caller of it depends on that
     * registration.
     */
    public static Context getCurrentActivityContext() {
        return mContext;
    }
    @Override
    public void onCreate() {
        // The preferences are created before Crashlytics starts, because the crash reporter's user
        // name comes from the stored user ID.
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        preferences=new Preferences(FoodyBuddyApplication.this);
        Fabric.with(this, new Crashlytics());
        Crashlytics.setUserName(preferences.getUserID());
        mInstance = this;
        Analytics.setup(this);
        Branch.getAutoInstance(this);
        // The cart is cleared on each process start, so its items do not carry over from a
        // previous run.
        CartUtil.getCart().clear();
        resetPreferences();
        // Turns off HTTP keep-alive for the platform's HttpURLConnection, so connections are not
        // reused across requests.
        System.setProperty("http.keepAlive", "false");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
           NetcoreSDK.register(this, "YOUR_NETCORE_APP_ID");
        }catch(Exception e){
        }
    }
    /**
     * Blanks the cached request-count response and its update marker, so a new launch does not
     * show values cached in an earlier run.
     */
    public void resetPreferences(){
        preferences.setPreferenceStringValue("foodyRequestsCountResponse", "");
        preferences.setPreferenceStringValue("foodyRequestsCountResponseLastupdatedAt", "");
    }

    /**
     * Reuses the two-button confirm layout with its title hidden: the "yes" button becomes email
     * and the "no" button becomes call. The dialog is stretched to full width.
     */
    public void sendFeedback() {
        final Dialog dialog = new Dialog(getCurrentActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_order_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView textView = (TextView) dialog.findViewById(R.id.titleTextView);
        textView.setVisibility(View.GONE);
        final TextView whatsappTextView = (TextView) dialog.findViewById(R.id.yesTextView);
        final TextView smsTextView = (TextView) dialog.findViewById(R.id.noTextView);
        whatsappTextView.setText("Email Us");
        smsTextView.setText("Call us");
        dialog.show();

        whatsappTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               // Builds a mailto: URI from the support address resource, and the chooser lets the
               // user pick a mail app.
               Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                       "mailto:" + Uri.encode(getString(R.string.support_email))));
               emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
               emailIntent.putExtra(Intent.EXTRA_TEXT, "");
               getCurrentActivityContext().startActivity(Intent.createChooser(emailIntent, "Send Email"));dialog.cancel();
            }
        });

        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself, so it needs no call permission. The resource string is parsed as the
                // whole URI.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(getString(R.string.support_phone)));
                getCurrentActivityContext().startActivity(callIntent);
                dialog.cancel();
            }
        });

    }


    /**
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest, leaving
     * every other character alone. "hELLO wORLD" gives "Hello World", and "o'neil" gives "O'Neil"
     * because the apostrophe splits the run.
     */
    public String capitalize(String line){
        StringBuffer stringBuffer = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()){
            matcher.appendReplacement(stringBuffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(stringBuffer).toString();
    }

    public int getSelectedShareOption() {
        return selectedShareOption;
    }

    /**
     * On API 24 and later, the flags OR to the compact mode because the legacy flag is zero. Older
     * versions use the single-argument call.
     */
    public Spanned getSpannedText(String text){
        Spanned result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY | Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }

    /**
     * Reads the static dialog through an instance; true only when a loader exists and is still
     * showing.
     */
    public boolean isLoaderShowing(){
       try {
           return pDialog != null && pDialog.isShowing();
       } catch (Exception e) {
           Log.e("hiding progress dialog", e.getMessage());
       }
        return false;
    }

    public boolean isOnboardingFlow() {
        return isOnboardingFlow;
    }

    public boolean isSignatureDishAdded() {
        return isSignatureDishAdded;
    }

    /**
     * No placeholder or error image is set on this path.
     */
    public void loadImage(ImageView imageView, String imageUrl) {
        loadImage(imageView, imageUrl, 0, false);
    }

    public void loadImage(ImageView imageView, String imageUrl, int placeholderImage) {
        loadImage(imageView,imageUrl,placeholderImage, true);
    }
    public void loadImage(ImageView imageView, String imageUrl, int placeholderImage, boolean isPlaceholder) {
        if (imageUrl != null && imageUrl.length() != 0) {
            if (!imageUrl.contains("http://") && !imageUrl.contains("https://") && !imageUrl.contains("file://")) {
                imageUrl = getRealPath(imageUrl);
            }
        } else {
            imageUrl = "FOODYBUDDY";
        }
        if (isPlaceholder) {
            Glide.with(getCurrentActivityContext()).load(imageUrl).placeholder(placeholderImage).
                    dontAnimate().
                    error(placeholderImage).
                    into(imageView);
        }
        else {
            Glide.with(getCurrentActivityContext()).load(imageUrl).
                    dontAnimate().
                    into(imageView);
        }
    }
    /**
     * Same URL handling as above, but with a placeholder and error image set, and the caller
     * chooses how Glide caches results on disk.
     */
    public void loadImage(ImageView imageView, String imageUrl, int placeholderImage, DiskCacheStrategy diskCacheStrategy) {
        if (imageUrl != null && imageUrl.length() != 0) {
            if (!imageUrl.contains("http://") && !imageUrl.contains("https://") && !imageUrl.contains("file://")) {
                imageUrl = getRealPath(imageUrl);
            }
        } else {
            imageUrl = "FOODYBUDDY";
        }
        Glide.with(getCurrentActivityContext()).load(imageUrl).placeholder(placeholderImage).
                dontAnimate().
                error(placeholderImage).
                diskCacheStrategy(diskCacheStrategy).
                into(imageView);
    }

    /**
     * Loads the image as a bitmap and sets it as the view's background instead of an ImageView
     * source. Glide is bound to the application context, so the load is not tied to an activity's
     * lifecycle.
     */
    public void loadImageAsBackgroundResource(final View view, String imageUrl){
        Glide.with(getApplicationContext()).
                load(imageUrl).
                asBitmap().
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void
                    onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        view.setBackground(drawable);
                    }
                });
    }
    /**
     * Lets the caller's target handle the decoded bitmap directly.
     */
    public void loadImageAsBackgroundResourceWithCallback(final View view, String imageUrl, SimpleTarget<Bitmap> callback){
        Glide.with(getApplicationContext()).
                load(imageUrl).
                asBitmap().
                into(callback);
    }
    public void setOnboardingFlow(boolean isOnboardingFlow) {
        this.isOnboardingFlow = isOnboardingFlow;
    }

    public void setSelectedShareOption(int selectedShareOption) {
        this.selectedShareOption = selectedShareOption;
    }

    public void setSignatureDishAdded(boolean signatureDishAdded) {
        isSignatureDishAdded = signatureDishAdded;
    }

    /**
     * Writes a bundled drawable to an image file through FBFileUtil and shares it with fixed text
     * plus the stored share URL. Option 1 or 2 sends it straight to one app package, and any other
     * value opens a chooser. If that package is not installed, ActivityNotFoundException shows a
     * toast naming the missing app, and any other failure shows a generic toast.
     */
    public void shareSurveyImage(){
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.whatsapp_share_survey);
            String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap,null,null);
            Uri screenshotUri = Uri.parse(path);
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.charity_share_url)+" "+preferences.getShareUrl());
            sharingIntent.setType("image/jpeg");
            // Grants the receiving app read access to the shared image URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(FoodyBuddyApplication.getInstance().getSelectedShareOption()==1){
                sharingIntent.setPackage("com.whatsapp");
                mContext.startActivity(sharingIntent);
            }
            else if(FoodyBuddyApplication.getInstance().getSelectedShareOption()==2){
                sharingIntent.setPackage("com.facebook.katana");
                mContext.startActivity(sharingIntent);
            }
            else {
                mContext.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        } catch (ActivityNotFoundException e) {
            if(FoodyBuddyApplication.getInstance().getSelectedShareOption()==1)
                Toast.makeText(mContext, "WhatsApp not installed",Toast.LENGTH_SHORT).show();
            else if(FoodyBuddyApplication.getInstance().getSelectedShareOption()==2)
                Toast.makeText(mContext, "Facebook not installed",Toast.LENGTH_SHORT).show();
            else {
                Toast.makeText(mContext, "No supported apps found",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "Some problem occured. Please try again later.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills apartmentName and shareUrl from preferences before the dialog opens. Both click
     * listeners read those fields when tapped, not when the dialog is built. If no apartment data
     * is stored, the name keeps its previous value, initially "". If no share URL is stored, the
     * default URL field is kept.
     */
    public void showShareDialog(){
        final Dialog dialog = new Dialog(getCurrentActivityContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        final TextView whatsappTextView = (TextView) dialog.findViewById(R.id.whatsapp_textview);
        final TextView smsTextView = (TextView) dialog.findViewById(R.id.sms_textview);
        if(new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).getApartmentData()!=null){
            apartmentName=new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).getApartmentData().getHubName().toString();
            TextView inviteTextView=(TextView)dialog.findViewById(R.id.invite_your_neighbours_textview);
            inviteTextView.setText("Invite your neighbours to join the FoodyBuddy community in " + apartmentName);
        }
        if(new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).getShareUrl()!=null){
            shareUrl=new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).getShareUrl();
        }


        // Shares the bundled image and invite text with one fixed app package. The dialog is
        // cancelled whether the share succeeded or failed.
        whatsappTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_image_whatsapp);
                    String path = FBFileUtil.genImageFromBitmap(mContext, FoodyBuddyApplication.getCurrentActivityContext().getContentResolver(), bitmap,null,null);
                    Uri screenshotUri = Uri.parse(path);
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "You can now order and sell home cooked food within "+ apartmentName +".\n\n" +
                            "Download the app to join the FoodyBuddy community for "+ apartmentName +"\n" + shareUrl);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FoodyBuddyApplication.getCurrentActivityContext().startActivity(sharingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "WhatsApp not installed",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(), "Some problem occured. Please try again later.",Toast.LENGTH_SHORT).show();
                }
                dialog.cancel();
            }
        });

        // Opens the default SMS app with the invite text prefilled under the "sms_body" extra.
        // Failures are only logged.
        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("sms:"));
                    sendIntent.putExtra("sms_body", "You can now order and sell home cooked food within "+
                            apartmentName +".\n\n" +
                            "Download the app to join the FoodyBuddy community for "+ apartmentName +"\n" + shareUrl);
                    FoodyBuddyApplication.getCurrentActivityContext().startActivity(sendIntent);
                } catch (Exception e) {
                    Log.e("dishDetailsActivity", e.getMessage()+"");
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
