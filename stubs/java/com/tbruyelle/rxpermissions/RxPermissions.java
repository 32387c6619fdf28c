/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1), written from
 * this app's calls. On subscription each permission already granted is answered at once; the
 * others are asked of Android through a fragment without a view added to the activity, and
 * answered when Android replies.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                for (Permission permission : answers) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per permission, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return ask(permissions);
            }
        });
    }

    private Observable<Permission> ask(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String name : permissions) {
            // A permission the device policy has revoked is still asked of Android here.
            // RxPermissions instead answers such a permission as denied at once, without asking.
            if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true)));
                continue;
            }
            if (fragment == null) {
                fragment = getFragment();
            }
            ReplaySubject<Permission> subject = fragment.subjects.get(name);
            if (subject == null) {
                subject = ReplaySubject.create();
                fragment.subjects.put(name, subject);
                toAsk.add(name);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(Observable.from(answers));
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
