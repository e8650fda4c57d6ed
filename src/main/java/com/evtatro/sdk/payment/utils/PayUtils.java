/*
 * Sends the user to VIP purchase, personal data, login, registration or VIP binding, depending on
 * login state from UserLoginDb and UserDb and purchase state from OrderBeanV2, and shows
 * SweetAlertDialog prompts along the way. The two entry checks, gotoBuyViPUI and
 * gotoPersonalDataUI, first ask whether anyone is logged in and then whether the saved login state
 * is a failure code. Failures go to checkLoginState, which maps each failure code to a dialog
 * whose confirm action clears the cache, exits, or logs out. onResume runs the binding check and
 * the login-state check each time it is called. getCurDate prefers a cached network time when it
 * is later than the device clock.
 */
package com.evtatro.sdk.payment.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.normedex.crash.utils.CrashApp;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.ACacheUtils;
import com.normedex.sdk.utils.StringUtils;
import com.evtatro.sdk.payment.PayVipActivity;
import com.evtatro.sdk.payment.R;
import com.evtatro.sdk.payment.UserLoginActivity;
import com.evtatro.sdk.payment.UserPersonalDataActivity;
import com.evtatro.sdk.payment.UserRegisterActivity;
import com.evtatro.sdk.payment.db.UserDb;
import com.evtatro.sdk.payment.db.UserLoginDb;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

import java.util.Date;

@SuppressLint("StaticFieldLeak")
public class PayUtils {

  private static final String TAG = PayUtils.class.getSimpleName();
  public static final String XPAY_NET_TIME_KEY = "xpay_net_time";
  /**
   * Each field keeps the last dialog of one kind, so the next request can dismiss it before
   * showing a new one; the dialogs hold the Activity they were built with, which is why the class
   * suppresses the static-field lint warning.
   */
  private static SweetAlertDialog sLoginDlg, sBuyViPTipDlg, sBindViPDlg, sLoginStateDlg;

  /**
   * 删除vip下单对象缓存
   */
  public static void removeViPConfigVOCache() {
    PayVipActivity.removeViPConfigVOCache();
  }

  /**
   * 去购买vip主界面
   */
  public static void gotoBuyViPUIV1(Activity act) {
    // With a VIP already present this shows VIP info instead of the purchase screen, and unlike
    // gotoBuyViPUI it makes no login check.
    if (OrderBeanV2.hasViP()) {
      PayVipActivity.popViPInfoDlg(act);// 弹出VIP信息
    } else {
      PayVipActivity
          .start(act, act.getString(R.string.xpay_buy_vip_def_title));
    }
  }

  public static void gotoBuyViPUI(Activity act) {
    // The default action shows a purchase tip whose confirm button opens PayVipActivity without a
    // title; cancel only closes the tip.
    gotoBuyViPUI(act, new MyTipDialog.DialogMethod() {
      @Override
      public void sure() {
        if (sBuyViPTipDlg != null) {
          sBuyViPTipDlg.dismiss();
        }

        sBuyViPTipDlg = new SweetAlertDialog(act, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
            .setTitleText(act.getString(R.string.xuser_buy_vip_tip_title))
            .setCustomImage(R.drawable.xpay_pay_icon_vip)
            .setContentText(act.getString(R.string.xuser_buy_vip_tip_msg))
            .setCancelText(act.getString(R.string.xuser_buy_vip_tip_cannel))
            .setConfirmText(act.getString(R.string.xuser_buy_vip_tip_ok)).setConfirmClickListener(
                new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                    PayVipActivity.start(act);
                    sDialog.dismiss();
                  }
                });
        sBuyViPTipDlg.show();
      }
    });
  }

  /**
   * Check order matters: isLoginSuccess also returns true when nobody is logged in, so isLogin
   * must come first for a logged-out user to get the login tip instead of the callback. A null
   * callback makes success a no-op.
   */
  public static void gotoBuyViPUI(Activity act, MyTipDialog.DialogMethod callback) {
    if (UserLoginDb.isLogin()) {
      // Only the four failure codes reach the else branch, and checkLoginState handles those same
      // four codes, so with a non-null act a failed state leads to its matching dialog.
      if (UserLoginDb.isLoginSuccess()) {
        if (callback != null) {
          callback.sure();
        }
      } else {
        PayUtils.checkLoginState(act);
      }
    } else {
      popLoginTip(act);
    }
  }

  public static void gotoPersonalDataUI(Activity act) {
    if (UserLoginDb.isLogin()) {
      if (UserLoginDb.isLoginSuccess()) {
        UserPersonalDataActivity.start(act);
      } else {
        PayUtils.checkLoginState(act);
      }
    } else {
      popLoginTip(act);
    }
  }

  public static void popLoginTip(Activity act) {
    // On confirm, a saved user with a name goes to the login screen; otherwise the user goes to
    // registration.
    popLoginTip(act, new MyTipDialog.DialogMethod() {
      @Override
      public void sure() {
        if (UserDb.hasUserInfo()) {
          UserLoginActivity.start(act);
        } else {
          UserRegisterActivity.start(act);
        }
      }
    });
  }

  public static void popLoginTip(Activity act, MyTipDialog.DialogMethod callback) {
    // Both buttons forward to the callback, cancel or sure, before dismissing; a null callback
    // just closes the dialog.
    CrashApp.mainThread(new Runnable() {
      @Override
      public void run() {
        if (sLoginDlg != null) {
          sLoginDlg.dismiss();
        }

        sLoginDlg = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
            .setTitleText(act.getString(R.string.xuser_mine_no_login_tip_title))
            .setContentText(act.getString(R.string.xuser_mine_no_login_tip_msg)).setCancelText(
                act.getString(R.string.xuser_mine_no_login_tip_cannel)).setCancelClickListener(
                new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                    if (callback != null) {
                      callback.cancel();
                    }
                    sDialog.dismiss();
                  }
                }).setConfirmText(act.getString(R.string.xuser_mine_no_login_tip_ok)).setConfirmClickListener(
                new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                    if (callback != null) {
                      callback.sure();
                    }
                    sDialog.dismiss();
                  }
                });
        sLoginDlg.show();
      }
    });
  }

  /**
   * 取当前时间，缓存的网络时间较晚时以网络时间为准
   */
  public static Date getCurDate() {
    // Example: device clock 10:00 with cached network time 10:05 returns 10:05, and a cached 09:55
    // returns 10:00.
    Date curDate = new Date();
    // 获取网络时间
    try {
      Date netDate = (Date) ACacheUtils.getAppCacheObject(XPAY_NET_TIME_KEY);
      LogUtils.dTag(TAG, String.format("netDate=%s,curDate=%s", netDate, curDate));
      // When nothing is cached netDate is null and this throws; the catch below then keeps the
      // device time, and a cached object of another type is handled the same way by the cast.
      if (netDate.getTime() > curDate.getTime()) {// 网络时间大于系统时间，以网络为准
        curDate = netDate;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return curDate;
  }

  public static void onResume(Activity act) {
    // The binding prompt is only considered after a payment has been recorded.
    if(OrderBeanV2.hasPay()) {
      checkIsBindViP(act);
    }

    // Logged-out users pass isLoginSuccess, so this shows a dialog only for a logged-in user whose
    // saved state is one of the four failure codes.
    if (!UserLoginDb.isLoginSuccess()) {// 登录失败
      checkLoginState(act, UserLoginDb.getLoginState());
    }
  }

  public static void checkIsBindViP(Activity act) {
    CrashApp.mainThread(new Runnable() {
      @Override
      public void run() {
        // Prompts only when a VIP exists but no login user id is saved. Confirm opens registration
        // in bind mode with the bind title, and no cancel listener is set.
        if(OrderBeanV2.hasViP()) {// 已有VIP
          if(!UserLoginDb.isLogin()) {// 没绑定VIP
            if (sBindViPDlg != null) {
              sBindViPDlg.dismiss();
            }

            sBindViPDlg = new SweetAlertDialog(act, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(act.getString(R.string.xuser_bind_tip_title))
                .setContentText(act.getString(R.string.xuser_bind_tip_msg))
                .setCancelText(act.getString(R.string.xuser_bind_tip_cannel))
                .setConfirmText(act.getString(R.string.xuser_bind_tip_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                    UserRegisterActivity.start(act, act.getString(R.string.xuser_bind_tip_def_title), true);
                    sDialog.dismiss();
                  }
                });
            sBindViPDlg.show();
          }
        }
      }
    });
  }

  public static void checkLoginState(Activity act) {
    checkLoginState(act, UserLoginDb.getLoginState());
  }

  public static void checkLoginState(final Activity act, String code) {
    // Codes other than the four below also fall through every branch and show nothing.
    if (act == null || StringUtils.isNullStr(code)) {
      return;
    }

    if (StringUtils.equalsIgnoreCase("-1", code)) {// 登录失败
      popDialog(act, act.getString(R.string.xuser_mine_login_fail_title),
          act.getString(R.string.xuser_mine_login_fail_msg),
          act.getString(R.string.xuser_ok_btn_text),
          act.getString(R.string.xuser_cancel_btn_text), new MyTipDialog.DialogMethod() {

            @Override
            public void sure() {
              // The cache is cleared before the exit, so reinitialisation on the main UI starts
              // without the old cached data.
              BaseUtils.clearXmbCache();// 清除缓存数据
              BaseUtils.onAutoExit(act, true);// 退出到主UI，进行数据重新初始化
            }
          });
    } else if (StringUtils.equalsIgnoreCase("-504", code)) {// 登录过期
      // An expired login and a login on another device (-300 below) share the same confirm action:
      // log out and go to the login screen.
      popDialog(act, act.getString(R.string.xuser_mine_login_fail_ttl_timeout_title),
          act.getString(R.string.xuser_mine_login_fail_ttl_timeout_msg),
          act.getString(R.string.xuser_ok_btn_text),
          act.getString(R.string.xuser_cancel_btn_text), new MyTipDialog.DialogMethod() {

            @Override
            public void sure() {
              UserLoginActivity.logoutToLoginUI();
            }
          });
    } else if (StringUtils.equalsIgnoreCase("-500", code)) {// 账户异常
      // Account errors use the error dialog type and exit without clearing the cache, unlike the
      // -1 branch.
      popDialog(SweetAlertDialog.ERROR_TYPE, act, act.getString(R.string.xuser_mine_login_fail_vindicate_title),
          act.getString(R.string.xuser_mine_login_fail_vindicate_msg),
          act.getString(R.string.xuser_ok_btn_text),
          act.getString(R.string.xuser_cancel_btn_text), new MyTipDialog.DialogMethod() {

            @Override
            public void sure() {
              BaseUtils.onAutoExit(act, true);// 退出到主UI，进行数据重新初始化
            }
          });
    } else if (StringUtils.equalsIgnoreCase("-300", code)) {// 账号在其它设备登录
      popDialog(act, act.getString(R.string.xuser_mine_login_fail_crowded_offline_title),
          act.getString(R.string.xuser_mine_login_fail_crowded_offline_msg),
          act.getString(R.string.xuser_ok_btn_text),
          act.getString(R.string.xuser_cancel_btn_text), new MyTipDialog.DialogMethod() {

            @Override
            public void sure() {
              UserLoginActivity.logoutToLoginUI();
            }
          });
    }
  }

  private static void popDialog(Activity act, String title, String content, String sure, String cannel,
      final MyTipDialog.IDialogMethod md) {
    // Every login-state dialog except the account error one uses the warning type.
    popDialog(SweetAlertDialog.WARNING_TYPE, act, title, content, sure, cannel, md);
  }

  private static void popDialog(int dialogType, final Activity act, String title, String content, String sure, String cannel,
      final MyTipDialog.IDialogMethod md) {
    // All four login-state codes share this one field, so a new state dialog replaces any that is
    // still open.
    if (sLoginStateDlg != null) {
      sLoginStateDlg.dismiss();
    }

    sLoginStateDlg = new SweetAlertDialog(act, dialogType)
        .setTitleText(title)
        .setContentText(content)
        .setCancelText(cannel)
        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            if (md != null) {
              md.cancel();
            }
            sDialog.dismiss();
          }
        }).setConfirmText(sure)
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            if (md != null) {
              md.sure();
            }
            sDialog.dismiss();
          }
        });
    sLoginStateDlg.show();
  }

  public static void reStartLauncherUI(Activity act) {
    // Finishes act and every Activity above it, then starts the launcher Activity so the app
    // restarts from its entry screen.
    ActivityUtils.finishToActivity(act, true);// 关闭该Activity及其之上的Activity

    BaseUtils.gotoActivity(act, ActivityUtils.getLauncherActivity());
  }
}
