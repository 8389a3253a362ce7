/*
 * Runs the customer home screen. It loads cities, banners, event images, service categories and a
 * flash offer through Retrofit calls whose callbacks fill shared lists and show or hide views.
 * While the screen is resumed it polls the wallet endpoint every five seconds, and that response
 * sets most of the screen's state: wallet amounts, drawer entry changes and one-time dialogs, each
 * kept from reopening by a boolean field. onCreate must set up the toolbar before initView, which
 * wires the views and drawer and starts the first requests. One dialogload field holds the current
 * progress dialog, and most callbacks dismiss whatever it refers to when they finish.
 */
package com.garbetix.actviity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.garbetix.Helpers.ConnectivityReceiver;
import com.garbetix.Helpers.MyApplication;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.adapter.CatHomeServiceAdapter;
import com.garbetix.adapter.NavigationAdapter;
import com.garbetix.adapter.SliderAdapterExample;
import com.garbetix.adapter.SliderAdapterExampleNew;
import com.garbetix.adapter.WHCGAdapter;
import com.garbetix.api.Callbacks.UpdatewalletStatusPost;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBannerNew;
import com.garbetix.api.Model.AllCatservice;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.BannerArray;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.CheckVendorActivationRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.CustomerWalletRespo;
import com.garbetix.api.Model.FetchAllImageRespo;
import com.garbetix.api.Model.FetchCustBannerRespo;
import com.garbetix.api.Model.FetchServicesRespoCat;
import com.garbetix.api.Model.FlashOfferRespo;
import com.garbetix.api.Model.NavigationModel;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.Model.SliderItem;
import com.garbetix.api.PostData.AllPartnerListPost;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.PostData.FetchCustBanner;
import com.garbetix.api.PostData.FetchServicesPost;
import com.garbetix.api.PostData.RatingPost;
import com.garbetix.api.PostData.SeenPromoPost;
import com.garbetix.api.RestAdapter;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

import pl.droidsonroids.gif.GifImageView;

public class CustomerDashboardActivity extends androidx.appcompat.app.AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private WHCGAdapter whcgAdapter;
    private SliderView sliderView;
    private SliderView banner_imageSlider;
    private SliderAdapterExample adapter;
    private SliderAdapterExample adapterNew;
    private SliderAdapterExampleNew adapterVendor;
    private SliderView newSliderFoVendor;
    private TextView seeWho;
    private MyViewPagerAdapter myViewPagerAdapter;

    private DrawerLayout dl;
    private androidx.appcompat.app.ActionBarDrawerToggle toggle;
    LinearLayout mainContentLl;
    TextView totalCustomerTv;
    TextView totalVendorTv;
    NavigationView navigationView;
    ImageView setting, logo_appbar,quizEntryImg;
    private TextView whatsinyourmindHeading;
    TextView cashback_Pending_For_Redemption;
    /**
     * The field is static, so code that has no reference to this activity can reach the drawer
     * name view. initView reassigns it each time the activity is created, and the annotation
     * silences the lint warning about a view held in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView nav_user_name;
    TextView walletAmountTextView;
    Button help;
    TextView nav_mail_tv;
    private Toolbar toolbar;
    LinearLayout becomepartnerParentLL, becomeBusinesspartnerLl, payMerchant, festivalOfferClick, walletClick, impMsg_ll;
    CardView sVendorView, sCategoryView, help_cv, code_cv, newCs_cv, existCs_cv;
    TextView sCategory, sVendor;
    RecyclerView sliders_rv, servicesRecyclerView,nav_rv;
    Spinner selectCategory, city_sp;
    EditText searchableField;
    ImageView searchClick, closeHelp;
    private AdView adView;
    /**
     * Drawer entries in a fixed order. The click switch in initView, the Vendor Panel rename and
     * the Rate Us removal all refer to entries by index. Inserting or reordering an entry shifts
     * indexes 14, 15 and 16, and every place that uses them must change with it.
     */
    List<NavigationModel> navigationModelList = new ArrayList<>();
    private NavigationAdapter navigationAdapter;
    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later. Only a
     * second press inside that window reaches the default back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    private View no_item_lyt;
    /**
     * Set to "yes" by the wallet poll when the server reports partner status 1. Drawer position 14
     * then opens the vendor dashboard instead of the become-a-vendor profile screen.
     */
    private String isCustVendor = "";
    /**
     * Shared by every request that shows the shimmer progress dialog. Each shemerProgress call
     * replaces the reference, and callbacks dismiss whichever dialog the field holds when they
     * run.
     */
    private Dialog dialogload;
    /**
     * Bound to the event slider adapter in initView. fetch_all_events_images clears and refills
     * this same list object instead of assigning a new one.
     */
    private ArrayList<SliderItem> sliderItems = new ArrayList<>();
    /**
     * Bound the same way to the main banner slider through adapterNew and refilled in place by
     * fetchBanners.
     */
    private ArrayList<SliderItem> sliderItemsNew = new ArrayList<>();
    private String vendor_status = "";
    /**
     * Backing list for the vendor banner slider, refilled in place by loadbanners for the selected
     * city.
     */
    private ArrayList<AllBannerNew> bannerImgList = new ArrayList<>();
    /**
     * Parallel to cityListId: index i holds the name and the id of the same city. This lets a
     * spinner position be turned into an id with a plain get.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId = new ArrayList<>();
    /**
     * Stays null until the city spinner reports a selection. Search, the see-who screen and the
     * vendor adapter read whatever value it holds at that moment.
     */
    private String selectedCityId;
    /**
     * False only until the first successful wallet response, so the counter animation receives
     * false once and true on every later poll.
     */
    private boolean alreadyanimated = false;
    /**
     * Rebuilt as a new list on each successful services response, not cleared in place.
     */
    ArrayList<AllCatservice> serviceItems;
    /**
     * Filled from the wallet poll and passed to the quiz screen. Before the first response the
     * extras are the empty string and 0.
     */
    private String quizId = "";
    private int quizTime = 0;
    /**
     * Both hold the server's strings from the latest poll. The credit popup opens only when the
     * status string is exactly "1".
     */
    private String walletDialogAmount = "0",walletDialogStatus = "0";
    /**
     * Wallet totals kept as the server's strings without parsing and forwarded as extras to the
     * cashback history screen from three different entry points.
     */
    private String custWalletAmount = "0";
    private String custWalletAmountNORMAL = "0";
    private String custWalletAmountPREMIUM = "0";
    /**
     * Guards that keep the five-second poll from reopening the wallet credit popup or the scratch
     * card. They reset only when a new activity instance is created.
     */
    private boolean iswalletDialogseen = false , isPromoDialogSeen = false;
    /**
     * Lets the profile update prompt open at most once per activity instance, however many polls
     * report an incomplete profile.
     */
    private boolean isProfileDialogSeen = false;
    /**
     * Tracks the text of the chosen search spinner entry. The search button compares it with
     * "Categories" to pick the target screen.
     */
    String sSelected = "";
    /**
     * timer drives the five-second wallet poll and is replaced on every resume. timerRating drives
     * the three-minute rating prompt flag.
     */
    private Timer timer,timerRating;
    /**
     * RATINGYES is raised by each tick of the rating timer and cleared when onRestart shows the
     * rating dialog.
     */
    boolean RATINGYES = false;
    /**
     * flagRating makes the poll act on the rating status only once, so at most one rating timer is
     * started and Rate Us is removed at most once by the poll.
     */
    boolean flagRating = true;
    /**
     * FLAGONE stays false until the first onRestart, so that first restart never shows the rating
     * dialog. mFLAG goes false once the maintenance dialog has been shown.
     */
    boolean FLAGONE = false, mFLAG = true;
    com.google.android.play.core.review.ReviewInfo reviewInfo;


    /**
     * Moves the text colour from the system dark gray to dark red over 2050 ms and repeats without
     * end. With the animator's default restart mode each cycle jumps back to gray, which gives the
     * blink. The animator is a local variable, so no field keeps a handle to it.
     */
    private void blinkAnimation(final TextView view) {
        final int fromColor = getResources().getColor(android.R.color.darker_gray);
        final int toColor = getResources().getColor(android.R.color.holo_red_dark);

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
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


    /**
     * Acts only on the offline case: on a working network it shows nothing. It is also the OK
     * action of the offline snackbar, so tapping OK shows the warning again for as long as the
     * device stays offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();

        if (!isConnected) {
            showSnack(isConnected);
        }
    }

    /**
     * Asks before logging out. Yes sends the stored customer id to logoutAPI and closes the
     * dialog; No only closes it.
     */
    private void confirmationDialog(String text) {

        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_for_confirmation,
                null, false);

        dialog.setContentView(vv);
        // This later setCancelable(true) overrides the false set above, so back or a tap outside
        // also closes the dialog without logging out.
        dialog.setCancelable(true);

        TextView msg = vv.findViewById(R.id.msg);
        msg.setText(text);

        Button yes_Button = (Button) vv.findViewById(R.id.yes_Button);
        yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is queued. The logout itself happens
                // later in logoutAPI's callback, which also owns the progress dialog.
                logoutAPI(new AllPartnerListPost(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", "")));
                dialog.dismiss();
            }
        });
        Button no_Button = (Button) vv.findViewById(R.id.no_Button);
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // The window size can only be applied after show(). Both dimensions wrap the inflated
        // layout instead of filling the screen.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows a cancelable message with one button that closes it. The API callbacks use it for the
     * generic "Something went wrong" text and for server error messages.
     */
    private void confirmdialog(String text, String flag) {

        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_formsg,
                null, false);

        dialog.setContentView(vv);
        dialog.setCancelable(true);

        TextView msg = vv.findViewById(R.id.msg);
        msg.setText(text);
        Button button = vv.findViewById(R.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag.equals("1")) {

                } else {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Blocking form of the message dialog: back and outside taps do nothing. The button acts only
     * when the flag is "100", opening UpdateCustomerActivity and closing the dialog; with any
     * other flag the dialog stays open. The wallet poll uses it to ask for missing profile
     * details.
     */
    private void confirmdialogNew(String text, String flag) {

        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_formsg,
                null, false);

        dialog.setContentView(vv);
        dialog.setCancelable(false);

        TextView msg = vv.findViewById(R.id.msg);
        msg.setText(text);
        Button button = vv.findViewById(R.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag.equals("100")) {
                    Intent intent = new Intent(CustomerDashboardActivity.this, UpdateCustomerActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows a promo code under a scratch card. The code text sits under the card from the start,
     * while the celebration image and the close text stay hidden until the user scratches. The
     * dialog cannot be cancelled, so scratching and then tapping the close text is the only way
     * out.
     */
    private void dialogForScratch(String PromoCode, String PID) {
        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_scratch,
                null, false);

        dialog.setContentView(vv);
        dialog.setCancelable(false);
        // Set before show() because the five-second wallet poll checks this flag. Without it, each
        // poll reporting a new promo would stack another scratch card on top of this one.
        isPromoDialogSeen = true;

        Button avlPROMO = dialog.findViewById(R.id.avlPROMO);
        avlPROMO.setVisibility(View.GONE);

        TextView textViewSC = dialog.findViewById(R.id.textViewSC);
        textViewSC.setText(PromoCode);

        final GifImageView boomPROMO = dialog.findViewById(R.id.boomPROMO);
        boomPROMO.setVisibility(View.GONE);

        final TextView cccccc = dialog.findViewById(R.id.cccccc);
        cccccc.setVisibility(View.GONE);
        cccccc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Runs after dismiss. It reports the promo id as seen for the stored customer,
                // with an empty third field, and its own progress dialog replaces dialogload.
                promoCodeSeenAPI(new SeenPromoPost(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", ""), PID, ""));
            }
        });

        ScratchCard scratchCard = dialog.findViewById(R.id.scratchCard);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // visiblePercent is a fraction, so the reveal happens once more than 30 percent of
                // the card is cleared. For example, 0.25 changes nothing and 0.31 hides the card
                // and shows the close text.
                if (visiblePercent > 0.3) {
                    boomPROMO.setVisibility(View.VISIBLE);
                    scratchCard.setVisibility(View.GONE);
                    cccccc.setVisibility(View.VISIBLE);


                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Flash offer popup sized from this activity's visible display frame: at least 90 percent of
     * its width and 95 percent of its height. For example, a 1080 by 2000 frame gives a minimum of
     * 972 by 1900 pixels. The dialog cannot be cancelled, so the floating clear button is the only
     * close control.
     */
    private void dialogImage(String imageurl, String linkurl, String flashType, String ytUrl) {

        Rect displayRectangle = new Rect();
        Window window = CustomerDashboardActivity.this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_home_image,
                null, false);
        vv.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        vv.setMinimumHeight((int) (displayRectangle.height() * 0.95f));

        dialog.setContentView(vv);
        ImageView home_img = vv.findViewById(R.id.home_img);
        FloatingActionButton clear_img = vv.findViewById(R.id.clear_img);
        final YouTubePlayerView youtubePP = vv.findViewById(R.id.youtubePP);

        home_img.setVisibility(View.VISIBLE);
        youtubePP.setVisibility(View.GONE);
        // Only the exact string "Video" switches to the YouTube player; any other type keeps the
        // image. ytUrl goes to loadVideo, which expects a video id, and playback starts at 0
        // seconds once the player reports ready.
        if (flashType.equals("Video")) {
            home_img.setVisibility(View.GONE);
            youtubePP.setVisibility(View.VISIBLE);
            youtubePP.addYouTubePlayerListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
                @Override
                public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                    youTubePlayer.loadVideo(ytUrl, 0f);
                }
            });
        }


        // Glide loads the image even in video mode, into a view that is hidden by then.
        com.bumptech.glide.Glide.with(this)
                .load(imageurl)
                .into(home_img);

        clear_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }

        });

        home_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkurl.equals("")) {
                    return;
                }

                String url = linkurl;
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * Loads the main banner slider. On success, sliderItemsNew is cleared and refilled in place,
     * since adapterNew was built on that same list, and the slider is shown only if the list has
     * items. A non-success code or a missing body falls through to hide the slider; a missing body
     * also opens the generic error dialog. A network failure only dismisses the progress dialog.
     */
    private void fetchBanners(FetchCustBanner fetchCustBanner) {

        RestAdapter.createAPI().fetch_banners(fetchCustBanner).enqueue(new retrofit2.Callback<FetchCustBannerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FetchCustBannerRespo> call, Response<FetchCustBannerRespo> response) {

                FetchCustBannerRespo fetchCustBannerRespo = response.body();
                Constant.LogCat(new Gson().toJson(fetchCustBannerRespo));

                if (fetchCustBannerRespo != null) {
                    // For these endpoints an error value of "1" is the success case; any other
                    // value is treated as no data.
                    if (fetchCustBannerRespo.getError().equals("1")) {
                        try {
                            sliderItemsNew.clear();
                            if (dialogload != null)
                                dialogload.dismiss();
                            for (int i = 0; i < fetchCustBannerRespo.getAllBanner().size(); i++) {
                                // Banners carry only an image and a target URL, so the two middle
                                // SliderItem fields are left empty.
                                SliderItem si = new SliderItem(fetchCustBannerRespo.getAllBanner().get(i).getImageUrl(), "", "", fetchCustBannerRespo.getAllBanner().get(i).getBanner_url());
                                sliderItemsNew.add(si);
                            }


                            if (sliderItemsNew.size() > 0) {
                                banner_imageSlider.setVisibility(View.VISIBLE);
                                adapterNew.notifyDataSetChanged();
                            } else {
                                banner_imageSlider.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning here skips the hide on the last line, which only the
                        // fall-through cases reach. If an exception was caught above, the slider
                        // keeps its previous visibility.
                        return;
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
                banner_imageSlider.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<FetchCustBannerRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Loads service categories into servicesRecyclerView. Unlike the sliders, each success builds
     * a new list and a new CatHomeServiceAdapter, so no earlier list needs clearing. An empty
     * result hides the list.
     */
    private void fetchServices(FetchServicesPost fetchServicesPost) {

        RestAdapter.createAPI().fetch_services(fetchServicesPost).enqueue(new retrofit2.Callback<FetchServicesRespoCat>() {
            @Override
            public void onResponse(retrofit2.Call<FetchServicesRespoCat> call, Response<FetchServicesRespoCat> response) {

                FetchServicesRespoCat fetchServicesRespo = response.body();
                Constant.LogCat(new Gson().toJson(fetchServicesRespo));

                if (fetchServicesRespo != null) {
                    if (fetchServicesRespo.getError().equals("1")) {
                        try {

                            serviceItems = new ArrayList<>();
                            if (dialogload != null)
                                dialogload.dismiss();
                            for (int i = 0; i < fetchServicesRespo.getAllCatservice().size(); i++) {
                                AllCatservice ac = new AllCatservice(fetchServicesRespo.getAllCatservice().get(i).getCategoryId(),
                                        fetchServicesRespo.getAllCatservice().get(i).getCategoryName(),
                                        fetchServicesRespo.getAllCatservice().get(i).getServiceData()
                                );
                                serviceItems.add(ac);
                            }


                            if (serviceItems.size() > 0) {
                                servicesRecyclerView.setVisibility(View.VISIBLE);
                                CatHomeServiceAdapter adapter = new CatHomeServiceAdapter(CustomerDashboardActivity.this, serviceItems);
                                servicesRecyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                servicesRecyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    // With no progress dialog this branch returns before the last line. In that
                    // case the services list keeps its current visibility after the error dialog.
                    if (dialogload == null)
                        return;
                    dialogload.dismiss();
                }
                servicesRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<FetchServicesRespoCat> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Loads the event slider. Each item carries an image URL, event text, a mobile number and an
     * event URL. The list is cleared and refilled in place for the adapter created in initView. As
     * with the banners, the non-success and missing-body paths fall through to hide the slider.
     */
    private void fetch_all_events_images() {
        RestAdapter.createAPI().fetch_all_events_images().enqueue(new retrofit2.Callback<FetchAllImageRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FetchAllImageRespo> call, Response<FetchAllImageRespo> response) {

                FetchAllImageRespo fetchAllImageRespo = response.body();
                Constant.LogCat(new Gson().toJson(fetchAllImageRespo));

                if (fetchAllImageRespo != null) {
                    if (fetchAllImageRespo.getError().equals("1")) {
                        try {

                            sliderItems.clear();
                            if (dialogload != null)
                                dialogload.dismiss();
                            for (int i = 0; i < fetchAllImageRespo.getAllImage().size(); i++) {
                                SliderItem si = new SliderItem(fetchAllImageRespo.getAllImage().get(i).getImageUrl(), fetchAllImageRespo.getAllImage().get(i).getEventText(), fetchAllImageRespo.getAllImage().get(i).getMobileNumber(), fetchAllImageRespo.getAllImage().get(i).getEvent_url());
                                sliderItems.add(si);
                            }


                            if (sliderItems.size() > 0) {
                                sliderView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                sliderView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
                sliderView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<FetchAllImageRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    /**
     * Opens the flash popup only for a success response. A missing body or any other code shows
     * nothing. This method creates no progress dialog, but its failure path still dismisses
     * whatever dialogload refers to.
     */
    private void flashOffer() {

        RestAdapter.createAPI().getFlashOffer().enqueue(new retrofit2.Callback<FlashOfferRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FlashOfferRespo> call, Response<FlashOfferRespo> response) {

                FlashOfferRespo flashOfferRespo = response.body();
                Constant.LogCat(new Gson().toJson(flashOfferRespo));

                if (flashOfferRespo != null) {
                    if (flashOfferRespo.getError().equals("1")) {
                        dialogImage(flashOfferRespo.getImageUrl(), flashOfferRespo.getUrl(), flashOfferRespo.getFlash_type(), flashOfferRespo.getVideo_url());
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<FlashOfferRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    /**
     * Handles the five-second poll. One success response updates wallet text and totals, the
     * drawer, prefs for vendor screens, the quiz banner, the Paytm merchant id and the global
     * rating status. It can also open up to four guarded dialogs: wallet credit, scratch promo,
     * maintenance and profile update. Non-success codes, missing bodies and failures change
     * nothing.
     */
    private void getCustomerWalletAmount(CustomerIDPost customerIDPost) {
        RestAdapter.createAPI().getCustomerWalletAmount(customerIDPost).enqueue(new retrofit2.Callback<CustomerWalletRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CustomerWalletRespo> call, Response<CustomerWalletRespo> response) {

                CustomerWalletRespo customerWalletRespo = response.body();
                Constant.LogCat(new Gson().toJson(customerWalletRespo));

                if (customerWalletRespo != null) {
                    if (customerWalletRespo.getError().equals("1")) {
                        // The three totals are kept as the server's strings. Only the text view
                        // shows the total wallet, prefixed with the rupee string resource.
                        custWalletAmount = customerWalletRespo.getTotalWallet();
                        custWalletAmountNORMAL = customerWalletRespo.getFinal_total_wallet();
                        custWalletAmountPREMIUM = customerWalletRespo.getPremium_total_wallet();
                        walletAmountTextView.setText("Wallet\n" + getResources().getString(R.string.rupes) + " " + customerWalletRespo.getTotalWallet());
                        // The customer and vendor counts are parsed as integers. A non-numeric
                        // count throws NumberFormatException out of this callback, and the
                        // statements after it do not run for that poll.
                        Constant.counterAnimation(totalCustomerTv, Integer.parseInt(customerWalletRespo.getTotal_customer()), alreadyanimated);
                        Constant.counterAnimation(totalVendorTv, Integer.parseInt(customerWalletRespo.getTotal_vendor()), alreadyanimated);
                        alreadyanimated = true;

                        totalVendorTv.setText(customerWalletRespo.getTotal_vendor());
                        // Partner status 1 renames drawer entry 14 to Vendor Panel and saves the
                        // vendor identity under the USERID, USERNAME, EMAILID, PHONENO, VENDER_ID
                        // and NAMEOFBUSINESS keys. Because this runs on every matching poll, these
                        // prefs are rewritten every five seconds.
                        if (customerWalletRespo.getBecome_partner_status() == 1) {
                            isCustVendor = "yes";
                            navigationModelList.get(14).setMenuName("Vendor Panel");
                            navigationAdapter.notifyDataSetChanged();
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "USERID", customerWalletRespo.getId());
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "USERNAME", customerWalletRespo.getName());
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "EMAILID", customerWalletRespo.getEmailId());
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "PHONENO", customerWalletRespo.getMobileNumber());
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "VENDER_ID", customerWalletRespo.getVendorId());
                            SharedPreference.setSharedPreferenceString(CustomerDashboardActivity.this, "NAMEOFBUSINESS", customerWalletRespo.getNameofbusiness());
                        }

                        // Replaces the quiz image only when the server sends a non-empty banner
                        // URL; otherwise the layout's image stays.
                        if(!customerWalletRespo.getQuiz_banner().equals("")){
                            Picasso.get().load(customerWalletRespo.getQuiz_banner()).into(quizEntryImg);
                        }

                        walletDialogStatus = customerWalletRespo.getWallet_credit_status();
                        walletDialogAmount = customerWalletRespo.getWallet_credit_amount();
                        // The credit popup needs status "1" and iswalletDialogseen still false.
                        // offersdialog sets that flag, so later polls in this activity instance
                        // skip the popup even while the server still reports "1".
                        if (walletDialogStatus.equals("1")) {
                            if (!iswalletDialogseen) {
                                offersdialog(walletDialogAmount, customerWalletRespo.getWallet_credit_id());
                            }
                        }

                        quizId = customerWalletRespo.getQuiz_id();
                        quizTime = customerWalletRespo.getQuiz_total_time();
                        Constant.app_rating_status = customerWalletRespo.getApp_rating_status();
                        // Status "0" starts the rating timer once. Status "1" removes index 15
                        // (Rate Us), so a 17-entry list becomes 16 and Log Out moves from 16 to
                        // 15. That shift is why drawer case 15 falls through to logout. flagRating
                        // makes whichever branch runs first the only one.
                        if (customerWalletRespo.getApp_rating_status().equals("0") && flagRating) {
                            ratingTIMER();
                            flagRating = false;
                        }

                        if (customerWalletRespo.getApp_rating_status().equals("1") && flagRating) {
                            navigationModelList.remove(15);
                            navigationAdapter.notifyDataSetChanged();
                            flagRating = false;
                        }
                        // Stored in a global for the payment screens and refreshed on every
                        // successful poll.
                        Constant.PaytmMerchantID = customerWalletRespo.getMerchant_id();

                        // The promo card opens only if no card has been shown yet in this activity
                        // instance. The server's unique code is shown under the scratch layer, and
                        // its id is reported back when the card is closed.
                        if (customerWalletRespo.getNew_promocode_status().equals("1") && !isPromoDialogSeen) {
                            dialogForScratch(customerWalletRespo.getWnew_promocode_unique(), customerWalletRespo.getNew_promocode_id());
                        }

                        // mFLAG is cleared inside underMaintenance, so a maintenance flag reported
                        // by later polls does not open a second full-screen dialog.
                        if (customerWalletRespo.getMaintenance_mode().equals("1") && mFLAG) {
                            underMaintenance();
                        }

                        // The flag is set before the dialog opens. That keeps the next poll, five
                        // seconds later, from stacking a second non-cancelable prompt.
                        if (customerWalletRespo.getProfile_update_status().equals("0") && !isProfileDialogSeen) {
                            isProfileDialogSeen = true;
                            confirmdialogNew("Please update your pin code, city and state in order to smooth usage of the app.", "100");
                        }

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CustomerWalletRespo> call, Throwable t) {
            }
        });
    }

    /**
     * Adds 17 entries, so indexes run from 0 to 16: Become a Vendor at 14, Rate Us at 15 and Log
     * Out at 16, matching the switch in initView. Entries are appended without clearing, so a
     * second call would duplicate the menu. It must run after navigationAdapter exists, because
     * its last line notifies that adapter.
     */
    private void getdataforNavigation() {
        NavigationModel atm = new NavigationModel(R.drawable.ic_accounting, "Account");
        navigationModelList.add(atm);
        NavigationModel atm2 = new NavigationModel(R.drawable.ic_rupee, "Add Money");
        navigationModelList.add(atm2);
        NavigationModel atm2q = new NavigationModel(R.drawable.ic_discount, "My Offers");
        navigationModelList.add(atm2q);
        NavigationModel atm3 = new NavigationModel(R.drawable.ic_shopingoffers, "Shopping History");
        navigationModelList.add(atm3);
        NavigationModel atm4 = new NavigationModel(R.drawable.ic_pay, "Cashback History");
        navigationModelList.add(atm4);
        NavigationModel atm8 = new NavigationModel(R.drawable.ic_history_black_24dp, "Recharge History");
        navigationModelList.add(atm8);
        NavigationModel atm5 = new NavigationModel(R.drawable.ic_bell, "Notifications");
        navigationModelList.add(atm5);
        NavigationModel atm6 = new NavigationModel(R.drawable.ic_referearn, "Refer and Earn");
        navigationModelList.add(atm6);
        NavigationModel atm7 = new NavigationModel(R.drawable.ic_opinion, "Feedback");
        navigationModelList.add(atm7);
        NavigationModel atm8q = new NavigationModel(R.drawable.ic_online_support, "Help & Support");
        navigationModelList.add(atm8q);

        NavigationModel atm10 = new NavigationModel(R.drawable.ic_terms_and_conditions, "Terms & Condition");
        navigationModelList.add(atm10);
        NavigationModel atm11 = new NavigationModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        navigationModelList.add(atm11);
        NavigationModel atm12 = new NavigationModel(R.drawable.ic_enterprise, "About Us");
        navigationModelList.add(atm12);
        NavigationModel atm1331 = new NavigationModel(R.drawable.ic_verification, "KYC");
        navigationModelList.add(atm1331);
        NavigationModel atm13 = new NavigationModel(R.drawable.ic_user_new, "Become a Vendor");
        navigationModelList.add(atm13);

        NavigationModel atm13R = new NavigationModel(R.drawable.ic_discount, "Rate Us");
        navigationModelList.add(atm13R);

        NavigationModel atm14 = new NavigationModel(R.drawable.ic_log_out, "Log Out");
        navigationModelList.add(atm14);

        navigationAdapter.notifyDataSetChanged();

    }

    /**
     * Reads the vendor activation status. It stores the status in SharedprefKeys and shows the
     * pending discount, then sets the two cards from the status code. Codes 1 to 3 dim and disable
     * both cards. Codes 4 to 6, and any unknown code, enable only existCs_cv. Code 7 enables both.
     * A non-success code hides the whole main content; network failures are ignored.
     */
    private void getplanStatus(FetchCashbackPost fetchCashbackPost) {

        RestAdapter.createAPI().check_vendor_activation(fetchCashbackPost).enqueue(new retrofit2.Callback<CheckVendorActivationRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CheckVendorActivationRespo> call, Response<CheckVendorActivationRespo> response) {

                CheckVendorActivationRespo checkVendorActivationRespo = response.body();
                Constant.LogCat(new Gson().toJson(checkVendorActivationRespo));

                if (checkVendorActivationRespo != null) {
                    if (checkVendorActivationRespo.getError().equals("1")) {
                        try {
                            mainContentLl.setVisibility(View.VISIBLE);

                            vendor_status = checkVendorActivationRespo.getVendorStatus();

                            cashback_Pending_For_Redemption.setText("Discount Pending : " + getResources().getString(R.string.rupes) + " " + checkVendorActivationRespo.getTotal_cashback_pending());
                            SharedprefKeys.VENDOR_STATUS = vendor_status;

                            // Both cards start disabled, so the codes 1 to 3 branches only have to
                            // dim them. Later branches re-enable what their code allows.
                            newCs_cv.setEnabled(false);
                            existCs_cv.setEnabled(false);
                            if (checkVendorActivationRespo.getVendorStatus().equals("1")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(0.5f);

                            } else if (checkVendorActivationRespo.getVendorStatus().equals("2")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(0.5f);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("3")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(0.5f);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("4")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(1.0f);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("5")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(1.0f);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("6")) {
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(1.0f);
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                            } else if (checkVendorActivationRespo.getVendorStatus().equals("7")) {
                                newCs_cv.setAlpha(1.0f);
                                existCs_cv.setAlpha(1.0f);
                                newCs_cv.setEnabled(true);
                                existCs_cv.setEnabled(true);
                            } else {
                                newCs_cv.setEnabled(false);
                                existCs_cv.setEnabled(true);
                                newCs_cv.setAlpha(0.5f);
                                existCs_cv.setAlpha(1.0f);
                            }

                            // The important-message strip is hidden only for fully activated
                            // status "7" and shown for every other code, including unknown ones.
                            if (checkVendorActivationRespo.getVendorStatus().equals("7")) {

                                impMsg_ll.setVisibility(View.GONE);

                            } else {
                                impMsg_ll.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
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
     * Uses the same gravity value as onBackPressed, so both act on the single drawer panel of dl.
     */
    private void hideDrawer() {
        dl.closeDrawer(8388611);
    }

    /**
     * Loads vendor banners for a city and shows the shimmer progress dialog first. A success with
     * items shows the vendor slider and hides both the horizontal list and the empty layout. An
     * empty success or a non-success code shows the empty layout instead. A missing body opens the
     * error dialog and leaves visibility unchanged.
     */
    private void loadbanners(CustomerBannerPost customerBannerPost) {
        shemerProgress(this);

        RestAdapter.createAPI().customer_banner(customerBannerPost).enqueue(new retrofit2.Callback<BannerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<BannerRespo> call, Response<BannerRespo> response) {

                BannerRespo bannerRespo = response.body();
                Constant.LogCat(new Gson().toJson(bannerRespo));

                if (bannerRespo != null) {
                    if (bannerRespo.getError().equals("1")) {
                        try {
                            bannerImgList.clear();

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }


                            for (int i = 0; i < bannerRespo.getAllBanner().size(); i++) {

                                // Each banner keeps its id, business name and image URL, refilled
                                // into bannerImgList, which adapterVendor was created with.
                                AllBannerNew atm = new AllBannerNew(bannerRespo.getAllBanner().get(i).getId(), bannerRespo.getAllBanner().get(i).getBusinessName(), bannerRespo.getAllBanner().get(i).getImageUrl());
                                bannerImgList.add(atm);

                            }

                            if (bannerImgList.size() > 0) {
                                sliders_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.GONE);
                                newSliderFoVendor.setVisibility(View.VISIBLE);
                                adapterVendor.notifyDataSetChanged();
                            } else {
                                newSliderFoVendor.setVisibility(View.GONE);
                                sliders_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();

                        newSliderFoVendor.setVisibility(View.GONE);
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
     * Clears all stored prefs, including the customer id and WELCOMEMSGFLAG, so the welcome dialog
     * appears again after the next login. It then opens SplashActivity and uses finishAffinity to
     * finish this activity and the ones below it in the task, so back cannot return to the
     * dashboard.
     */
    private void logOutUser() {

        SharedPreference.removeAllPrefs(CustomerDashboardActivity.this);
        Intent in = new Intent(CustomerDashboardActivity.this, SplashActivity.class);
        startActivity(in);
        finishAffinity();
    }

    /**
     * Asks the server to log the customer out before anything local is cleared. Local data is
     * removed only after the server confirms with code "1".
     */
    private void logoutAPI(AllPartnerListPost allPartnerListPost) {
        shemerProgress(this);

        RestAdapter.createAPI().logoutAPI(allPartnerListPost).enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (commonPostRespo != null) {
                    if (dialogload != null)
                        dialogload.dismiss();
                    if (commonPostRespo.getError().equals("1")) {
                        logOutUser();
                    } else {
                        // On a refused logout the server's own message is shown, and the session
                        // and prefs stay as they are.
                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    }
                } else {
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    /**
     * Shows a wallet credit amount in a non-cancelable popup. The floating button is its only
     * exit, and every dismissal reports the credit id back to the server.
     */
    private void offersdialog(String resp, String wallet_credit_id) {
        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_for_walletmoney,
                null, false);
        dialog.setContentView(vv);
        dialog.setCancelable(false);
        TextView tvWalletAmt = vv.findViewById(R.id.tvWalletAmt);

        FloatingActionButton clear_fb = vv.findViewById(R.id.clear_fb);

        // The amount string is shown as received, after a literal rupee sign; for example "50"
        // appears as "₹ 50".
        tvWalletAmt.setText("₹ " + resp);
        clear_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The flag is set right after show(), so the next poll that still reports credit status
        // "1" skips the popup.
        iswalletDialogseen = true;
        // The listener is attached after show(), which is in time because dismissal can only come
        // from a later button tap. The server is told about the credit id on close, not on
        // display.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                update_customer_wallet_credit_status(new UpdatewalletStatusPost(
                        SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", ""),
                        wallet_credit_id));
            }
        });
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Fills the city spinner from the partner city list and preselects the customer's stored city.
     * Setting the adapter leads to a selection callback, and through the spinner listener that
     * selection loads the vendor banners for the city.
     */
    private void partner_location() {
        shemerProgress(this);

        RestAdapter.createAPI().partner_location().enqueue(new retrofit2.Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(retrofit2.Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {

                PartnerCityRespo partnerCityRespo = response.body();
                Constant.LogCat(new Gson().toJson(partnerCityRespo));

                if (partnerCityRespo != null) {
                    if (partnerCityRespo.getError().equals("1")) {
                        try {

                            // Both parallel lists are cleared together so each name stays at the
                            // same index as its id when refilled.
                            cityListId.clear();
                            cityList.clear();

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }


                            for (int i = 0; i < partnerCityRespo.getAllPartnercity().size(); i++) {
                                AllPartnercity atm = new AllPartnercity(partnerCityRespo.getAllPartnercity().get(i).getCityId(), partnerCityRespo.getAllPartnercity().get(i).getCityName(), partnerCityRespo.getAllPartnercity().get(i).getCityState(), partnerCityRespo.getAllPartnercity().get(i).getStatus());
                                cityList.add(atm.getCityName());
                                cityListId.add(atm.getCityId());

                            }

                            if (cityList.size() > 0) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CustomerDashboardActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_droptwo);
                                city_sp.setAdapter(dataAdapter);
                                // indexOf returns -1 when the stored CUSTOMER_CITY id is missing
                                // from the downloaded list.
                                city_sp.setSelection(cityListId.indexOf(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUSTOMER_CITY", "")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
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

    /**
     * Tells the server that a promo card was closed. The response content is only logged.
     */
    private void promoCodeSeenAPI(SeenPromoPost seenPromoPost) {
        shemerProgress(this);

        RestAdapter.createAPI().seenPromoAPI(seenPromoPost).enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (commonPostRespo != null) {
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Sends the star rating. On success it marks the app as rated globally and stops the rating
     * timer so RATINGYES is no longer raised. It then removes Rate Us at index 15, which moves Log
     * Out into that slot, and opens the store listing.
     */
    private void ratingAPI(RatingPost ratingPost) {
        shemerProgress(this);

        RestAdapter.createAPI().ratingAPI(ratingPost).enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (commonPostRespo != null) {
                    if (dialogload != null)
                        dialogload.dismiss();
                    if (commonPostRespo.getError().equals("1")) {

                        Constant.app_rating_status = "1";

                        // cancel stops future ticks and purge drops the cancelled task from the
                        // timer queue. The null check covers ratings submitted when the timer was
                        // never started.
                        if (timerRating != null){
                            timerRating.cancel( );
                            timerRating.purge( );
                        }

                        navigationModelList.remove(15);
                        navigationAdapter.notifyDataSetChanged();

                        rateApp();

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });

    }

    /**
     * Non-cancelable rating prompt. Submit closes it and sends the rating; the dismiss icon closes
     * it without sending anything.
     */
    private void ratingDialog() {
        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.rateus,
                null, false);
        dialog.setContentView(vv);
        dialog.setCancelable(false);

        ImageView dissMissAPP = dialog.findViewById(R.id.dissMissAPP);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        RatingBar ratingCUSTOMER = dialog.findViewById(R.id.ratingCUSTOMER);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // getRating returns a float, and string concatenation sends it as decimal text:
                // four stars become "4.0" and three and a half become "3.5".
                ratingAPI(new RatingPost(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", ""),
                        "" + ratingCUSTOMER.getRating()));
            }
        });

        dissMissAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows a connection snackbar that stays until replaced: white text for connected, red for
     * offline. Its OK action re-checks only for the offline message, so it does nothing on the
     * connected snackbar.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        if (isConnected) {
            message = "Connected!";
            color = Color.WHITE;
        } else {
            message = "Sorry! Not connected to internet";
            color = Color.RED;
        }

        Snackbar snackbar;
        snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (message.equals("Sorry! Not connected to internet")) {
                            checkConnection();
                        }
                    }
                });

        snackbar.dismiss();
        View sbView = snackbar.getView();
        // The message text view is found by the Material snackbar_text id, because Snackbar has no
        // direct setter for its text colour.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();
    }

    /**
     * Full-screen, non-cancelable maintenance notice. Its only control ends the app task with
     * finishAffinity.
     */
    private void underMaintenance() {
        // Cleared first so that a poll arriving while the dialog is up cannot open a second one.
        mFLAG = false;
        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.maintainance,
                null, false);
        dialog.setContentView(vv);
        dialog.setCancelable(false);

        TextView okm = dialog.findViewById(R.id.okm);

        okm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Marks a wallet credit as acknowledged on the server. The response is only logged, and
     * failures are ignored, so nothing local depends on the result.
     */
    private void update_customer_wallet_credit_status(UpdatewalletStatusPost updatewalletStatusPost) {

        RestAdapter.createAPI().update_customer_wallet_credit_status(updatewalletStatusPost).enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
            }
        });

    }

    /**
     * First-run welcome message taken from Constant.WELCOMEMESSAGE. It is cancelable and also has
     * a close icon. The greeting uses the stored customer name.
     */
    private void welcomeDialog(String messageFrombackEnd) {
        final Dialog dialog = new Dialog(CustomerDashboardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.dialog_for_welcome,
                null, false);

        dialog.setContentView(vv);
        dialog.setCancelable(true);

        TextView msg = vv.findViewById(R.id.msg);
        // The message is parsed as HTML, and LinkMovementMethod makes the links inside it
        // tappable.
        msg.setText(Html.fromHtml(messageFrombackEnd));
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView clear_fb = vv.findViewById(R.id.clear_fb);

        TextView et_userName = vv.findViewById(R.id.et_userName);
        et_userName.setText("Hi, " + SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUSTOMER_NAME", ""));
        // The flag is saved as soon as the dialog is built, not when it is closed. Leaving the app
        // while it is open still counts as seen, and only clearing prefs, for example through
        // logout, brings it back.
        SharedPreference.setSharedPreferenceBoolean(CustomerDashboardActivity.this, "WELCOMEMSGFLAG", true);

        clear_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Starts the wallet poll on a background Timer. Each tick only posts to a Handler created on
     * the calling thread, the main thread when called from onResume, so the request and its view
     * updates start on the UI thread.
     */
    public void executePeriodicTask() {
        final Handler handler = new Handler();

        timer = new Timer();

        final TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        // This try only covers building and queuing the request. Errors in the
                        // response callback happen later and are not caught here.
                        try {
                            getCustomerWalletAmount(new CustomerIDPost(
                                    SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", "")));

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // A delay of 0 polls immediately, then every 5000 ms until onPause cancels the timer. Each
        // resume creates a new Timer in the timer field.
        timer.schedule(doAsynchronousTask, 0, 5000); //execute in every 5000 ms
    }

    /**
     * Binds views, restores the stored name and number, and wires clicks, sliders, spinners and
     * the drawer. It then starts the city, event, banner, service and flash requests. Their
     * callbacks run only after this method returns, so fields they set, such as selectedCityId,
     * are still unset here. It relies on toolbar, which onCreate sets before calling it.
     */
    @SuppressLint("SetTextI18n")
    public void initView() {
        closeHelp = findViewById(R.id.closeHelp);
        searchableField = findViewById(R.id.searchableField);
        searchClick = findViewById(R.id.searchClick);
        festivalOfferClick = findViewById(R.id.festivalOfferClick);
        payMerchant = findViewById(R.id.payMerchant);
        walletClick = findViewById(R.id.walletClick);
        servicesRecyclerView = findViewById(R.id.servicesRecyclerView);
        sCategoryView = findViewById(R.id.searchCategoryView);
        sVendorView = findViewById(R.id.seachVendorView);
        sCategory = findViewById(R.id.searchCategoryText);
        sVendor = findViewById(R.id.searchVendorText);
        selectCategory = findViewById(R.id.selectCategory);
        whatsinyourmindHeading = findViewById(R.id.whatsinyourmindHeading);
        walletAmountTextView = findViewById(R.id.walletAmountTextView);
        setting = findViewById(R.id.setting);
        mainContentLl = findViewById(R.id.mainContentLl);
        totalCustomerTv = findViewById(R.id.totalCustomerTv);
        navigationView = findViewById(R.id.nav_view);
        impMsg_ll = findViewById(R.id.impMsg_ll);
        city_sp = findViewById(R.id.city_sp);
        seeWho = findViewById(R.id.seeWho);

        becomepartnerParentLL = findViewById(R.id.becomepartnerParentLL);
        becomeBusinesspartnerLl = findViewById(R.id.becomeBusinesspartnerLl);

        nav_user_name = findViewById(R.id.nav_user_name);
        nav_mail_tv = findViewById(R.id.mail_tv);
        help = findViewById(R.id.help);
        totalVendorTv = findViewById(R.id.totalVendorTv);

        no_item_lyt = findViewById(R.id.no_item_lyt);

        sliders_rv = findViewById(R.id.sliders_rv);
        help_cv = findViewById(R.id.help_cv);
        code_cv = findViewById(R.id.code_cv);

        logo_appbar = findViewById(R.id.logo_appbar);
        quizEntryImg = findViewById(R.id.quizEntryImg);

        adView = findViewById(R.id.adView);

        // The banner ad request uses default targeting and loads as soon as the view is bound.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        newCs_cv = findViewById(R.id.newCs_cv);
        existCs_cv = findViewById(R.id.existCs_cv);

        cashback_Pending_For_Redemption = findViewById(R.id.cashback_Pending_For_Redemption);

        String nameCustomer = SharedPreference.getSharedPreferenceString(
                CustomerDashboardActivity.this, "CUSTOMER_NAME", "Guest");

        String nameOfBusi = SharedPreference.getSharedPreferenceString(
                CustomerDashboardActivity.this, "NAMEOFBUSINESS", "Guest");

        String customerNumber = SharedPreference.getSharedPreferenceString(
                CustomerDashboardActivity.this, "CUSTOMER_MOBILE", "Guest");

        // The welcome dialog opens only while WELCOMEMSGFLAG is false, and that flag becomes true
        // inside welcomeDialog.
        boolean welcomeMSGFLAG = SharedPreference.getSharedPreferenceBoolean(CustomerDashboardActivity.this, "WELCOMEMSGFLAG", false);
        if (!welcomeMSGFLAG) {
            welcomeDialog(Constant.WELCOMEMESSAGE);
        }

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, HelpAndSupport.class);
                startActivity(intent);
            }
        });
        nav_user_name.setText(nameCustomer);
        whatsinyourmindHeading.setText("Hi, " + nameCustomer);

        nav_mail_tv.setText(customerNumber);
        nav_rv = navigationView.findViewById(R.id.nav_rv);

        // Converts the spinner position into a city id through the parallel list. The id is stored
        // locally and in Constant.GLOBALCTY, and that city's vendor banners load with "0" as the
        // second argument.
        city_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCityId = cityListId.get(position);
                Constant.GLOBALCTY = selectedCityId;
                loadbanners(new CustomerBannerPost(selectedCityId, "0"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These requests run in parallel and can finish in any order. Each one touches only its
        // own views, apart from the shared dialogload reference.
        partner_location();
        fetch_all_events_images();
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDashboardActivity.this, ConfigureSchemeCustomer.class);
                startActivity(intent);
            }
        });

        sliderView = findViewById(R.id.imageSlider);

        // The event slider cycles every four seconds, back and forth, with white and gray
        // indicators. The adapter receives the sliderItems object itself, which is why that list
        // is refilled in place.
        adapter = new SliderAdapterExample(CustomerDashboardActivity.this, sliderItems, "");
        sliderView.setSliderAdapter(adapter);
        sliderView.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);

        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();

        // for main banner
        banner_imageSlider = findViewById(R.id.banner_imageSlider);

        adapterNew = new SliderAdapterExample(CustomerDashboardActivity.this, sliderItemsNew, "new");
        banner_imageSlider.setSliderAdapter(adapterNew);
        banner_imageSlider.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);

        banner_imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        banner_imageSlider.setIndicatorSelectedColor(Color.WHITE);
        banner_imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        banner_imageSlider.setScrollTimeInSec(4); //set scroll delay in seconds :
        banner_imageSlider.startAutoCycle();


        newSliderFoVendor = findViewById(R.id.newSliderFoVendor);
        // selectedCityId is passed as it stands now, before any city callback has run, so on first
        // creation it is null.
        adapterVendor = new SliderAdapterExampleNew(CustomerDashboardActivity.this, bannerImgList, selectedCityId);
        newSliderFoVendor.setSliderAdapter(adapterVendor);
        newSliderFoVendor.setSliderTransformAnimation(com.smarteist.autoimageslider.SliderAnimations.SIMPLETRANSFORMATION);

        newSliderFoVendor.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        // Transparent indicator colours hide the page dots on the vendor slider.
        newSliderFoVendor.setIndicatorSelectedColor(Color.TRANSPARENT);
        newSliderFoVendor.setIndicatorUnselectedColor(Color.TRANSPARENT);
        newSliderFoVendor.setScrollTimeInSec(4); //set scroll delay in seconds :
        newSliderFoVendor.startAutoCycle();

        // The search spinner has two fixed entries. sSelected starts as "Categories" because no
        // selection callback has fired yet.
        final ArrayList<String> categoryList = new ArrayList<>();
        categoryList.add("Categories");
        categoryList.add("Merchant");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item_new, categoryList);
        dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_dropthree);
        selectCategory.setAdapter(dataAdapter);
        sSelected = categoryList.get(0);

        selectCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                sSelected = categoryList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // "Categories" searches categories with cat_id "0"; the other entry, Merchant,
                // opens the merchant list with an empty cat_id. Both send the typed text and the
                // current city id, which may still be null.
                if (sSelected.equals("Categories")) {
                    intent = new Intent(CustomerDashboardActivity.this, SearchCategoroies.class);
                    intent.putExtra("city_id", selectedCityId);
                    intent.putExtra("cat_id", "0");
                    intent.putExtra("searchtext", searchableField.getText().toString());
                } else {
                    intent = new Intent(CustomerDashboardActivity.this, SeeWhoGivenCashActivity.class);
                    intent.putExtra("city_id", selectedCityId);
                    intent.putExtra("cat_id", "");
                    intent.putExtra("searchtext", searchableField.getText().toString());
                }

                startActivity(intent);
            }
        });

        becomeBusinesspartnerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDashboardActivity.this, RegistrationActivity.class);
                startActivity(intent);
            }
        });

        // getplanStatus turns this card's enabled state on or off, and that state decides whether
        // a tap reaches this listener.
        newCs_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, CashbackHistoryActivity.class);
                intent.putExtra("custWalletAmount", custWalletAmount);
                intent.putExtra("custWalletAmountNORMAL", custWalletAmountNORMAL);
                intent.putExtra("custWalletAmountPREMIUM", custWalletAmountPREMIUM);
                startActivity(intent);
            }
        });

        // Passes the quiz id and time from the most recent poll, which are the defaults until the
        // first success.
        quizEntryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CustomerDashboardActivity.this, QuizInfoActivity.class);
                intent.putExtra("quizId", quizId);
                intent.putExtra("quizTime", quizTime);
                startActivity(intent);
            }
        });

        existCs_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        code_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, ReferandEarn.class);
                startActivity(intent);
            }
        });

        help_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, HelpAndSupport.class);
                intent.putExtra("COMEFROM", "coustomer");
                startActivity(intent);
            }
        });

        dl = findViewById(R.id.activity_main);

        // The first toggle only sets the red arrow colour and replaces the drawer indicator with
        // the menu icon as the home indicator. It is the toggle registered as the drawer listener.
        toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, dl, R.string.Open, R.string.Close);
        toggle.getDrawerArrowDrawable().setColor(Color.RED);
        toolbar.setNavigationIcon(R.drawable.ic_iconfinder_menu_4092560);
        dl.addDrawerListener(toggle);

        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.ic_iconfinder_menu_4092560);
        toggle.syncState();

        // The field is then replaced by a toolbar-bound toggle. Building it with the toolbar makes
        // the toolbar's navigation button open and close the drawer, and its overrides rebuild the
        // options menu on each open and close.
        toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, dl, toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
                invalidateOptionsMenu();
            }
        };

        LinearLayoutManager catMenuLayoutManager = new LinearLayoutManager(CustomerDashboardActivity.this, LinearLayoutManager.VERTICAL, false);
        nav_rv.setLayoutManager(catMenuLayoutManager);
        // The drawer closes first, then the tapped position picks the screen. The positions must
        // match the order built by getdataforNavigation and the removal of index 15.
        navigationAdapter = new NavigationAdapter(CustomerDashboardActivity.this, navigationModelList, new NavigationAdapter.NavigationItemClicked() {
            @Override
            public void onNavItemClick(int position) {
                hideDrawer();

                Intent intent;
                switch (position) {
                    case 0:
                        intent = new Intent(CustomerDashboardActivity.this, UpdateCustomerActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        intent = new Intent(CustomerDashboardActivity.this, CashbackHistoryActivity.class);
                        intent.putExtra("custWalletAmount", custWalletAmount);
                        intent.putExtra("custWalletAmountNORMAL", custWalletAmountNORMAL);
                        intent.putExtra("custWalletAmountPREMIUM", custWalletAmountPREMIUM);
                        startActivity(intent);
                        break;

                    case 2:
                        intent = new Intent(CustomerDashboardActivity.this, PromoCodeListScreen.class);
                        startActivity(intent);
                        break;

                    case 3:
                        intent = new Intent(CustomerDashboardActivity.this, CustomerShoppingHistroy.class);
                        startActivity(intent);
                        break;

                    case 4:
                        intent = new Intent(CustomerDashboardActivity.this, CustomerCashbackHistory.class);
                        startActivity(intent);
                        break;

                    case 5:
                        intent = new Intent(CustomerDashboardActivity.this, RechargeHistory.class);
                        startActivity(intent);
                        break;

                    case 6:
                        intent = new Intent(CustomerDashboardActivity.this, Notifications.class);
                        startActivity(intent);
                        break;

                    case 7:
                        intent = new Intent(CustomerDashboardActivity.this, ReferandEarn.class);
                        startActivity(intent);
                        break;

                    case 8:
                        intent = new Intent(CustomerDashboardActivity.this, FeedbackFrom.class);
                        intent.putExtra("COMEFROM", "customer");
                        startActivity(intent);
                        break;

                    case 9:
                        intent = new Intent(CustomerDashboardActivity.this, HelpAndSupport.class);
                        intent.putExtra("COMEFORM", "customer");
                        startActivity(intent);
                        break;

                    // Terms and Privacy both open WebViewScreen and differ only in the heading
                    // extra, which is the entry's current menu name.
                    case 10:
                        intent = new Intent(CustomerDashboardActivity.this, WebViewScreen.class);
                        intent.putExtra("Heading", navigationModelList.get(position).getMenuName());
                        startActivity(intent);
                        break;

                    case 11:
                        intent = new Intent(CustomerDashboardActivity.this, WebViewScreen.class);
                        intent.putExtra("Heading", navigationModelList.get(position).getMenuName());
                        startActivity(intent);
                        break;

                    case 12:
                        intent = new Intent(CustomerDashboardActivity.this, AboutUsCustomer.class);
                        startActivity(intent);
                        break;

                    case 13:
                        intent = new Intent(CustomerDashboardActivity.this, KYC_Customer.class);
                        startActivity(intent);
                        break;

                    case 14:
                        // The same slot opens the vendor dashboard once the poll has set
                        // isCustVendor to "yes"; otherwise it opens the vendor registration
                        // profile.
                        if (isCustVendor.equals("yes")) {
                            intent = new Intent(CustomerDashboardActivity.this, DashBoardActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(CustomerDashboardActivity.this, UpdateProfileActivity.class);
                            startActivity(intent);
                        }

                        break;

                    case 15:
                        if (Constant.app_rating_status.equals("0")) {
                            ratingDialog();
                            break;
                        }
                        // once rated, "Rate Us" is removed and this position is "Log Out"

                    case 16:
                        confirmationDialog("Are you sure you want to Logout ?");
                        break;

                }

            }
        });
        nav_rv.setAdapter(navigationAdapter);

        // Entries are added only after the adapter is attached, because getdataforNavigation
        // notifies the adapter and the wallet poll later reads index 14.
        getdataforNavigation();
        sliders_rv.setLayoutManager(new LinearLayoutManager(CustomerDashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));

        seeWho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, SeeWhoGivenCashActivity.class);
                intent.putExtra("city_id", selectedCityId);
                startActivity(intent);
            }
        });

        // At startup this only warns when offline; a connected device shows no snackbar.
        checkConnection();

        // These two cards only swap colours to show which one is active. They do not change
        // sSelected or the search target.
        sVendorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sVendorView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                sCategoryView.setCardBackgroundColor(getResources().getColor(R.color.white));
                sVendor.setTextColor(getResources().getColor(R.color.white));
                sCategory.setTextColor(getResources().getColor(R.color.black));
            }
        });

        sCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sVendorView.setCardBackgroundColor(getResources().getColor(R.color.white));
                sCategoryView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                sVendor.setTextColor(getResources().getColor(R.color.black));
                sCategory.setTextColor(getResources().getColor(R.color.white));
            }
        });

        walletClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, CashbackHistoryActivity.class);
                intent.putExtra("custWalletAmount", custWalletAmount);
                intent.putExtra("custWalletAmountNORMAL", custWalletAmountNORMAL);
                intent.putExtra("custWalletAmountPREMIUM", custWalletAmountPREMIUM);
                startActivity(intent);
            }
        });

        payMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, PayMerchantScreen.class);
                startActivity(intent);
            }
        });

        festivalOfferClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerDashboardActivity.this, FestivalOffers.class);
                startActivity(intent);
            }
        });

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(CustomerDashboardActivity.this, LinearLayoutManager.VERTICAL, false));

        // Hides the help button and its close icon together, until the activity is recreated.
        closeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.setVisibility(View.GONE);
                closeHelp.setVisibility(View.GONE);
            }
        });

        // Firebase is initialised before the token is read. A stored FCM token is preferred;
        // otherwise the instance id token is requested, which can be null if none exists yet. The
        // token goes to the server with the banner request.
        com.google.firebase.FirebaseApp.initializeApp(CustomerDashboardActivity.this);
        String tokn = SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "FCMTOEKN", "");
        if (tokn == null || tokn.equals(""))
            tokn = FirebaseInstanceId.getInstance().getToken();

        fetchBanners(new FetchCustBanner(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", ""), tokn));
        fetchServices(new FetchServicesPost(SharedPreference.getSharedPreferenceString(CustomerDashboardActivity.this, "CUST_ID", "")));

        flashOffer();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Otherwise a press inside 2000 ms of the
        // previous one exits: for example, presses at 0 ms and 1500 ms exit, while presses at 0 ms
        // and 2500 ms only show the toast twice.
        if (dl.isDrawerOpen(8388611)) {
            dl.closeDrawer(8388611);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be looked up and set as the action bar before initView, which sets the
        // toolbar's navigation icon and builds the drawer toggle on it.
        setContentView(R.layout.activity_customer_dash_board);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        initView();

    }

    /**
     * Stops both timers so no further ticks post work to this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        if (timerRating != null) {
            timerRating.cancel();
            timerRating.purge();
        }

    }

    /**
     * Called by the connectivity receiver registered in onResume. It shows the connected or
     * offline snackbar for each change.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Stops only the wallet poll. The rating timer keeps ticking while the screen is paused, so
     * RATINGYES can be raised in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Refreshes the greeting, since the name may have changed on the profile screen. The rating
     * dialog needs the app still unrated, RATINGYES raised and FLAGONE already true. FLAGONE is
     * set only at the end, so the first restart never shows the dialog and a later restart does.
     * Clearing RATINGYES then waits for the next three-minute tick.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String nameCustomer = SharedPreference.getSharedPreferenceString(
                CustomerDashboardActivity.this, "CUSTOMER_NAME", "Guest");
        whatsinyourmindHeading.setText("Hi, " + nameCustomer);

        if (Constant.app_rating_status.equals("0") && RATINGYES && FLAGONE) {
            ratingDialog();
            RATINGYES = false;
        }

        FLAGONE = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application for connectivity changes, then restarts the
        // wallet poll that onPause stopped.
        MyApplication.getInstance().setConnectivityListener(CustomerDashboardActivity.this);
        executePeriodicTask();
    }

    /**
     * ViewPager adapter that inflates one slider_row per page and loads the page's banner image
     * with Picasso.
     */
    public class MyViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private LayoutInflater layoutInflater;
        private List<BannerArray> bannerList = new ArrayList<>();

        public MyViewPagerAdapter(List<BannerArray> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return bannerImgList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The row is inflated without attaching and then added by hand, as PagerAdapter
            // requires. The returned view is the page key that isViewFromObject and destroyItem
            // work with.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.slider_row, container, false);

            ImageView banner_img = view.findViewById(R.id.banner_img);

            Picasso.get()
                    .load(bannerList.get(position).getBanner())
                    .placeholder(R.drawable.placebanner)
                    .into(banner_img);

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages use the view itself as their key, so comparing identity is enough.
            return view == obj;
        }
    }

    /**
     * Tries the store app's market scheme first. If no app can handle it,
     * ActivityNotFoundException switches to the web listing for the same package.
     */
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }

    }

    /**
     * Raises RATINGYES on the main thread through a Handler, first right away because of the 0
     * delay and then every 180000 ms, which is every three minutes. onRestart reads the flag to
     * decide whether to prompt. ratingAPI and onDestroy cancel the timer.
     */
    public void ratingTIMER() {
        final Handler handler = new Handler();

        timerRating = new Timer();

        final TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {

                        try {

                            RATINGYES = true;

                        } catch (Exception e) {
                            Log.e("Catch_Rating", e.getMessage());
                        }
                    }
                });
            }
        };
        timerRating.schedule(doAsynchronousTask, 0, 180000);
    }

    /**
     * Creates a new non-cancelable shimmer progress dialog, shows it and stores it in dialogload,
     * replacing any earlier reference. The caller's request callback is expected to dismiss it
     * through that field.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                LAYOUT_INFLATER_SERVICE);
        View vv = inflater.inflate(R.layout.progressdialog_lyt,
                null, false);

        dialogload.setContentView(vv);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerViewContainer = vv.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
