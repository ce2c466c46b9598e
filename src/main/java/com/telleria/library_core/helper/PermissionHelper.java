/*
 * Runs an Android runtime-permission request for one fixed set of permissions and one request
 * code, and reports the outcome through overridable hooks. A caller first invokes tryExecute from
 * an Activity. It either reports onAllowed at once, shows an explanation dialog, or asks the
 * system. The Activity must then forward its permission results to onRequestPermissionsResult. The
 * longer result variant can send the user to the settings screen, and it uses deniedCount to tell
 * a first refusal from a repeated one.
 */
package com.telleria.library_core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telleria.library_core.utils.LogUtils;

/**
 * 6.0 权限管理
 */
public abstract class PermissionHelper {

    /**
     * Request code passed to requestPermissions; results that arrive with any other code are
     * ignored.
     */
    private final int REQUEST_CODE;
    private final String[] REQUEST_PERMISSIONS;
    /**
     * Counts denials on the rationale path of the long result handler; zero means the next such
     * denial is the first, and nothing in this class resets it.
     */
    private int deniedCount;

    public PermissionHelper(int REQUEST_CODE, String[] REQUEST_PERMISSIONS) {
        this.REQUEST_CODE = REQUEST_CODE;
        this.REQUEST_PERMISSIONS = REQUEST_PERMISSIONS;
        deniedCount = 0;
    }

    /**
     * 是否有权限
     */
    private boolean verifySelfPermission(Activity activity, String[] permissions) {
        // Returns false at the first permission not granted; an empty array counts as all granted.
        for (String per : permissions) {
            int selfPermission = ContextCompat.checkSelfPermission(activity, per);
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否路由申请权限
     */
    private boolean verifyRequestPermissions(Activity activity, String[] permissions) {
        // True only when a rationale should be shown for every permission not yet granted; the
        // loop stops at the first false, and an empty array yields true.
        boolean flag = true;
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(activity, per) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            flag = ActivityCompat.shouldShowRequestPermissionRationale(activity, per);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * 是否授予所有权限
     */
    private boolean verifyPermissionsResult(int[] grants) {
        // 是否所有请求被授权
        for (int grant : grants) {
            // An empty grants array never enters this check, so it returns true.
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 执行权限
     */
    public void tryExecute(Activity activity) {
        try {
            // Below API 23, or when the app targets below 23, permissions are granted at install
            // time, so nothing is requested and no hook is called.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
            ) {
                return;
            }
            if (verifySelfPermission(activity, REQUEST_PERMISSIONS)) {
                onAllowed();
                return;
            }
            // Some permission not yet granted needs no rationale, so the system is asked directly;
            // when every such permission needs one, this variant makes no request and the
            // message-taking variant shows a dialog instead.
            if (!verifyRequestPermissions(activity, REQUEST_PERMISSIONS)) {
                requestPermission(activity);
                return;
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Resolves the string resource ids for the message and button labels, then runs the dialog
     * flow below.
     */
    public void tryExecute(Activity activity, int message, int positive, int negative) {
        LogUtils.d("PermissionHelper tryExecute! ");
        tryExecute(activity, activity.getString(message), activity.getString(positive), activity.getString(negative));
    }

    public void tryExecute(Activity activity, String message, String positive, String negative) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                return;
            }
            if (!verifySelfPermission(activity, REQUEST_PERMISSIONS)) {
                // A rationale is due for every permission not yet granted, so explain first: the
                // positive button requests the permissions and the negative one reports
                // onExecuteDenied.
                if (verifyRequestPermissions(activity, REQUEST_PERMISSIONS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);
                    builder.setPositiveButton(positive, (dialog, which) -> requestPermission(activity));
                    builder.setNegativeButton(negative, (dialog, which) -> onExecuteDenied());
                    // Returning true consumes Back and Search; with outside touches also disabled,
                    // the dialog can only be left through its buttons.
                    builder.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH);
                    final AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    requestPermission(activity);
                }
            } else {
                onAllowed();
            }
        } catch (Throwable e) {
        }

    }

    private void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, REQUEST_PERMISSIONS, REQUEST_CODE);
    }

    /**
     * 权限处理结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // In this variant any non-granted entry, or an empty result from an interrupted request,
        // goes straight to onFinallyDenied, with no settings redirect or first-denial step.
        if (requestCode == REQUEST_CODE) {
            if (verifyPermissionsResult(grantResults) && grantResults.length > 0) {
                onAllowed();
            } else {
                onFinallyDenied();
            }
        }
    }

    /**
     * Resolves the string resource ids, then delegates to the variant below.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults
            , int message, int positive, int negative, int settingRequestCode) {
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults
                , activity.getString(message), activity.getString(positive), activity.getString(negative), settingRequestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, String message
            , String positive, String negative, int settingRequestCode) {
        if (requestCode == REQUEST_CODE) {
            // The length checks stop an empty result, which verifyPermissionsResult alone would
            // accept, from counting as granted.
            if (verifyPermissionsResult(grantResults) && permissions.length > 0 && grantResults.length > 0) {
                onAllowed();
            } else {
                // When no rationale is due for some denied permission, the user is offered
                // the app settings screen instead of another request.
                if (!verifyRequestPermissions(activity, REQUEST_PERMISSIONS)) {
                    goSettingDialog(activity, message, positive, negative, settingRequestCode);
                } else {
                    // Example: the first denial here sees deniedCount 0 and calls onFirstDenied,
                    // leaving the count at 1; every later denial calls onFinallyDenied.
                    if (deniedCount < 1) {
                        onFirstDenied();
                    } else {
                        onFinallyDenied();
                    }
                    deniedCount++;
                }
            }
        }
    }

    /**
     * The positive button opens this app's details screen through startActivityForResult, so the
     * result reaches the Activity's onActivityResult with settingRequestCode; the negative button
     * reports onGoSettingDenied.
     */
    private void goSettingDialog(Activity activity, String message, String positive, String negative, int settingRequestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(positive,
                (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))
                        , settingRequestCode));
        builder.setNegativeButton(negative, (dialog, which) -> onGoSettingDenied());
        builder.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Outcome hooks; all except onAllowed default to doing nothing.
     */
    protected void onFirstDenied() {

    }

    protected abstract void onAllowed();

    protected void onExecuteDenied() {

    }

    protected void onGoSettingDenied() {

    }

    protected void onFinallyDenied() {

    }
}
