/*
 * Base fragment for MVP screens, built from a layout resource id passed to the constructor.
 * onCreate builds and attaches the presenter by reflection and subscribes to NetworkChangeEvent
 * for a toast when the network is unavailable. onCreateView inflates the layout, binds ButterKnife
 * views and calls initView. It also offers tip dialogs and the same per-request-code permission
 * callback scheme as the activity. onDestroy unbinds views, detaches the presenter, disposes both
 * subscriptions and dismisses the dialog.
 */
package com.valsavia.cad.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valsavia.cad.R;
import com.valsavia.cad.dialog.TipDialog;
import com.valsavia.cad.event.NetworkChangeEvent;
import com.valsavia.cad.utils.RxBus;
import com.valsavia.cad.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses must extend this directly with concrete type arguments, because getInstance reads
 * index 1 of the direct superclass's type arguments.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    public T mPresenter;
    /**
     * This is available to subclasses and disposed in onDestroy if set and still active.
     */
    protected Disposable mDisposable;
    Unbinder unbinder;
    /**
     * This holds the network-event subscription created in onCreate.
     */
    private Disposable mSubscribe;
    private TipDialog tipDialog;
    int res;
    /**
     * Callbacks keyed by request code; these entries are never removed, and a null optional
     * callback leaves any earlier entry for that code in place.
     */
    private Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    private Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();
    private Map<Integer, Runnable> completebanPermissionRunnables = new HashMap<>();

    /**
     * This is called after ButterKnife binding, so bound fields are already set.
     */
    protected abstract void initView(View view);

    /**
     * The framework re-creates fragments through a public no-argument constructor, so subclasses
     * need one that passes their layout id here.
     */
    public MVPBaseFragment(int resId) {
        res = resId;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter needs an accessible no-argument constructor; a null from getInstance makes
        // the next line throw a NullPointerException.
        mPresenter = getInstance(this, 1);
        mPresenter.attachView(this);
        mSubscribe = RxBus.getDefault().toObservable(NetworkChangeEvent.class)
                .subscribe(new Consumer<NetworkChangeEvent>() {
                    @Override
                    public void accept(NetworkChangeEvent networkChangeEvent) throws Exception {
                        if (!networkChangeEvent.isNetWorkAvailable) {
                            toast("当前网络不可用");
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are dropped. Full-size params
        // are set below.
        View view = inflater.inflate(res, null, false);
        // Binding happens before initView so that initView can use the bound fields; the Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void toast(String msg) {
        ToastUtil.toastShortShow(getContext(),msg);
    }

    protected void toast(int msg) {
        ToastUtil.toastShortShow(getContext(),msg);
    }

    /**
     * The dialog is created lazily and shared with tipPermission; title and content are string
     * resource ids resolved with getString.
     */
    protected void tip(int title, int content) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext(), R.style.DownLoadTipDialog);
        }
        tipDialog.setTitle(getString(title));
        tipDialog.setContent(getString(content));
        tipDialog.show();
    }

    /**
     * This uses the default tip title.
     */
    protected void tip(int content) {
        tip(R.string.title_tip, content);
    }

    public void tipPermission(int content) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext(), R.style.DownLoadTipDialog);
        }
        tipDialog.setTitle(getString(R.string.title_tip));
        tipDialog.setContent(getString(content));
        tipDialog.setTipPermission();
        tipDialog.show();
    }

    /**
     * Fragment.requestPermissions is used so the result is delivered to this fragment's
     * onRequestPermissionsResult. Below Android M, or when the permission is already held, the
     * allowable callback runs at once.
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
            int hasPermission = ContextCompat.checkSelfPermission(getContext(), permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, requestPermissionCode);
            } else {
                allowableRunnable.run();
            }
        } else {
            allowableRunnable.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied entry runs the disallowable callback if a rationale can be shown, and
        // the completeban callback otherwise, then returns. Each granted entry before it runs the
        // allowable callback.
        for (int i = 0; i < grantResults.length; i++) {
            boolean needRationale = shouldShowRequestPermissionRationale(permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only detachView is called on the presenter here, and nothing else is done with it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * This returns the host context, which a Fragment yields as null before attach and after
     * detach.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /******************************************************************************
     *                                反射来实例化对象                            *
     *****************************************************************************/
    public <T> T getInstance(Object o, int i) {
        try {
            Class<T> tClass = (Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass())).getActualTypeArguments()[i];
            return tClass.newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
