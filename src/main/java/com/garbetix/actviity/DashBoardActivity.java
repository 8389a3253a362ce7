/*
 * Runs the vendor's home screen. It fills the navigation drawer, loads partner cities into a
 * spinner, loads banners for the chosen city, and polls the vendor's plan status every five
 * seconds to refresh totals and switch the customer cards on or off. onCreate builds every view
 * through initView, which ends by loading the drawer list and requesting the city list; the city
 * that ends up selected triggers the banner request. onResume registers for connectivity changes
 * and starts the poll when online, while onStop and onDestroy cancel the timer. Retrofit delivers
 * the network results on the UI thread; the requests share one progress dialog, and the results
 * are written into static fields of Constant and SharedprefKeys.
 */
package com.garbetix.actviity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.garbetix.Helpers.ConnectivityReceiver;
import com.garbetix.Helpers.DetectSwipeGestureListener;
import com.garbetix.Helpers.MyApplication;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.adapter.NavigationAdapter;
import com.garbetix.adapter.WHCGAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBusinessBanner;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.CheckVendorActivationRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.NavigationModel;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.PostData.AllPartnerListPost;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

/**
 * Implements the connectivity listener so that MyApplication can report network changes through
 * onNetworkConnectionChanged once onResume has registered this instance.
 */
public class DashBoardActivity extends androidx.appcompat.app.AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Static, so it holds the view of the most recently created instance. initView sets it, and
     * onRestart rewrites its text from the NAMEOFBUSINESS preference.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView user_name;

    /**
     * Also static. welcomname shows the USERNAME-based name, and nav_user_name shows the same name
     * in the drawer header.
     */
    public static TextView welcomname, nav_user_name;
    CardView whcgCv;
    /**
     * Backing list for the drawer adapter. Its order fixes the positions handled by the click
     * switch in initView, so entries 0 to 10 must stay in step with those cases.
     */
    List<NavigationModel> navigationModelList = new ArrayList<>();
    LinearLayout mainContentLl;
    RecyclerView nav_rv;
    TextView totalCustomerTv;
    ImageView logo_appbar;
    private CardView KYC, configCashback_cv;
    CardView existCs_cv;
    private CardView settlement, offerSection;
    private AdView adView;
    /**
     * Single progress-dialog slot shared by every request that shows a loader; see shemerProgress
     * for how it is replaced.
     */
    private Dialog dialogload;
    TextView total_sell_tv;
    NavigationView navigationView;
    TextView totalVendorTv;
    TextView impMsg;
    ImageView setting;
    LinearLayout impMsg_ll;
    TextView nav_mail_tv;
    CardView newCs_cv;
    private TextView total_cs_tv, total_cb_tv;
    TextView cashback_Pending_For_Redemption;
    TextView useApp;
    private CardView cashSaleSection;
    private CardView walletSaleSection;
    private CardView mainImgView;
    private LinearLayout newLLLLL;
    private View no_item_lyt;
    CardView customerAreaTv;
    /**
     * City id chosen in the spinner, empty until the first selection. The WHCGAdapter receives the
     * value held when it is constructed, so later reassignments of this field do not reach it.
     */
    private String selectedCityId = "";
    private WHCGAdapter whcgAdapter;
    RecyclerView sliders_rv;
    /**
     * Shared by reference with whcgAdapter. loadbanners clears and refills this same list object
     * and then notifies the adapter, so the field must not be replaced with a new list.
     */
    private ArrayList<AllBusinessBanner> bannerImgList = new ArrayList<>();
    private Spinner months_sp;
    /**
     * Parallel to cityListId: index i in both lists describes the same city, which lets a spinner
     * position map straight to a city id.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId=new ArrayList<>();
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Latest status string from the plan poll. It is empty before the first successful response
     * and is read by the new-customer card click.
     */
    private String vendor_status = "";
    private static int MIN_SWIPE_DISTANCE_X = 100;
    private static int MAX_SWIPE_DISTANCE_X = 1000;
    private static int MIN_SWIPE_DISTANCE_Y = 100;
    private static int MAX_SWIPE_DISTANCE_Y = 1000;
    /**
     * Created in initView, which onCreate calls before any touch can reach dispatchTouchEvent.
     */
    private GestureDetector gestureDetectorCompat = null;

    /**
     * Passed to Constant.counterAnimation: false on the first successful status response, true on
     * every later one.
     */
    private boolean alreadyanimated = false;
    private String vendorMsg = "";

    private DrawerLayout drawerLayout;
    private NavigationAdapter navigationAdapter;


    private Toolbar toolbar;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Drives the five-second status poll. A cancelled Timer cannot schedule again, so
     * executePeriodicTask always creates a new one.
     */
    private Timer timer;
    /**
     * True until the first non-empty settlement message has been shown, so that message pops up at
     * most once per activity instance even though the poll repeats.
     */
    private boolean FLAG = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the swipe detector first. Its return value is ignored, so normal
        // dispatch to the child views still happens on every event.
        gestureDetectorCompat.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Animates the text color from the system dark gray to dark red over 2050 ms and repeats
     * forever. With the default restart mode each cycle jumps back to gray, which produces the
     * blink.
     */
    private void blinkAnimation(final TextView view) {
        int colorFrom = getResources().getColor(android.R.color.darker_gray);
        int colorTo = getResources().getColor(android.R.color.holo_red_dark);
        // ArgbEvaluator interpolates each color channel separately, which keeps the intermediate
        // values valid colors rather than blends of the packed integer bits.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(2050);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setTextColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        initView();
    }

    /**
     * When offline, only the snackbar is shown and polling does not start. Polling starts from
     * here only, either on resume, on reconnection while resumed, or via the snackbar's OK button.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (!isConnected) {
            showSnack(isConnected);
        } else {
            executePeriodicTask();
        }

    }


    /**
     * Shows an indefinite snackbar on the content root. When connected it is white "Connected!"
     * text with an OK action that does nothing; when offline it is red text whose OK reruns
     * checkConnection. The indefinite length keeps the message up until it is dismissed or another
     * snackbar replaces it.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        if (isConnected) {
            message = "Connected!";
            color = Color.WHITE;
            Snackbar snackbar = Snackbar.make
                    (
                            findViewById(android.R.id.content),
                            message, Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            snackbar.dismiss();

            View sbView = snackbar.getView();
            // The message view is looked up by the material library's own id so its text color can
            // be changed.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
        } else {
            message = "Sorry! Not connected to internet";
            color = Color.RED;
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying from the button starts polling if the network is back, or
                            // shows this offline snackbar again if it is not.
                            checkConnection();
                        }
                    });
            snackbar.dismiss();

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
        }

    }

    //Confirmation Dialog
    private void confirmationDialog(String message) {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The later setCancelable(true) call overrides this one, so the back button can close the
        // dialog.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View subView = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);

        TextView msg = subView.findViewById(R.id.msg);
        final Button yes_Button = subView.findViewById(R.id.yes_Button);
        final Button no_Button = subView.findViewById(R.id.no_Button);

        msg.setText(message);
        yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = SharedPreference.getSharedPreferenceString(DashBoardActivity.this, "CUST_ID", "");
                logoutAPI(new AllPartnerListPost(userId));
                dialog.dismiss();

            }
        });
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show(), and the dialog then wraps its content in both
        // directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String nameOFBusiness = SharedPreference.getSharedPreferenceString(this, "NAMEOFBUSINESS", "Guest");
        user_name.setText("Hi, " + nameOFBusiness);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
        checkConnection();
    }

    @Override
    protected void onDestroy() {
        // cancel stops future runs and purge removes cancelled tasks from the timer queue. A poll
        // that is already posted to the handler can still run.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling here means no status requests are sent while the screen is hidden; onResume
        // starts a fresh timer through checkConnection.
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
        if (isConnected && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            checkConnection();
        }
    }

    /**
     * Shows the progress dialog, then posts the logout request. A body whose error field is "1"
     * logs the user out locally; any other value shows the server's errorMsg in a message dialog.
     * A null body or a transport failure only closes the progress dialog, so the user stays logged
     * in.
     */
    private void logoutAPI(AllPartnerListPost logoutPost) {
        shemerProgress(DashBoardActivity.this);
        retrofit2.Call<CommonPostRespo> commonPostRespoCall = RestAdapter.createAPI().logoutAPI(logoutPost);
        commonPostRespoCall.enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                // The body is converted back into JSON only for the log line. Gson writes "null"
                // for a null body, so this runs safely before the null check.
                String mainResponse = new Gson().toJson(commonPostRespo);
                Constant.LogCat(mainResponse);
                if (commonPostRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (commonPostRespo.getError().equals("1")) {
                        logOutUser();
                    } else {
                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Single-button message dialog whose button only closes it. It shows server error messages,
     * the once-only settlement notice and the generic network error text.
     */
    private void confirmdialog(String message, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);

        TextView msg = subView.findViewById(R.id.msg);
        Button btn_submit = subView.findViewById(R.id.btn_submit);
        msg.setText(message);
        //Done Button
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nullflag.equals("1");

                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same message dialog as confirmdialog, taking only the text; its button closes it.
     */
    private void confirmdialogMsg(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);

        TextView msg = subView.findViewById(R.id.msg);
        Button btn_submit = subView.findViewById(R.id.btn_submit);
        msg.setText(message);
        //Done Button
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        KYC = (CardView) findViewById(R.id.KYC);
        user_name = (TextView) findViewById(R.id.user_name);
        welcomname = (TextView) findViewById(R.id.welcomname);
        setting = (ImageView) findViewById(R.id.setting);
        whcgCv = (CardView) findViewById(R.id.whcgCv);
        mainContentLl = (LinearLayout) findViewById(R.id.mainContentLl);
        totalCustomerTv = (TextView) findViewById(R.id.totalCustomerTv);

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        impMsg_ll = (LinearLayout) findViewById(R.id.impMsg_ll);

        customerAreaTv = (CardView) findViewById(R.id.customerAreaTv);

        totalVendorTv = (TextView) findViewById(R.id.totalVendorTv);
        impMsg = (TextView) findViewById(R.id.impMsg);

        total_cs_tv = (TextView) findViewById(R.id.total_cs_tv);
        total_cb_tv = (TextView) findViewById(R.id.total_cb_tv);


        nav_user_name = (TextView) findViewById(R.id.nav_user_name);
        nav_mail_tv = (TextView) findViewById(R.id.mail_tv);
        logo_appbar = (ImageView) findViewById(R.id.logo_appbar);
        total_sell_tv = (TextView) findViewById(R.id.total_sell_tv);
        configCashback_cv = (CardView) findViewById(R.id.configCashback_cv);

        newCs_cv = (CardView) findViewById(R.id.newCs_cv);
        existCs_cv = (CardView) findViewById(R.id.existCs_cv);

        cashback_Pending_For_Redemption = (TextView) findViewById(R.id.cashback_Pending_For_Redemption);
        useApp = (TextView) findViewById(R.id.useApp);

        cashSaleSection = (CardView) findViewById(R.id.cashSaleSection);
        walletSaleSection = (CardView) findViewById(R.id.walletSaleSection);
        offerSection = (CardView) findViewById(R.id.offerSection);
        settlement = (CardView)findViewById(R.id.settlement);
        newLLLLL = (LinearLayout) findViewById(R.id.newLLLLL);

        mainImgView = (CardView) findViewById(R.id.mainImgView);

        KYC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, KYC_Vendor.class);
                startActivity(intent);
            }
        });

        mainImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, VendorMainImage.class);
                startActivity(intent);
            }
        });



        settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this,SettlementScreen.class);
                startActivity(intent);
            }
        });

        offerSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, OfferSection.class);
                startActivity(intent);
            }
        });

        // The cash-sale card is hidden straight away, so the listener below fires only if the card
        // is shown again.
        cashSaleSection.setVisibility(View.GONE);

        cashSaleSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, TotalSellActivity.class);
                // The label goes into a static field before startActivity. The wallet card, the
                // drawer's Sale Report entry and newLLLLL open the same screen, each with its own
                // label.
                Constant.TOTALSELLTEXT = "Total Cash Sale";
                startActivity(intent);
            }
        });

        walletSaleSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, TotalSellActivity.class);
                Constant.TOTALSELLTEXT = "Total Wallet Sale";
                startActivity(intent);
            }
        });

        // impMsg blinks for the life of the screen, whatever text the status poll later puts into
        // it.
        blinkAnimation(impMsg);

        // Three preferences are read, each with "Guest" as the fallback. USERNAME goes into
        // Constant.fName for the welcome line and drawer header, NAMEOFBUSINESS into the "Hi,"
        // greeting, and PHONENO into the drawer's second line.
        String nameOFBusiness = SharedPreference.getSharedPreferenceString(this, "USERNAME", "Guest");
        String nameOFBuss = SharedPreference.getSharedPreferenceString(this, "NAMEOFBUSINESS", "Guest");
        String phoneno = SharedPreference.getSharedPreferenceString(this, "PHONENO", "Guest");
        com.garbetix.Helpers.Constant.fName = nameOFBusiness;
        user_name.setText("Hi, " + nameOFBuss);
        welcomname.setText("Welcome " + com.garbetix.Helpers.Constant.fName);

        adView = (AdView) findViewById(R.id.adView);

        // A default ad request with no extra settings; the AdView loads it asynchronously.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The welcome dialog appears only while WELCOMEMSGFLAG is false. welcomeDialog sets the
        // flag to true as soon as it builds the dialog.
        boolean welcomeMsgFlag = SharedPreference.getSharedPreferenceBoolean(this, "WELCOMEMSGFLAG", false);
        if (!welcomeMsgFlag) {
            welcomeDialog("");
        }

        nav_user_name.setText(com.garbetix.Helpers.Constant.fName);
        nav_mail_tv.setText(phoneno);
        nav_rv = (RecyclerView) navigationView.findViewById(R.id.nav_rv);
        whcgCv.setVisibility(View.GONE);
        whcgCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashBoardActivity.this, WHCGActivity.class);
                startActivity(intent);
            }
        });

        // The swipe listener is given this activity through setActivity, and the detector built
        // from it is fed every touch by dispatchTouchEvent.
        DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
        gestureListener.setActivity(this);

        gestureDetectorCompat = new GestureDetector(gestureListener);

        //Setting up onClick Listener
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, ConfigureSchemeCustomer.class);
                startActivity(intent);
            }
        });
        configCashback_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, ConfigurationScheme.class);
                startActivity(intent);
            }
        });
        newCs_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful poll vendor_status is empty, which passes this
                // check. For statuses 1, 2 and 3 the check blocks the new-customer screen, on top
                // of the enabled state that getplanStatus sets.
                if (!vendor_status.equals("2") && !vendor_status.equals("1") && !vendor_status.equals("3")) {
                    newCs_cv.setAlpha(1);
                    Intent intent = new Intent(DashBoardActivity.this, NewCustomerActivity.class);
                    startActivity(intent);
                }

            }
        });
        existCs_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, ExistingCustomer.class));
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);

        // First toggle: the arrow indicator is turned off, the menu drawable becomes the
        // home-as-up icon, and syncState applies both to the action bar.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.Open, R.string.Close);

        drawerToggle.getDrawerArrowDrawable().setColor(Color.RED);

        toolbar.setNavigationIcon(R.drawable.ic_iconfinder_menu_4092560);

        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_iconfinder_menu_4092560);
        drawerToggle.syncState();

        // Replaces the field with a toolbar-bound toggle whose open and close callbacks invalidate
        // the options menu, so the menu is rebuilt for the new drawer state.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.open, R.string.close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(DashBoardActivity.this, RecyclerView.VERTICAL, false);
        nav_rv.setLayoutManager(layoutManager);
        // Drawer clicks arrive as list positions. The drawer is closed first, then the position
        // picks the target screen. Cases that break fall through to the shared startActivity
        // below; the other cases start their screen or act themselves and then return.
        navigationAdapter = new NavigationAdapter(this, navigationModelList, new NavigationAdapter.NavigationItemClicked() {
            @Override
            public void onNavItemClick(int position) {
                hideDrawer();
                Intent intent = null;
                switch (position) {
                    case 0:
                        intent = new Intent(DashBoardActivity.this, AccountPage.class);
                        break;

                    case 1:
                        intent = new Intent(DashBoardActivity.this, VendorBankDetail.class);
                        break;

                    case 2:
                        intent = new Intent(DashBoardActivity.this, TotalSellActivity.class);
                        Constant.TOTALSELLTEXT = "Total Sale";
                        break;
                    case 3:
                        intent = new Intent(DashBoardActivity.this, FeedbackFrom.class);
                        intent.putExtra("COMEFROM", "vendor");
                        break;
                    case 4:
                        intent = new Intent(DashBoardActivity.this, HelpAndSupport.class);
                        intent.putExtra("COMEFORM", "vendor");
                        break;
                    case 5:
                        intent = new Intent(DashBoardActivity.this, WebViewScreen.class);
                        // The heading comes from the menu entry itself, so cases 5 and 6 open the
                        // same web screen titled "Terms & Condition" or "Privacy Policy".
                        intent.putExtra("Heading", navigationModelList.get(position).getMenuName());
                        startActivity(intent);
                        return;
                    case 6:
                        intent = new Intent(DashBoardActivity.this, WebViewScreen.class);
                        intent.putExtra("Heading", navigationModelList.get(position).getMenuName());
                        startActivity(intent);
                        return;
                    case 7:
                        intent = new Intent(DashBoardActivity.this, AboutUsCustomer.class);
                        break;
                    case 8:
                        intent = new Intent(DashBoardActivity.this, VendorQRCode.class);
                        break;
                    case 9:
                        // "Customer Panel" finishes this activity, returning to whatever activity
                        // sits below it in the back stack.
                        finish();
                        return;
                    case 10:
                        // Logout asks for confirmation first; the request is sent only from the
                        // dialog's Yes button.
                        confirmationDialog("Are you sure you want to Logout ?");
                        return;
                    default:
                        // Positions beyond 10 do nothing, which also keeps a null intent from
                        // reaching startActivity.
                        return;
                }
                startActivity(intent);
            }
        });
        nav_rv.setAdapter(navigationAdapter);

        total_cs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, CompanyComissionActivity.class);
                startActivity(intent);
            }
        });
        totalCustomerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, TotalCustomerActivity.class));
            }
        });
        total_cb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, TotalCashbackGiven.class));
            }
        });
        newLLLLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, TotalSellActivity.class);
                Constant.TOTALSELLTEXT = "Total Sale";
                startActivity(intent);
            }
        });
        cashback_Pending_For_Redemption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, TotalPendingActivity.class);
                startActivity(intent);
            }
        });
        sliders_rv = (RecyclerView) findViewById(R.id.sliders_rv);
        months_sp = (Spinner) findViewById(R.id.months_sp);
        no_item_lyt = findViewById(R.id.no_item_lyt);

        // Selecting a city stores its id from the parallel list and requests that city's banners
        // with "0" as the second field. The selection made in partner_location lands here too, so
        // the first banner load starts without any user input.
        months_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is valid because cityList and cityListId are filled together and the
                // spinner shows cityList.
                selectedCityId = cityListId.get(i);
                loadbanners(new CustomerBannerPost(selectedCityId,"0"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        sliders_rv.setLayoutManager(new LinearLayoutManager(DashBoardActivity.this, RecyclerView.VERTICAL, false));

        // The adapter receives bannerImgList by reference and selectedCityId as it is now, which
        // is empty at this point; its selection callback is left empty.
        whcgAdapter = new WHCGAdapter(DashBoardActivity.this, selectedCityId, bannerImgList, "dashboard",
                new WHCGAdapter.PackagePlanSelectListner() {
                    @Override
                    public void onPackageSelected(int pos) {
                    }
                });
        sliders_rv.setAdapter(whcgAdapter);

        useApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchYoutubeVideo("AQGPG34zFjo");
            }
        });
        getdataforNavigation();
        partner_location();
    }

    private void hideDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Tries the YouTube app scheme first. If no installed activity handles it, startActivity
     * throws ActivityNotFoundException and the same id is opened as a web watch page instead.
     */
    public void watchYoutubeVideo(String id) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    /**
     * Appends the eleven drawer entries in the order the click switch expects, with Account at
     * position 0 and Log Out at position 10. The method only appends, so a second call would
     * duplicate every entry.
     */
    private void getdataforNavigation() {
        NavigationModel model = new NavigationModel(R.drawable.ic_accounting, "Account");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_bank, "Bank Detail");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_pay, "Sale Report");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_opinion, "Feedback");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_online_support, "Help & Support");
        navigationModelList.add(model);



        model = new NavigationModel(R.drawable.ic_terms_and_conditions, "Terms & Condition");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_enterprise, "About Us");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_qr_code, "QR Code");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_user_new, "Customer Panel");
        navigationModelList.add(model);

        model = new NavigationModel(R.drawable.ic_log_out, "Log Out");
        navigationModelList.add(model);

        // The adapter already holds this list, so a notify is enough to draw the new rows.
        navigationAdapter.notifyDataSetChanged();
    }

    //check plan Status
    private void getplanStatus(FetchCashbackPost fetchCashbackPost) {
        retrofit2.Call<CheckVendorActivationRespo> checkVendorActivationRespoCall = RestAdapter.createAPI().check_vendor_activation(fetchCashbackPost);
        checkVendorActivationRespoCall.enqueue(new retrofit2.Callback<CheckVendorActivationRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CheckVendorActivationRespo> call, Response<CheckVendorActivationRespo> response) {
                CheckVendorActivationRespo checkVendorActivationRespo = response.body();
                String mainResponse = new Gson().toJson(checkVendorActivationRespo);
                Constant.LogCat(mainResponse);
                if (checkVendorActivationRespo != null) {

                    if (checkVendorActivationRespo.getError().equals("1")) {
                        try {
                            mainContentLl.setVisibility(View.VISIBLE);
                            vendor_status = checkVendorActivationRespo.getVendorStatus();

                            // Money totals are prefixed with the currency string resource; the
                            // commission total is shown without it.
                            total_sell_tv.setText(getResources().getString(R.string.rupes) + " " + checkVendorActivationRespo.getTotalSell());
                            total_cs_tv.setText("" + checkVendorActivationRespo.getTotal_commission());
                            total_cb_tv.setText(getResources().getString(R.string.rupes) + " " + checkVendorActivationRespo.getTotal_wallet_amount());
                            cashback_Pending_For_Redemption.setText(getResources().getString(R.string.rupes) + " " + checkVendorActivationRespo.getTotal_cashback_pending());

                            Constant.VENDERSTATUS = checkVendorActivationRespo.getVendorStatus();
                            Constant.VENDERSTATUSMSG = checkVendorActivationRespo.getVendorMsg();

                            // The counts arrive as strings. A value that is not an integer makes
                            // parseInt throw, and the catch below then skips every later step of
                            // this response, including the card states.
                            Constant.counterAnimation(totalCustomerTv, Integer.parseInt(checkVendorActivationRespo.getTotalCustomer()), alreadyanimated);
                            Constant.counterAnimation(totalVendorTv, Integer.parseInt(checkVendorActivationRespo.getTotal_vendor()), alreadyanimated);
                            alreadyanimated = true;

                            SharedprefKeys.VENDOR_STATUS = vendor_status;
                            // Both customer cards are disabled first, so each branch below only
                            // has to turn on what its status allows. For example, status "5"
                            // leaves the new-customer card off, turns the existing-customer card
                            // on and makes impMsg open the running-plan screen, while status "7"
                            // turns both cards on.
                            newCs_cv.setEnabled(false);
                            existCs_cv.setEnabled(false);

                            // Statuses 1 to 3 keep both customer cards disabled: 1 makes the
                            // message open the scheme setup, 2 shows the message, and 3 hides it.
                            // Any status outside 1 to 7 enables only the existing-customer card.
                            if (checkVendorActivationRespo.getVendorStatus().equals("1")) {
                                configCashback_cv.setEnabled(true);
                                impMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DashBoardActivity.this, ConfigureSchemeCustomer.class);
                                        startActivity(intent);
                                    }
                                });
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("2")) {
                                impMsg.setVisibility(View.VISIBLE);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("3")) {
                                configCashback_cv.setEnabled(true);
                                impMsg.setVisibility(View.GONE);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("4")) {
                                existCs_cv.setAlpha(1);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                                impMsg.setVisibility(View.VISIBLE);

                            } else if (checkVendorActivationRespo.getVendorStatus().equals("5")) {
                                existCs_cv.setAlpha(1);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                                impMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DashBoardActivity.this, RunningPlanPage.class);
                                        startActivity(intent);
                                    }
                                });
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("6")) {
                                existCs_cv.setAlpha(1);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                                impMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DashBoardActivity.this, RunningPlanPage.class);
                                        startActivity(intent);
                                    }
                                });
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("7")) {
                                newCs_cv.setAlpha(1);
                                existCs_cv.setAlpha(1);
                                newCs_cv.setEnabled(true);
                                existCs_cv.setEnabled(true);
                            } else {
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                                existCs_cv.setAlpha(1);

                            }
                            // The message row is hidden only for status "7"; every other status
                            // shows it with the server's vendorMsg.
                            if (checkVendorActivationRespo.getVendorStatus().equals("7"))
                                impMsg_ll.setVisibility(View.GONE);
                            else
                                impMsg_ll.setVisibility(View.VISIBLE);

                            vendorMsg = checkVendorActivationRespo.getVendorMsg();
                            impMsg.setText(checkVendorActivationRespo.getVendorMsg());
                            Constant.VENDORMAINIMAGE = checkVendorActivationRespo.getVendor_main_image();

                            // A non-empty settlement message is shown once per activity instance.
                            // FLAG turns false after the first one, so later polls carrying the
                            // same text stay silent.
                            if(!checkVendorActivationRespo.getSettlement_pending_msg().equals(""))
                            {
                                if (FLAG){
                                    confirmdialog(checkVendorActivationRespo.getSettlement_pending_msg(),"0");
                                    FLAG = false;
                                }
                            }

                            Constant.IS_SETTLEMENT_OPENFROVENDOR = checkVendorActivationRespo.getVendor_add_settlement_status();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any error value other than "1" hides the whole main content until a
                        // later poll succeeds.
                        mainContentLl.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<CheckVendorActivationRespo> call, Throwable t) {
            }
        });
    }


    /**
     * Fetches banners for the chosen city behind the progress dialog. On error "1" it rebuilds
     * bannerImgList from the response and shows either the list or the empty layout; another error
     * value shows the empty layout; a null body shows a generic message; a failure only closes the
     * dialog.
     */
    private void loadbanners(CustomerBannerPost customerBannerPost) {

        shemerProgress(DashBoardActivity.this);
        retrofit2.Call<BannerRespo> firstPageRespoCall = RestAdapter.createAPI().customer_banner(customerBannerPost);
        firstPageRespoCall.enqueue(new retrofit2.Callback<BannerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<BannerRespo> call, Response<BannerRespo> response) {
                BannerRespo jsonResponse = response.body();
                String data = new Gson().toJson(jsonResponse);
                Constant.LogCat(data);
                if (jsonResponse != null) {
                    if (jsonResponse.getError().equals("1")) {

                        try {
                            bannerImgList.clear();
                            if (dialogload != null)
                                dialogload.dismiss();
                            for (int j = 0; j < jsonResponse.getAllBusinessBanner().size(); j++) {
                                // Each entry is copied into a new AllBusinessBanner with its id,
                                // business name and banner array, and added to the list the
                                // adapter already holds.
                                AllBusinessBanner allBusinessBanner = new AllBusinessBanner(
                                        jsonResponse.getAllBusinessBanner().get(j).getId(),
                                        jsonResponse.getAllBusinessBanner().get(j).getBusinessName(),
                                        jsonResponse.getAllBusinessBanner().get(j).getBannerArray());
                                bannerImgList.add(allBusinessBanner);
                            }
                            // An empty result swaps the RecyclerView out for no_item_lyt.
                            if (bannerImgList.size() > 0) {
                                sliders_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                                whcgAdapter.notifyDataSetChanged();
                            } else {
                                sliders_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();

                        sliders_rv.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BannerRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    /**
     * Requests the partner city list, fills the parallel name and id lists, and binds the names to
     * the spinner. The entry named "Gurgaon" is then selected when present, and the spinner's
     * selection listener starts loadbanners for whichever city ends up selected.
     */
    private void partner_location() {
        shemerProgress(DashBoardActivity.this);
        retrofit2.Call<PartnerCityRespo> firstPageRespoCall = RestAdapter.createAPI().partner_location();
        firstPageRespoCall.enqueue(new retrofit2.Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(retrofit2.Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {
                PartnerCityRespo jsonResponse = response.body();
                String data = new Gson().toJson(jsonResponse);
                Constant.LogCat(data);
                if (jsonResponse != null) {
                    if (jsonResponse.getError().equals("1")) {

                        try {
                            cityListId.clear();
                            cityList.clear();
                            int position=0;

                            if (dialogload != null)
                                dialogload.dismiss();
                            for (int j = 0; j < jsonResponse.getAllPartnercity().size(); j++) {

                                AllPartnercity allPartnercity = new AllPartnercity(
                                        jsonResponse.getAllPartnercity().get(j).getCityId(),
                                        jsonResponse.getAllPartnercity().get(j).getCityName(),
                                        jsonResponse.getAllPartnercity().get(j).getCityState(),
                                        jsonResponse.getAllPartnercity().get(j).getStatus());

                                cityList.add(allPartnercity.getCityName());
                                cityListId.add(allPartnercity.getCityId());
                            }
                            if (cityList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(DashBoardActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                // Apply the adapter to the spinner
                                months_sp.setAdapter(adapter);

                                // indexOf returns the first match, so every duplicate name selects
                                // the same index. For example, the names [Delhi, Gurgaon, Noida]
                                // select position 1; with no match, the first city stays selected.
                                for (int i = 0; i < cityList.size(); i++) {

                                    if (cityList.get(i).equals("Gurgaon")) {
                                        position = cityList.indexOf("Gurgaon");
                                        months_sp.setSelection(position);
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
                    // A null body shows the generic error message; the spinner then stays unbound
                    // and no banners are requested.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PartnerCityRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    //executePeriodic
    public void executePeriodicTask() {
        final Handler handler = new Handler();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // The poll reads the USERID preference, whereas the logout request
                            // reads CUST_ID. Any exception while starting the request is swallowed
                            // here, and the next tick runs as usual.
                            String userId = SharedPreference.getSharedPreferenceString(DashBoardActivity.this, "USERID", "");
                            getplanStatus(new FetchCashbackPost(userId));
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 5000);
    }

    /**
     * Creates and shows a new non-cancelable, full-width progress dialog with a running shimmer,
     * and stores it in dialogload. Each call overwrites the field, so the network callbacks close
     * whichever dialog was created last.
     */
    public void shemerProgress(Context context) {

        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(subView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container =
                subView.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Clears all stored preferences, opens the splash screen, and finishes every activity in this
     * task that shares this affinity, so the back button does not return to the dashboard.
     */
    private void logOutUser() {
        SharedPreference.removeAllPrefs(this);
        Intent intent = new Intent(DashBoardActivity.this, SplashActivity.class);
        startActivity(intent);
        finishAffinity();

    }

    /**
     * Greets the user with the USERNAME preference and sets WELCOMEMSGFLAG to true before the
     * dialog is shown, so it appears only once unless the preferences are cleared, as logOutUser
     * does.
     */
    private void welcomeDialog(String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.dialog_for_welcome, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);
        TextView msg = subView.findViewById(R.id.msg);
        ImageView clear_fb = subView.findViewById(R.id.clear_fb);
        TextView et_userName = subView.findViewById(R.id.et_userName);

        String name = SharedPreference.getSharedPreferenceString(this, "USERNAME", "");
        et_userName.setText("Hi, " + name);

        SharedPreference.setSharedPreferenceBoolean(this, "WELCOMEMSGFLAG", true);
        clear_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
