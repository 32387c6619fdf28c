/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissionsFragment), written from
 * this app's calls: a fragment without a view that asks Android for permissions and hands each
 * answer to the subject waiting for it.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {

    final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject != null) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                subject.onCompleted();
            }
        }
    }
}
