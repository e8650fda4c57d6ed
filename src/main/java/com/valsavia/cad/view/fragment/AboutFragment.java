/*
 * Builds the about screen. It binds the screen's rows and labels, then fills in the version, the
 * VIP row and the guide row from the cached app config. Row taps go through onViewClicked to an
 * update check, feedback, the privacy page, the guide URL, the VIP data screen or a
 * customer-service contact flow. Two dialogs show the code from CombinedIDUtil.getCode and copy it
 * to the clipboard; one of them then opens a chat link. Long presses add hidden actions: on the
 * version label they show a dialog of app keys and info, and on the VIP row a third press turns on
 * a local developer VIP flag.
 */
package com.valsavia.cad.view.fragment;

import android.app.ui.WebHtmlUI;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.normedex.sdk.ui.BaseFragmentV4;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.normedex.vvv.utils.AdSwitchUtils;
import com.valsavia.cad.R;
import com.valsavia.cad.db.CombinedIDUtil;
import com.valsavia.cad.db.LocalCache;
import com.evtatro.sdk.payment.utils.PayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AboutFragment extends BaseFragmentV4 {


    @BindView(R.id.iv_ic)
    ImageView ivIc;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.item_guider)
    RelativeLayout itemGuider;
    @BindView(R.id.item_update)
    RelativeLayout itemUpdate;
    @BindView(R.id.item_vip)
    RelativeLayout itemVip;
    @BindView(R.id.item_feed_back)
    RelativeLayout itemFeedBack;
    @BindView(R.id.item_code)
    RelativeLayout itemCode;
    @BindView(R.id.item_warning)
    RelativeLayout itemWarning;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_warning)
    ImageView ivWarning;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_kf_qq)
    TextView tvKfQQ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xvedit_fragment_about, container, false);
        unbinder = ButterKnife.bind(this, view);
        // refresh runs after binding because it writes into the bound views.
        refresh();

        tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Joins the agency_key and ALIPAY_APP_ID string resources with the BaseUtils app
                // info into one text, which is shown in a dialog.
                String appInfo = "agency_key:" + AboutFragment.this.getString(R.string.agency_key) + "\n";
                appInfo += "ALIPAY_APP_ID:" + AboutFragment.this.getString(R.string.ALIPAY_APP_ID) + "\n";
                appInfo += BaseUtils.getAppInfo(AboutFragment.this.getActivity());
                MyTipDialog.popNilDialog(AboutFragment.this.getActivity(), appInfo);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        // defQQ keeps the configured QQ value as the fallback used by the chat link in gotoQQChat.
        defQQ = LocalCache.getAppConfigVO(getActivity()).getQq();
        // The label shows whichever value StringUtils.getValue picks from the kf_qq switch and
        // defQQ, wrapped in full-width parentheses.
        tvKfQQ.setText(String.format("（%s）", StringUtils.getValue(AdSwitchUtils.Vs.kf_qq.value, defQQ)));

        itemVip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The counter is never reset, so from the third long press on, every press sets
                // the developer VIP flag again and shows a toast.
                devLongClick++;
                if(devLongClick >= 3){
                    LocalCache.setDevVIP(AboutFragment.this.getContext(), true);
                    ToastUtils.showLong("VIP~");
                }
                return false;
            }
        });
        return view;
    }

    String defQQ;
    private int devLongClick = 0;

    /**
     * Each setting has its own try block, so a failure such as a missing config leaves the other
     * settings applied. This must run after the views are bound.
     */
    public void refresh() {
        try {
            tvVersion.setText(AppUtils.getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The VIP row is shown only when the config's payment switch is on.
            itemVip.setVisibility(LocalCache.getAppConfigVO(getActivity()).isPaySwitch()?View.VISIBLE:View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The guide row is hidden when the config has no guide URL, because that URL is what
            // item_guider opens.
            if (StringUtils.isNullStr(LocalCache.getAppConfigVO(getActivity()).getGuider_url())) {
                itemGuider.setVisibility(View.GONE);
            } else {
                itemGuider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
    }

    @OnClick({R.id.item_update, R.id.item_vip, R.id.item_feed_back
            , R.id.item_code, R.id.item_warning, R.id.item_guider, R.id.item_kf_qq})
    public void onViewClicked(View view) {
        try {
            // Exceptions thrown while starting the chosen action are printed rather than passed
            // on.
            switch (view.getId()) {
                case R.id.item_code:
                    doCode();
                    break;
                case R.id.item_vip:
                    onVIPItemClick();
                    break;
                case R.id.item_update:
                    BaseUtils.checkUpdate(getActivity(), true);
                    break;
                case R.id.item_feed_back: //意见反馈
                    BaseUtils.gotoFeedbackUI(getActivity());
                    break;
                case R.id.item_warning:
                    WebHtmlUI.startWithAssets(getActivity(), "隐私政策");
                    break;
                case R.id.item_guider:
                    // Opens the same guide URL whose presence refresh checked.
                    WebHtmlUI.startWithURL(getActivity(), "新手攻略", LocalCache.getAppConfigVO(getActivity()).getGuider_url());
                    break;
                case R.id.item_kf_qq:
                    gotoQQChat(getContext());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Assembles a header of app name, package, build time, current time, Android release and
     * device model. Each line ends in a space and a newline, and the last line is followed by a
     * blank line.
     */
    private String getMsgHead(Context appContext) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        String strBuildTime = AppUtils.getAppBuildTime(appContext);
        StringBuffer sbAppInfo = new StringBuffer();
        // The app name's string id is looked up by its name through Gid.getID.
        sbAppInfo.append("应用名称: " + appContext.getResources().getString(Gid.getID(appContext, "R.string.app_name")) + " \n");
        sbAppInfo.append("应用包名: " + appContext.getPackageName() + " \n");
        sbAppInfo.append("编译日期: " + strBuildTime + " \n");
        sbAppInfo.append("当前日期: " + sDateFormat.format(new Date()) + " \n");
        sbAppInfo.append("系统版本: Android " + Build.VERSION.RELEASE + " \n");
        sbAppInfo.append("手机型号: " + getDeviceModelName() + " \n \n");

        return sbAppInfo.toString();
    }

    private static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: with manufacturer "abc", a model of "abc X1" gives "Abc X1",
        // and a model of "X1" also gives "Abc X1". The prefix check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string. Only the first character is changed, so "abc"
        // becomes "Abc".
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    private void doCode() {
        // The cancel button copies the code to the clipboard, while the confirm button only closes
        // the dialog.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("机器码")
                .setContentText("联系客服时请告之你的机器码以方便帮你解决问题:\n" +
                        CombinedIDUtil.getCode())
                .setCancelText("复制机器码")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        ClipboardManager clip = (ClipboardManager) getActivity()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // getCode is called again here rather than reusing the text shown in the
                        // dialog.
                        clip.setPrimaryClip(ClipData.newPlainText("text", CombinedIDUtil.getCode()));
                        ToastUtils.showLong("机器码已经复制");
                        sDialog.dismiss();
                    }
                })
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();

    }


    /**
     * VIP按钮
     */
    private void onVIPItemClick() {
        PayUtils.gotoPersonalDataUI(getActivity());
    }

    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Walks every installed package and returns true on the first exact match of the package
        // name; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void gotoQQChat(final Context ctx) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("机器码")
                .setContentText("联系客服时请告之你的机器码以方便帮你解决问题:\n" +
                        CombinedIDUtil.getCode())
                .setConfirmText("复制机器码并打开QQ")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The clipboard comes from the hosting activity, while the client check
                        // below uses ctx.
                        ClipboardManager clip = (ClipboardManager) getActivity()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setPrimaryClip(ClipData.newPlainText("text", CombinedIDUtil.getCode()));
                        ToastUtils.showLong("机器码已经复制，请粘贴发给客服");
                        sDialog.dismiss();
                        // The code is copied and the dialog closed before the client check, so the
                        // user has the code whether or not the chat opens.
                        if (isQQClientAvailable(ctx)) {
                            //打开QQ
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=${kf_qq}"
                                    .replace("${kf_qq}", StringUtils.getValue(AdSwitchUtils.Vs.kf_qq.value, defQQ));
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                        } else {
                            // Without the client installed, only a toast is shown.
                            BaseUtils.popMyToast(ctx, "请安装QQ客户端，才能调戏QQ客服哦~");
                        }
                    }
                })
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }


}
