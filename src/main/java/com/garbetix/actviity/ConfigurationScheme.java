/*
 * Lets a vendor edit a cashback scheme: discount percent, minimum shopping value, optional period
 * dates, when and how much cashback is redeemed, validity, a chain discount and menu-card images.
 * initView binds the views, wires radio groups that show or hide dependent inputs and copy each
 * choice into string and boolean fields, then calls fetchConfiguration, whose Retrofit callback
 * fills the form from the saved scheme. Images come from the camera or a picker, are compressed to
 * files and collected in imagepathList. The next button validates the form, and
 * saveConfigutrationPlan posts every value plus those files as one multipart request. A shimmer
 * dialog held in dialogload covers each request until its callback dismisses it.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.garbetix.DateTimeWheel.DateWheel.DatePickerPopWin;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.adapter.SavedImagesAdapter;
import com.garbetix.adapter.SelectedImagesAdapter;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchCashbackRespo;
import com.garbetix.api.Model.VendorMenucardimage;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.RestAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ConfigurationScheme extends AppCompatActivity {
    RadioButton rb_cashbackdate_one,rb_cashbackdate_two,rb_chainsystem_one,rb_chainsystem_two,rb_redeem_one,rb_redeem_two,redemption_rb_one,redemption_rb_two;
    EditText et_startdate,et_percent,et_enddate,et_redemdatecashback,et_shopingvalue,et_cashback_per,et_percentredemption;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private LinearLayout mainContentLL,addimg_ll;
    LinearLayout cashdatepair_ll,ifyes_ll;

    private ImageView back_btn_refer;
    private TextView config_back,activate_plan;
    private Button support_btn;
    RadioGroup rg_cashbackdate,rg_chainsystem,rg_redeemcash,rg_validity,redemption_rg;
    /**
     * Three calendars taken when the activity is built; the date pickers read only their year, to
     * allow picks from that year up to twenty years later.
     */
    final Calendar cashbackToCalendar = Calendar.getInstance();
    final Calendar cashbackFromCalendar = Calendar.getInstance();
    final Calendar redeemcashbackCalendar = Calendar.getInstance();
    /**
     * Last redeem date parsed by openDatePickerDialog, compared against todate and the current
     * time before the text is accepted.
     */
    private Date cashbackdate;
    private SavedImagesAdapter savedImagesAdapter;
    private SelectedImagesAdapter selectedImagesAdapter;
    private RecyclerView images_list,savedimages_list;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * capture (0) from a picker result (1).
     */
    private int REQUEST_CAMERA = 0,SELECT_FILE = 1;
    private Dialog dialogload;
    private CardView nxt_btn;
    /**
     * Parsed start and end of the cashback period, set by the start and end pickers and by
     * fetchConfiguration; nxt_btn and the pickers compare them to keep the start on or before the
     * end.
     */
    private Date fromdate,todate;
    /**
     * In the shown code these two flags are always assigned together; periodcashBack is sent to
     * the server as "true" or "false", while periodcashBackforvalidation gates the date checks in
     * nxt_btn.
     */
    private boolean periodcashBack = false,periodcashBackforvalidation = false;
    private List<VendorMenucardimage> vendorMenucardimageList = new ArrayList<>();
    /**
     * Strings sent as-is to the server. Their defaults match the first radio of each group, and
     * each group's listener rewrites them; fetchConfiguration compares the saved values against
     * the same literals, such as "immediate" or "Life Time".
     */
    private String reedemCashbackValue = "immediate",redemptionValue = "full",velidityValue = "Life Time";
    /**
     * Booleans copied from the chain and redemption radios; the forvali ones decide which extra
     * fields nxt_btn requires, ischainsystem is sent as the chain flag, and isredeemcash makes the
     * redeem date mandatory.
     */
    private boolean ischainsystem = false,ischainsystemforvali = false,isredemptionforvali = false,isredeemcash = false;
    RadioButton rb_validity_two,rb_validity_one;
    private RadioButton rb_validity_three,rb_validity_four;
    /**
     * Compressed image files picked in this session, shared by reference with
     * SelectedImagesAdapter; saveConfigutrationPlan reads each file back into bytes for the
     * upload.
     */
    private List<File> imagepathList = new ArrayList<>();
    private String userChoosenTask="";
    /**
     * Output file of the latest camera launch, created before the capture intent starts.
     */
    private File photoFile;
    /**
     * Streams opened on each compressed image in onActivityResult and kept open until onDestroy
     * closes them.
     */
    private List<InputStream> ioStreamImagesList = new ArrayList<>();
    private Bitmap selected_img_bitmap;
    private InputStream selected_img_ioStream;
    /**
     * Absolute path of the latest camera output file; onActivityResult reads it on a camera
     * result, so createImageFile has to run before the capture intent is started.
     */
    private String imageFilePath = "";
    boolean flag = false;


    /**
     * Inflates the layout and installs the toolbar before initView looks up and wires the views,
     * so every findViewById call sees the inflated hierarchy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration_scheme);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
    }


    /**
     * Looks up the views, applies the visibility implied by each radio group's default checked
     * button, attaches the listeners, and only then requests the saved scheme, so the listeners
     * already exist when the response checks radios.
     */
    private void initView(){
        rb_cashbackdate_one = findViewById(R.id.rb_cashbackdate_one);
        et_percent = findViewById(R.id.et_percent);
        mainContentLL = findViewById(R.id.mainContentLL);
        back_btn_refer = findViewById(R.id.back_btn_refer);
        config_back = findViewById(R.id.config_back);
        et_cashback_per = findViewById(R.id.et_cashback_per);
        et_shopingvalue = findViewById(R.id.et_shopingvalue);
        cashdatepair_ll = findViewById(R.id.cashdatepair_ll);
        support_btn = findViewById(R.id.support_btn);
        nxt_btn = findViewById(R.id.nxt_btn);
        rb_cashbackdate_two = findViewById(R.id.rb_cashbackdate_two);
        et_enddate  = findViewById(R.id.et_enddate);
        images_list = findViewById(R.id.images_list);
        savedimages_list = findViewById(R.id.savedimages_list);
        rg_cashbackdate = findViewById(R.id.rg_cashbackdate);
        rb_chainsystem_one = findViewById(R.id.rb_chainsystem_one);
        rb_chainsystem_two = findViewById(R.id.rb_chainsystem_two);
        rg_chainsystem = findViewById(R.id.rg_chainsystem);
        rb_validity_two = findViewById(R.id.rb_validity_two);
        rb_validity_three = findViewById(R.id.rb_validity_three);
        rb_validity_four = findViewById(R.id.rb_validity_four);
        rb_validity_one = findViewById(R.id.rb_validity_one);
        rb_redeem_two = findViewById(R.id.rb_redeem_two);
        rb_redeem_one = findViewById(R.id.rb_redeem_one);
        rg_redeemcash = findViewById(R.id.rg_redeemcash);
        rg_validity = findViewById(R.id.rg_validity);
        addimg_ll = findViewById(R.id.addimg);
        et_percentredemption = findViewById(R.id.et_percentredemption);
        redemption_rb_one = findViewById(R.id.redemption_rb_one);
        redemption_rb_two = findViewById(R.id.redemption_rb_two);
        redemption_rg = findViewById(R.id.redemption_rg);
        rb_redeem_one = findViewById(R.id.rb_redeem_one);
        et_redemdatecashback = findViewById(R.id.et_redemdatecashback);
        ifyes_ll = findViewById(R.id.ifyes_ll);
        et_startdate = findViewById(R.id.et_startdate);
        activate_plan = findViewById(R.id.activate_plan);


        back_btn_refer.setOnClickListener(view -> finish());

        // Group listeners fire only on later changes, so the starting state is applied here by
        // hand: with the first redeem, redemption and chain radios checked their extra inputs are
        // hidden, and a checked first period radio shows the date pair.
        if (  rb_redeem_one.isChecked()) {
            et_redemdatecashback.setVisibility(View.GONE);
        }

        if(redemption_rb_one.isChecked()){
            et_percentredemption.setVisibility(View.GONE);
        }


        if (rb_validity_one.isChecked()) {
        }

        if(rb_chainsystem_one.isChecked()){
            ifyes_ll.setVisibility(View.GONE);
        }


        if (rb_cashbackdate_one.isChecked()) {
            cashdatepair_ll.setVisibility(View.VISIBLE);
        }
        // Both "Activate Plan" and "Renew Plan" open the package list; which label shows, if any,
        // is decided at the end of initView from the vendor status.
        activate_plan.setOnClickListener(view -> {
            Intent intent = new Intent(this,PackageListActivity.class);
            startActivity(intent);
        });

        // "immediate" hides the redeem date and drops its requirement; the second radio shows the
        // field, sends "perticularDate" and makes nxt_btn insist on a date.
        rg_redeemcash.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_redeem_one) {
                    et_redemdatecashback.setVisibility(View.GONE);
                    reedemCashbackValue = "immediate";
                    isredeemcash = false;
                }else if (checkedId == R.id.rb_redeem_two){
                    et_redemdatecashback.setVisibility(View.VISIBLE);
                    reedemCashbackValue = "perticularDate";
                    isredeemcash = true;
                }

            }
        });

        support_btn.setOnClickListener(view -> {
            Intent intent = new Intent(this,HelpAndSupport.class);
            startActivity(intent);
        });

        // Four-column grid of newly picked images; nested scrolling is off, so the grid scrolls
        // with the surrounding layout instead of on its own.
        images_list.setLayoutManager(new GridLayoutManager(this,4));
        // The adapter's add callback and the addimg view take the same path: with all three
        // permissions granted the source chooser opens, otherwise the permission request runs and
        // the user has to tap again once it is granted.
        selectedImagesAdapter = new SelectedImagesAdapter(this, imagepathList, new SelectedImagesAdapter.AddimageSelectListner() {
            @Override
            public void onAddimgSelected(int pos) {
                if (checkPermission()){

                    selectImage();

                }else {
                    requestPermission();
                }

            }
        });
        images_list.setAdapter(selectedImagesAdapter);
        images_list.setVisibility(View.VISIBLE);
        images_list.setNestedScrollingEnabled(false);



        // Saved images from the server fill vendorMenucardimageList; taps on them do nothing here.
        savedimages_list.setLayoutManager(new GridLayoutManager(this,4));
        savedImagesAdapter = new SavedImagesAdapter(this, vendorMenucardimageList, new SavedImagesAdapter.AddimageSelectListner() {
            @Override
            public void onAddimgSelected(int pos) {
            }
        });
        savedimages_list.setAdapter(savedImagesAdapter);

        // The redeem date picker shares cashbackFromCalendar with the start picker, so both offer
        // the same range of years.
        et_redemdatecashback.setOnClickListener(view1 -> {
            openDatePickerDialog((TextView)view1,cashbackFromCalendar);
        });



        // The first radio turns on period cashback, setting both period flags and showing the
        // start and end pair; the second hides the pair and clears the flags. The date texts are
        // left as they are.
        rg_cashbackdate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_cashbackdate_one) {
                    periodcashBack = true;
                    periodcashBackforvalidation = true;
                    cashdatepair_ll.setVisibility(View.VISIBLE);
                }else if (checkedId == R.id.rb_cashbackdate_two){
                    cashdatepair_ll.setVisibility(View.GONE);
                    periodcashBack = false;
                    periodcashBackforvalidation = false;
                }


            }
        });

        addimg_ll.setOnClickListener(view -> {



            if (checkPermission()){

                selectImage();

            }else {
                requestPermission();
            }

        });

        // "full" hides the percentage input; "perticular" shows it and makes it mandatory in
        // nxt_btn.
        redemption_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.redemption_rb_one) {
                    et_percentredemption.setVisibility(View.GONE);
                    redemptionValue = "full";
                    isredemptionforvali = false;
                }else if (checkedId == R.id.redemption_rb_two){
                    et_percentredemption.setVisibility(View.VISIBLE);
                    redemptionValue = "perticular";
                    isredemptionforvali = true;
                }


            }
        });



        // Maps each validity radio to the label sent to the server; fetchConfiguration matches the
        // same four labels when restoring.
        rg_validity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_validity_one) {
                    velidityValue = "Life Time";
                }else if (checkedId == R.id.rb_validity_two){
                    velidityValue = "One Year";
                }else if (checkedId == R.id.rb_validity_three){
                    velidityValue = "Two Year";
                }else if (checkedId == R.id.rb_validity_four){
                    velidityValue = "Three Year";
                }

            }
        });

        // The second radio shows the next-purchase percentage block, makes that field required in
        // nxt_btn and sends the chain flag as "true".
        rg_chainsystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rb_chainsystem_one) {
                    ifyes_ll.setVisibility(View.GONE);
                    ischainsystem = false;
                    ischainsystemforvali = false;
                }else if (checkedId == R.id.rb_chainsystem_two){
                    ifyes_ll.setVisibility(View.VISIBLE);
                    ischainsystem = true;
                    ischainsystemforvali = true;
                }
            }
        });




        // Start-date picker; a start after the current time also enables the end field.
        et_startdate.setOnClickListener(view1 -> {



            openDatePickerFromDialog((TextView)view1,cashbackFromCalendar);

        });


        et_enddate.setOnClickListener(view1 -> {
            openDatePickerToDialog((TextView)view1,cashbackToCalendar);
        });

        // Caps the cashback percent at 100. It is parsed as a double, so "100.5" is cleared with
        // an error popup while "100" stays; text that cannot be parsed throws, is caught, and
        // stays in the field.
        et_cashback_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!et_cashback_per.getText().toString().isEmpty()) {
                    try {
                        double percent = Double.parseDouble(et_cashback_per.getText().toString().trim());
                        if (percent > 100) {
                            Constant.showRighttsideErrorPopup(et_cashback_per, "Please enter value in 100% range ",ConfigurationScheme.this);
                            et_cashback_per.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });




        // Same cap for the redemption share, parsed as an int: "120" is cleared and "99" kept. A
        // decimal such as "50.5" throws NumberFormatException and is left in the field.
        et_percentredemption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!et_percentredemption.getText().toString().isEmpty()) {
                    try {
                        int percent = Integer.parseInt(et_percentredemption.getText().toString().trim());
                        if (percent > 100) {
                            Constant.showRighttsideErrorPopup(et_percentredemption, "Please enter value in 100% range ",ConfigurationScheme.this);
                            et_percentredemption.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });




        // Same integer cap at 100 for the chain percentage.
        et_percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!et_percent.getText().toString().isEmpty()) {
                    try {
                        int percent = Integer.parseInt(et_percent.getText().toString().trim());
                        if (percent > 100) {
                            Constant.showRighttsideErrorPopup(et_percent, "Please enter value in 100% range ",ConfigurationScheme.this);
                            et_percent.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });



        // Checks run in order, and the first failure shows a popup beside its field and stops. The
        // cashback percent is always required; start, end and their order when a period is on; the
        // redeem date when a particular date is chosen; the redemption percentage when partial;
        // the chain percentage when chain is on. The minimum shopping value is not checked.
        nxt_btn.setOnClickListener(view -> {
            if (et_cashback_per.getText().toString().trim().isEmpty()){

                Constant.showRighttsideErrorPopup(et_cashback_per, "Please Enter Discount Percent",ConfigurationScheme.this);
                return;

            }


            if (periodcashBackforvalidation) {
                if (et_startdate.getText().toString().isEmpty()) {

                    Constant.showLeftsideErrorPopup(et_startdate, "Please Enter Start Date", ConfigurationScheme.this);
                    return;

                }
                if (et_enddate.getText().toString().isEmpty()) {

                    Constant.showRighttsideErrorPopup(et_enddate, "Please Enter End Date", ConfigurationScheme.this);
                    return;
                }

                // Both texts are filled at this point, and fromdate and todate hold the last
                // parsed picks or the values restored by fetchConfiguration.
                if (fromdate.after(todate)) {

                    Constant.showRighttsideErrorPopup(et_enddate, "Please Select Date before End Date", ConfigurationScheme.this);
                    return;
                }
            }

            if (isredeemcash) {
                if ( et_redemdatecashback.getText().toString().isEmpty()){

                    Constant.showRighttsideErrorPopup(et_redemdatecashback, "Please Enter Redeem Discount Particular Date",ConfigurationScheme.this);
                    return;
                }
            }

            if (isredemptionforvali){

                if (et_percentredemption.getText().toString().isEmpty()){
                    Constant.showRighttsideErrorPopup(et_percentredemption, "Please Enter Redemption Percentage",ConfigurationScheme.this);
                    return;
                }
            }

            if (ischainsystemforvali){

                if (et_percent.getText().toString().isEmpty()){
                    Constant.showRighttsideErrorPopup(et_percent, "Please Enter Discount Percentage(%)",ConfigurationScheme.this);
                    return;
                }
            }

            saveConfigutrationPlan(ioStreamImagesList);

        });


        // Status "3" labels the link "Activate Plan" and "4" labels it "Renew Plan"; any other
        // value hides it.
        if(SharedprefKeys.VENDOR_STATUS.equals("3")){
            activate_plan.setVisibility(View.VISIBLE);
            activate_plan.setText("Activate Plan");
        }else if(SharedprefKeys.VENDOR_STATUS.equals("4")){
            activate_plan.setVisibility(View.VISIBLE);
            activate_plan.setText("Renew Plan");
        }else {
            activate_plan.setVisibility(View.GONE);
        }
        // Sends the stored user id, or an empty one when none is saved, to load the current
        // scheme.
        fetchConfiguration(new FetchCashbackPost(SharedPreference.getSharedPreferenceString(ConfigurationScheme.this,"USERID","")));
    }



    /**
     * Returns true only when storage read, storage write and camera are all granted; if any one is
     * missing, the caller goes to requestPermission.
     */
    private boolean checkPermission() {

        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

    }

    // Show a message dialog; flag "1" returns to the dashboard on OK
    private void confirmdialog(String msg,String nullflag) {
        // The dialog cannot be cancelled by back or an outside touch, so its button is the only
        // way out.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView tv_msg = dialogView.findViewById(R.id.msg);
        Button btnsubmit = dialogView.findViewById(R.id.btn_submit);
        tv_msg.setText(msg);
        btnsubmit.setOnClickListener(view -> {

            if (nullflag.equals("1")){
                dialog.dismiss();
                Intent intent = new Intent(ConfigurationScheme.this, DashBoardActivity.class);
                startActivity(intent);
                // finishAffinity closes this form and the screens beneath it that share its
                // affinity, leaving the newly started dashboard.
                finishAffinity();
            }else {
                dialog.dismiss();
            }

        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

      /**
       * createTempFile inserts a generated number between the "IMG_MyCashbi" prefix and ".jpg", so
       * repeated captures get distinct files in the app's external pictures folder; the path goes
       * to imageFilePath for onActivityResult.
       */
      private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_MyCashbi";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);


        File image = File.createTempFile(imageFileName,  // prefix
                ".jpg",         // suffix
                storageDir      // directory
        );


        imageFilePath = image.getAbsolutePath();

        return image;

    }

// fetch the configuration details from server
    private void fetchConfiguration(FetchCashbackPost fetchCashbackPost) {
        // The shimmer dialog is shown before the request goes out and is dismissed from the
        // callback.
        shemerProgress(this);
        Apis apiInterface = RestAdapter.createAPI();
        retrofit2.Call<FetchCashbackRespo> call = apiInterface.fetch_scheme_setting(fetchCashbackPost);
        call.enqueue(new Callback<FetchCashbackRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FetchCashbackRespo> call, Response<FetchCashbackRespo> response) {
                FetchCashbackRespo fetchCashbackRespo = response.body();
                // Logs the parsed body as JSON; Gson writes a null body as "null".
                Constant.LogCat(new Gson().toJson(fetchCashbackRespo));
                if (fetchCashbackRespo != null) {
                    // When the error field is "1", the scheme counts as found and is copied into
                    // the form; any other value keeps the defaults and only removes the loader.
                    if (fetchCashbackRespo.getError().equals("1")) {

                        // One try block covers the whole fill, so an exception from any getter
                        // stops the remaining fields from being set.
                        try {

                            et_cashback_per.setText(fetchCashbackRespo.getSchmeSetting().getHowMuchCashbackGive());
                            et_cashback_per.setSelection(et_cashback_per.length());
                            et_shopingvalue.setText(fetchCashbackRespo.getSchmeSetting().getMinShoppingValue());

                            // add the saved images

                            for (int i = 0; i < fetchCashbackRespo.getVendorMenucardimages().size(); i++){

                                // Each saved image is copied into a new VendorMenucardimage
                                // holding only its id and image, and appended to the list the
                                // saved-images adapter already holds.
                                VendorMenucardimage vendorMenucardimage = new VendorMenucardimage(fetchCashbackRespo.getVendorMenucardimages().get(i).getImgId(),fetchCashbackRespo.getVendorMenucardimages().get(i).getImage());
                                vendorMenucardimageList.add(vendorMenucardimage);

                            }

                            // The saved grid is shown only when at least one image came back.
                            if (vendorMenucardimageList.size() > 0){
                                savedImagesAdapter.notifyDataSetChanged();
                                savedimages_list.setVisibility(View.VISIBLE);
                            }else {
                                savedimages_list.setVisibility(View.GONE);
                            }



                            // The period flag arrives as the text "true". Matching it restores
                            // both dates, parses them with Constant.stringtoDate into fromdate and
                            // todate for later order checks, and checks the first radio, whose
                            // group listener also shows the date pair.
                            if (fetchCashbackRespo.getSchmeSetting().getAnyPeriodCashbackGivenType().equals("true")){
                                et_startdate.setText(fetchCashbackRespo.getSchmeSetting().getAnyPeriodCashbackGivenDateFrom());
                                et_enddate.setText(fetchCashbackRespo.getSchmeSetting().getAnyPeriodCashbackGivenDateTo());
                                fromdate = Constant.stringtoDate(et_startdate.getText().toString());
                                todate = Constant.stringtoDate(et_enddate.getText().toString());
                                rb_cashbackdate_one.setChecked(true);
                                rb_cashbackdate_two.setChecked(false);
                                periodcashBackforvalidation = true;
                                periodcashBack = true;
                            }else {

                                rb_cashbackdate_two.setChecked(true);
                                rb_cashbackdate_one.setChecked(false);
                                periodcashBackforvalidation = false;
                                periodcashBack = false;
                                et_startdate.setText("");
                                et_enddate.setText("");
                            }

                            // The end field stays disabled while empty; the start picker
                            // re-enables it once a start after the current time is chosen.
                            if (et_enddate.getText().toString().equals("")){
                                et_enddate.setEnabled(false);
                            }else {
                                et_enddate.setEnabled(true);
                            }



                            // Anything other than "immediate" counts as a particular date and is
                            // restored into the field; the field's visibility then follows from
                            // rb_redeem_two's group listener.
                            if (fetchCashbackRespo.getSchmeSetting().getWhenRedeemCashback().equals("immediate")) {

                                reedemCashbackValue = "immediate";
                                et_redemdatecashback.setVisibility(View.GONE);
                                rb_redeem_one.setChecked(true);
                                rb_redeem_two.setChecked(false);
                                isredeemcash = false;
                                et_redemdatecashback.setText("");
                            }else {
                                reedemCashbackValue = "perticularDate";
                                et_redemdatecashback.setText(fetchCashbackRespo.getSchmeSetting().getRedeemCashbackDate());
                                rb_redeem_one.setChecked(false);
                                rb_redeem_two.setChecked(true);
                                isredeemcash = true;
                            }

                            // Checking a radio here also fires the group listener set in initView,
                            // so dependent values follow even where this code does not set them;
                            // for example, redemptionValue becomes "perticular" through the
                            // listener in the else branch.
                            if (fetchCashbackRespo.getSchmeSetting().getRedeemptionValueType().equals("full")) {
                                redemptionValue = "full";
                                redemption_rb_one.setChecked(true);
                                redemption_rb_two.setChecked(false);
                                isredemptionforvali = false;
                            }else {
                                et_percentredemption.setText(fetchCashbackRespo.getSchmeSetting().getRedeemptionValuePer());
                                redemption_rb_one.setChecked(false);
                                redemption_rb_two.setChecked(true);
                                isredemptionforvali = true;
                            }


                            // Only the radios are set here; rg_validity's listener turns the
                            // checked one into velidityValue. A label outside the four known ones
                            // leaves the current choice in place.
                            if (fetchCashbackRespo.getSchmeSetting().getValidityCashback().equals("Life Time")){
                                rb_validity_one.setChecked(true);
                                rb_validity_two.setChecked(false);
                                rb_validity_three.setChecked(false);
                                rb_validity_four.setChecked(false);
                            }else if (fetchCashbackRespo.getSchmeSetting().getValidityCashback().equals("One Year")){
                                rb_validity_one.setChecked(false);
                                rb_validity_two.setChecked(true);
                                rb_validity_three.setChecked(false);
                                rb_validity_four.setChecked(false);
                            }else if (fetchCashbackRespo.getSchmeSetting().getValidityCashback().equals("Two Year")){
                                rb_validity_one.setChecked(false);
                                rb_validity_two.setChecked(false);
                                rb_validity_three.setChecked(true);
                                rb_validity_four.setChecked(false);
                            }else if (fetchCashbackRespo.getSchmeSetting().getValidityCashback().equals("Three Year")){
                                rb_validity_one.setChecked(false);
                                rb_validity_two.setChecked(false);
                                rb_validity_three.setChecked(false);
                                rb_validity_four.setChecked(true);
                            }






                            // Only "false" turns chain off; any other value restores the
                            // next-purchase percentage and turns chain on.
                            if (fetchCashbackRespo.getSchmeSetting().getDoWantChain().equals("false")){
                                rb_chainsystem_one.setChecked(true);
                                rb_chainsystem_two.setChecked(false);
                                ischainsystemforvali = false;
                                ischainsystem = false;
                            }else {
                                et_percent.setText(fetchCashbackRespo.getSchmeSetting().getWhatCashbackonnext());
                                rb_chainsystem_one.setChecked(false);
                                rb_chainsystem_two.setChecked(true);
                                ischainsystemforvali = true;
                                ischainsystem = true;
                            }





                            if (dialogload != null){
                                dialogload.dismiss();
                            }
                            // Moves the cursor to the end of the restored shopping value.
                            if (!et_shopingvalue.getText().toString().isEmpty()){
                                et_shopingvalue.setSelection(et_shopingvalue.length());
                            }
                            flag = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The server reported an error value other than "1", so the form keeps its
                        // defaults.
                        if (dialogload != null){
                            dialogload.dismiss();
                        }
                    }
                } else {
                    // A missing body shows the message with flag "1", so confirming it goes to the
                    // dashboard.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null){
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FetchCashbackRespo> call, Throwable t) {
                // On a network failure only the loader is removed, and the form stays editable
                // with its defaults.
                if (dialogload != null){
                    dialogload.dismiss();
                }
            }
        });
    }


    private void galleryIntent()
    {

        // Wraps the picker intent in a system chooser; the result arrives in onActivityResult
        // under SELECT_FILE.
        Intent intent = getFileChooserIntent();
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }

    private Intent getFileChooserIntent()
    {

        String[] mimeTypes = {"image/*"};


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String mimeTypesStr = "";

            for(String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }
        else {
            intent.setType(mimeTypes[0]);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }

        return intent;
    }

// show the image picker dialog
    private void selectImage() {
        // The choice is stored in userChoosenTask before its intent launches; "Cancel" simply
        // falls through to the dismiss.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    openCameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();
                } else if (!items[item].equals("Cancel")) {
                    return;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

// open camera intent
    private void openCameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take a picture, and then nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
             photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
                return;
            }

            // The camera app writes through a content URI from the FileProvider registered under
            // the package name plus ".provider", not through a raw file path.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    // convert input stream to byte array
    public byte[] getBytes(InputStream inputStream) throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1; a null stream gives an
        // empty array, and the stream is left open for the caller to close.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        if (inputStream != null){
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        }
        return byteBuffer.toByteArray();
    }



    /**
     * Sends every form value as a text/plain part, including fields hidden by the radios, so the
     * server gets, for example, an empty redeem date when "immediate" is chosen.
     */
    private void saveConfigutrationPlan(List<InputStream> imagesList){

        shemerProgress(ConfigurationScheme.this);

        Apis apiInterface = RestAdapter.createAPI();

        RequestBody uname = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(ConfigurationScheme.this,"USERID",""));
        RequestBody percentback = RequestBody.create(MediaType.parse("text/plain"), et_cashback_per.getText().toString().trim());
        RequestBody minimumshopping = RequestBody.create(MediaType.parse("text/plain"), et_shopingvalue.getText().toString().trim());
        RequestBody cashbackstart = RequestBody.create(MediaType.parse("text/plain"), et_startdate.getText().toString());
        RequestBody cashbackend = RequestBody.create(MediaType.parse("text/plain"), et_enddate.getText().toString());
        RequestBody whencashbackredeem = RequestBody.create(MediaType.parse("text/plain"), reedemCashbackValue);
        RequestBody cashbackredeemdate = RequestBody.create(MediaType.parse("text/plain"), et_redemdatecashback.getText().toString().trim());
        RequestBody redemptionvaltype = RequestBody.create(MediaType.parse("text/plain"), redemptionValue);
        RequestBody redemptionvalu = RequestBody.create(MediaType.parse("text/plain"), et_percentredemption.getText().toString().trim());
        RequestBody validitycashback = RequestBody.create(MediaType.parse("text/plain"), velidityValue);
        RequestBody whatcashbacknext = RequestBody.create(MediaType.parse("text/plain"), et_percent.getText().toString().trim());
        // Booleans go out as "true" or "false", the same text fetchConfiguration compares when
        // restoring.
        RequestBody anyperiodcashback = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(periodcashBack));
        RequestBody chainsystemvali = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(ischainsystem));



        List<MultipartBody.Part> imgList = new ArrayList<>();


        // Each file is read fully into memory and added under "menu_card[]" with a name built from
        // its index, file0.jpg, file1.jpg and so on; a file that fails to open or read is skipped,
        // and the rest are still sent.
        for (int i = 0; i < imagepathList.size(); i++) {

            try {
                InputStream imageStream = new FileInputStream(imagepathList.get(i));
                try {
                    imgList.add(MultipartBody.Part.createFormData("menu_card[]", "file"+i+".jpg", RequestBody.create(MediaType.parse("image/*"), getBytes(imageStream))));
                } finally {
                    // The finally block closes the file stream even when reading it fails.
                    imageStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        retrofit2.Call<CommonPostRespo> call = apiInterface.put_scheme_setting(uname,percentback, minimumshopping,cashbackstart, cashbackend, whencashbackredeem, cashbackredeemdate,redemptionvaltype,redemptionvalu,validitycashback,whatcashbacknext,anyperiodcashback,chainsystemvali, imgList);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                if (commonPostRespo != null){
                    // Error "1" is the success path: the server message is shown with flag "1", so
                    // OK goes to the dashboard. Other values show the message with flag "0" and
                    // keep the form open.
                    if (commonPostRespo.getError().equals("1")){
                        if (dialogload != null){
                            dialogload.dismiss();
                        }
                        Log.d("RESPOUPDATE",new Gson().toJson(commonPostRespo));

                        try {
                            confirmdialog(commonPostRespo.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }else {
                        if (dialogload != null){
                            dialogload.dismiss();
                        }

                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    }
                } else {
                    // A null body only removes the loader, with no message shown.
                    if (dialogload != null){
                        dialogload.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null){
                    dialogload.dismiss();
                }
            }
        });

    }


    // add the selected image intent to adapter to show in the recyclerview

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or camera leaves both image lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE ) {
                // The picked content URI is copied to a local file by FileUtil.from and compressed
                // by Compressor; adding the result to imagepathList and notifying the adapter
                // shows it in the grid. Any exception skips the image.
                Uri selectedImageUri = data.getData();
                try {
                    selected_img_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    // The picked image is copied to a file and compressed. The compressed file is
                    // what gets shown and uploaded.
                    File originalFile = FileUtil.from(this,selectedImageUri);

                    File compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(originalFile);
                    selected_img_ioStream = new FileInputStream(compressedImageFile);
                    imagepathList.add(compressedImageFile);
                    ioStreamImagesList.add(selected_img_ioStream);
                    selectedImagesAdapter.notifyDataSetChanged();
                    images_list.setVisibility(View.VISIBLE);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }else if(requestCode == REQUEST_CAMERA) {

                try {
                    // The camera output is read from imageFilePath, set by createImageFile just
                    // before the capture started.
                    Uri uri = Uri.fromFile(new File(imageFilePath));
                    File originalFile = FileUtil.from(this,uri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(originalFile);

                    // The compressed file and its stream go into the same two lists as picked
                    // images.
                    selected_img_ioStream = new FileInputStream(compressedImageFile);

                    imagepathList.add(compressedImageFile);
                    ioStreamImagesList.add(selected_img_ioStream);
                    selectedImagesAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }












    private void requestPermission() {

        // Asks for read, write and camera together; the answer arrives in
        // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {

                // Results follow the request order, so index 0 is READ_EXTERNAL_STORAGE and index
                // 2 is CAMERA; both must be granted for the success snackbar.
                boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                if (locationAccepted && cameraAccepted) {

                    Snackbar.make(rb_validity_one, "Permission Granted, Now you can access Camera.", Snackbar.LENGTH_LONG).show();
                } else {

                    Snackbar.make(rb_validity_one, "Permission Denied, You cannot access Camera.", Snackbar.LENGTH_LONG).show();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android M and later, when the system would show a rationale for
                        // camera or read access, a dialog explains why and re-requests all three
                        // on OK; otherwise only the denial snackbar appears.
                        if (shouldShowRequestPermissionRationale(CAMERA) || shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("You need to allow access to both the permissions", (dialog, which) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA},
                                            PERMISSION_REQUEST_CODE);
                                }
                            });
                            return;
                        }
                    }


                }
            }
        }
    }

// to open the date picker dialog
    public void openDatePickerDialog(final View view, final Calendar cdrCalendar) {
        // currentTime is captured when the picker opens and compared when a date is chosen.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        // Today's date in yyyy-MM-dd form preselects the wheel.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        Log.d("FORMATEDDATE",formattedDate);

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(ConfigurationScheme.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                TextView textView = (TextView) view;
                // The picked parts are joined as day-month-year without zero padding, so day 5 and
                // month 3 give "5-3-" followed by the year; Constant.stringtoDateNew parses that
                // text, and the same text is shown when accepted.
                cashbackdate = Constant.stringtoDateNew(day+"-"+month+"-"+year);
                // When the end field is visible, todate is set and period cashback is on, the
                // redeem date must come strictly after the end date and after now; otherwise it
                // only has to be after now. A rejected pick clears the field.
                if (et_enddate.getVisibility()== View.VISIBLE && todate != null  && periodcashBack ){

                    if (cashbackdate.before(todate) || cashbackdate.equals(todate)){
                        Constant.showLeftsideErrorPopup(textView, "Please Select Date After End Date.", ConfigurationScheme.this);
                        textView.setText("");
                    }else if (cashbackdate.after(currentTime)){
                        textView.setText(day + "-" + month + "-" + year);
                    }else {
                        Constant.showLeftsideErrorPopup(textView, "You can't select Past date", ConfigurationScheme.this);
                        textView.setText("");
                    }
                }else if (cashbackdate.after(currentTime)){
                    textView.setText(day + "-" + month + "-" + year);
                }else {
                    Constant.showLeftsideErrorPopup(textView, "You can't select Past date", ConfigurationScheme.this);
                    textView.setText("");
                }

            }
        }).textConfirm("Ok").textCancel("Cancel")
                .btnTextSize(15).viewTextSize(18)
                .colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900"))
                .minYear(cdrCalendar.get(Calendar.YEAR))
                .maxYear(cdrCalendar.get(Calendar.YEAR)+20)
                .dateChose(formattedDate).build();

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR)-1,calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        pickerPopWin.showPopWin(this);
    }

    // to open the date picker  for start date dialog
    public void openDatePickerFromDialog(final View view, final Calendar cdrCalendar) {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        Log.d("FORMATEDDATE",formattedDate);

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(ConfigurationScheme.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                TextView textView = (TextView) view;
                // fromdate takes the picked value before the checks; only a start after now is
                // written to the field and unlocks the end field.
                fromdate = Constant.stringtoDateNew(day+"-"+month+"-"+year);
                if (fromdate.after(currentTime)){
                    et_enddate.setEnabled(true);
                    textView.setText(day + "-" + month + "-" + year);
                }else {
                    Constant.showLeftsideErrorPopup(textView, "You can't select Past date", ConfigurationScheme.this);
                    textView.setText("");
                }

                // Once both ends are known, a start later than the end is cleared with an error,
                // even if it passed the past-date check.
                if (fromdate != null && todate != null){

                    if (fromdate.after(todate)) {
                        Constant.showRighttsideErrorPopup(textView, "Please Select Date before End Date", ConfigurationScheme.this);
                        textView.setText("");
                    }
                }

            }
        }).textConfirm("Ok").textCancel("Cancel")
                .btnTextSize(15).viewTextSize(18)
                .colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900"))
                .minYear(cdrCalendar.get(Calendar.YEAR))
                .maxYear(cdrCalendar.get(Calendar.YEAR)+20)
                .dateChose(formattedDate).build();

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR)-1,calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        pickerPopWin.showPopWin(this);
    }

    // to open the date picker  for end date dialog
    public void openDatePickerToDialog(final View view, final Calendar cdrCalendar) {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);

        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(ConfigurationScheme.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                TextView textView = (TextView) view;
                // todate is set on every pick, but the text is written only when a start exists
                // and the end is not before it, so an end equal to the start is accepted.
                todate = Constant.stringtoDateNew(day+"-"+month+"-"+year);
                if (fromdate != null) {
                    if (todate.before(fromdate)) {
                        Constant.showLeftsideErrorPopup(textView, "Please Select Date after Start Date", ConfigurationScheme.this);
                        textView.setText("");
                    } else {
                        textView.setText(day + "-" + month + "-" + year);
                    }
                }
            }
        }).textConfirm("Ok").textCancel("Cancel")
                .btnTextSize(15).viewTextSize(18)
                .colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900"))
                .minYear(cdrCalendar.get(Calendar.YEAR))
                .maxYear(cdrCalendar.get(Calendar.YEAR)+20)
                .dateChose(formattedDate).build();

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR)-1,calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        pickerPopWin.showPopWin(this);
    }


    /**
     * Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ConfigurationScheme.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Opens the settings screen of this application
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI uses a fixed package string, so the details page opened is that package's.
        Uri uri = Uri.fromParts("package", "com.garbetix", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Closes the streams opened for each image in onActivityResult; a failure on one is logged
        // and the loop continues.
        for (InputStream stream : ioStreamImagesList) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new non-cancelable shimmer dialog and overwrites dialogload, so the
     * callbacks dismiss the most recent one.
     */
    public void shemerProgress(Context activity) {
        dialogload = new Dialog(activity);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory1 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory1.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerView = view.findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();
        dialogload.show();
        // Gives the loader full width and content height.
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
