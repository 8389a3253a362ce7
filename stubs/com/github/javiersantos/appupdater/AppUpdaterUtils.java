// Stand-in for AppUpdaterUtils of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
// No store can be reached here, so the installed version is taken as the latest one: the check always finds
// no update.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

/** Checks whether a newer version than the installed one exists, and tells its listener. */
public class AppUpdaterUtils {

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    private final Context context;
    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /** Answers on the main looper with the installed version as the latest. */
    public void start() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Update update = new Update(installed);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(update, false));
    }
}
