/*
 * Lets a partner set how customer commission works, either as one percentage or as flat amounts
 * per vendor level, and saves that choice to the server. onCreate wires the views and starts two
 * requests at once. One loads the vendor levels into the spinner through three parallel lists. The
 * other loads the saved rows into the recycler and records the saved level so it can be
 * preselected, whichever response arrives first. The add button appends a row for the chosen level
 * label unless that label is already in toCheckString. Saving goes through a confirmation dialog,
 * a blocking progress dialog, the PUT request and a result dialog that closes the screen on
 * success.
 */
package com.garbetix.actviity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.ConfigurecsSchemeAdapter;
import com.garbetix.adapter.SaveConfigurecsSchemeAdapter;
import com.garbetix.api.Callbacks.FetchAllShoppingRange;
import com.garbetix.api.Callbacks.FetchAllVendorLevelList;
import com.garbetix.api.Callbacks.FetchPartnerSchemeRespo;
import com.garbetix.api.Callbacks.PutPartnerScheme;
import com.garbetix.api.Callbacks.Shoppingrang;
import com.garbetix.api.Callbacks.VendorAllLevel;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AddComissionRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;
import com.garbetix.interfacedata.onAddComissionListner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all screen state in fields that the listeners set up in onCreate and the request callbacks
 * both read and change.
 */
public class ConfigureSchemeCustomer extends AppCompatActivity {
    RadioGroup comissionAmtRg;
    RadioButton percentRB;
    RadioButton amtRB;
    LinearLayout percentValueLL, comissionAmtLL;
    EditText et_cashback_per;
    Spinner comissionSp;
    RecyclerView comissionRv;
    private ConfigurecsSchemeAdapter configurecsSchemeAdapter;
    private SaveConfigurecsSchemeAdapter saveConfigurecsSchemeAdapter;
    private ArrayAdapter array_adapter;
    /**
     * Vendor levels in the order received. Index i here matches index i of shoppingrangListStr and
     * shoppingrangListIds, because one loop fills all three, and the spinner position indexes all
     * of them.
     */
    private List<VendorAllLevel> shoppingrangList = new ArrayList<>();
    /**
     * Spinner labels. The selected label also becomes a row's range and is the key of the
     * duplicate check in the add button.
     */
    private List<String> shoppingrangListStr = new ArrayList<>();
    /**
     * Level ids, searched with indexOf to turn savedLevelId into a spinner position.
     */
    private List<String> shoppingrangListIds = new ArrayList<>();
    /**
     * Commission rows shown by configurecsSchemeAdapter. They are filled by the saved-scheme
     * response and by the add button, and are serialised to JSON as the Flat payload when saving.
     */
    private List<AddComissionRespo> addComissionRespos = new ArrayList<>();
    private List<AddComissionRespo> addComissionResposCopy = new ArrayList<>();
    private List<AddComissionRespo> saveedAddComissionRespos = new ArrayList<>();
    RecyclerView savedcomissionRv;
    TextView impMsg;
    private String selectedcomissionMinrange = "";
    private String selectedcomissionMaxrange = "";
    private int positioncount = 0;
    private String selectedrange = "";
    /**
     * comissionType starts as Flat, so unless the radio group switches it to Per, the confirm step
     * sends the rows.
     */
    private String comissionType = "Flat", comissionData = "";
    private ImageView back_btn_refer;
    /**
     * Level id of the current spinner choice. It is sent with every save and set on each added
     * row, and it stays null until the spinner reports a selection.
     */
    private String selected_comissionId;
    private onAddComissionListner onAddComissionListner;
    Button addBtn;
    Button saveDetailsBtn;
    private AddComissionRespo addComissionRespo;
    private EditText et_commisionAmt;
    private ArrayList<Integer> toDisable = new ArrayList<>();
    /**
     * Range labels that already exist as rows, from the saved scheme and from the add button. The
     * add button ignores a label found here, and the same list is handed to
     * configurecsSchemeAdapter.
     */
    private ArrayList<String> toCheckString = new ArrayList<>();
    /**
     * Progress dialog of the latest save. Each shemerProgress call replaces it, and the PUT
     * callback dismisses it.
     */
    private Dialog dialogload;
    /**
     * Level id of the first saved row. It stays empty until the saved scheme arrives.
     */
    private String savedLevelId = "";
    /**
     * Kept so onDestroy can cancel the endless animator.
     */
    private ValueAnimator blinkAnim;

    public boolean contains(List<AddComissionRespo> list, AddComissionRespo obj) {
        boolean val = false;
        for (AddComissionRespo element : list) {
            if (element.equals(obj)) {
                val = true;
                break;
            }
        }
        return val;
    }

    /**
     * Cycles the text colour from grey to dark red every 2050 ms until the screen is destroyed. With the default
     * restart mode, each cycle jumps back to grey.
     */
    private void blinkAnimation(TextView tv) {
        final int startColor = getResources().getColor(android.R.color.darker_gray);
        final int endColor = getResources().getColor(android.R.color.holo_red_dark);
        ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        anim.setDuration(2050);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                tv.setTextColor((Integer) animator.getAnimatedValue());
            }
        });
        anim.start();
        blinkAnim = anim;
    }

    /**
     * Binds the views and sets up the row list and all listeners, then starts the level and
     * saved-scheme requests. The spinner only gets its adapter later, inside the level callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_scheme_customer);
        comissionAmtRg = findViewById(R.id.comissionAmtRg);
        comissionAmtLL = findViewById(R.id.comissionAmtLL);
        percentValueLL = findViewById(R.id.percentValueLL);
        et_cashback_per = findViewById(R.id.et_cashback_per);
        comissionSp = findViewById(R.id.comissionSp);
        comissionRv = findViewById(R.id.comissionRv);
        impMsg = findViewById(R.id.impMsg);
        savedcomissionRv = findViewById(R.id.savedcomissionRv);
        percentRB = findViewById(R.id.percentRB);
        amtRB = findViewById(R.id.amtRB);
        back_btn_refer = findViewById(R.id.back_btn_refer);
        addBtn = findViewById(R.id.addBtn);
        saveDetailsBtn = findViewById(R.id.saveDetailsBtn);
        et_commisionAmt = findViewById(R.id.et_commisionAmt);
        comissionData = et_cashback_per.getText().toString();
        comissionRv.setLayoutManager(new LinearLayoutManager(ConfigureSchemeCustomer.this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same row and label lists that the add button and the saved-scheme
        // response change; each change is followed by notifyDataSetChanged. The empty select
        // callback means row taps need nothing from the activity.
        configurecsSchemeAdapter = new ConfigurecsSchemeAdapter(ConfigureSchemeCustomer.this, addComissionRespos, toCheckString, new ConfigurecsSchemeAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {
            }
        });
        comissionRv.setAdapter(configurecsSchemeAdapter);
        // The blink starts whatever visibility is chosen below, so it keeps running while impMsg
        // is GONE until onDestroy cancels it.
        blinkAnimation(impMsg);
        impMsg.setText(Constant.VENDERSTATUSMSG);
        // The message shows only when the shared vendor status equals "4"; any other value hides
        // it.
        if (Constant.VENDERSTATUS.equals("4")) {
            impMsg.setVisibility(View.VISIBLE);
        } else {
            impMsg.setVisibility(View.GONE);
        }
        savedcomissionRv.setLayoutManager(new LinearLayoutManager(ConfigureSchemeCustomer.this, LinearLayoutManager.VERTICAL, false));
        saveConfigurecsSchemeAdapter = new SaveConfigurecsSchemeAdapter(ConfigureSchemeCustomer.this, saveedAddComissionRespos, new SaveConfigurecsSchemeAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {

            }
        });
        // Switching the type swaps which input block is visible. comissionType, set here, decides
        // which payload the yes button of the confirmation dialog sends.
        comissionAmtRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gets the radio button that is currently checked in the group
                int checkedRadioButtonId = group.getCheckedRadioButtonId();
                // This will check which radiobutton was checked
                switch (checkedRadioButtonId) {
                    case R.id.percentRB:
                        percentValueLL.setVisibility(View.VISIBLE);
                        comissionAmtLL.setVisibility(View.GONE);
                        comissionType = "Per";
                        comissionData = et_cashback_per.getText().toString();
                        break;
                    case R.id.amtRB:
                        percentValueLL.setVisibility(View.GONE);
                        comissionAmtLL.setVisibility(View.VISIBLE);
                        comissionType = "Flat";
                        comissionData = new Gson().toJson(addComissionRespos);
                        break;
                }
            }
        });

        back_btn_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        comissionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Position i is valid in both lists because the spinner adapter is built over
                // shoppingrangListStr, which is filled in step with shoppingrangList.
                selected_comissionId = shoppingrangList.get(i).getId();
                selectedrange = shoppingrangListStr.get(i);
                toDisable.add(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The stored USERID, or an empty string when none is stored, identifies the partner in
        // both requests.
        FetchProfilePost fetchProfilePost = new FetchProfilePost(SharedPreference.getSharedPreferenceString(ConfigureSchemeCustomer.this, "USERID", ""));
        fetch_all_vendor_level_list(fetchProfilePost);
        comissionData = et_cashback_per.getText().toString();

        fetch_partner_scheme_setting(new FetchProfilePost(SharedPreference.getSharedPreferenceString(ConfigureSchemeCustomer.this, "USERID", "")));

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A press adds nothing when a row with the same range text already exists.
                // Example: with a row for the label "Level 2         5%", choosing that level
                // again and pressing add changes nothing, while any other level's label passes.
                if (!toCheckString.contains(selectedrange)) {
                    // The row is built before the amount is checked, but it is stored only when
                    // et_commisionAmt is not empty. With an empty amount the press does nothing.
                    addComissionRespo = new AddComissionRespo();
                    addComissionRespo.setComissionId(selected_comissionId);
                    addComissionRespo.setComissionRange(selectedrange);
                    addComissionRespo.setComissionAmount(et_commisionAmt.getText().toString());
                    if (!et_commisionAmt.getText().toString().isEmpty()) {
                        if (shoppingrangList.size() > 0) {
                            // Recording the label before the row is stored means a second press
                            // for the same level stops at the guard above.
                            toCheckString.add(selectedrange);
                            // Both branches append the row, rebuild comissionData and refresh the
                            // recycler. Only the row added to an empty list also goes into
                            // addComissionResposCopy.
                            if (addComissionRespos.size() > 0) {
                                addComissionRespos.add(addComissionRespo);
                                Log.d("RANGE", "Second: " + addComissionRespo.getComissionRange());
                                comissionData = new Gson().toJson(addComissionRespos);
                                configurecsSchemeAdapter.notifyDataSetChanged();

                            } else {
                                addComissionRespos.add(addComissionRespo);
                                addComissionResposCopy.add(addComissionRespo);
                                Log.d("RANGE", "Second: " + addComissionRespo.getComissionRange());
                                comissionData = new Gson().toJson(addComissionRespos);
                                configurecsSchemeAdapter.notifyDataSetChanged();
                            }

                        } else {

                            Constant.showRighttsideErrorPopup(et_commisionAmt, "Please Enter Commission Amount", ConfigureSchemeCustomer.this);

                        }
                    }

                }
            }
        });
        // The request only starts from the yes button of the confirmation dialog, never directly
        // from this button.
        saveDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog("Are you Sure You Want to Proceed...");
            }
        });
    }


    /**
     * Shows the blocking progress dialog, then sends the scheme. A null body, a network failure
     * and both error codes each dismiss dialogload. Error "1" leads to a result dialog whose
     * button closes the screen; any other code leads to one that only closes itself.
     */
    private void put_partner_scheme_setting(PutPartnerScheme putPartnerScheme) {
        shemerProgress(ConfigureSchemeCustomer.this);
        Call<CommonPostRespo> call2 = RestAdapter.createAPI().put_partner_scheme_setting(putPartnerScheme);
        call2.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo stateListRespo = response.body();
                Constant.LogCat(new Gson().toJson(stateListRespo));
                if (stateListRespo != null) {
                    if (stateListRespo.getError().equals("1")) {
                        try {
                            dialogload.dismiss();
                            // On success the progress dialog goes first, then the server's message
                            // is shown with the flag that finishes the activity.
                            confirmdialog(stateListRespo.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        confirmdialog(stateListRespo.getErrorMsg(), "0");
                        dialogload.dismiss();
                    }
                } else {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                dialogload.dismiss();
            }
        });
    }


    private void fetch_all_shopping_rang_list(FetchProfilePost fetchProfilePost) {

        Call<FetchAllShoppingRange> call2 = RestAdapter.createAPI().fetch_all_shopping_rang_list(fetchProfilePost);
        call2.enqueue(new Callback<FetchAllShoppingRange>() {
            @Override
            public void onResponse(Call<FetchAllShoppingRange> call, Response<FetchAllShoppingRange> response) {
                FetchAllShoppingRange stateListRespo = response.body();
                Constant.LogCat(new Gson().toJson(stateListRespo));
                if (stateListRespo != null) {
                    if (stateListRespo.getError().equals("1")) {
                        try {
                            for (int i = 0; i < stateListRespo.getShoppingrang().size(); i++) {
                                Shoppingrang shoppingrang = new Shoppingrang(stateListRespo.getShoppingrang().get(i).getId(), stateListRespo.getShoppingrang().get(i).getMinAmount(), stateListRespo.getShoppingrang().get(i).getMaxAmount());
                            }
                            if (shoppingrangList.size() > 0) {
                                array_adapter = new ArrayAdapter(ConfigureSchemeCustomer.this, R.layout.simple_spinner_item, shoppingrangListStr);
                                array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                comissionSp.setAdapter(array_adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchAllShoppingRange> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the three parallel level lists in response order and gives the spinner an adapter over
     * the labels once at least one level exists. With no levels the spinner gets no adapter, so
     * onItemSelected never runs and selected_comissionId stays null. A null body, an error other
     * than "1" or a failure leaves everything untouched.
     */
    private void fetch_all_vendor_level_list(FetchProfilePost fetchProfilePost) {

        Call<FetchAllVendorLevelList> call2 = RestAdapter.createAPI().fetch_all_vendor_level_list(fetchProfilePost);
        call2.enqueue(new Callback<FetchAllVendorLevelList>() {
            @Override
            public void onResponse(Call<FetchAllVendorLevelList> call, Response<FetchAllVendorLevelList> response) {
                FetchAllVendorLevelList stateListRespo = response.body();
                Constant.LogCat(new Gson().toJson(stateListRespo));
                if (stateListRespo != null) {
                    if (stateListRespo.getError().equals("1")) {
                        try {
                            for (int i = 0; i < stateListRespo.getVendorAllLevel().size(); i++) {
                                VendorAllLevel vendorAllLevel = new VendorAllLevel(stateListRespo.getVendorAllLevel().get(i).getId(), stateListRespo.getVendorAllLevel().get(i).getLevelName(), stateListRespo.getVendorAllLevel().get(i).getLevelPer());
                                shoppingrangList.add(vendorAllLevel);
                                // The label is "Level ", the level name, nine spaces, then the
                                // percent and "%". Example: name 2 and percent 5 give "Level 2
                                // 5%".
                                shoppingrangListStr.add("Level " + vendorAllLevel.getLevelName() + "         " + vendorAllLevel.getLevelPer() + "%");
                                shoppingrangListIds.add(stateListRespo.getVendorAllLevel().get(i).getId());

                            }
                            if (shoppingrangList.size() > 0) {
                                array_adapter = new ArrayAdapter(ConfigureSchemeCustomer.this, R.layout.simple_spinner_item, shoppingrangListStr);
                                array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                comissionSp.setAdapter(array_adapter);
                            }
                            // Preselect the level that was saved earlier
                            if (shoppingrangListIds.size() > 0) {
                                for (int i = 0; i < shoppingrangListIds.size(); i++) {
                                    // The match uses savedLevelId as it stands when this response
                                    // arrives. It is only set once fetch_partner_scheme_setting
                                    // has answered, and both requests start together in onCreate.
                                    // If the levels arrive first, savedLevelId is still "" and the
                                    // preselection is made when the saved scheme arrives.
                                    if (shoppingrangListIds.get(i).equals(savedLevelId)) {
                                        comissionSp.setSelection(shoppingrangListIds.indexOf(savedLevelId));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchAllVendorLevelList> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the saved commission rows into the recycler and marks each row's range as used. It
     * then records the first row's level id and selects that level when the levels are already
     * loaded. A failure or an error other than "1" leaves the screen with no saved rows.
     */
    private void fetch_partner_scheme_setting(FetchProfilePost fetchProfilePost) {

        Call<FetchPartnerSchemeRespo> call2 = RestAdapter.createAPI().fetch_partner_scheme_setting(fetchProfilePost);
        call2.enqueue(new Callback<FetchPartnerSchemeRespo>() {
            @Override
            public void onResponse(Call<FetchPartnerSchemeRespo> call, Response<FetchPartnerSchemeRespo> response) {
                FetchPartnerSchemeRespo stateListRespo = response.body();
                Constant.LogCat(new Gson().toJson(stateListRespo));
                if (stateListRespo != null) {
                    if (stateListRespo.getError().equals("1")) {
                        try {

                            for (int i = 0; i < stateListRespo.getCommissionAmountData().size(); i++) {
                                AddComissionRespo addComissionRespo = new AddComissionRespo(stateListRespo.getCommissionAmountData().get(i).getComissionId(),
                                        stateListRespo.getCommissionAmountData().get(i).getComissionRange(),
                                        stateListRespo.getCommissionAmountData().get(i).getComissionAmount(),
                                        stateListRespo.getCommissionAmountData().get(i).getLevel_id());
                                // Saved rows use the four-argument constructor, which also carries
                                // the level id. Rows from the add button set only id, range and
                                // amount.
                                addComissionRespos.add(addComissionRespo);
                                toCheckString.add(addComissionRespo.getComissionRange());
                            }
                            if (addComissionRespos.size() > 0) {
                                configurecsSchemeAdapter.notifyDataSetChanged();
                            }

                            // With no saved rows get(0) throws, and the catch below swallows it.
                            // savedLevelId then stays empty, no level is preselected and no row
                            // has been added.
                            savedLevelId = stateListRespo.getCommissionAmountData().get(0).getLevel_id();
                            // indexOf gives -1 while the level list is still empty, and the check
                            // below skips that case; the level callback then does the
                            // preselection.
                            int savedIndex = shoppingrangListIds.indexOf(savedLevelId);
                            if (savedIndex >= 0) {
                                // Moving the spinner to a new position runs onItemSelected, which
                                // sets selected_comissionId and selectedrange to the saved level.
                                comissionSp.setSelection(savedIndex);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchPartnerSchemeRespo> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for confirmation with the message s. Yes builds the PUT body from the current type, and
     * no just closes. The later setCancelable(true) replaces the earlier false, so a back press or
     * an outside tap also closes it without saving.
     */
    private void confirmationDialog(String s) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        TextView msg = layout.findViewById(R.id.msg);
        msg.setText(s);

        Button yes_Button = layout.findViewById(R.id.yes_Button);
        Button no_Button = layout.findViewById(R.id.no_Button);

        yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both are read at confirm time: for "Per" the percentage field, for "Flat" the rows
                // as they stand after any adds and removals.
                if (comissionType.equals("Per")) {
                    // For Per the percentage text is sent exactly as typed, with the selected
                    // level id.
                    put_partner_scheme_setting(new PutPartnerScheme(SharedPreference.getSharedPreferenceString(ConfigureSchemeCustomer.this, "USERID", ""), comissionType, et_cashback_per.getText().toString(), selected_comissionId));
                } else {
                    // For Flat the rows are sent as a Gson JSON array of AddComissionRespo
                    // objects.
                    put_partner_scheme_setting(new PutPartnerScheme(SharedPreference.getSharedPreferenceString(ConfigureSchemeCustomer.this, "USERID", ""), comissionType, new Gson().toJson(addComissionRespos), selected_comissionId));
                }
                // This dialog closes right after the request starts. The progress dialog shown by
                // put_partner_scheme_setting stays up until the callback dismisses it.
                dialog.dismiss();
            }
        });
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        // The window is sized after show() so the dialog wraps its content.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows the server's message with a single button, and nullflag decides whether that button
     * also closes the screen. The dialog is cancelable, so closing it with back or an outside tap
     * keeps the screen open even after a successful save.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.dialog_formsg, null, false);

        dialog.setContentView(layout);

        dialog.setCancelable(true);

        TextView tv_message = layout.findViewById(R.id.msg);

        final Button btn_submit = layout.findViewById(R.id.btn_submit);

        tv_message.setText(msg);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "1" means the save succeeded, so the screen is closed as well
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Cancelling the infinite animator stops its update listener from setting colours on impMsg
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (blinkAnim != null) {
            blinkAnim.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds and shows a full-width, non-cancelable progress dialog with a running shimmer, and
     * stores it in dialogload, the field the PUT callback dismisses. It must run before that
     * request starts so the callback has a dialog to close, and the user cannot close it while
     * waiting.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);

        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.progressdialog_lyt, null, false);

        dialogload.setContentView(layout);

        dialogload.setCancelable(false);
        ShimmerFrameLayout container = layout.findViewById(R.id.shimmer_view_container);
        container.startShimmer();

        dialogload.show();

        Window window = dialogload.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
