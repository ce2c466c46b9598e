/*
 * Robolectric tests of PermissionHelper's decision flow for storage, and in one test camera, under
 * request code 21. A Recorder subclass logs which hook fires. Each test sets granted permissions
 * and the rationale flag through the shadows, then calls tryExecute or one of the two
 * onRequestPermissionsResult overloads. It then checks the hooks, the system permission request
 * and the dialogs. Dialog buttons are clicked through ShadowAlertDialog, and the main looper is
 * idled so the click's handler runs before the assertions.
 */
package com.telleria.library_core.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.draretra.huanleby.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String[] PERMISSIONS = {WRITE};
    /**
     * Single-entry result arrays that line up index by index with PERMISSIONS.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /** A caller's helper that records its hooks. */
    private static class Recorder extends PermissionHelper {
        final List<String> hooks = new ArrayList<>();

        Recorder(String... permissions) {
            // 21 is the request code; results carrying any other code are expected to be ignored,
            // as the last test shows.
            super(21, permissions);
        }

        /**
         * Each hook only appends its label, so a test checks the sequence of decisions by
         * comparing lists.
         */
        @Override protected void onAllowed() { hooks.add("allowed"); }
        @Override protected void onFirstDenied() { hooks.add("first denied"); }
        @Override protected void onExecuteDenied() { hooks.add("execute denied"); }
        @Override protected void onGoSettingDenied() { hooks.add("setting denied"); }
        @Override protected void onFinallyDenied() { hooks.add("finally denied"); }
    }

    private Activity activity;
    private Recorder helper;

    @Before
    public void launch() {
        // A fresh activity and helper for every test; the helper asks for permissions and shows
        // dialogs through this activity.
        activity = AppRun.launch().get();
        helper = new Recorder(PERMISSIONS);
    }

    /**
     * Sets whether the package manager reports a rationale as due for WRITE. The tests show the
     * helper's choice between asking, explaining and sending the user to settings following this
     * flag.
     */
    private void rationale(boolean due) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, due);
    }

    /**
     * Idling after the click lets the dialog's listener run before the test reads the hooks or the
     * requests.
     */
    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity's last system request must carry the helper's code 21 and exactly PERMISSIONS.
     */
    private void assertAsked() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(21, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    /**
     * The result overload that also takes the settings dialog's message, its button texts, and 77,
     * the request code used to start the app details screen.
     */
    private void denyWithSettingsDialog() {
        helper.onRequestPermissionsResult(activity, 21, PERMISSIONS, DENIED, "Needed for saves", "Settings", "Quit", 77);
    }

    @Test
    public void grantedPermissionIsAllowedAtOnce() {
        // With the permission already granted, both tryExecute forms report allowed and make no
        // system request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);

        helper.tryExecute(activity);
        helper.tryExecute(activity, "why", "OK", "No");

        assertEquals(Arrays.asList("allowed", "allowed"), helper.hooks);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void withoutRationaleTheSystemIsAskedAndTheResultReported() {
        // With no rationale due, tryExecute asks the system directly even when dialog texts are
        // supplied.
        helper.tryExecute(activity, "why", "OK", "No");
        assertAsked();

        // The plain overload maps a grant to allowed and a denial straight to finally denied, with
        // no dialog. The empty arrays of an interrupted request count as a denial.
        helper.onRequestPermissionsResult(21, PERMISSIONS, GRANTED);
        helper.onRequestPermissionsResult(21, PERMISSIONS, DENIED);
        // An interrupted request delivers empty arrays: nothing was granted.
        helper.onRequestPermissionsResult(21, new String[0], new int[0]);

        assertEquals(Arrays.asList("allowed", "finally denied", "finally denied"), helper.hooks);
    }

    @Test
    public void rationaleDialogAsksOrReportsExecuteDenied() {
        // With a rationale due, the form without texts neither asks the system nor records a hook.
        rationale(true);
        helper.tryExecute(activity);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The form with texts shows the message in a dialog. Positive asks the system without
        // recording a hook; negative reports execute denied.
        helper.tryExecute(activity, "Saves need storage", "OK", "No");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saves need storage", shadowOf(dialog).getMessage().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertAsked();

        helper.tryExecute(activity, "Saves need storage", "OK", "No");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("execute denied"), helper.hooks);
    }

    @Test
    public void firstDenialThenFinalDenialWhileRationaleIsDue() {
        // With a rationale due, the first denial reports first denied and the second finally
        // denied, so the helper keeps state between results. A later grant still reports allowed.
        rationale(true);

        denyWithSettingsDialog();
        denyWithSettingsDialog();
        helper.onRequestPermissionsResult(activity, 21, PERMISSIONS, GRANTED, "m", "p", "n", 77);
        helper.onRequestPermissionsResult(activity, 21, new String[0], new int[0], "m", "p", "n", 77);

        assertEquals(Arrays.asList("first denied", "finally denied", "allowed", "finally denied"), helper.hooks);
    }

    @Test
    public void aGrantedPermissionDoesNotStopTheRationaleForTheDeniedOne() {
        // Two permissions: CAMERA is granted and WRITE is denied while its rationale is due.
        String camera = Manifest.permission.CAMERA;
        helper = new Recorder(WRITE, camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        rationale(true);

        // A result that denies only WRITE still gives first denied and opens no settings dialog.
        helper.onRequestPermissionsResult(activity, 21, new String[]{WRITE, camera},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}, "m", "p", "n", 77);
        assertEquals(Collections.singletonList("first denied"), helper.hooks);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Because WRITE is still denied, tryExecute shows the rationale dialog instead of asking
        // the system, even though CAMERA is granted.
        helper.tryExecute(activity, "Saves need storage", "OK", "No");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("Saves need storage", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settingsDialogOpensTheAppDetailsOrReportsSettingDenied() {
        // With no rationale due, a denial opens the settings dialog at once rather than reporting
        // first denied.
        denyWithSettingsDialog();
        click(AlertDialog.BUTTON_POSITIVE);

        // Positive starts the app details settings screen for the app's own package for a result
        // with code 77, and fires no hook.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.parse("package:com.draretra.huanleby"), started.intent.getData());
        assertEquals(77, started.requestCode);
        assertTrue(helper.hooks.isEmpty());

        // Negative on a second settings dialog reports setting denied.
        denyWithSettingsDialog();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("setting denied"), helper.hooks);
    }

    @Test
    public void resultWithAnotherRequestCodeIsIgnored() {
        // Both overloads ignore code 22: no hook fires and no dialog opens.
        helper.onRequestPermissionsResult(22, PERMISSIONS, GRANTED);
        helper.onRequestPermissionsResult(activity, 22, PERMISSIONS, DENIED, "m", "p", "n", 77);

        assertTrue(helper.hooks.isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
