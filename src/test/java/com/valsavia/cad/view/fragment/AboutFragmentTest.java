/*
 * Robolectric tests of the About tab, the third tab of MainActivity. They cover its version and QQ
 * texts, which rows show under the app config and the C1 switch, and what each row opens: alert
 * dialogs, web pages, the feedback screen, the clipboard and a QQ chat intent. The helpers open
 * the tab, click a view or a dialog button, and read the latest alert's message, idling after each
 * action. One test serves the config from a local HTTP server to check that a fresh launch shows a
 * newly served QQ number.
 */
package com.valsavia.cad.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ui.FeedbackUI;
import android.app.ui.WebHtmlUI;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.db.CombinedIDUtil;
import com.valsavia.cad.db.LocalCache;
import com.valsavia.cad.entity.AppConfigVO;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    /**
     * The application returned by freshApp; tests grant permissions on it before opening the tab.
     */
    private Application app;
    /**
     * The config kept by keepStandInConfig; tests compare shown values with it and change it.
     */
    private AppConfigVO config;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.freshApp();
        config = TestSupport.keepStandInConfig();
    }

    /**
     * Builds a new MainActivity and selects tab index 2. Every test that reads activity calls this
     * first, except the HTTP test, which launches through TestSupport.launchApp.
     */
    private void openAboutTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TestSupport.idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Finds the button by its visible text anywhere in the latest dialog's window, so it works
     * whatever kind of dialog is showing.
     */
    private void clickDialogButton(String text) {
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        TestSupport.idle();
    }

    /**
     * Fails unless the latest AlertDialog is still showing, then gives its message as plain text.
     */
    private String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void showsVersionQqAndTheRowsThatTheConfigAndSwitchesAllow() {
        openAboutTab();
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // The QQ number is shown inside full-width brackets.
        assertEquals("（" + config.getQq() + "）", ((TextView) activity.findViewById(R.id.tv_kf_qq)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.item_vip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_guider).getVisibility());

        // Turning on switch C1 and clearing guider_url at the same time flips both rows, so the
        // vip row shows and the guider row hides.
        AdSwitchUtils.Sws.C1.flag = true;
        config.setGuider_url(null);
        LocalCache.setAppConfigVO(activity, config);
        // get(2) takes the third fragment in the fragment manager's list as the About fragment.
        // The rows are checked only after refresh is called on it directly.
        AboutFragment about = (AboutFragment) activity.getSupportFragmentManager().getFragments().get(2);
        about.refresh();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_vip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.item_guider).getVisibility());
    }

    @Test
    public void updateRowSaysThisIsTheLatestVersion() {
        openAboutTab();
        click(R.id.item_update);
        assertEquals("当前已经是最新版本.", alertMessage());
    }

    @Test
    public void longPressOnTheVersionShowsTheAppInfo() {
        openAboutTab();
        activity.findViewById(R.id.tv_version).performLongClick();
        String message = alertMessage();
        // The long-press alert must include agency_key and ALIPAY_APP_ID from resources, each in
        // "name:value" form, plus the package name.
        assertTrue(message, message.contains("agency_key:" + activity.getString(R.string.agency_key)));
        assertTrue(message, message.contains("ALIPAY_APP_ID:" + activity.getString(R.string.ALIPAY_APP_ID)));
        assertTrue(message, message.contains(activity.getPackageName()));
    }

    @Test
    public void privacyAndGuideRowsOpenTheirPages() {
        openAboutTab();
        click(R.id.item_warning);
        // The privacy row starts WebHtmlUI. The test then builds that activity from the same
        // intent to check its title, and that the first child of its content view is a WebView
        // loading PRIVACY_PAGE.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        WebHtmlUI page = Robolectric.buildActivity(WebHtmlUI.class, privacy).setup().get();
        assertEquals("隐私政策", page.getTitle().toString());
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(WebHtmlUI.PRIVACY_PAGE, shadowOf(web).getLastLoadedUrl());

        click(R.id.item_guider);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebHtmlUI.class.getName(), guide.getComponent().getClassName());
        // The guider row also starts WebHtmlUI, passing guider_url in the "url" extra.
        assertEquals(config.getGuider_url(), guide.getStringExtra("url"));
    }

    @Test
    public void feedbackRowOpensTheFeedbackScreen() {
        openAboutTab();
        click(R.id.item_feed_back);
        assertEquals(FeedbackUI.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withStorageGrantedTheMachineCodeCopiedIsTheOneShownAndStaysTheSame() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openAboutTab();
        click(R.id.item_code);
        // The first dialog's view is kept before the copy button is pressed, so the shown text is
        // checked on the dialog that was actually shown.
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickDialogButton("复制机器码");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.endsWith("CID:" + CombinedIDUtil.getCombinedID() + ";"));
        // The dialog shows a fixed prompt line, then the same string that was copied. The copied
        // string must end with "CID:" plus the combined ID and ";". Finding identical text on a
        // second opening shows the code did not change between openings.
        String text = "联系客服时请告之你的机器码以方便帮你解决问题:\n" + copied;
        assertNotNull("shown as copied", TestSupport.findText(shown, text));
        click(R.id.item_code);
        assertNotNull("the same on a second opening",
                TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void withStorageGrantedASecondStartShowsTheNewlyServedQq() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The one-element array lets the handler lambda read the body set in each loop pass, since
        // a lambda can only capture an effectively final variable.
        String[] served = new String[1];
        // Listens on localhost:8765 and answers /app_config with the current JSON. The test
        // expects each launch to fetch its config from there.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/app_config", exchange -> {
            byte[] body = served[0].getBytes(StandardCharsets.UTF_8);
            // Declares the exact byte length of the UTF-8 body, so the client reads the whole JSON
            // with no chunking.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The two launches serve different numbers. The second must show 800222222, not the
            // 800111111 cached by the first.
            for (String qq : new String[]{"800111111", "800222222"}) {
                served[0] = "{\"qq\":\"" + qq + "\"}";
                activity = TestSupport.launchApp();
                // Waits until the AppConfigVO cached under "AppConfigVO" holds the served QQ
                // before opening the tab and reading the label.
                TestSupport.waitFor(() -> qq.equals(((AppConfigVO) ACacheUtils.getAppCacheObject("AppConfigVO")).getQq()));
                ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
                TestSupport.idle();
                assertEquals("（" + qq + "）", ((TextView) activity.findViewById(R.id.tv_kf_qq)).getText().toString());
            }
        } finally {
            // Stopping in finally frees port 8765 even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void qqRowCopiesTheCodeAndOpensQqChatOrSaysQqIsMissing() {
        openAboutTab();
        click(R.id.item_kf_qq);
        clickDialogButton("复制机器码并打开QQ");
        // With no QQ package installed, the button only toasts and starts no activity.
        assertEquals("请安装QQ客户端，才能调戏QQ客服哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // After com.tencent.mobileqq is installed, the same button starts an ACTION_VIEW intent
        // whose mqqwpa URI ends with the config's QQ number.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(R.id.item_kf_qq);
        clickDialogButton("复制机器码并打开QQ");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + config.getQq(), chat.getDataString());
    }

    @Test
    public void threeLongPressesOnTheVipRowGiveDevVip() {
        openAboutTab();
        View vip = activity.findViewById(R.id.item_vip);
        vip.performLongClick();
        vip.performLongClick();
        // The first two long presses leave devVIP false; only the third sets it true.
        assertEquals(false, LocalCache.getDevVIP(activity));
        vip.performLongClick();
        assertEquals(true, LocalCache.getDevVIP(activity));
    }
}
