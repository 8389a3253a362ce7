/*
 * Runs a recharge screen: the user enters a number or customer ID, picks a circle and operator,
 * chooses a plan or types an amount, and the vendor is checked before EnterAmountForMerchant
 * opens. Control moves through click listeners set in onCreate, each starting a Retrofit request
 * whose callback updates views and the fields the next step reads. For Mobile and PostPaid, a
 * number lookup first fills fetchCircle and fetchOperator, then the circle/operator list request
 * uses them to preselect spinner entries. Each request shows a progress dialog through
 * showProgress, and its callback dismisses whatever dialog dialogload holds at that moment.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.DTHRechargeAdapter;
import com.garbetix.adapter.MobileRechargeAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.Model.CircleData;
import com.garbetix.api.Model.CircleOperatorRespo;
import com.garbetix.api.Model.DTHData;
import com.garbetix.api.Model.DTHPlanRespo;
import com.garbetix.api.Model.GetCircleAndOperatorRespo;
import com.garbetix.api.Model.OperatorData;
import com.garbetix.api.Model.RechargeData;
import com.garbetix.api.Model.RechargePlanRespo;
import com.garbetix.api.PostData.CheckVendorQRPost;
import com.garbetix.api.PostData.CircleOperatorPost;
import com.garbetix.api.PostData.GetOperatorAndCirclePost;
import com.garbetix.api.PostData.RechargePlanPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state of one recharge flow; fields set by spinner listeners and network callbacks are
 * read later when building requests and the intent for the next screen.
 */
public class RechargePage extends AppCompatActivity {
    /**
     * Progress dialog of the latest request; showProgress replaces it on each call and callbacks
     * dismiss whichever one it refers to.
     */
    private Dialog dialogload;

    private ImageView back;
    private TextView numberField, rechargeNameField, text1,RECHARGEAMT;
    private CardView next1, next2,RECHARGE;
    private LinearLayout layoutCircleOperator,ASDVIEW,planView;
    private SearchableSpinner circleSpinner, operatorSpinner;
    private RecyclerView planRecyclerView;
    private Button HIDE;


    /**
     * Filled from intent extras in onCreate; rechargeType picks the labels, the lookup path and
     * which plan request runs.
     */
    private String rechargeName = "";
    private String rechargeType = "";
    private String rechargeServiceID;

    /**
     * State code of the chosen circle, later sent onward as circlecode.
     */
    private String selectedCircle = "";
    /**
     * Plan code of the chosen operator, sent in plan requests; OPERATORCODE holds the same
     * operator's operator code for the next screen.
     */
    private String selectedOperator = "";
    private String OPERATORCODE = "";
    /**
     * Number taken from the launching intent and used in every vendor check, unlike the typed
     * number, which travels only as the mobile_number extra.
     */
    private String MNUMBER = "";
    /**
     * Circle and company reported by the number lookup; they stay empty for non-mobile types,
     * which turns preselection off.
     */
    private String fetchCircle = "",fetchOperator= "";
    /**
     * Names and full records are parallel lists: index i of circleArray and circleData describe
     * the same circle, so a spinner position indexes circleData directly; operatorArray and
     * operatorData follow the same rule.
     */
    private List<String> circleArray = new ArrayList<String>();
    private List<String> operatorArray = new ArrayList<String>();
    private List<CircleData> circleData = new ArrayList<>();
    private List<OperatorData> operatorData = new ArrayList<>();
    /**
     * Rows for the plan adapters; the click callbacks index into these by adapter position.
     */
    private ArrayList<RechargeData> rechargeData = new ArrayList<>();
    private ArrayList<DTHData> dthData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_page);
        // Without extras the string fields keep their empty defaults, so none of the label
        // branches below match and the layout's own text stays.
        if (getIntent().getExtras() != null) {
            rechargeName = getIntent().getExtras().getString("RechargeName");
            rechargeType = getIntent().getExtras().getString("RechargeType");
            rechargeServiceID = getIntent().getExtras().getString("RechargeServiceID");
            MNUMBER = getIntent().getExtras().getString("MNUMBER");
        }

        ASDVIEW = findViewById(R.id.ASDVIEW);
        RECHARGE = findViewById(R.id.RECHARGE);
        RECHARGEAMT = findViewById(R.id.RECHARGEAMT);
        planView = findViewById(R.id.planView);
        planRecyclerView = findViewById(R.id.planRecyclerView);
        HIDE = findViewById(R.id.HIDE);
        back = findViewById(R.id.backSS);
        layoutCircleOperator = findViewById(R.id.layoutCircleOperator);
        circleSpinner = findViewById(R.id.circleSpinner);
        operatorSpinner = findViewById(R.id.operatorSpinner);
        next1 = findViewById(R.id.next1);

        rechargeNameField = findViewById(R.id.rechargeName);
        text1 = findViewById(R.id.text1);
        numberField = findViewById(R.id.numberField);
        rechargeNameField.setText(rechargeName);

        next2 = findViewById(R.id.next2);

        // Back arrow closes the screen with no confirmation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the label and hint change per type; an unknown type keeps the layout defaults.
        if (rechargeType.equals("Mobile") || rechargeType.equals("PostPaid")) {
            text1.setText("Mobile Number");
            numberField.setHint("Enter Mobile Number");
        } else if (rechargeType.equals("DTH")) {
            text1.setText("Customer ID");
            numberField.setHint("Enter Customer ID");
        } else if (rechargeType.equals("Data Card")) {
            text1.setText("Datacard Number");
            numberField.setHint("Enter Datacard Number");
        }

        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is blank after trimming is rejected before any length check.
                if (numberField.getText().toString().trim().equals("")) {
                    Toast.makeText(RechargePage.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else if ((!rechargeType.equals("Mobile") || numberField.getText().toString().length() == 10) && (!rechargeType.equals("PostPaid") || numberField.getText().toString().length() == 10)) {
                    // Only mobile and postpaid numbers must have 10 digits
                    numberField.setCursorVisible(false);
                    // The lookup button is hidden after one valid entry and shown again only if a
                    // request fails.
                    HIDE.setVisibility(View.VISIBLE);
                    next1.setVisibility(View.GONE);
                    // The spinner block is shown before its data arrives; the failure callbacks
                    // hide it again and restore next1 so the step can be retried.
                    layoutCircleOperator.setVisibility(View.VISIBLE);
                    // Mobile and PostPaid first look up the number's circle and company, which
                    // then chains to the list fetch; other types fetch the lists for their type
                    // directly.
                    if (rechargeType.equals("Mobile") || rechargeType.equals("PostPaid")){
                        getCircleAndOperator(new GetOperatorAndCirclePost(numberField.getText().toString()));
                    }else {
                        fetchCircleAndOperator(new CircleOperatorPost(rechargeType));
                    }
                } else {
                    // Reached only for Mobile or PostPaid when the length is not 10; the length
                    // counts the untrimmed text, so nine digits plus a trailing space (10
                    // characters) passes while nine digits alone land here.
                    Toast.makeText(RechargePage.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks the number and both spinners so the values sent for plans and later put
                // into the intent cannot change after this point.
                numberField.setFocusable(false);
                planView.setVisibility(View.VISIBLE);
                circleSpinner.setEnabled(false);
                operatorSpinner.setEnabled(false);

                // next2 is hidden from here on; ASDVIEW reappears only when a plan response
                // succeeds.
                next2.setVisibility(View.GONE);
                ASDVIEW.setVisibility(View.GONE);

                // Only DTH and Mobile request plans; for other types nothing is fetched and the
                // plan list keeps no adapter.
                if (rechargeType.equals("DTH")){
                    fetchDTHPlan(new RechargePlanPost(numberField.getText().toString(), selectedOperator));

                }else if (rechargeType.equals("Mobile")){
                    fetchMobilePlan(new RechargePlanPost(numberField.getText().toString(), selectedOperator));

                }
            }
        });

        RECHARGE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Typed-amount path: a blank amount is refused, otherwise the trimmed text becomes
                // the amount handed to the vendor check.
                if (RECHARGEAMT.getText().toString().trim().equals("")) {
                    Toast.makeText(RechargePage.this, "Please Enter Recharge Amount", Toast.LENGTH_SHORT).show();
                }else {
                    // Customer ID comes from shared preferences with an empty-string default.
                    checkQrCodeORNumberOfVendor(new CheckVendorQRPost(SharedPreference.getSharedPreferenceString(RechargePage.this,"CUST_ID",""),MNUMBER, "Mobile"),RECHARGEAMT.getText().toString().trim());
                }

            }
        });


        circleSpinner.setTitle("Select Circle");
        operatorSpinner.setTitle("Select Operator");

        // Position maps straight into circleData because both lists are filled in the same order;
        // selections made through setAdapter or setSelection can also reach this listener and
        // overwrite the defaults set in the callback.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCircle = circleData.get(position).getStateCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("Print", "Nothing");
            }
        });

        // Stores both codes of the chosen operator: the plan code for plan requests and the
        // operator code for the next screen.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedOperator = operatorData.get(position).getPlanCode();
                OPERATORCODE = operatorData.get(position).getOperatorCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("Print", "Nothing");
            }
        });



        // Vertical list for whichever plan adapter a later response installs.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        planRecyclerView.setLayoutManager(mLayoutManager);

        // Plan area, HIDE and the spinner block start hidden; a valid entry and next1 reveal the
        // spinner block.
        planView.setVisibility(View.GONE);
        HIDE.setVisibility(View.GONE);
        layoutCircleOperator.setVisibility(View.GONE);

    }

    /**
     * Loads the circle and operator lists for rechargeType, fills both spinners and preselects
     * entries named by an earlier lookup. On failure the screen returns to the entry step so next1
     * can be pressed again.
     */
    private void fetchCircleAndOperator(CircleOperatorPost circleOperatorPost) {
        showProgress(this);
        RestAdapter.createAPI().getCircleOperator(circleOperatorPost).enqueue(new Callback<CircleOperatorRespo>() {
            @Override
            public void onFailure(retrofit2.Call<CircleOperatorRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                Toast.makeText(RechargePage.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                HIDE.setVisibility(View.GONE);
                layoutCircleOperator.setVisibility(View.GONE);
                next1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(retrofit2.Call<CircleOperatorRespo> call, Response<CircleOperatorRespo> response) {
                // Retrofit gives a null body for a non-success HTTP status; that case only
                // dismisses the progress dialog.
                CircleOperatorRespo circleOperatorRespo = response.body();

                Gson gson = new Gson();
                // Gson writes a null body as the text null, so logging before the null check does
                // not throw.
                String response1 = gson.toJson(circleOperatorRespo);
                Constant.LogCat(response1);
                if (circleOperatorRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    // An error value of "1" marks the success branch; any other value shows the
                    // server's message in a dialog.
                    if (circleOperatorRespo.getError().equals("1")) {

                        // Clearing all four lists keeps a repeated fetch from appending duplicates
                        // and keeps names and records aligned by index.
                        circleArray.clear();
                        operatorArray.clear();
                        circleData.clear();
                        operatorData.clear();
                        for (int i = 0; i < circleOperatorRespo.getCircleData().size(); i++) {
                            circleArray.add(circleOperatorRespo.getCircleData().get(i).getStateName());
                            CircleData data = new CircleData(circleOperatorRespo.getCircleData().get(i).getId(), circleOperatorRespo.getCircleData().get(i).getStateName(), circleOperatorRespo.getCircleData().get(i).getStateCode());
                            circleData.add(data);
                        }

                        for (int i = 0; i < circleOperatorRespo.getOperatorData().size(); i++) {
                            operatorArray.add(circleOperatorRespo.getOperatorData().get(i).getOperatorName());
                            OperatorData data = new OperatorData(circleOperatorRespo.getOperatorData().get(i).getId(), circleOperatorRespo.getOperatorData().get(i).getOperatorName(), circleOperatorRespo.getOperatorData().get(i).getOperatorCode(), circleOperatorRespo.getOperatorData().get(i).getOperatorService(), circleOperatorRespo.getOperatorData().get(i).getPlanCode());
                            operatorData.add(data);
                        }
                        ArrayAdapter<String> aa_circle = new ArrayAdapter<String>(RechargePage.this, R.layout.custom_simple_spinner_item, circleArray);
                        aa_circle.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                        circleSpinner.setAdapter(aa_circle);
                        ArrayAdapter<String> aa_operator = new ArrayAdapter<String>(RechargePage.this, R.layout.custom_simple_spinner_item, operatorArray);
                        aa_operator.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                        operatorSpinner.setAdapter(aa_operator);

                        // Defaults to the first circle and operator so the codes are set even if
                        // the user never touches a spinner; when either list is empty the earlier
                        // values remain.
                        if (circleArray.size() > 0 && operatorArray.size() > 0) {
                            selectedCircle = circleData.get(0).getStateCode();
                            selectedOperator = operatorData.get(0).getPlanCode();
                            OPERATORCODE = operatorData.get(0).getOperatorCode();
                        }

                        // Empty lookup values, as for non-mobile types, leave the first entries
                        // selected.
                        if (fetchCircle.equals("") || fetchOperator.equals("")) {

                        }else {
                            // Preselect the circle and operator reported for the number, matching on the first word
                            if (fetchCircle.contains(" ")){
                                // Example: a reported circle of "Tamil Nadu" splits to "Tamil",
                                // and the first listed name containing "Tamil" is selected; with
                                // substring matching, an earlier name that merely contains the
                                // word wins.
                                String[] area = fetchCircle.split(" ");
                                for (int i = 0; i < circleArray.size(); i++) {
                                    if (circleArray.get(i).contains(area[0])) {
                                        circleSpinner.setSelection(i);
                                        break;
                                    }
                                }
                            }else {
                                // A single-word value must equal a listed name exactly; otherwise
                                // the selection is left unchanged.
                                if (circleArray.contains(fetchCircle)) {
                                    int provider = circleArray.indexOf(fetchCircle);
                                    circleSpinner.setSelection(provider);
                                }
                            }


                            // Operators follow the same first-word substring rule, so a reported
                            // "Alpha Mobile" selects the first operator whose name contains
                            // "Alpha".
                            if (fetchOperator.contains(" ")){
                                String[] area = fetchOperator.split(" ");
                                for (int i = 0; i < operatorArray.size(); i++) {
                                    if (operatorArray.get(i).contains(area[0])) {
                                        operatorSpinner.setSelection(i);
                                        break;
                                    }
                                }
                            }else {
                                if (operatorArray.contains(fetchOperator)) {
                                    int provider = operatorArray.indexOf(fetchOperator);
                                    operatorSpinner.setSelection(provider);
                                }

                            }
                        }
                    } else {
                        popUpDialog(circleOperatorRespo.getErrorMsg());
                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Requests the DTH account summary for the entered customer ID and the operator's plan code,
     * and shows it as one row in the plan list.
     */
    private void fetchDTHPlan(RechargePlanPost rechargePlanPost) {
        showProgress(this);
        RestAdapter.createAPI().dthPlan(rechargePlanPost).enqueue(new Callback<DTHPlanRespo>() {
            @Override
            public void onFailure(retrofit2.Call<DTHPlanRespo> call, Throwable t) {
                // Failure only closes the progress dialog and shows no message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<DTHPlanRespo> call, Response<DTHPlanRespo> response) {
                DTHPlanRespo dthPlanRespo = response.body();

                Gson gson = new Gson();
                String response1 = gson.toJson(dthPlanRespo);
                Constant.LogCat(response1);
                if (dthPlanRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (dthPlanRespo.getError().equals("1")) {

                        dthData.clear();
                        ASDVIEW.setVisibility(View.VISIBLE);

                        // The response carries a single account record, so the list is rebuilt
                        // with exactly one entry and the size check below always passes.
                        DTHData data = new DTHData(
                                dthPlanRespo.getResponseData().getStatus(),
                                dthPlanRespo.getResponseData().getMonthlyPlan(),
                                dthPlanRespo.getResponseData().getAccountBalance(),
                                dthPlanRespo.getResponseData().getCustomerName(),
                                dthPlanRespo.getResponseData().getNextDue(),
                                dthPlanRespo.getResponseData().getLastRechargeDate(),
                                dthPlanRespo.getResponseData().getLastRecharge(),
                                dthPlanRespo.getResponseData().getPlanDetails());
                        dthData.add(data);

                        if (dthData.size() > 0) {
                            DTHRechargeAdapter dthRechargeAdapter = new DTHRechargeAdapter(RechargePage.this, dthData, new DTHRechargeAdapter.ClickDTHRecharge() {
                                @Override
                                public void onMobileRechargeClick(int pos) {

                                    // Choosing the row sends its monthly plan value as the
                                    // recharge amount.
                                    checkQrCodeORNumberOfVendor(new CheckVendorQRPost(SharedPreference.getSharedPreferenceString(RechargePage.this,"CUST_ID",""),MNUMBER, "Mobile"),dthData.get(pos).getMonthlyPlan());

                                }
                            });
                            planRecyclerView.setAdapter(dthRechargeAdapter);
                        }
                    } else {
                        popUpDialog(dthPlanRespo.getErrorMsg());
                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Requests the mobile plans for the entered number and the operator's plan code, and lists
     * each plan's amount and description.
     */
    private void fetchMobilePlan(RechargePlanPost rechargePlanPost) {
        showProgress(this);
        RestAdapter.createAPI().rechargePlan(rechargePlanPost).enqueue(new Callback<RechargePlanRespo>() {
            @Override
            public void onFailure(retrofit2.Call<RechargePlanRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<RechargePlanRespo> call, Response<RechargePlanRespo> response) {
                RechargePlanRespo rechargePlanRespo = response.body();

                Gson gson = new Gson();
                String response1 = gson.toJson(rechargePlanRespo);
                Constant.LogCat(response1);
                if (rechargePlanRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (rechargePlanRespo.getError().equals("1")) {
                        rechargeData.clear();
                        ASDVIEW.setVisibility(View.VISIBLE);
                        // Each plan keeps its rs value as the amount and desc as its text.
                        for (int i = 0; i < rechargePlanRespo.getResponseData().size(); i++) {
                            RechargeData data = new RechargeData(rechargePlanRespo.getResponseData().get(i).getRs(), rechargePlanRespo.getResponseData().get(i).getDesc());
                            rechargeData.add(data);
                        }
                        if (rechargeData.size() > 0) {
                            MobileRechargeAdapter mobileRechargeAdapter = new MobileRechargeAdapter(RechargePage.this, rechargeData, new MobileRechargeAdapter.ClickMobileRecharge() {
                                @Override
                                public void onMobileRechargeClick(int pos) {
                                    // The tapped plan's rs value becomes the amount passed to the
                                    // vendor check.
                                    checkQrCodeORNumberOfVendor(new CheckVendorQRPost(SharedPreference.getSharedPreferenceString(RechargePage.this,"CUST_ID",""),MNUMBER, "Mobile"),rechargeData.get(pos).getRs());


                                }
                            });
                            planRecyclerView.setAdapter(mobileRechargeAdapter);
                        } else {
                            // A success reply with no plans still shows the server's error
                            // message.
                            popUpDialog(rechargePlanRespo.getErrorMsg());
                        }

                    } else {
                        popUpDialog(rechargePlanRespo.getErrorMsg());
                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Looks up the circle and company for a mobile number, stores them, then chains into
     * fetchCircleAndOperator, which uses them for preselection.
     */
    private void getCircleAndOperator(GetOperatorAndCirclePost getOperatorAndCirclePost) {
        showProgress(this);
        RestAdapter.createAPI().getCircleAndOperator(getOperatorAndCirclePost).enqueue(new Callback<GetCircleAndOperatorRespo>() {
            @Override
            public void onFailure(retrofit2.Call<GetCircleAndOperatorRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                Toast.makeText(RechargePage.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                HIDE.setVisibility(View.GONE);
                layoutCircleOperator.setVisibility(View.GONE);
                next1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(retrofit2.Call<GetCircleAndOperatorRespo> call, Response<GetCircleAndOperatorRespo> response) {
                GetCircleAndOperatorRespo getCircleAndOperatorRespo = response.body();

                Gson gson = new Gson();
                String response1 = gson.toJson(getCircleAndOperatorRespo);
                Constant.LogCat(response1);
                if (getCircleAndOperatorRespo != null) {
                    // The dialog is dismissed before the chained request because showProgress then
                    // replaces dialogload, after which this dialog could no longer be reached.
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (getCircleAndOperatorRespo.getError().equals("1")) {
                        fetchCircle = getCircleAndOperatorRespo.getResponseData().getCircle();
                        fetchOperator = getCircleAndOperatorRespo.getResponseData().getCompany();
                        fetchCircleAndOperator(new CircleOperatorPost(rechargeType));

                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Checks the vendor tied to the stored customer ID and MNUMBER and, on success, opens
     * EnterAmountForMerchant with the vendor details plus the values gathered on this screen. AMT
     * arrives as text, either typed or taken from a chosen plan.
     */
    private void checkQrCodeORNumberOfVendor(CheckVendorQRPost checkVendorQRPost, String AMT) {
        showProgress(this);
        RestAdapter.createAPI().checkNumberOrQRCode(checkVendorQRPost).enqueue(new Callback<CheckVendorQRRespo>() {
            @Override
            public void onFailure(retrofit2.Call<CheckVendorQRRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onResponse(retrofit2.Call<CheckVendorQRRespo> call, Response<CheckVendorQRRespo> response) {
                CheckVendorQRRespo checkVendorQRRespo = response.body();

                Gson gson = new Gson();
                String response1 = gson.toJson(checkVendorQRRespo);
                Constant.LogCat(response1);
                if (checkVendorQRRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (checkVendorQRRespo.getError().equals("1")) {
                        // Extras combine the vendor reply with screen state: typed number,
                        // OPERATORCODE, selectedCircle and rechargeName; FROM is fixed to RECHARGE
                        // and VTYPE to an empty string.
                        Intent intent = new Intent(RechargePage.this, EnterAmountForMerchant.class);

                        intent.putExtra("VID", checkVendorQRRespo.getScanVendorId());
                        intent.putExtra("VNAME", checkVendorQRRespo.getScanVendorMerchant());
                        intent.putExtra("VMOBILEORCODE", checkVendorQRRespo.getScanVendorMobile());
                        intent.putExtra("VTYPE", "");
                        intent.putExtra("VOFFLINE", checkVendorQRRespo.getOfflineStatus());
                        intent.putExtra("FROM", "RECHARGE");
                        intent.putExtra("RE_AMT", AMT);
                        intent.putExtra("mobile_number", numberField.getText().toString());
                        intent.putExtra("operatorcode", OPERATORCODE);
                        intent.putExtra("circlecode", selectedCircle);
                        intent.putExtra("service_name", rechargeName);

                        // The full reply is also kept in a static field, so it outlives this
                        // activity alongside the extras.
                        Constant.CHECKVENDORQRRESPO = checkVendorQRRespo;

                        startActivity(intent);

                    } else {
                        popUpDialog(checkVendorQRRespo.getErrorMsg());
                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Shows a message dialog that only its button can close, since it is not cancelable by back
     * press or outside touch.
     */
    private void popUpDialog(String msg) {
        Dialog dialogFail = new Dialog(this);
        dialogFail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFail.setCancelable(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        Objects.requireNonNull(dialogFail.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater_pic = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View failView = inflater_pic.inflate(R.layout.dialog_formsg, null, false);
        dialogFail.setContentView(failView);
        dialogFail.setCancelable(false);

        TextView msgFail = failView.findViewById(R.id.msg);
        msgFail.setText(msg);

        Button btn_submit = failView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFail.dismiss();
            }
        });
        dialogFail.show();
        // The size is set after show so it applies to the created window; width wraps the content
        // here, unlike the full-width progress dialog.
        Objects.requireNonNull(dialogFail.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds and shows a new non-cancelable progress dialog with a running shimmer and stores it
     * in dialogload, replacing any earlier reference without dismissing it. The context argument
     * is used only to get the inflater; the dialog itself is built on this activity.
     */
    public void showProgress(Context context) {
        dialogload = new Dialog(this);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow())
                .setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater_pic = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater_pic.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerViewContainer = v.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();

        dialogload.show();
        // Full width and content height, set after show so the window exists.
        Objects.requireNonNull(dialogload.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
