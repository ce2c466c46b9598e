package com.draretra.huanleby;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.telleria.library_core.LibraryCoreAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Test helpers: launches U3DActivity as Android does, gives the app's package signatures, reads the
 * log lines of one tag, and writes a digest in the AB:12:... form.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Robolectric keeps the library's static instance between tests while each test gets a new
     * Application, so the instance of an earlier test is dropped first, as a new process would.
     */
    public static ActivityController<U3DActivity> launch() {
        try {
            for (String name : new String[]{"mApi", "mContext"}) {
                Field field = LibraryCoreAPI.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(U3DActivity.class).setup();
    }

    public static void sign(Signature... sigs) {
        PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        SigningInfo si = new SigningInfo();
        shadowOf(si).setSignatures(sigs);
        pi.signingInfo = si;
        pi.signatures = sigs;
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static String colonHex(String algorithm, byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
            hex.append(hex.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
