/*
 * PermissionHelper subclass that routes a grant to onCreateMain. Refusing the explanation dialog,
 * refusing the settings dialog or a final refusal all go to finishApp, while a first denial does
 * nothing.
 */
package com.telleria.library_core.helper;

/**
 * Android 6.0以上权限处理
 */
public class MarshmallowHelper extends PermissionHelper {

    public MarshmallowHelper(int REQUEST_CODE, String[] REQUEST_PERMISSIONS) {
        super(REQUEST_CODE, REQUEST_PERMISSIONS);
    }

    @Override
    protected void onFirstDenied() {

    }

    @Override
    protected void onAllowed() {
        onCreateMain();
    }

    @Override
    protected void onExecuteDenied() {
        finishApp();
    }

    @Override
    protected void onGoSettingDenied() {
        finishApp();
    }

    @Override
    protected void onFinallyDenied() {
        finishApp();
    }

    private void onCreateMain() {

    }

    private void finishApp() {
    }
}
