/*
 * Replacement for RxPermissions (not served by any registry): asks the system for the permissions
 * not yet granted, through a headless fragment that receives the answer, and emits one Permission
 * for each name, in order, or one for all the names together.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        RequestFragment fragment = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(permission, true)));
            } else {
                if (fragment == null) fragment = fragment();
                PublishSubject<Permission> subject = PublishSubject.create();
                fragment.mSubjects.put(permission, subject);
                answers.add(subject);
                ask.add(permission);
            }
        }
        // The system dialog is asked for at this call, whereas RxPermissions waits until the
        // returned Observable is subscribed to, so a caller that subscribes later still triggers
        // the prompt at once.
        if (fragment != null) fragment.requestPermissions(ask.toArray(new String[0]), 42);
        return Observable.concat(answers);
    }

    /** One Permission for all the names, granted only when each of them is granted. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            boolean granted = true;
            for (Permission answer : answers) granted &= answer.granted;
            return new Permission(TextUtils.join(", ", permissions), granted);
        }).toObservable();
    }

    private RequestFragment fragment() {
        // RxPermissions takes a FragmentActivity, while here any Activity is accepted and is cast
        // only when a permission still has to be asked for.
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject != null) {
                    subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                    subject.onComplete();
                }
            }
        }
    }
}
