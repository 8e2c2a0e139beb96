package com.zalleren.jchealth_aijiu.utils.recyclerview.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for the runtime permissions that are not held yet and reports the result to a
 * PermissionsResultAction. The activity must be a ComponentActivity (all of the app's are), whose
 * result registry delivers the answer.
 */
public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    private int requestCount = 0;

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        // Each request gets its own key; the launcher is dropped once the answer is in.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionsManager#" + requestCount++, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            action.onDenied(permission);
                            return;
                        }
                    }
                    action.onGranted();
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
