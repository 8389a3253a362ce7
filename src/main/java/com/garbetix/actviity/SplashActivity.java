/*
 * Runs the app's splash screen. It shows a full-screen image loaded from the network, then asks
 * the store whether a newer app version exists. If there is one, a dialog that cannot be cancelled
 * is shown and navigation waits. Otherwise checkConnection runs. Once the device is online, the
 * next screen opens after five seconds, chosen by login flags saved in shared preferences. While
 * offline, a snackbar is shown and the waitingForNetwork flag lets the connectivity callback retry
 * the navigation.
 */
package com.garbetix.actviity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.google.gson.Gson;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.Helpers.ConnectivityReceiver;
import com.garbetix.Helpers.MyApplication;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Callbacks.FetchTotalCustomersRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.RestAdapter;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so that MyApplication can report network changes to this
 * activity once onResume has registered it.
 */
public class SplashActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

  /**
   * Stays visible until the Picasso request for the splash image either succeeds or fails.
   */
  ProgressBar  progress;
    /**
     * Starts true and is set to false only when onCreate shows the update dialog. onPause repeats
     * the update check only while it is false.
     */
    boolean flag=true;
    private TextView totalCustomerTv,totalVendorTv;
    private ImageView ivLogo,splash;
    /**
     * Passed unchanged to Constant.counterAnimation for both counters.
     */
    private boolean alreadyanimated=false;
    /**
     * Set when checkConnection finds no network and cleared when it schedules navigation. A later
     * reconnect therefore retries only if the last check failed.
     */
    private boolean waitingForNetwork=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 28 the status bar is translucent and the layout may extend into a short-edge
        // display cutout. Older versions drop the title and go full screen. requestWindowFeature
        // must run before setContentView, which is why this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(R.layout.activity_splash);

        totalCustomerTv=(TextView)findViewById(R.id.totalCustomerTv);
        totalVendorTv=(TextView)findViewById(R.id.totalVendorTv);
        splash=(ImageView)findViewById(R.id.splash);
        ivLogo=(ImageView)findViewById(R.id.ivLogo);
        progress=(ProgressBar)findViewById(R.id.progress);

        // Every launch downloads the image again. The memory policies skip both reading from and
        // writing to Picasso's memory cache, and the network policy skips the disk cache.
        RequestCreator load = Picasso.get()
                .load("https://cdn.example/assets/festival_image/festival-image.jpg");
        load.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        load.networkPolicy(NetworkPolicy.NO_CACHE);
        load.into(splash, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // The downloaded image now fills the screen, so the fallback logo and the spinner
                // are hidden.
                ivLogo.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // If the download fails, the bundled logo is shown in place of the image.
                progress.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);

            }
        });

        // The update check is asynchronous. Navigation starts only from its callbacks, so the
        // splash stays on screen until the store answers.
        final AppUpdaterUtils appUpdater = new AppUpdaterUtils(this);
        appUpdater.withListener(new AppUpdaterUtils.UpdateListener() {
            @Override
            public void onSuccess(Update update, Boolean isUpdateAvailable) {

                if (isUpdateAvailable) {
                    // An update is available: show the store update dialog
                    AppUpdater normalDialog = new AppUpdater(SplashActivity.this);
                    normalDialog.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
                    normalDialog.setDisplay(Display.DIALOG);
                    normalDialog.setCancelable(false);
                    normalDialog.showAppUpdated(true);
                    normalDialog.setButtonDoNotShowAgain(null);
                    normalDialog.setButtonDismiss(null);
                    normalDialog.start();
                    // No navigation happens on this path. Clearing flag lets onPause check for the
                    // update again after the user leaves the dialog.
                    flag=false;



                } else {
                    // 2. User is running the latest version of the app offered

                    flag = true;
                    // No update is available, so the app moves on to the connectivity check and
                    // navigation.
                    checkConnection();
                }



            }
            @Override
            public void onFailed(AppUpdaterError error) {
                // Oops! Something went wrong
                Log.d("AppUpdater Error","Something went wrong");
                // A failed check does not block the user. Navigation continues, and flag keeps its
                // starting value of true.
                checkConnection();
            }
        });
        appUpdater.start();
    }






    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Every connectivity change shows a snackbar. Navigation is retried only when an earlier
        // check found the device offline.
        showSnack(isConnected);
        if (isConnected && waitingForNetwork) {
            checkConnection();
        }

    }

    /**
     * Requests the customer and vendor totals. When error is "1", both totals are parsed and
     * animated before checkConnection runs. For example, "120" becomes 120. A value such as ""
     * throws, the exception is caught and printed, and checkConnection is skipped. A failed
     * request does nothing.
     */
    private void fetch_total_customervendor() {

        retrofit2.Call<FetchTotalCustomersRespo> call = RestAdapter.createAPI().fetch_total_customervendor();
        call.enqueue(new Callback<FetchTotalCustomersRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FetchTotalCustomersRespo> call, Response<FetchTotalCustomersRespo> response) {
                
                FetchTotalCustomersRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if(resp != null ){
                    if(resp.getError().equals("1")){

              try {
                  int totalCus=Integer.parseInt(resp.getTotalCustomer());
                  Constant.counterAnimation(totalCustomerTv,totalCus,alreadyanimated);
                  int totalVend=Integer.parseInt(resp.getTotalVendor());
                  Constant.counterAnimation(totalVendorTv,totalVend,alreadyanimated);
                  // Reached only after both totals have parsed.
                  checkConnection();
              }catch (Exception e){
                  e.printStackTrace();
              }


                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FetchTotalCustomersRespo> call, Throwable t) {

            }
        });
    }

    private void checkConnection() {
        // When offline nothing is scheduled. The snackbar's OK button, or the connection coming
        // back, calls back here to retry.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if(!isConnected){
            // Nothing is scheduled while offline. Either this flag or the snackbar's OK button
            // brings control back here.
            waitingForNetwork = true;
            showSnack(isConnected);
        }
        else {
            waitingForNetwork = false;
            // The Handler is created on the UI thread and runs the runnable there after 5000 ms.
            // Each call made while online posts a new runnable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    // Vendor login is checked first, so if both flags are true the user goes to
                    // DashBoardActivity. If neither is true, IntroActivity opens.
                    if (SharedPreference.getSharedPreferenceBoolean(SplashActivity.this, "ISLOGEDIN", false)) {

                        intent = new Intent(SplashActivity.this, DashBoardActivity.class);
                    }

                    else if (SharedPreference.getSharedPreferenceBoolean(SplashActivity.this, "CUSTISLOGEDIN", false)) {

                        intent = new Intent(SplashActivity.this, CustomerDashboardActivity.class);
                    }

                    else {

                        intent = new Intent(SplashActivity.this, IntroActivity.class);
                    }
                    startActivity(intent);
                    // Finishing the activity removes the splash from the back stack, so pressing
                    // Back does not return to it.
                    finish();
                }
            }, 5000);

        }
    }

    /**
     * Builds a snackbar that stays until dismissed. The message is white when online and red when
     * offline.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        Snackbar snackbar;
        if (isConnected) {
            message = "Connected!";
            color = Color.WHITE;

            // -2: shown until dismissed
            snackbar = Snackbar
                    .make(findViewById(android.R.id.content), message, -2);

            // This listener does nothing; tapping OK only closes the snackbar.
            snackbar.setAction("OK",new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else {
            message = "Sorry! Not connected to internet";
            color = Color.RED;

            snackbar = Snackbar
                    .make(findViewById(android.R.id.content), message, -2);

            snackbar.setAction("OK",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries the connectivity check, and navigation follows if the device is now
                    // online.
                    checkConnection();
                }
            });

        }
        snackbar.dismiss();
        // The text colour is applied to the snackbar's message TextView, found by its id inside
        // the snackbar view.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is registered on every resume, so connectivity callbacks reach this
        // activity while it is in front.
        MyApplication.getInstance().setConnectivityListener(this);


    }


    @Override
    protected void onPause() {
        super.onPause();

        // Runs only when the update dialog was shown. Leaving the screen, for example to the
        // store, repeats the check on pause, and navigation follows once no update is found or
        // the check fails.
        if (!flag) {
            // A new updater is created on each pause. If an update is still available the dialog
            // is shown again and flag stays false.
            final AppUpdaterUtils appUpdater = new AppUpdaterUtils(this);
            appUpdater.withListener(new AppUpdaterUtils.UpdateListener() {
                @Override
                public void onSuccess(Update update, Boolean isUpdateAvailable) {

                    if (isUpdateAvailable) {
                        // An update is available: show the store update dialog
                        AppUpdater normalDialog = new AppUpdater(SplashActivity.this);
                        normalDialog.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
                        normalDialog.setDisplay(Display.DIALOG);
                        normalDialog.setCancelable(false);
                        normalDialog.showAppUpdated(true);
                        normalDialog.setButtonDoNotShowAgain(null);
                        normalDialog.setButtonDismiss(null);
                        normalDialog.start();
                    } else {
                        // 2. User is running the latest version of the app offered
                        flag = true;
                        checkConnection();

                    }


                }

                @Override
                public void onFailed(AppUpdaterError error) {
                    // Oops! Something went wrong
                    Log.d("AppUpdater Error", "Something went wrong");
                    // Unlike the failure handler in onCreate, this one sets flag to true, so later
                    // pauses stop repeating the check.
                    flag = true;
                    checkConnection();
                }
            });
            appUpdater.start();
        }
    }
}
