/*
 * Collects the payment service endpoints as string constants, each formed by appending an /mta
 * path to baseUrl. Because they are static final concatenations of constants, they are
 * compile-time constants, so code compiled against them inlines the values and has to be rebuilt
 * when baseUrl changes.
 */
package com.evtatro.sdk.payment.utils;

public class Urls {

  public static final boolean isTest = false;
  public static final String baseUrl = "https://pay-api.example";

  /** 查询当前vip订单支付集合 */
  public static final String URL_QUERY_VIP_BY_USER_ID = baseUrl + "/mta/query_order_by_user_id";
  /** 根据组合ID查询订单 */
  public static final String URL_ORDER_QUERY = baseUrl + "/mta/query_order_by_combined_id";
  /** 注册 */
  public static final String URL_USER_REGISTER = baseUrl + "/mta/user_register";
  /** 直接注册并且绑定轻量VIP账号 */
  public static final String URL_USER_REGISTER_AND_BIND_VIP = baseUrl + "/mta/user_register_and_bind_vip";
  /** 更新密码 */
  public static final String URL_USER_UPDATE_PASSWORD = baseUrl + "/mta/user_update_psk";
  /** 登录接口 */
  public static final String URL_USER_LOGIN = baseUrl + "/mta/user_login";
  /** 调用支付宝生成订单接口 */
  public static final String URL_BUILD_ALIAY_ORDER = baseUrl + "/mta/build_alipay_order";
  /** 调用支付宝查询接口 */
  public static final String URL_QUERY_ALIPAY_ORDER = baseUrl + "/mta/query_alipay_order";
}
