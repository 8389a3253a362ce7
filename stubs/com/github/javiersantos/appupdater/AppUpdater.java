// Stand-in for AppUpdater of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

/**
 * Checks for an update (through AppUpdaterUtils) and, when there is one, shows a dialog that leads to the store. Since the
 * check here takes the installed version as the latest, it finds none and shows nothing, unless asked to tell
 * that the app is up to date.
 */
public class AppUpdater {

    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private Display display = Display.DIALOG;
    private boolean cancelable = true;
    private boolean showAppUpdated = false;
    private String buttonDoNotShowAgain = "Don't show again";
    private String buttonDismiss = "Dismiss";

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Also tell when no update is found. */
    public AppUpdater showAppUpdated(Boolean showAppUpdated) {
        this.showAppUpdated = showAppUpdated;
        return this;
    }

    /** A null text leaves the button out. */
    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    /** A null text leaves the button out. */
    public AppUpdater setButtonDismiss(String text) {
        this.buttonDismiss = text;
        return this;
    }

    public void start() {
        if (!context.getSharedPreferences("AppUpdater", Context.MODE_PRIVATE).getBoolean("show", true)) {
            return;
        }
        new AppUpdaterUtils(context).withListener(new AppUpdaterUtils.UpdateListener() {
            @Override
            public void onSuccess(Update update, Boolean isUpdateAvailable) {
                if (display != Display.DIALOG) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
                if (isUpdateAvailable) {
                    builder.setTitle("Update available")
                            .setMessage("Version " + update.getLatestVersion() + " is available on " + updateFrom + ".")
                            .setPositiveButton("Update", (dialog, which) -> context.startActivity(storeIntent()));
                    if (buttonDismiss != null) {
                        builder.setNegativeButton(buttonDismiss, null);
                    }
                    if (buttonDoNotShowAgain != null) {
                        builder.setNeutralButton(buttonDoNotShowAgain, (dialog, which) -> context
                                .getSharedPreferences("AppUpdater", Context.MODE_PRIVATE).edit().putBoolean("show", false).apply());
                    }
                    builder.show();
                } else if (showAppUpdated) {
                    builder.setTitle("No update available")
                            .setMessage("You have the latest version of the app.")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }

            @Override
            public void onFailed(AppUpdaterError error) {
                Log.d("AppUpdater", "Update check failed: " + error);
            }
        }).start();
    }

    private Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
