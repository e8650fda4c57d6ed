/*
 * Base activity for MVP screens with swipe-back support. In onCreate it builds the presenter by
 * reflection from the subclass's second type argument and attaches itself to it. It also
 * subscribes to NetworkChangeEvent on RxBus and toasts when the network is unavailable, while back
 * presses and lifecycle steps are forwarded to BaseUtils. requestPermission stores up to three
 * callbacks per request code, and onRequestPermissionsResult looks them up again. onDestroy
 * detaches the presenter, disposes the subscription and dismisses the tip dialog.
 */
package com.valsavia.cad.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.normedex.sdk.ui.BaseUtils;
import com.valsavia.cad.R;
import com.valsavia.cad.dialog.TipDialog;
import com.valsavia.cad.event.NetworkChangeEvent;
import com.valsavia.cad.utils.RxBus;
import com.valsavia.cad.utils.ToastUtil;
import com.valsavia.cad.view.activity.swipeBack.AbsSwipeBackActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

/**
 * A subclass must extend this directly with concrete type arguments, such as class A extends
 * MVPBaseActivity<AView, APresenter>, because getInstance reads the type arguments of the runtime
 * class's direct superclass.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AbsSwipeBackActivity implements BaseView {

    public T mPresenter;
    /**
     * These maps are keyed by request code and entries are not removed here. A later request with
     * the same code replaces the allowable callback, but when that request passes null for an
     * optional callback, the earlier one remains.
     */
    public Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    public Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();
    public Map<Integer, Runnable> completebanPermissionRunnables = new HashMap<>();
    private Disposable mDisposable;
    private TipDialog mTipDialog;

    @Override
    public void onBackPressed() {
        BaseUtils.onBackPressed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseUtils.onPause(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUtils.onCreate(this);
        // The presenter class needs an accessible no-argument constructor. If reflection fails,
        // getInstance returns null and the attachView call below throws a NullPointerException.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView(this);
        // The subscription is kept so onDestroy can dispose it; events that report the network as
        // available are ignored.
        mDisposable = RxBus.getDefault().toObservable(NetworkChangeEvent.class)
                .subscribe(new Consumer<NetworkChangeEvent>() {
                    @Override
                    public void accept(NetworkChangeEvent networkChangeEvent) throws Exception {
                        if (!networkChangeEvent.isNetWorkAvailable) {
                            toast("当前网络不可用");
                        }
                    }
                });
    }

    protected void toast(String msg) {
        ToastUtil.toastShortShow(this, msg);
    }

    protected void toast(int msg) {
        ToastUtil.toastShortShow(this, msg);
    }

    protected void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * One dialog is created lazily and reused on each call, then given the title, the content and
     * the unsource-permission mode before it is shown.
     */
    public void tipUnsource() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(this, R.style.DownLoadTipDialog);
        }
        mTipDialog.setTitle(getString(R.string.title_tip));
        mTipDialog.setContent(getString(R.string.unresource));
        mTipDialog.setTipUnsourcePermission();
        mTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before unsubcrible is called.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }


    /**
     * 通过反射获取泛型类的实例
     */
    public <T> T getInstance(Object o, int i) {
        try {
            Class<T> tClass = (Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass())).getActualTypeArguments()[i];
            return tClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * allowableRunnable is required. Below Android M, permissions are granted at install time, so
     * it runs immediately; on M and above it runs immediately only if the permission is already
     * held.
     */
    public void requestPermission(int requestPermissionCode, String permission, Runnable allowableRunnable, Runnable disallowableRunnable, Runnable completebanRunnable) {
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowablePermissionRunnables.put(requestPermissionCode, allowableRunnable);
        if (disallowableRunnable != null) {
            disallowablePermissionRunnables.put(requestPermissionCode, disallowableRunnable);
        }
        if (completebanRunnable != null) {
            completebanPermissionRunnables.put(requestPermissionCode, completebanRunnable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestPermissionCode);
            } else {
                allowableRunnable.run();
            }
        } else
            allowableRunnable.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handled in order, and the first denial runs one callback and returns, so
        // later entries are skipped. For example, [GRANTED] runs the allowable callback, and
        // [DENIED] runs the disallowable or completeban callback.
        for (int i = 0; i < grantResults.length; i++) {
            boolean needRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            //  0 授权 -1 拒绝
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a rationale flag of true means the permission can still be
                // requested, so the disallowable callback runs. False means it was refused
                // permanently, so the completeban callback runs.
                if (needRationale) {
                    Runnable disallowablePermissionRunnable = disallowablePermissionRunnables.get(requestCode);
                    if (disallowablePermissionRunnable != null) {
                        disallowablePermissionRunnable.run();
                    }
                } else {
                    Runnable completebanRunnable = completebanPermissionRunnables.get(requestCode);
                    if (completebanRunnable != null) {
                        completebanRunnable.run();
                    }
                }
                return;
            } else {
                Runnable allowableRunnable = allowablePermissionRunnables.get(requestCode);
                if (allowableRunnable != null) {
                    allowableRunnable.run();
                }
            }
        }
    }

    /**
     * The activity serves as its own Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
