/*
 * Exercises behaviour shared by the app's screens through MainActivity and LoginActivity: the
 * toast on network loss, how permission results are routed to runnables, tip dialogs that open
 * system settings, closing a screen with an edge swipe, and the find list opening empty. setUp
 * builds MainActivity on a fresh app and idles the main looper so that work queued at startup has
 * run before any test starts. The same idle call follows every action that posts to the looper,
 * because otherwise the assertions would see the state from before those posts ran.
 */
package com.valsavia.cad.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.dialog.TipDialog;
import com.valsavia.cad.view.activity.login.LoginActivity;
import com.valsavia.cad.view.activity.main.MainActivity;
import com.valsavia.cad.view.activity.swipeBack.AbsSwipeBackActivity;
import com.valsavia.cad.view.fragment.find.FindFragment;
import com.valsavia.cad.view.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
    }

    @Test
    public void losingTheNetworkMakesTheScreenToast() {
        // A null active network makes the connectivity broadcast that follows look like a loss of
        // connection.
        shadowOf((ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The broadcast is sent through the application, and idle lets it be delivered before the
        // toast text is read.
        activity.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionResultsRunTheAllowDenyOrBanRunnable() {
        List<String> ran = new ArrayList<>();
        String mic = Manifest.permission.RECORD_AUDIO;
        // No runnable may run yet: the permission is not granted, so it is requested and the
        // outcome waits for onRequestPermissionsResult.
        activity.requestPermission(7, mic, () -> ran.add("allow"), () -> ran.add("deny"), () -> ran.add("ban"));
        assertTrue("asked first", ran.isEmpty());
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Three results with the same code 7 must run allow, deny and ban in turn: a denial while
        // the rationale flag is true counts as deny, and a denial with the flag false counts as
        // ban.
        activity.onRequestPermissionsResult(7, new String[]{mic}, new int[]{granted});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(mic, true);
        activity.onRequestPermissionsResult(7, new String[]{mic}, new int[]{denied});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(mic, false);
        activity.onRequestPermissionsResult(7, new String[]{mic}, new int[]{denied});
        assertEquals(List.of("allow", "deny", "ban"), ran);

        ran.clear();
        String[] three = {Manifest.permission.CAMERA, mic, Manifest.permission.READ_CONTACTS};
        // Results are handled in order: the granted CAMERA entry runs allow, the denied mic entry
        // runs ban because its rationale flag was left false, and handling stops there, so the
        // last granted entry adds nothing.
        activity.onRequestPermissionsResult(7, three, new int[]{granted, denied, granted});
        assertEquals("stops at the first denial", List.of("allow", "ban"), ran);

        ran.clear();
        // Once the permission is granted at the app level, requestPermission runs allow at once
        // with no request round trip, so the null deny and ban runnables are never reached.
        shadowOf(activity.getApplication()).grantPermissions(mic);
        activity.requestPermission(8, mic, () -> ran.add("allow"), null, null);
        assertEquals(List.of("allow"), ran);
    }

    /**
     * Checks the latest TipDialog: its title, its content and the settings label on btnright; then
     * its laid-out size and button position; then that clicking the button starts settingsAction
     * and dismisses the dialog.
     */
    private void checkTip(String content, String settingsAction) {
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.View root = dialog.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.title_tip), ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(content, ((TextView) root.findViewById(R.id.content)).getText().toString());
        TextView settings = root.findViewById(R.id.btnright);
        assertEquals(activity.getString(R.string.setting), settings.getText().toString());
        // Views have zero size until a layout pass runs, so idle comes before any width or
        // location is read.
        TestSupport.idle();
        // 280 dp is converted to pixels through density; for example, at density 1.5 the root must
        // be at least 420 px wide.
        assertTrue("at least 280 dp wide", root.getWidth() >= 280 * activity.getResources().getDisplayMetrics().density);
        int[] at = new int[2];
        settings.getLocationInWindow(at);
        // at[0] plus the button width must not pass the root width, so the right button is not cut
        // off at the window's right edge.
        assertTrue("right button shown", settings.isShown() && settings.getWidth() > 0 && at[0] + settings.getWidth() <= root.getWidth());
        settings.performClick();
        assertEquals(settingsAction, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialogsShowTitleAndContentAndTheirSettingsButtonOpensSettings() {
        activity.tipUnsource();
        checkTip(activity.getString(R.string.unresource), Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

        // This relies on HomeFragment being the first fragment in MainActivity's fragment manager
        // after setup.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        home.tipPermission(R.string.app_name);
        checkTip(activity.getString(R.string.app_name), Settings.ACTION_SETTINGS);

        // tip is checked only for its content text, not for a settings button.
        home.tip(R.string.apkName);
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.apkName),
                ((TextView) dialog.getWindow().getDecorView().findViewById(R.id.content)).getText().toString());
    }

    /**
     * Drags from x = 5 near the left edge to 30 % and then 60 % of the layout width over 150 ms,
     * all at y = 200, and then lifts; for a 1080 px layout the moves land at 324 and 648.
     */
    private static void swipe(AbsSwipeBackActivity screen) {
        android.view.View layout = screen.getSwipeBackLayout();
        float width = layout.getWidth();
        // With a width of 0 every move would land at x = 0 and no drag would happen, so the layout
        // must already have been measured.
        assertTrue(width > 0);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.3f, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, width * 0.6f, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, width * 0.6f, 200, 0));
    }

    @Test
    public void aSwipeFromTheEdgeClosesLoginButNotTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.idle();
        swipe(login);
        assertTrue(login.isFinishing());
        // The same gesture must leave MainActivity running.
        swipe(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void findFragmentOpensWithAnEmptyList() {
        FindFragment find = new FindFragment();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, find).commitNow();
        RecyclerView list = find.getView().findViewById(R.id.recyclerview);
        // The list is expected to have no adapter at all right after it opens, not an empty one.
        assertNull(list.getAdapter());
    }
}
