// Stand-in for AppUpdater of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package c.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Checks for an update (through b_2) and, when there is one, shows a dialog that leads to the store. Since the
 * check here takes the installed version as the latest, it finds none and shows nothing, unless asked to tell
 * that the app is up to date.
 */
public class a_2 {

    private final Context context;
    private c.b.a.a.n.d_2 updateFrom = c.b.a.a.n.d_2.GOOGLE_PLAY;
    private c.b.a.a.n.b_2 display = c.b.a.a.n.b_2.DIALOG;
    private boolean cancelable = true;
    private boolean showAppUpdated = false;
    private String buttonDoNotShowAgain = "Don't show again";
    private String buttonDismiss = "Dismiss";

    public a_2(Context context) {
        this.context = context;
    }

    /** setUpdateFrom() */
    public a_2 D(c.b.a.a.n.d_2 updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    /** setDisplay() */
    public a_2 C(c.b.a.a.n.b_2 display) {
        this.display = display;
        return this;
    }

    /** setCancelable() */
    public a_2 B(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** showAppUpdated(): also tell when no update is found. */
    public a_2 E(Boolean showAppUpdated) {
        this.showAppUpdated = showAppUpdated;
        return this;
    }

    /** setButtonDoNotShowAgain(): null leaves the button out. */
    public a_2 A(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    /** setButtonDismiss(): null leaves the button out. */
    public a_2 z(String text) {
        this.buttonDismiss = text;
        return this;
    }

    /** start() */
    public void F() {
        if (!context.getSharedPreferences("AppUpdater", Context.MODE_PRIVATE).getBoolean("show", true)) {
            return;
        }
        new b_2(context).e(new b_2.c_2() {
            @Override
            public void onSuccess(c.b.a.a.p.b_2 update, Boolean isUpdateAvailable) {
                if (display != c.b.a.a.n.b_2.DIALOG) {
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
            public void onFailed(c.b.a.a.n.a_2 error) {
                Log.d("AppUpdater", "Update check failed: " + error);
            }
        }).d();
    }

    private Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
