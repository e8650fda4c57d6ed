/*
 * Robolectric tests of two stored records. UserDb keeps a user parsed from JSON by NbDataUtils.
 * UserLoginDb keeps a login, copies its id and token into ACacheUtils under XMBSign.Cjs names, and
 * keeps a login state string that decides isLoginSuccess. Each test first calls
 * TestSupport.freshApp.
 */
package com.valsavia.cad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtatro.sdk.payment.db.UserDb;
import com.evtatro.sdk.payment.db.UserLoginDb;
import com.evtatro.sdk.payment.vo.UserLoginVO;
import com.evtatro.sdk.payment.vo.UserVO;
import com.normedex.sdk.nb.utils.NbDataUtils;
import com.normedex.sdk.utils.ACacheUtils;
import com.valsavia.cad.TestSupport;
import com.valsavia.mta.util.XMBSign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRecordsTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void userRecordIsSavedAndDeleted() {
        assertFalse(UserDb.hasUserInfo());
        UserDb.save(NbDataUtils.getMyType("{\"id\":7,\"user_name\":\"mimi\",\"user_psk\":\"pw\"}", UserVO.class));
        assertTrue(UserDb.hasUserInfo());
        // The JSON id is the number 7, yet getUserID gives the string "7".
        assertEquals("7", UserDb.getUserID());
        assertEquals("pw", UserDb.getUserPsk());
        UserDb.delete();
        assertFalse(UserDb.hasUserInfo());
    }

    @Test
    public void loginIsSavedWithItsSignCopiesAndItsStateDecidesSuccess() {
        assertFalse(UserLoginDb.isLogin());
        assertTrue("nobody logged in counts as success", UserLoginDb.isLoginSuccess());
        assertEquals("未登录", UserLoginDb.getUserName());

        UserLoginDb.save(NbDataUtils.getMyType("{\"id\":7,\"token\":\"t0k\",\"user_name\":\"mimi\"}", UserLoginVO.class));
        assertTrue(UserLoginDb.isLogin());
        assertTrue("no state saved yet counts as success", UserLoginDb.isLoginSuccess());
        assertEquals("mimi", UserLoginDb.getUserName());
        // save also writes the id and token into ACacheUtils under the names of
        // XMBSign.Cjs.user_id and XMBSign.Cjs.token.
        assertEquals("7", ACacheUtils.getCacheValue(XMBSign.Cjs.user_id.name()));
        assertEquals("t0k", ACacheUtils.getCacheValue(XMBSign.Cjs.token.name()));

        // Each state is saved over the previous one, so every code is checked on its own: -500,
        // -300, -504 and -1 each make isLoginSuccess false, and "200" below makes it true again.
        for (String failing : new String[]{"-500", "-300", "-504", "-1"}) {
            UserLoginDb.saveLoginState(failing);
            assertFalse(failing, UserLoginDb.isLoginSuccess());
        }
        UserLoginDb.saveLoginState("200");
        assertTrue(UserLoginDb.isLoginSuccess());
        assertEquals("200", ACacheUtils.getCacheValue(XMBSign.Cjs.login_state.name()));

        // delete clears only the login record; the asserts below show isLogin turning false while
        // the cached token copy remains.
        UserLoginDb.delete();
        assertFalse(UserLoginDb.isLogin());
        assertEquals("the sign copies stay", "t0k", ACacheUtils.getCacheValue(XMBSign.Cjs.token.name()));
    }
}
