/*
 * Stores a single UserVO in the app cache under USER_INFO_KEY, removes it, and reads its id, name
 * and psk back, with each getter returning null when nothing is saved.
 */
package com.evtatro.sdk.payment.db;

import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.StringUtils;
import com.evtatro.sdk.payment.vo.UserVO;

public class UserDb {

  public static final String USER_INFO_KEY = "xuser_user_info";

  public static void delete() {
    ACacheUtils.removeObject(USER_INFO_KEY);
  }

  public static void save(UserVO vo) {
    ACacheUtils.setAppCacheObject(USER_INFO_KEY, vo);
  }

  public static UserVO get() {
    return (UserVO)ACacheUtils.getAppCacheObject(USER_INFO_KEY);
  }

  public static String getUserID() {
    UserVO vo = get();
    return vo == null? null : (vo.getId() + "");
  }

  public static String getUserName() {
    UserVO vo = get();
    return vo == null? null : vo.getUser_name();
  }

  public static String getUserPsk() {
    UserVO vo = get();
    return vo == null? null : vo.getUser_psk();
  }

  /**
   * True only when a saved user has a name that StringUtils.noNullStr accepts, so a saved user
   * without a name counts as absent; popLoginTip uses this to choose login over registration.
   */
  public static boolean hasUserInfo() {
    return StringUtils.noNullStr(getUserName());
  }
}
