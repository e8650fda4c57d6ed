/*
 * Runs the FeedbackUI and SplashUI screens end to end. Feedback must refuse an empty message with
 * a toast and send a typed message to a server process that TestSupport starts, and the test polls
 * until that server has received the text. Splash must open MainActivity at once when no splash ad
 * id is kept, and after a run of ad failures when one is. The server process is destroyed in a
 * finally block, so it ends even when an assertion fails.
 */
package com.valsavia.cad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.FeedbackUI;
import android.content.Intent;
import android.widget.EditText;

import com.android.ads.SplashUI;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.normedex.vvv.utils.Mtas;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void feedbackSendsATypedMessageAndRefusesAnEmptyOne() throws Exception {
        Process server = TestSupport.startStandInServer();
        try {
            FeedbackUI feedback = Robolectric.buildActivity(FeedbackUI.class).setup().get();
            // The input is taken as the first child of the submit button's parent, so this depends
            // on that layout order.
            EditText input = (EditText) ((android.view.ViewGroup) TestSupport.findText(
                    feedback.getWindow().getDecorView(), "提交").getParent()).getChildAt(0);
            TestSupport.findText(feedback.getWindow().getDecorView(), "提交").performClick();
            // An empty submit must show this toast and leave the screen open.
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());

            input.setText("猫叫声太小了");
            TestSupport.findText(feedback.getWindow().getDecorView(), "提交").performClick();
            assertTrue(feedback.isFinishing());
            // Sending is asynchronous, so the test polls the server's received posts, and it
            // treats an IOException as "not there yet" instead of failing.
            TestSupport.waitFor(() -> {
                try {
                    return TestSupport.posts().contains("猫叫声太小了");
                } catch (java.io.IOException e) {
                    return false;
                }
            });
        } finally {
            server.destroy();
        }
    }

    @Test
    public void splashWithoutASplashAdIdOpensTheMainScreen() {
        // No ad id is kept on a fresh app, so the first started activity must be MainActivity.
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithASplashAdIdRetriesAfterNoAdThenOpensTheMainScreen() {
        // Keeping the Qq key with defQqID makes the splash try to load an ad.
        TestSupport.keepOnlineConfig(AdSwitchUtils.Ads.Qq.getKey(), Mtas.defQqID);
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        TestSupport.idle();
        long noAds = org.robolectric.shadows.ShadowLog.getLogsForTag("SplashUI").stream()
                .filter(log -> log.msg.contains("LoadSplashADFail")).count();
        // Six failures mean the first load plus five retries; errNums must end equal to MaxNums
        // before MainActivity is opened.
        assertEquals("the first answer and five retries", 6, noAds);
        assertEquals(splash.MaxNums, splash.errNums);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
