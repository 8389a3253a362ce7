/*
 * Shows the signed-in partner's profile in four tabs and lets the partner change their password.
 * onCreate adds the Basic, Address, Business and Bank tabs and asks fetchProfile for the profile
 * of the stored USERID. Only a reply with error "1" copies the fields into static Helpers.Constant
 * fields and shared preferences, attaches the tab listener and shows the Basic fragment, so all
 * tab content depends on that fetch. The change-password link opens a dialog that checks the input
 * before partner_change_password sends it. Both requests use the shared dialogload loader, and
 * confirmdialog reports their results.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchProfileRespo;
import com.garbetix.api.PostData.ChangePassPost;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;
import com.garbetix.fragment.AddressDetailsFragment;
import com.garbetix.fragment.BankDetailsFragment;
import com.garbetix.fragment.BasicDetailFragment;
import com.garbetix.fragment.BusinessDetailsFragment;

import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class AccountPage extends AppCompatActivity {
    /**
     * Tab strip whose positions 0 to 3 map to the Basic, Address, Business and Bank fragments.
     */
    TabLayout tabLayout;
    /**
     * Container whose content each tab selection replaces.
     */
    FrameLayout frameLayout;
    ImageView back;
    /**
     * Link that opens the change-password dialog.
     */
    TextView cahngePassTv;
    /**
     * Current loader; shemerProgress reassigns it for each request, so only the latest one is
     * held.
     */
    Dialog dialogload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_page);
        frameLayout = findViewById(R.id.frameLayout);
        tabLayout = findViewById(R.id.tabLayout);
        back = findViewById(R.id.back_btn_account);
        cahngePassTv = findViewById(R.id.cahngePassTv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The tabs are added here with no listener. The first tab added is selected at once, but
        // no fragment appears until fetchProfile succeeds.
        TabLayout.Tab basicTab = tabLayout.newTab();
        basicTab.setText("Basic");
        tabLayout.addTab(basicTab);
        TabLayout.Tab addressTab = tabLayout.newTab();
        addressTab.setText("Address");
        tabLayout.addTab(addressTab);
        TabLayout.Tab businessTab = tabLayout.newTab();
        businessTab.setText("Business");
        tabLayout.addTab(businessTab);
        TabLayout.Tab bankTab = tabLayout.newTab();
        bankTab.setText("Bank");
        tabLayout.addTab(bankTab);
        // Fill gravity spreads the four tabs across the full width of the strip.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        cahngePassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChangePassDialog();
            }
        });
        // An empty string is sent as the id when no USERID is stored.
        fetchProfile(new FetchProfilePost(SharedPreference.getSharedPreferenceString(AccountPage.this, "USERID", "")));
    }

    /**
     * Shows a message with one OK button. With nullflag "1", OK closes the dialog and finishes the
     * activity; any other flag only closes the dialog. Cancelable is set to false and then true,
     * so back closes the dialog without finishing, even for flag "1".
     */
    private void confirmdialog(String msg, final String nullflag) {
        Dialog dialog = new Dialog(AccountPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v2 = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v2);
        dialog.setCancelable(true);
        TextView msgTv = v2.findViewById(R.id.msg);
        Button ok = v2.findViewById(R.id.btn_submit);
        msgTv.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on nullflag, so it must not be null; every call here passes "1"
                // or "0".
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // Sized to wrap its content in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dialogforcheckout() {
        final Dialog dialog = new Dialog(AccountPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v2 = inflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog.setContentView(v2);
        dialog.setCancelable(true);
        Button no = v2.findViewById(R.id.btn_no);
        Button yes = v2.findViewById(R.id.btn_yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the password change. With error "1" the server message is shown and OK leaves the
     * screen. Any other value shows the message only if one exists. A null body or error shows the
     * generic text, as does a network failure.
     */
    private void partner_change_password(ChangePassPost changePassPost) {
        // The loader shows before the call, and each branch below closes it.
        shemerProgress(AccountPage.this);
        retrofit2.Call<CommonPostRespo> call = RestAdapter.createAPI().partner_change_password(changePassPost);
        // Retrofit runs these callbacks on the main thread, so they can touch dialogs and views
        // directly.
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                final CommonPostRespo commonPostRespo = response.body();
                final String RESPONSE = new Gson().toJson(commonPostRespo);
                Constant.LogCat(RESPONSE);
                if (commonPostRespo != null) {
                    if (commonPostRespo.getError() != null) {
                        // "1" is the success code. The success text then comes from errorMsg, and
                        // flag "1" makes OK leave the screen.
                        if (commonPostRespo.getError().equals("1")) {

                            try {
                                if (dialogload != null) {
                                    dialogload.dismiss();
                                }
                                confirmdialog(commonPostRespo.getErrorMsg(), "1");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (commonPostRespo.getErrorMsg() != null) {
                                confirmdialog(commonPostRespo.getErrorMsg(), "0");
                            }
                        }
                    } else {
                        confirmdialog("Something went wrong, please try again later", "0");
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later", "0");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Builds the change-password dialog with old, new and confirm fields. The checks run in order
     * and stop at the first failure, which shows a popup beside that field: old empty, new empty,
     * new shorter than six characters, confirm empty, confirm different from new. Example: a new
     * password "abc12" has length 5, so the length popup shows and nothing is sent. Only when
     * every check passes does the dialog close and the request go out with USERID, the old
     * password and the new one; the confirm value itself is not sent.
     */
    private void selectChangePassDialog() {
        final Dialog dialogchangpass = new Dialog(AccountPage.this);
        dialogchangpass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogchangpass.setCancelable(false);
        dialogchangpass.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v2 = inflater.inflate(R.layout.changepass_lyt_row, null, false);
        dialogchangpass.setContentView(v2);
        dialogchangpass.setCancelable(true);

        ImageView close = v2.findViewById(R.id.close_dialog);
        TextInputEditText old_pass_et = v2.findViewById(R.id.old_pass_et);
        TextInputEditText newpass_et = v2.findViewById(R.id.newpass_et);
        TextInputEditText confirmpass_et = v2.findViewById(R.id.confirmpass_et);
        Button changepass_btn = v2.findViewById(R.id.changepass_btn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lview) {
                dialogchangpass.dismiss();
            }
        });
        changepass_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View lview) {
                // Text is checked as typed, with no trimming, so a value made of spaces passes the
                // empty checks.
                if (old_pass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(old_pass_et, "Please enter your old password.", AccountPage.this);
                } else if (newpass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(newpass_et, "Please enter your New password.", AccountPage.this);
                } else if (newpass_et.getText().toString().length() < 6) {
                    Constant.showLeftsideErrorPopup(newpass_et, "Password must be minimum six character long.", AccountPage.this);
                } else if (confirmpass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(confirmpass_et, "Please enter password again.", AccountPage.this);
                } else if (!confirmpass_et.getText().toString().equals(newpass_et.getText().toString())) {
                    Constant.showLeftsideErrorPopup(confirmpass_et, "Password not match...", AccountPage.this);
                } else {
                    // Change password API call
                    dialogchangpass.dismiss();
                    // Runs after the input dialog closes, so the loader from
                    // partner_change_password is the only dialog left on screen.
                    partner_change_password((new ChangePassPost(SharedPreference.getSharedPreferenceString(AccountPage.this, "USERID", ""), old_pass_et.getText().toString(), newpass_et.getText().toString())));
                }
            }
        });

        dialogchangpass.show();
        // Full screen width, with the height wrapping the fields.
        dialogchangpass.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fetches the profile and sets up the tabs only when error is "1". On that path the loader
     * closes, the fields go into static Helpers.Constant fields, and the name, business name,
     * email and phone go into shared preferences. Then the tab listener is attached and the Basic
     * fragment is shown. Another error value, a null body or a null error closes the loader and
     * shows the generic message with flag "0", leaving the frame empty.
     */
    private void fetchProfile(FetchProfilePost fetchProfilePost) {
        shemerProgress(AccountPage.this);
        retrofit2.Call<FetchProfileRespo> call = RestAdapter.createAPI().fetchProfile(fetchProfilePost);
        call.enqueue(new Callback<FetchProfileRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FetchProfileRespo> call, Response<FetchProfileRespo> response) {
                final FetchProfileRespo fetchProfileRespo = response.body();
                final String RESPONSE = new Gson().toJson(fetchProfileRespo);
                Constant.LogCat(RESPONSE);
                // A null body and a null error code both fall through to the outer else and its
                // generic message.
                if (fetchProfileRespo != null && fetchProfileRespo.getError() != null) {
                    if (fetchProfileRespo.getError().equals("1")) {

                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Profile values go into static fields of
                            // com.garbetix.Helpers.Constant, a different class from the imported
                            // api Constant used for logging. They stay set after this activity
                            // finishes.
                            com.garbetix.Helpers.Constant.fEmail = fetchProfileRespo.getEmailId();
                            com.garbetix.Helpers.Constant.fMobile = fetchProfileRespo.getMobileNumber();
                            com.garbetix.Helpers.Constant.fName = fetchProfileRespo.getName();
                            com.garbetix.Helpers.Constant.fAddress = fetchProfileRespo.getAddresss();
                            com.garbetix.Helpers.Constant.fSector = fetchProfileRespo.getArealocation();
                            com.garbetix.Helpers.Constant.fLandmark = fetchProfileRespo.getLandmark();
                            com.garbetix.Helpers.Constant.fState = fetchProfileRespo.getState();
                            com.garbetix.Helpers.Constant.fCity = fetchProfileRespo.getCity();
                            com.garbetix.Helpers.Constant.fNameOfB = fetchProfileRespo.getNameofbusiness();
                            com.garbetix.Helpers.Constant.fNatureOfB = fetchProfileRespo.getNatureofbusiness();
                            com.garbetix.Helpers.Constant.fNatureOfBOther = fetchProfileRespo.getNatureofbusinessother();
                            com.garbetix.Helpers.Constant.fRegisteredDate = fetchProfileRespo.getRegistrationDate();
                            com.garbetix.Helpers.Constant.fpincode = fetchProfileRespo.getZipcode();
                            // These four values are also saved in shared preferences under the
                            // keys shown.
                            SharedPreference.setSharedPreferenceString(AccountPage.this, "NAMEOFBUSINESS", fetchProfileRespo.getNameofbusiness());
                            SharedPreference.setSharedPreferenceString(AccountPage.this, "USERNAME", fetchProfileRespo.getName());
                            SharedPreference.setSharedPreferenceString(AccountPage.this, "EMAILID", fetchProfileRespo.getEmailId());
                            SharedPreference.setSharedPreferenceString(AccountPage.this, "PHONENO", fetchProfileRespo.getMobileNumber());
                            // The listener is attached only here, so tapping a tab before the
                            // profile arrives moves the highlight but loads no fragment. Each
                            // selection builds a new fragment and replaces the frame content;
                            // reselecting the current tab does nothing, because onTabReselected is
                            // empty.
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {

                                    // Positions follow the order in which onCreate added the tabs:
                                    // 0 Basic, 1 Address, 2 Business, 3 Bank.
                                    if (tab.getPosition() == 0) {
                                        BasicDetailFragment basicDetailFragment = new BasicDetailFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.frameLayout, basicDetailFragment, "Basic");
                                        fragmentTransaction.commit();
                                    } else if (tab.getPosition() == 1) {
                                        AddressDetailsFragment basicDetailFragment = new AddressDetailsFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.frameLayout, basicDetailFragment, "Basic");
                                        fragmentTransaction.commit();
                                    } else if (tab.getPosition() == 2) {
                                        BusinessDetailsFragment basicDetailFragment = new BusinessDetailsFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.frameLayout, basicDetailFragment, "Basic");
                                        fragmentTransaction.commit();
                                    } else if (tab.getPosition() == 3) {
                                        BankDetailsFragment basicDetailFragment = new BankDetailsFragment();
                                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                        fragmentTransaction.replace(R.id.frameLayout, basicDetailFragment, "Bank Detail");
                                        fragmentTransaction.commit();
                                    }
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                            // Needed because tab 0 was already selected when it was added, before
                            // the listener existed, so no selection event will show Basic by
                            // itself.
                            BasicDetailFragment basicDetailFragment = new BasicDetailFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.frameLayout, basicDetailFragment, "Basic");
                            fragmentTransaction.commit();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                } else {
                    // This path shows the message before it closes the loader; it ends in the same
                    // state as the branch above.
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FetchProfileRespo> call, Throwable t) {
                // On network failure the loader closes and the generic message shows. No tab
                // content or listener is set, so the screen stays empty until reopened.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Creates and shows a new full-width shimmer loader and stores it in dialogload, replacing any
     * earlier reference. Because it is not cancelable, back cannot close it, so each request
     * callback has to dismiss it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v2 = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v2);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = v2.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
