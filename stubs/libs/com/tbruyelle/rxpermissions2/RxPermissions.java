// Stand-in for RxPermissions2, written for this app. On subscribe it checks each permission with
// the activity: one already granted is emitted at once; the others are asked for through a headless
// fragment and each is emitted once the answer comes back to it (onRequestPermissionsResult).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits once: whether every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /** Emits one Permission per name: the granted ones at once, the others when answered. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> each = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                PermissionsFragment fragment = fragment();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        each.add(Observable.just(new Permission(name, true, false)));
                    } else {
                        PublishSubject<Permission> answer = PublishSubject.create();
                        fragment.answers.put(name, answer);
                        each.add(answer);
                        missing.add(name);
                    }
                }
                if (!missing.isEmpty()) {
                    fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                }
                return Observable.merge(each);
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that receives the answers to its permission requests. */
    public static class PermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> answers = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> answer = answers.remove(permissions[i]);
                if (answer != null) {
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    answer.onNext(new Permission(permissions[i], granted,
                            !granted && shouldShowRequestPermissionRationale(permissions[i])));
                    answer.onComplete();
                }
            }
        }
    }
}
