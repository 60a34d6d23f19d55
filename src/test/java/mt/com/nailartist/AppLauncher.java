/*
 * Drives the real app inside Robolectric from the command line. The openid goes into the default
 * preferences before the activity exists. Each tap then finds a shown text, clicks the nearest
 * clickable view that holds it and, if that started another activity, builds that activity and
 * switches to it. After each step, print lets the main looper and real time run for about three
 * seconds so server answers can arrive, then dumps the screen.
 */
package mt.com.nailartist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mt.com.nailartist.wxapi.WXEntryActivity;

/**
 * The app's host, not a test: stores the openid that WeChat sign-in would have stored (-Dopenid),
 * starts WXEntryActivity, taps the shown texts that -Dtaps names (comma separated) one after
 * another, and prints the texts that the screen shows after each step.
 * Run: mvn -q test -Dtest=AppLauncher -Dopenid=openid-anna -Dtaps=历史订单
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private Activity screen;

    @Test
    public void run() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("openid", System.getProperty("openid", "")).commit();
        screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        print("start");
        // An empty or unset taps value gives one empty entry, which is skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            View view = null;
            for (View shown : shown()) {
                // With no break, the last matching text in traversal order wins.
                if (shown instanceof TextView && ((TextView) shown).getText().toString().equals(tap)) view = shown;
            }
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
            // Robolectric records started activities instead of showing them; this takes the next
            // one, or null if none was started.
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            }
            print("tap " + tap);
        }
    }

    private void print(String step) throws InterruptedException {
        // Thirty rounds of 100 ms real sleep plus 100 ms of looper time: the sleep lets OkHttp
        // threads finish, and the idle runs the callbacks they posted.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== " + step + ": " + screen.getClass().getSimpleName());
        for (View view : shown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        }
        // This is the latest toast of the whole run, so one toast is printed again after later
        // steps.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The shown views of the screen and of its open dialog; of the pager, the page that is shown. */
    private List<View> shown() {
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private void collect(View view, List<View> views) {
        if (view == null || !view.isShown()) return;
        views.add(view);
        // ViewPager keeps neighbouring pages as children, so only the fragment whose user-visible
        // hint is set is walked, which gives the texts of the shown tab alone.
        if (view instanceof ViewPager) {
            for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint()) collect(page.getView(), views);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }
}
