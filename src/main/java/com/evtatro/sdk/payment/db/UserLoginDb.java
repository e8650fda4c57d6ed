package com.evtatro.sdk.payment.db;

import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.StringUtils;
import com.valsavia.mta.util.XMBSign;
import com.evtatro.sdk.payment.vo.UserLoginVO;

public class UserLoginDb {

  public static final String LOGIN_INFO_KEY = "xuser_login_info";
  public static final String LOGIN_STATE_KEY = "xuser_login_state";

  public static void delete() {
    ACacheUtils.removeObject(LOGIN_INFO_KEY);
    ACacheUtils.removeObject(LOGIN_STATE_KEY);
  }

  /**
   * The id and token are also copied to the keys named by XMBSign.Cjs. A null vo leaves those
   * copies as they were. delete() removes neither copy.
   */
  public static void save(UserLoginVO vo) {
    ACacheUtils.setAppCacheObject(LOGIN_INFO_KEY, vo);

    if (vo != null) {
      ACacheUtils.setCacheValue(XMBSign.Cjs.user_id.name(), vo.getId() + "");
      ACacheUtils.setCacheValue(XMBSign.Cjs.token.name(), vo.getToken());
    }
  }

  public static UserLoginVO get() {
    return (UserLoginVO)ACacheUtils.getAppCacheObject(LOGIN_INFO_KEY);
  }

  public static String getLoginState() {
    return ACacheUtils.getAppCacheValue(LOGIN_STATE_KEY);
  }

  public static void saveLoginState(String loginState) {
    ACacheUtils.setAppCacheValue(LOGIN_STATE_KEY, loginState);

    // An empty state is stored under LOGIN_STATE_KEY but is not copied to the XMBSign key, so the
    // earlier copy stays.
    if (StringUtils.noNullStr(loginState)) {
      ACacheUtils.setCacheValue(XMBSign.Cjs.login_state.name(), loginState);
    }
  }

  public static String getUserID() {
    UserLoginVO vo = get();
    return vo == null? null : (vo.getId() + "");
  }

  public static String getUserName() {
    UserLoginVO vo = get();
    // When nobody is logged in this returns the placeholder text, not null as UserDb.getUserName
    // does.
    return vo == null? "未登录" : vo.getUser_name();
  }

  /**
   * Logged in means a user id string can be built from the cached login object. The login state
   * code is not consulted here.
   */
  public static boolean isLogin() {
    return StringUtils.noNullStr(getUserID());
  }

  /**
   * When nobody is logged in this still returns true. Only the four codes below count as failure.
   * Any other state value counts as success, including codes that are not listed, and so does
   * no saved state.
   */
  public static boolean isLoginSuccess() {
    if (isLogin()) {
      switch (StringUtils.getValue(getLoginState(), "")) {
        case "-500":// 账户异常
        case "-300":// 账号在其它设备登录
        case "-504":// 登录过期
        case "-1":// 登录失败
          return false;
        default:
          return true;
      }
    }

    return true;
  }
}
