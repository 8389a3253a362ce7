/*
 * Shows the user's referral code and earnings, loads them from the server on start, and lets the
 * user copy or share the code or start a cash withdrawal. onCreate binds the views and two tabs,
 * then calls partner_total_referral_amount, whose response fills the code and amount fields and
 * stores the redeemable total in redeemMoneyAmt. The redeem button opens a payout chooser: two
 * options hand redeemMoneyAmt to CashRedeemActivity, while the cash option goes through a yes/no
 * confirmation to get_request_partner_reward_withdraw. Both network calls first open the shared
 * progress dialog through shemerProgress and close it again in their callbacks.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchReferalandAmt;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.PostData.RedeemRewardPost;
import com.garbetix.api.RestAdapter;
import com.garbetix.fragment.RedeemMoneyFrag;
import com.garbetix.fragment.ReferalHistoryFrag;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class ReferandEarn extends AppCompatActivity {

    ImageView back_btn_refer, copy_refImg, sharevia;
    private TextView referal_code, referal_money, inactive_money;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Dialog dialogload;
    /**
     * Holds the total amount text from the last successful referral fetch and is passed on
     * unparsed. It is compared as text with "0", so only exactly "0" hides the redeem button and
     * blocks the cash option.
     */
    private String redeemMoneyAmt = "";
    Button redeemcash_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referand_earn);

        back_btn_refer = findViewById(R.id.back_btn_refer);
        copy_refImg = findViewById(R.id.copy_refImg);
        referal_code = findViewById(R.id.referal_code);
        referal_money = findViewById(R.id.referal_money);
        sharevia = findViewById(R.id.sharevia);
        redeemcash_tv = findViewById(R.id.redeemcash_tv);
        inactive_money = findViewById(R.id.inactive_money);
        // setupViewPager runs before setupWithViewPager, so the tab row is built from an adapter
        // that already holds both pages and their titles.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        back_btn_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        copy_refImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the code view currently shows, so before the fetch succeeds it
                // copies the layout's initial text rather than a server code.
                ClipData clip = ClipData.newPlainText("MycashbiReferal", referal_code.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ReferandEarn.this, "Copied " + referal_code.getText().toString() + " to Clipboard!", Toast.LENGTH_LONG).show();
            }
        });

        redeemcash_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogforOtherOption("");
            }
        });

        sharevia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the code as currently displayed, with the same timing caveat as copying.
                shareApp(referal_code.getText().toString());
            }
        });

        // The customer id comes from shared preferences under "CUST_ID", with an empty string when
        // unset. The fetch is started last, so every view its callback writes to is already bound.
        partner_total_referral_amount(new FetchProfilePost(SharedPreference.getSharedPreferenceString(ReferandEarn.this, "CUST_ID", "")));
    }

    /**
     * Shows a message in a single-button dialog that closes itself when tapped. The later
     * setCancelable(true) overrides the earlier false, so back press and outside taps also close
     * it.
     */
    private void confirmdialog(String message, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        TextView title = (TextView) dialogView.findViewById(R.id.msg);
        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        title.setText(message);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is applied once the dialog is showing, wrapping the message in both
        // directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Offers three payout routes. Two open CashRedeemActivity with a "ComeFrom" tag and the stored
     * amount, and the third is the in-app cash flow.
     */
    private void dialogforOtherOption(String s) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialogfor_redeemcash, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        ImageView paytm_tv = dialogView.findViewById(R.id.paytm_tv);
        TextView bank_tv = dialogView.findViewById(R.id.bank_tv);
        TextView cash_tv = dialogView.findViewById(R.id.cash_tv);
        TextView title = dialogView.findViewById(R.id.title);

        paytm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ReferandEarn.this, CashRedeemActivity.class);
                intent.putExtra("ComeFrom", "Paytm");
                // The amount is read when the option is tapped, so it reflects the latest
                // completed fetch, not the value at the time the dialog opened.
                intent.putExtra("withdrawalAmt", redeemMoneyAmt);
                startActivity(intent);

            }
        });
        bank_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ReferandEarn.this, CashRedeemActivity.class);
                intent.putExtra("ComeFrom", "Bank");
                intent.putExtra("withdrawalAmt", redeemMoneyAmt);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cash_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Example: a stored "150" leads to the checkout confirmation; a stored "0" shows
                // the too-low message instead and sends nothing.
                if (!redeemMoneyAmt.equals("0")) {
                    dialogforcheckout();
                } else {
                    confirmdialog("Redeem Money is too low", "0");
                }

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Yes/no confirmation before a cash withdrawal. "No" only closes the dialog; "Yes" closes it
     * and sends the whole stored amount with payout type "Cash" and the remaining payout fields
     * empty.
     */
    private void dialogforcheckout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        Button btn_no = (Button) dialogView.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialogView.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Identified by "CUST_ID", like the referral fetch. A missing value is sent as an
                // empty string.
                get_request_partner_reward_withdraw(new RedeemRewardPost(SharedPreference.getSharedPreferenceString(ReferandEarn.this, "CUST_ID", ""),
                        redeemMoneyAmt, "Cash", "", "", "", "", "", ""));


            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends a withdrawal request and reports the outcome in a message dialog. The progress dialog
     * opens before the call is queued, and each callback branch closes it.
     */
    private void get_request_partner_reward_withdraw(RedeemRewardPost redeemRewardPost) {
        shemerProgress(ReferandEarn.this);
        retrofit2.Call<CommonPostRespo> call = RestAdapter.createAPI().get_request_partner_reward_withdraw(redeemRewardPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                // The body is logged as JSON before any checks; a missing body serialises to the
                // text "null".
                CommonPostRespo postResponse = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(postResponse);
                Constant.LogCat(json);

                // A missing body or missing error field falls through to the generic retry
                // message.
                if (postResponse != null && postResponse.getError() != null) {
                    // the server reports success with error "1"
                    if (postResponse.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            confirmdialog(postResponse.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // A rejected request without a server message closes the progress dialog
                        // and shows nothing else.
                        if (postResponse.getErrorMsg() != null) {
                            confirmdialog(postResponse.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {

                // On a network failure only the progress dialog is closed; no message is shown.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Loads the referral code, active total and inactive total, and decides whether the redeem
     * button is shown. The same progress-dialog pattern as the withdrawal call applies.
     */
    private void partner_total_referral_amount(FetchProfilePost profilePost) {
        shemerProgress(ReferandEarn.this);
        retrofit2.Call<FetchReferalandAmt> call = RestAdapter.createAPI().partner_total_referral_amount(profilePost);
        call.enqueue(new Callback<FetchReferalandAmt>() {
            @Override
            public void onResponse(retrofit2.Call<FetchReferalandAmt> call, Response<FetchReferalandAmt> response) {

                FetchReferalandAmt postResponse = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(postResponse);
                Constant.LogCat(json);

                if (postResponse != null) {
                    // the server reports success with error "1"
                    if (postResponse.getError().equals("1")) {
                        try {
                            // The progress dialog is closed before the views are updated, so an
                            // exception in the updates below is only printed and does not leave
                            // the screen blocked.
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            referal_code.setText(postResponse.getRefCode());
                            // Amounts are shown as the currency string resource, a space, then the
                            // server text, e.g. total "250" is shown as that symbol followed by "
                            // 250".
                            referal_money.setText(getResources().getString(R.string.rupes) + " " + postResponse.getTotalAmount());
                            inactive_money.setText(getResources().getString(R.string.rupes) + " " + postResponse.getTotal_inactive_amount());
                            // This assignment is the only place the redeemable amount is set, so
                            // it drives both the button visibility below and every later payout
                            // option.
                            redeemMoneyAmt = postResponse.getTotalAmount();

                            // The redeem button stays visible for any text other than exactly "0",
                            // including decimals such as "0.00".
                            if (!redeemMoneyAmt.equals("0")) {
                                redeemcash_tv.setVisibility(View.VISIBLE);
                            } else {
                                redeemcash_tv.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // As with withdrawal, a rejection without a message closes the progress
                        // dialog silently.
                        if (postResponse.getErrorMsg() != null) {
                            confirmdialog(postResponse.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FetchReferalandAmt> call, Throwable t) {

                // Unlike the withdrawal call, a network failure here also shows the generic retry
                // message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "1");
            }
        });
    }

    /**
     * The order of addFragment calls fixes page positions 0 and 1 and the left-to-right tab order,
     * each tab labelled with the title passed alongside its fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The tab row shows one title per registered page.
        adapter.addFragment(new RedeemMoneyFrag(), "Referral History");
        adapter.addFragment(new ReferalHistoryFrag(), "Withdraw History");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two index-aligned lists. addFragment is the only writer, so both
     * lists always have the same length and a title exists for every page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() - 1; the pager only asks for those, so the list
            // lookup stays in range.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments registered before the adapter was
            // attached.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Builds a plain-text message that embeds the given referral code and opens the system
     * chooser, so the user picks the sending app.
     */
    private void shareApp(String referalCode) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        String shareBody = "Your  Referral Code is- " + referalCode + " Please download Wallet shopee, " + "https://play.google.com/store/apps/details?id=com.garbetix&hl=en";

        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        share.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(share, "Share via"));

    }

    /**
     * Creates a new non-cancelable progress dialog with a running shimmer and stores it in
     * dialogload, replacing any earlier reference. Because back press cannot close it, only a
     * network callback dismissing dialogload removes it, and with overlapping requests only the
     * most recently created dialog is reachable through the field.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        final ShimmerFrameLayout spartner_shop_list_id = (ShimmerFrameLayout) dialogView.findViewById(R.id.shimmer_view_container);
        // The shimmer is started explicitly; without startShimmer the placeholder layout is drawn
        // static.
        spartner_shop_list_id.startShimmer();
        dialogload.show();
        // Full width and content height, set after show() like the other dialogs in this activity.
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


}
