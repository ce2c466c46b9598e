/*
 * Robolectric tests of Utils. They cover bounded random numbers, date formatting, an anti-cache
 * query parameter, save paths and folders in internal or external storage, saved login fields,
 * MIME types by extension, integer parsing with a default, and a typed key-value store. Tests that
 * touch external storage set the storage state through ShadowEnvironment first, because the save
 * path depends on whether storage is mounted.
 */
package com.telleria.library_core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.draretra.huanleby.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private Activity activity;
    private Application app;

    @Before
    public void launch() {
        activity = AppRun.launch().get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void randomNumberDateAndAntiCacheUrl() {
        // Fifty draws check that the lower bound is included and the upper excluded, so (5, 8)
        // gives only 5, 6 or 7.
        for (int i = 0; i < 50; i++) {
            int n = Utils.getRandomNum(5, 8);
            assertTrue(n >= 5 && n < 8);
        }
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), Utils.getFormatDate("yyyy"));
        // The URL keeps its path and gains ?p= followed twice by a digit from 1 to 7 and six more
        // digits, then fourteen digits.
        assertTrue(Utils.URLAntiCacheRandomizer("https://cdn.test/list.json")
                .matches("https://cdn\\.test/list\\.json\\?p=[1-7]\\d{6}[1-7]\\d{6}\\d{14}"));
    }

    @Test
    public void rangeWhoseUpperBoundIsNotAboveTheLowerGivesZero() {
        // An upper bound equal to or below the lower one gives 0 rather than throwing.
        assertEquals(0, Utils.getRandomNum(9, 9));
        assertEquals(0, Utils.getRandomNum(9, 3));
    }

    @Test
    public void savePathIsInternalOrTheExternalRoot() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Mode 0 gives the internal files dir. When storage is mounted, mode 1 gives the parent of
        // the external files dir.
        assertEquals(app.getFilesDir().getAbsolutePath(), Utils.Get_SavePath(activity, 0));
        assertEquals(app.getExternalFilesDir(null).getParent(), Utils.Get_SavePath(activity, 1));
    }

    @Test
    public void savePathFallsBackToInternalWhenStorageIsUnmounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        // When storage is unmounted, mode 1 falls back to the internal files dir.
        assertEquals(app.getFilesDir().getAbsolutePath(), Utils.Get_SavePath(activity, 1));
    }

    @Test
    public void folderCheckNeedsWritePermissionThenCreatesAndFinds() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Utils.Get_SavePath(activity, 1), "saves");

        // Without WRITE_EXTERNAL_STORAGE the folder is neither created nor reported as present.
        assertFalse(Utils.CheckDirExists(activity, true, "saves"));
        assertFalse(dir.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission, the call passing true creates the directory yet returns false. The
        // call passing false then finds it and returns true.
        assertFalse(Utils.CheckDirExists(activity, true, "saves"));
        assertTrue(dir.isDirectory());
        assertTrue(Utils.CheckDirExists(activity, false, "saves"));
    }

    @Test
    public void savedLoginReadsBackFieldByField() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // The user and password contain a space, an @ and a colon, and must read back unchanged.
        assertTrue(Utils.SaveLoginInfo(activity, "game", 1, "player one", "p@ss:word"));

        assertEquals(1, Utils.GetLoginRemember(activity, "game"));
        assertEquals("player one", Utils.GetLoginUser(activity, "game"));
        assertEquals("p@ss:word", Utils.GetLoginPassword(activity, "game"));
        // The login stays in the app's internal storage, out of other apps' reach.
        assertTrue(new File(app.getFilesDir(), "game/autoregist/data1.txt").isFile());
        assertFalse(new File(Utils.Get_SavePath(activity, 1), "game").exists());
    }

    @Test
    public void savedLoginThatWasNeverSavedReadsDefaults() {
        // A name that was never saved gives 0 for remember and null for user and password.
        assertEquals(0, Utils.GetLoginRemember(activity, "nobody"));
        assertNull(Utils.GetLoginUser(activity, "nobody"));
        assertNull(Utils.GetLoginPassword(activity, "nobody"));
    }

    @Test
    public void mimeTypeOfAFile() {
        // The extension is matched regardless of case, and a file without an extension has no MIME
        // type.
        assertEquals("image/png", Utils.getMimeType(new File("/sdcard/shots/Screen.PNG")));
        assertNull(Utils.getMimeType(new File("/sdcard/notes")));
    }

    @Test
    public void parseIntFallsBackToTheDefault() {
        // The two-argument form parses the whole string. The other forms take a start index, or a
        // start and an end, so "lv120" from 2 gives 120 and "a7b" from 1 to 2 gives 7. A start
        // past the end or a reversed range gives the default.
        assertEquals(42, Utils.parseIntOrDefault("42", -1));
        assertEquals(-1, Utils.parseIntOrDefault("4x2", -1));
        assertEquals(120, Utils.parseIntOrDefault("lv120", 2, -1));
        assertEquals(-1, Utils.parseIntOrDefault("lv", 5, -1));
        assertEquals(7, Utils.parseIntOrDefault("a7b", 1, 2, -1));
        assertEquals(-1, Utils.parseIntOrDefault("a7b", 2, 1, -1));
    }

    @Test
    public void keyValueStoreKeepsEachSupportedType() {
        // Each supported type is saved under its own key and read back by passing a default of the
        // same type.
        Utils.SaveValue("int", 3);
        Utils.SaveValue("bool", true);
        Utils.SaveValue("text", "hi");
        Utils.SaveValue("float", 1.5f);
        Utils.SaveValue("long", 1L << 40);

        assertEquals(Integer.valueOf(3), Utils.GetValue("int", 0));
        assertEquals(Boolean.TRUE, Utils.GetValue("bool", false));
        assertEquals("hi", Utils.GetValue("text", ""));
        assertEquals(Float.valueOf(1.5f), Utils.GetValue("float", 0f));
        assertEquals(Long.valueOf(1L << 40), Utils.GetValue("long", 0L));
    }

    @Test
    public void keyValueStoreRejectsOtherTypesAndClears() {
        // Saving a double succeeds, but reading it back throws. After ClearValue the saved text is
        // gone and the default is returned.
        Utils.SaveValue("double", 2.5d);
        assertThrows(RuntimeException.class, () -> Utils.GetValue("double", 0d));

        Utils.SaveValue("text", "hi");
        Utils.ClearValue();
        assertEquals("gone", Utils.GetValue("text", "gone"));
    }
}
