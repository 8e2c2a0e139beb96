// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): asks the Activity for
// the permissions not yet held and emits true once all of them are granted, false otherwise.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        // A headless fragment receives the answer of the system dialog.
        RequestFragment fragment = new RequestFragment();
        // Each call here adds its own fragment and removes it after the answer, whereas the
        // library keeps one fragment per Activity and tracks pending requests per permission.
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length == permissions.length;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
