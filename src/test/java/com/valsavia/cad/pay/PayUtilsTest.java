/*
 * Drives PayUtils flows from MainActivity's third tab: which dialog each login state shows, which
 * screen each confirm button opens, and how the current date uses a cached network time. setUp
 * keeps the online value C1 = "1" and then builds the activity and selects the tab at index 2,
 * where clickVipRow expects item_vip to be visible. The helpers write user and login records
 * straight into UserDb and UserLoginDb, find a dialog by its title text, click a button by its
 * label, and read the class of the next started activity.
 */
package com.valsavia.cad.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.evtatro.sdk.payment.PayVipActivity;
import com.evtatro.sdk.payment.UserLoginActivity;
import com.evtatro.sdk.payment.UserPersonalDataActivity;
import com.evtatro.sdk.payment.UserRegisterActivity;
import com.evtatro.sdk.payment.db.UserDb;
import com.evtatro.sdk.payment.db.UserLoginDb;
import com.evtatro.sdk.payment.utils.PayUtils;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.evtatro.sdk.payment.vo.UserLoginVO;
import com.evtatro.sdk.payment.vo.UserVO;
import com.normedex.sdk.nb.utils.NbDataUtils;
import com.normedex.sdk.utils.ACacheUtils;
import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.activity.main.MainActivity;
import com.valsavia.cad.view.activity.main.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
        // This is kept before the activity is built, so it is already in place when the activity
        // starts.
        TestSupport.keepOnlineConfig("C1", "1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestSupport.idle();
    }

    private static void saveUser() {
        // A user record with no login record is the case that the second step of
        // vipRowLeadsToRegisterLoginOrPersonalData expects to lead to the login screen.
        UserDb.save(NbDataUtils.getMyType("{\"id\":7,\"user_name\":\"mimi\"}", UserVO.class));
    }

    private static void login(String state) {
        UserLoginDb.save(NbDataUtils.getMyType("{\"id\":7,\"token\":\"t\",\"user_name\":\"mimi\"}", UserLoginVO.class));
        // State strings act as codes: "200" is used for a logged-in user, and the negative codes
        // each produce a different failure dialog in loginStateCodesShowTheirDialogs.
        UserLoginDb.saveLoginState(state);
    }

    /**
     * Passes only if the latest dialog is showing and has the title text somewhere in its view
     * tree.
     */
    private Dialog dialogTitled(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(), activity.getString(title)));
        return dialog;
    }

    private void confirm(Dialog dialog, int button) {
        // idle after the click lets the started activity be recorded before nextScreen reads it.
        TestSupport.findText(dialog.getWindow().getDecorView(), activity.getString(button)).performClick();
        TestSupport.idle();
    }

    private String nextScreen() {
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees the next one;
        // this returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void clickVipRow() {
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.item_vip).getVisibility());
        activity.findViewById(R.id.item_vip).performClick();
        TestSupport.idle();
    }

    @Test
    public void vipRowLeadsToRegisterLoginOrPersonalData() {
        // With no user saved, confirming the no-login tip must open the register screen.
        clickVipRow();
        confirm(dialogTitled(R.string.xuser_mine_no_login_tip_title), R.string.xuser_mine_no_login_tip_ok);
        assertEquals(UserRegisterActivity.class.getName(), nextScreen());

        // With a user saved but not logged in, the same tip must open the login screen instead.
        saveUser();
        PayUtils.popLoginTip(activity);
        confirm(dialogTitled(R.string.xuser_mine_no_login_tip_title), R.string.xuser_mine_no_login_tip_ok);
        assertEquals(UserLoginActivity.class.getName(), nextScreen());

        login("200");
        PayUtils.gotoPersonalDataUI(activity);
        assertEquals(UserPersonalDataActivity.class.getName(), nextScreen());
    }

    @Test
    public void loginStateCodesShowTheirDialogs() {
        // Code "-1" on resume must clear the login and restart at WelcomeActivity.
        login("-1");
        PayUtils.onResume(activity);
        confirm(dialogTitled(R.string.xuser_mine_login_fail_title), R.string.xuser_ok_btn_text);
        assertFalse("cache cleared", UserLoginDb.isLogin());
        assertEquals("launcher restarted", WelcomeActivity.class.getName(), nextScreen());

        // "-504" and "-300" differ only in their dialog title; both must clear the login and open
        // the login screen.
        for (String code : new String[]{"-504", "-300"}) {
            login(code);
            PayUtils.checkLoginState(activity);
            int title = code.equals("-504") ? R.string.xuser_mine_login_fail_ttl_timeout_title
                    : R.string.xuser_mine_login_fail_crowded_offline_title;
            confirm(dialogTitled(title), R.string.xuser_ok_btn_text);
            assertFalse(UserLoginDb.isLogin());
            assertEquals(UserLoginActivity.class.getName(), nextScreen());
        }

        // "-500" shows a dialog that is dismissed by hand; "-2" and "" must show nothing new, so
        // the latest dialog is still the dismissed one.
        PayUtils.checkLoginState(activity, "-500");
        dialogTitled(R.string.xuser_mine_login_fail_vindicate_title).dismiss();
        PayUtils.checkLoginState(activity, "-2");
        PayUtils.checkLoginState(activity, "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyTipForALoggedInUserLeadsToPayVip() {
        login("200");
        PayUtils.gotoBuyViPUI(activity);
        confirm(dialogTitled(R.string.xuser_buy_vip_tip_title), R.string.xuser_buy_vip_tip_ok);
        assertEquals(PayVipActivity.class.getName(), nextScreen());
    }

    @Test
    public void vipWithoutLoginIsAskedToRegisterAndBind() {
        // The VIP flag is set with no login record, so onResume offers to bind, and the register
        // intent must carry bindVip = true.
        OrderBeanV2.setViP(true);
        PayUtils.onResume(activity);
        confirm(dialogTitled(R.string.xuser_bind_tip_title), R.string.xuser_bind_tip_ok);
        Intent register = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("bindVip", false));
    }

    @Test
    public void curDateTakesALaterCachedNetworkTimeOnly() {
        // A cached network time one hour ahead of the clock is later, so getCurDate must return it
        // unchanged.
        Date later = new Date(System.currentTimeMillis() + 3_600_000);
        ACacheUtils.setAppCacheObject(PayUtils.XPAY_NET_TIME_KEY, later);
        assertEquals(later, PayUtils.getCurDate());
        Date earlier = new Date(System.currentTimeMillis() - 3_600_000);
        ACacheUtils.setAppCacheObject(PayUtils.XPAY_NET_TIME_KEY, earlier);
        // A cached time one hour behind is not used; the result is only required to be after it.
        assertTrue(PayUtils.getCurDate().after(earlier));
    }
}
