package com.zalleren.jchealth_aijiu.utils.recyclerview.permission;

/**
 * Outcome of a PermissionsManager request: onGranted once every permission is held, otherwise
 * onDenied with the first one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
