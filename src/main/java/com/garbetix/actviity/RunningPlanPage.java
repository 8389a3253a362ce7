/*
 * Shows the current subscription plan for the USERID stored in shared preferences, and lets the
 * user open history, buy or renew a plan, or cancel or ask for a refund. onCreate binds the views
 * and calls partner_current_plan. Its response fills the screen and stores the package list,
 * referral and media-purchase values, subscription_id and refundableStatusStr, which later click
 * handlers read. The cancel button goes straight to a cancellation confirmation when
 * refundableStatusStr is 0, and otherwise to a refund-method dialog. Each request first opens the
 * shimmer dialog held in dialogload, every callback branch dismisses it, and results appear
 * through confirmdialog.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllPackage;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchRunningPlanRespo;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.PostData.PartnerPlanCanclePost;
import com.garbetix.api.PostData.PartnerPlanCancleRefundPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class RunningPlanPage extends AppCompatActivity {
    TextView title,price,startDate_tv,endDate_tv,remaing_days,packageStaus,paymentstatus_tv,refundableStatus,refundableDuration;
    TextView mediaPurchaseTv,history_tv;
    ImageView back;
    private Button renewTvPlan,purchasePlanTv;
    /**
     * Copied from the fetched plan's refundable status. It stays -1 until that response arrives,
     * so a cancel click before then takes the refund-method path, because only 0 selects plain
     * cancellation.
     */
    private int refundableStatusStr = -1;
    private Button cacelpackage;
    private LinearLayout mediapurchaseLl,refundable_q,refundableduration_ll;
    private Dialog dialogload;
    /**
     * Filled from the fetch response's package list and handed whole to the checkout screen on
     * renew. It is only appended to, and the fetch runs once per onCreate.
     */
    private ArrayList<AllPackage> allPackageList = new ArrayList<>();
    /**
     * This field and the referral fields below come from the fetch and are forwarded unchanged as
     * checkout extras by the renew button; before the response arrives they hold these defaults.
     */
    private String mediapurchaseprice ="";
    private int ref_status=0;
    private String ref_price ="";
    private int refused=0;
    private String refearning ="";
    /**
     * Identifies the running subscription for cancel and refund requests and for the transfer
     * screen; it stays empty until a successful fetch sets it.
     */
    private String subscription_id = "";
    private View main_content;
    private String packageAmount = "";
    /**
     * Defaults to "0" until replaced by the fetched plan's media-purchase status, which is then
     * sent to checkout.
     */
    private String mediapurchaseStatus = "0" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_plan_page);
        // Views are looked up only after setContentView, because findViewById finds nothing before
        // a layout is set.
        back=findViewById(R.id.back_btn_runningplan);
        mediaPurchaseTv = findViewById(R.id.mediaPurchaseTv);
        refundable_q = findViewById(R.id.refundable_q);
        cacelpackage = findViewById(R.id.cacelpackage);
        purchasePlanTv = findViewById(R.id.purchasePlanTv);
        mediapurchaseLl = findViewById(R.id.mediapurchaseLl);
        history_tv = findViewById(R.id.history_tv);
        paymentstatus_tv = findViewById(R.id.paymentstatus_tv);
        title = findViewById(R.id.title);
        price =  findViewById(R.id.price);
        renewTvPlan = findViewById(R.id.renewTvPlan);
        startDate_tv = findViewById(R.id.startDate_tv);
        endDate_tv = findViewById(R.id.endDate_tv);
        remaing_days = findViewById(R.id.remaing_days);
        packageStaus = findViewById(R.id.packageStaus);
        refundableStatus = findViewById(R.id.refundableStatus);
        refundableDuration = findViewById(R.id.refundableDuration);
        refundableduration_ll = findViewById(R.id.refundableduration_ll);
        main_content = findViewById(R.id.main_content);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the plan as soon as the views are bound, passing "" as the fallback when no USERID
        // is stored.
        partner_current_plan(new FetchProfilePost(SharedPreference.getSharedPreferenceString(this, "USERID","")));

        history_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent history = new Intent(RunningPlanPage.this, HistoryPlanActivity.class);
                startActivity(history);
            }
        });
        purchasePlanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(RunningPlanPage.this,PackageListActivity.class);
                startActivity(intent);
            }
        });
        renewTvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 points checkout at the first entry of allPackageList; if the fetch
                // has not filled the list yet, the list is sent empty.
                Intent intent =new Intent(RunningPlanPage.this,CheckoutActivity.class);
                intent.putExtra("PACKAGEOBJECT", allPackageList);
                intent.putExtra("PACKAGEOBJECT_POSITION", 0);
                intent.putExtra("MEDIAPURCHASE_PRICE", mediapurchaseprice);
                intent.putExtra("MEDIAPURCHASESTATUS", mediapurchaseStatus);
                intent.putExtra("WALLETAMTFORREFERAL", refearning);
                intent.putExtra("REFERAL_STATUS", ref_status);
                intent.putExtra("REFERAL_PRICE", ref_price);
                intent.putExtra("REFERAL_USED", refused);
                startActivity(intent);
                // Finishing here means that going back from checkout does not return to this
                // screen.
                finish();
            }
        });
        // Renew and purchase are shown only when the static VENDOR_STATUS string equals "6"; the
        // check runs once, at creation.
        if (SharedprefKeys.VENDOR_STATUS.equals("6")){
            renewTvPlan.setVisibility(View.VISIBLE);
            purchasePlanTv.setVisibility(View.VISIBLE);
        }else {
            renewTvPlan.setVisibility(View.GONE);
            purchasePlanTv.setVisibility(View.GONE);
        }
        cacelpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 0 means not refundable, so the user confirms and the plan is
                // cancelled outright; any other value, including the -1 default, opens the
                // refund-method choice.
                if (refundableStatusStr == 0){
                    dialogforcheckout();
                }else {
                    dialogforOtherOption("");

                }

            }
        });
    }

    // nullflag "1" sends the user back to the dashboard after confirming
    private void confirmdialog(String string,String nullflag) {
        // Shows string in a one-button message dialog. The later setCancelable(true) overrides the
        // earlier false, so the back key closes it without running the OK handler, and the
        // dashboard redirect is then skipped.
        final Dialog dialog = new Dialog(RunningPlanPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(promptView);
        dialog.setCancelable(true);

        TextView msg_tv = promptView.findViewById(R.id.msg);
            msg_tv.setText(string);

        Button ok = promptView.findViewById(R.id.btn_submit);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (nullflag.equals("1")) {
                        dialog.dismiss();
                        Intent intent = new Intent(RunningPlanPage.this, DashBoardActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and those below it in the task, so
                        // the dashboard is not stacked on top of them.
                        finishAffinity();
                    } else {
                        dialog.dismiss();
                    }

            }
        });
        dialog.show();

        // The size is set after show(), on the window that is now shown, so the dialog wraps its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Offers three refund routes. Paytm and Bank pass subscription_id and a ComeFrom label of
     * "Paytm" or "Bank" to CashTransferActivity and close this dialog, while Cash opens a yes/no
     * confirmation instead.
     */
    private void dialogforOtherOption(String checkoutStr) {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.dialogfor_redeemcash, null, false);
        dialog1.setContentView(promptView);
        dialog1.setCancelable(true);

        ImageView paytmTv =  promptView.findViewById(R.id.paytm_tv);
        TextView bankTv =  promptView.findViewById(R.id.bank_tv);
        TextView cashTv =  promptView.findViewById(R.id.cash_tv);
        TextView ttle1 =  promptView.findViewById(R.id.title);
        ttle1.setText("Refund Via");


        paytmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(RunningPlanPage.this,CashTransferActivity.class);
                intent.putExtra("ComeFrom","Paytm");
                intent.putExtra("PackageId",subscription_id);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        bankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(RunningPlanPage.this,CashTransferActivity.class);
                intent.putExtra("ComeFrom","Bank");
                intent.putExtra("PackageId",subscription_id);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        cashTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // This dialog stays open beneath the confirmation; choosing yes there sends the cash
              // refund request.
              dialogforrefundcash();

            }
        });
        dialog1.show();

        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Yes/no confirmation used for a non-refundable plan. Yes dismisses it and then sends the
     * cancellation with the stored USERID and subscription_id.
     */
    private void dialogforcheckout() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog1.setContentView(promptView);
        dialog1.setCancelable(true);

        Button btn_no =  promptView.findViewById(R.id.btn_no);
        Button btn_yes =  promptView.findViewById(R.id.btn_yes);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                put_partner_plan_cancelled(new PartnerPlanCanclePost(SharedPreference.getSharedPreferenceString(RunningPlanPage.this, "USERID",""),subscription_id));
            }
        });
        dialog1.show();
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Uses the same confirmation layout as dialogforcheckout, but yes sends a refund request
     * instead of a plain cancellation.
     */
    private void dialogforrefundcash() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog.setContentView(promptView);
        dialog.setCancelable(true);

        Button btn_no =  promptView.findViewById(R.id.btn_no);
        Button btn_yes =  promptView.findViewById(R.id.btn_yes);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A cash refund carries the user id and subscription_id first, then the mode
                // "Cash", and leaves the six remaining constructor arguments empty.
                put_partner_plan_cancelledRefund(new PartnerPlanCancleRefundPost(SharedPreference.getSharedPreferenceString(RunningPlanPage.this, "USERID",""),subscription_id,"Cash","","","","","",""));
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Fetches the current plan asynchronously; on Android, Retrofit delivers enqueue callbacks on
     * the main thread, so the callbacks can update views directly.
     */
    private void partner_current_plan(FetchProfilePost post) {

        shemerProgress(this);

        Call<FetchRunningPlanRespo> call = RestAdapter.createAPI().partner_current_plan(post);
        call.enqueue(new Callback<FetchRunningPlanRespo>() {
            @Override
            public void onResponse(Call<FetchRunningPlanRespo> call, Response<FetchRunningPlanRespo> response) {
                // Retrofit returns a null body for a non-2xx response, and that case falls to the
                // generic message below.
                FetchRunningPlanRespo respo=response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo!=null){
                    // An error value of "1" is the branch that fills the screen. Any other value
                    // hides the content and shows errorMsg when it is present.
                    if ("1".equals(respo.getError())){
                        try {
                            main_content.setVisibility(View.VISIBLE);
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }
                            packageAmount = respo.getPackageAmount();
                            mediapurchaseprice = respo.getMediaPurchasePrice();
                            refearning = respo.getRefEarning();
                            ref_status = respo.getRefStatus();
                            ref_price = String.valueOf(respo.getRefPricePer());
                            refused = respo.getRefUsed();
                            paymentstatus_tv.setText(respo.getPaymentStatus());
                            // Each returned package is rebuilt as a new AllPackage from the same
                            // eight fields, in the order the constructor takes them.
                            for (int i = 0; i < respo.getAllPackage().size(); i++) {
                                AllPackage ap = new AllPackage(respo.getAllPackage().get(i).getId(), respo.getAllPackage().get(i).getName(),
                                        respo.getAllPackage().get(i).getAmount(), respo.getAllPackage().get(i).getDuration(),
                                        respo.getAllPackage().get(i).getFreeTrialDuration(), respo.getAllPackage().get(i).getRefundDuration(),
                                        respo.getAllPackage().get(i).getDescription(),respo.getAllPackage().get(i).getImage());
                                allPackageList.add(ap);
                            }
                            title.setText(respo.getPackageName());
                            // An amount of exactly "0" shows Free; any other amount gets the rupee
                            // prefix, so "499" is shown as "₹ 499".
                            if (respo.getPackageAmount().equals("0")){
                                price.setText("Free");
                            }else {
                                price.setText("₹ "+respo.getPackageAmount());
                            }

                            // Stored before the check below, so checkout receives the same status
                            // that the media-purchase row reflects.
                            mediapurchaseStatus = respo.getPackage_mediapurchase_status();

                            // Status "0" hides the media-purchase row. Otherwise the row reads
                            // Inactive when payment status is "Failed" or package status is
                            // "Cancelled"; any other payment status combined with package status
                            // "Active" gives Active with the checkmark icon.
                            if (respo.getPackage_mediapurchase_status().equals("0")) {
                                mediapurchaseLl.setVisibility(View.GONE);
                            } else {
                            mediapurchaseLl.setVisibility(View.VISIBLE);

                                if (respo.getPaymentStatus().equals("Failed")){
                                    mediaPurchaseTv.setText("Inactive");
                                    mediaPurchaseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_inactive, 0);
                                } else {
                                    if (respo.getPackageStatus().equals("Cancelled")) {
                                        mediaPurchaseTv.setText("Inactive");
                                        mediaPurchaseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_inactive, 0);
                                    } else {
                                        mediaPurchaseTv.setText("Active");
                                        mediaPurchaseTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkmark_selected, 0);
                                    }
                                }
                            }
                            startDate_tv.setText(respo.getPackageStartDate());
                            endDate_tv.setText(respo.getPackageEndDate());
                            remaing_days.setText(respo.getReamingDays());
                            packageStaus.setText(respo.getPackageStatus());
                            // Appending "" makes setText take a String; the int alone would be
                            // read as a string resource id. This numeric text remains only when
                            // the plan is not Active.
                            refundableStatus.setText(respo.getRefundableStatus()+"");
                            refundableStatusStr = respo.getRefundableStatus();
                            subscription_id = respo.getSubscription_id();

                            // The cancel/refund controls appear only for an Active plan.
                            // Refundable status 0 labels the button Cancel and hides the duration
                            // row; any other value labels it Refund and shows the server's
                            // duration.
                            if (respo.getPackageStatus().equals("Active")){
                                refundableduration_ll.setVisibility(View.VISIBLE);
                                refundable_q.setVisibility(View.VISIBLE);
                                cacelpackage.setVisibility(View.VISIBLE);
                                if (respo.getRefundableStatus()==0){
                                    refundableDuration.setText("No Refund");
                                    refundableStatus.setText("Not Refundable");
                                    refundableduration_ll.setVisibility(View.GONE);
                                    cacelpackage.setText("Cancel");
                                }else{
                                    refundableDuration.setText(respo.getRefundableDuration());
                                    cacelpackage.setText("Refund");
                                    refundableStatus.setText("Refundable");
                                    refundableduration_ll.setVisibility(View.VISIBLE);
                                }

                            }else{
                                cacelpackage.setVisibility(View.GONE);
                                refundableduration_ll.setVisibility(View.GONE);
                                refundable_q.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // An exception while filling the views is only printed; views set
                            // before it keep their new values and the rest keep their layout
                            // defaults.
                            e.printStackTrace();
                        }
                    }else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        main_content.setVisibility(View.GONE);
                        if (respo.getErrorMsg()!=null) {
                            confirmdialog(respo.getErrorMsg(),"0");
                        }
                    }
                }else{
                    // A null body uses flag "1", so pressing OK on this message leaves for the
                    // dashboard.
                    confirmdialog("Something went wrong, please try again later","1");
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    main_content.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FetchRunningPlanRespo> call, Throwable t) {
                // A network failure hides the content and shows no message.
                if (dialogload!=null){
                    dialogload.dismiss();
                }
                main_content.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the plain cancellation. Error "1" shows the server message with flag "1", so OK
     * returns to the dashboard. Other error values show the message and stay here, and a null body
     * or null error field gives the generic message.
     */
    private void put_partner_plan_cancelled(PartnerPlanCanclePost post){

        shemerProgress(this);

        Call<CommonPostRespo> call = RestAdapter.createAPI().put_partner_plan_cancelled(post);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo=response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo!=null && respo.getError()!=null){
                    if (respo.getError().equals("1")){
                        try {
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }
                            confirmdialog(respo.getErrorMsg(),"1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg()!=null) {
                            confirmdialog(respo.getErrorMsg(), "0");
                        }
                    }
                }else{
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // A network failure only closes the loading dialog; the user stays on this screen
                // without a message.
                if (dialogload!=null){
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Refund counterpart of put_partner_plan_cancelled, with the same branches and dialog flags
     * but calling the refund endpoint.
     */
    private void put_partner_plan_cancelledRefund(PartnerPlanCancleRefundPost post){

        shemerProgress(this);

        Call<CommonPostRespo> call = RestAdapter.createAPI().get_request_partner_plan_cancelled_amount_refund(post);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo=response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo!=null && respo.getError()!=null){
                    if (respo.getError().equals("1")){
                        try {
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }
                            confirmdialog(respo.getErrorMsg(),"1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg()!=null) {
                            confirmdialog(respo.getErrorMsg(), "0");
                        }
                    }
                }else{
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
            }
        });
    }



    /**
     * Creates a fresh, non-cancelable loading dialog with a running shimmer and stores it in
     * dialogload, replacing any earlier reference; each callback dismisses whichever dialog that
     * field holds when it runs.
     */
    public void shemerProgress(Context context){
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(promptView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmer = promptView.findViewById(R.id.shimmer_view_container);
        shimmer.startShimmer();
        dialogload.show();
        // The width is set to match the parent after show(), on the window that is now shown, so
        // the loading strip spans the screen.
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
