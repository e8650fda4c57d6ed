/*
 * Shows an app update prompt and carries it through download and install. setData fills in the
 * release notes and decides whether the later option appears and whether an already downloaded APK
 * can be installed directly. The update click either installs that APK or starts a download whose
 * listener swaps the button row for a progress area and then installs. Installing goes through
 * checkIsAndroidO, which on API 26 and above first makes sure the app may install packages.
 */
package com.valsavia.cad.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsavia.cad.R;
import com.valsavia.cad.entity.AppVersion;
import com.valsavia.cad.mvp.MVPBaseActivity;
import com.valsavia.cad.utils.AppUtils;
import com.valsavia.cad.utils.FileUtils;
import com.valsavia.cad.utils.ToastUtil;
import com.valsavia.cad.utils.update.DownloadUtils;
import com.valsavia.cad.utils.update.JsDownloadListener;

import java.io.File;

public class UpdateDialog extends BaseAlterDialog {
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.reduce)
    TextView mReduce;
    @BindView(R.id.update)
    TextView mUpdate;
    @BindView(R.id.btn)
    LinearLayout mBtn;
    @BindView(R.id.progres)
    ProgressBar mProgres;
    @BindView(R.id.install)
    TextView mInstall;
    @BindView(R.id.upgrade)
    LinearLayout mUpgrade;
    /**
     * Set by setData and read by onViewClicked, so setData must run before any click.
     */
    private AppVersion mAppVersion;
    private String mApkPath;

    public UpdateDialog(Context mContext) {
        super(mContext);
        // The APK location is fixed for each dialog: the SD card root, a separator, then the
        // apkName string resource.
        mApkPath = FileUtils.getSdCardPath() + File.separator + context.getString(R.string.apkName);
    }

    @Override
    public void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null, false);
        // Binding has to happen before setData, because the @BindView fields stay null until then.
        ButterKnife.bind(this, view);
        mDialog = new AlertDialog.Builder(context).setView(view).create();
        // Touches outside the dialog do not close it.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void setData(AppVersion data) {
        mAppVersion = data;
        // Only an isForce value of 1 hides the later button; any other value leaves it visible.
        if (mAppVersion.getIsForce() == 1) {
            mReduce.setVisibility(View.GONE);
        }
        mContent.setText(data.getDescription());

        // A local file counts as ready only when its parsed version name equals the server's
        // version string. In that case only the button label changes, and the click handler
        // repeats the same test.
        if (new File(mApkPath).exists() && TextUtils.equals(getApkVersionName(), mAppVersion.getAppVersion())) {
            mUpdate.setText("\u7acb\u5373\u5b89\u88c5");
        }
    }


    /**
     * 获取 apk 版本号
     *
     * @return 版本号
     */
    private int getApkVersion() {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm
                .getPackageArchiveInfo(mApkPath,
                        PackageManager.GET_ACTIVITIES);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 获取 apk 版本名
     *
     * @return 版本名
     */
    private String getApkVersionName() {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm
                .getPackageArchiveInfo(mApkPath,
                        PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed, which
        // becomes an empty name here.
        return info == null ? "" : info.versionName;
    }

    @OnClick({R.id.update, R.id.reduce, R.id.install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update:
                if (new File(mApkPath).exists() && TextUtils.equals(getApkVersionName(), mAppVersion.getAppVersion())) {
                    checkIsAndroidO(mApkPath);
                } else {
                    // Each click that needs a download creates a new DownloadUtils; the listener
                    // callbacks below drive the progress UI.
                    new DownloadUtils(context, "", new JsDownloadListener() {
                        @Override
                        public void onStartDownload() {
                            mBtn.setVisibility(View.GONE);
                            mUpgrade.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(int progress) {
                            mProgres.setProgress(progress);
                        }

                        @Override
                        public void onFinishDownload() {
                            mProgres.setVisibility(View.GONE);
                            mInstall.setVisibility(View.VISIBLE);
                            // Installation starts on its own after a finished download; the
                            // install button shown here lets the user start it again.
                            checkIsAndroidO(mApkPath);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            // Restores the button row so the user can press update again.
                            mUpgrade.setVisibility(View.GONE);
                            mBtn.setVisibility(View.VISIBLE);
                            ToastUtil.toastShortShow(context, "\u4e0b\u8f7d\u5931\u8d25");
                        }
                    }).download(mAppVersion.getAppUrl());
                }
                break;
            case R.id.reduce:
                dismiss();
                break;
            case R.id.install:
                checkIsAndroidO(mApkPath);
                break;

        }
    }

    private void checkIsAndroidO(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {//有安装应用未知来源的权限
                AppUtils.install(context,path);
            } else if (context instanceof MVPBaseActivity) {
                MVPBaseActivity baseActivity = (MVPBaseActivity) context;
                // Uses request code 10 with three callbacks. The first installs once the
                // permission is granted; the second and third both show the unknown-sources tip.
                baseActivity.requestPermission(10, Manifest.permission.REQUEST_INSTALL_PACKAGES, new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.install(context,path);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.tipUnsource();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.tipUnsource();
                    }
                });
            }

        } else {//7.1---
            // canRequestPackageInstalls exists only from API 26, so older versions install
            // directly.
            AppUtils.install(context,path);
        }


    }
}
