// Stand-in for AppUpdaterUtils of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
// No store can be reached here, so the installed version is taken as the latest one: the check always finds
// no update.
package c.b.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/** Checks whether a newer version than the installed one exists, and tells its listener. */
public class b_2 {

    /** UpdateListener */
    public interface c_2 {
        void onSuccess(c.b.a.a.p.b_2 update, Boolean isUpdateAvailable);

        void onFailed(c.b.a.a.n.a_2 error);
    }

    private final Context context;
    private c_2 listener;

    public b_2(Context context) {
        this.context = context;
    }

    /** withListener() */
    public b_2 e(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /** start(): answers on the main looper with the installed version as the latest. */
    public void d() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        c.b.a.a.p.b_2 update = new c.b.a.a.p.b_2(installed);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(update, false));
    }
}
