/*
 * Each test begins from the fresh state that TestSupport.freshApp sets up. The first test starts
 * the local test server, follows the launcher chain to MainActivity, and checks that the first tab
 * and its list are shown. It then waits until the config is cached and AdSwitchUtils.Sws.C1.flag
 * is set, opens the third tab and checks the values shown from the served config. The second test
 * calls WebAPI.loadAPPConfig without starting a server and expects a failure and no cached config.
 */
package com.valsavia.cad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.valsavia.cad.db.LocalCache;
import com.valsavia.cad.entity.AppConfigVO;
import com.valsavia.cad.view.activity.main.MainActivity;
import com.valsavia.cad.web.WebAPI;
import com.valsavia.cad.web.WebApiCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void fromTheLauncherTheAppReachesTheHomeTabAndKeepsTheServedConfig() throws Exception {
        // Started before launch so that the app's first config request reaches it.
        Process server = TestSupport.startStandInServer();
        try {
            MainActivity main = TestSupport.launchApp();
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            assertEquals(0, tabs.getSelectedTabPosition());
            assertTrue(main.findViewById(R.id.recyclerview).isShown());

            // The config arrives on a worker thread; waitFor keeps running the main looper until
            // both conditions hold, or fails after about 200 rounds.
            TestSupport.waitFor(() -> LocalCache.getAppConfigVO(main) != null
                    && com.normedex.vvv.utils.AdSwitchUtils.Sws.C1.flag);
            // Index 2 is the third tab; idle lets its views update before they are checked.
            tabs.getTabAt(2).select();
            TestSupport.idle();
            // The expected text wraps the served value in full-width parentheses.
            assertEquals("（800123456）", ((TextView) main.findViewById(R.id.tv_kf_qq)).getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.item_vip).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.item_guider).getVisibility());
        } finally {
            // Destroying the server in finally keeps a failed assertion from leaving the process
            // bound to port 8765.
            server.destroy();
        }
    }

    @Test
    public void withTheServerDownLoadingTheConfigFails() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        WebAPI.loadAPPConfig(new WebApiCallback<AppConfigVO>() {
            @Override
            public void onFailure(Call call, Exception e) {
                failure.set(e);
                done.countDown();
            }

            @Override
            public void onResponse(AppConfigVO response, Call call, Response res) {
                done.countDown();
            }
        });
        // Waits up to 10 seconds; onResponse also counts down, so a success ends the wait and then
        // fails the next assertion.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get() != null);
        // loadAPPConfig does not write the cache itself, so this checks that the cache is still as
        // empty as freshApp left it.
        assertEquals(null, LocalCache.getAppConfigVO(RuntimeEnvironment.getApplication()));
    }
}
