package com.garbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Drives the app as its user does under Robolectric: screens, clicks, typing, and the time that passes. */
public final class App {

    private static Object hosted;
    /** The screens started so far in this JVM, by this test and earlier ones (whose timers may still run). */
    private static final List<Activity> screens = new ArrayList<>();

    /** What Android does before the first screen: it starts the providers that the libraries' manifests declare. */
    private static void host() {
        if (hosted == RuntimeEnvironment.getApplication()) return;
        hosted = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.garbetix.com.squareup.picasso");
    }

    public static <T extends Activity> T start(Class<T> screen) {
        host();
        T a = Robolectric.buildActivity(screen).setup().get();
        screens.add(a);
        return a;
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        host();
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        screens.add(a);
        return a;
    }

    /**
     * Pauses and stops the started screens that match, as Android does with screens that others cover (a test's
     * screens never see that happen), so that their polling timers stop; they leave the list of started screens.
     */
    public static void background(Predicate<Activity> which) {
        for (Iterator<Activity> i = screens.iterator(); i.hasNext(); ) {
            Activity a = i.next();
            if (!which.test(a)) continue;
            new Instrumentation().callActivityOnPause(a);
            new Instrumentation().callActivityOnStop(a);
            i.remove();
        }
    }

    /** Runs the main looper, with the network answering in between, until the condition holds. */
    public static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            runFor(20);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lets the app's timers run for the given time. */
    public static void runFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The screen that the activity started last, which must be the expected one; it is started in turn. */
    public static Activity next(Activity from, Class<? extends Activity> expected) throws ClassNotFoundException {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return start(i);
    }

    /** Waits until `from` has started a screen, which must be the expected one, and starts it. */
    public static <T extends Activity> T await(Activity from, Class<T> expected) throws Exception {
        runUntil(expected.getSimpleName(), () -> {
            Intent last = shadowOf(from).peekNextStartedActivity();
            return last != null && last.getComponent() != null && last.getComponent().getClassName().equals(expected.getName());
        });
        return expected.cast(next(from, expected));
    }

    /** Waits until `from` has started a screen, whichever, and starts it. */
    public static Activity awaitAny(Activity from) throws Exception {
        runUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Forgets the screens started so far (Robolectric keeps one list of them for the whole app), so that a wait for
     * the next one sees a new one.
     */
    public static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Clicks the view and starts the screen that it opened, which must be the expected one. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws ClassNotFoundException {
        forgetStarted();
        click(from, id);
        return screen.cast(next(from, screen));
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the text of the input check's popup that the screen shows last. */
    public static String popupAfter(Activity a, int id) {
        click(a, id);
        return popup();
    }

    public static String popupAfter(Dialog d, int id) {
        click(d, id);
        return popup();
    }

    /** The text of the input check's popup that the screen showed last. */
    public static String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? "" : text(p.getContentView(), R.id.error_msg);
    }

    /** Clicks the view and returns the text of the toast shown last. */
    public static String toastAfter(Activity a, int id) {
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String toastAfter(Dialog d, int id) {
        click(d, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out on a tall screen, so that it binds all its rows. */
    public static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 6000);
    }

    /** A left swipe across the screen, as a finger makes it (down, moves, up). */
    public static void swipeLeft(Activity a) {
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{600, 500}, {500, 510}, {400, 520}, {300, 520}};
        for (int i = 0; i < moves.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 15L * i, action, moves[i][0], moves[i][1], 0));
        }
    }

    /** Taps the drawer entry with the title (the nav_rv list of either dashboard). */
    public static void drawer(Activity a, String title) {
        RecyclerView rv = a.findViewById(R.id.nav_rv);
        layOut(rv);
        for (View t : all(rv, R.id.title_tv)) {
            if (title.equals(((TextView) t).getText().toString())) {
                t.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Taps the drawer entry and starts the screen that it opened, which must be the expected one. */
    public static <T extends Activity> T drawer(Activity a, String title, Class<T> screen) throws ClassNotFoundException {
        drawer(a, title);
        return screen.cast(next(a, screen));
    }

    /** A dialog of this test's app (not one that a leftover screen of an earlier test opened). */
    private static boolean ours(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return d.isShowing() && c instanceof Activity && ((Activity) c).getApplication() == RuntimeEnvironment.getApplication();
    }

    /** The open dialogs of this test's app that match, in the order they were shown. */
    public static List<Dialog> dialogs(Predicate<Dialog> which) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (ours(d) && which.test(d)) out.add(d);
        return out;
    }

    public static List<Dialog> dialogs(String text) {
        return dialogs(shows(text));
    }

    private static Predicate<Dialog> shows(String text) {
        return d -> texts(d.getWindow().getDecorView()).contains(text);
    }

    /** Waits until a dialog that matches is open, and returns the one shown last (a newer one can repeat an older one's text). */
    private static Dialog last(String what, Predicate<Dialog> which) throws InterruptedException {
        runUntil(what, () -> !dialogs(which).isEmpty());
        List<Dialog> shown = dialogs(which);
        return shown.get(shown.size() - 1);
    }

    /** Waits until a dialog that shows the text is open, and returns it. */
    public static Dialog dialog(String text) throws InterruptedException {
        return last("a dialog with \"" + text + "\"", shows(text));
    }

    /** Waits until a dialog that holds the view is open, and returns it. */
    public static Dialog dialog(int viewId) throws InterruptedException {
        return last("a dialog with view " + viewId, d -> d.findViewById(viewId) != null);
    }

    /** Waits for the message dialog (one with an OK) that shows the text and presses its OK. */
    public static void ok(String text) throws InterruptedException {
        click(last("a message with \"" + text + "\"", d -> d.findViewById(R.id.btn_submit) != null && shows(text).test(d)),
                R.id.btn_submit);
    }

    /** Waits for a dialog that holds the button and presses it. */
    public static void answer(int button) throws InterruptedException {
        click(dialog(button), button);
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with no network (the stand-in server is down), then starts the server again on its port. */
    public static void offline(Steps steps) throws Exception {
        ApiServer s = Server.get();
        s.stop();
        try {
            steps.run();
        } finally {
            s.start(ApiServer.port(System.getenv("GARBETIX_API_URL")));
        }
    }

    /** Runs the steps with the server answering the path by the handler, then gives the path its own handler back. */
    public static void answering(String path, ApiServer.Handler handler, Steps steps) throws Exception {
        ApiServer.Handler own = Server.get().routes.put(path, handler);
        try {
            steps.run();
        } finally {
            Server.get().routes.put(path, own);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of the text view with the id on the screen (in the dialog, under the view). */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Every view under the given one that has the id, in view order. */
    public static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        gather(v, id, out);
        return out;
    }

    private static void gather(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) gather(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The texts that the screen shows, in view order. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString().trim();
    }

    private static void collect(View v, StringBuilder b) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }
}
