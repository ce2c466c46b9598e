/*
 * Robolectric tests of ResourceUtils. They cover lookups by id with their fallbacks, ids by name
 * across resource types and packages, raw resources and assets read into bytes, strings and line
 * lists, copies to files, and styleable lookups. Each read is compared with what Android's
 * Resources or AssetManager gives directly. Missing ids, names or files are expected to give 0,
 * null, an empty string, white or false rather than throw.
 */
package com.telleria.library_core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.draretra.huanleby.AppRun;
import com.draretra.huanleby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {
    /**
     * Expected first four bytes of the app_icon drawable when it is read as a raw resource.
     */
    private static final byte[] PNG_MAGIC = {(byte) 0x89, 'P', 'N', 'G'};
    private Application app;

    @Before
    public void launch() {
        AppRun.launch();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Framework ids keep the expected values independent of the app's own resources.
     */
    @Test
    public void resourcesById() {
        assertEquals(app.getString(android.R.string.ok), ResourceUtils.getString(android.R.string.ok));
        assertEquals(Color.BLACK, ResourceUtils.getColor(android.R.color.black));
        assertNotNull(ResourceUtils.getDrawable(android.R.drawable.ic_delete));
    }

    @Test
    public void missingIdGivesTheFallbacks() {
        // Id 0 is never a valid Android resource, so each getter falls back: an empty string,
        // white, or null.
        assertEquals("", ResourceUtils.getString(0));
        assertEquals(Color.WHITE, ResourceUtils.getColor(0));
        assertNull(ResourceUtils.getDrawable(0));
    }

    @Test
    public void resourceIdsByName() {
        // The app's own ids are found by plain name.
        assertEquals(R.drawable.app_icon, ResourceUtils.getResourceId("app_icon", ResourceUtils.DRAWABLE));
        assertEquals(R.drawable.app_icon, ResourceUtils.getDrawableId("app_icon"));
        assertEquals(R.string.app_name, ResourceUtils.getStringId("app_name"));
        // getDrawableId2 is expected to give the id from the library's R class, not the app's.
        assertEquals(com.telleria.library_core.R.drawable.app_icon, ResourceUtils.getDrawableId2("app_icon"));
        // A package in the name reaches the framework's resources; the method still gives the type.
        assertEquals(android.R.layout.simple_list_item_1, ResourceUtils.getLayoutId("android:simple_list_item_1"));
        assertEquals(android.R.mipmap.sym_def_app_icon, ResourceUtils.getMipmapId("android:sym_def_app_icon"));
        assertEquals(android.R.style.Theme, ResourceUtils.getStyleId("android:Theme"));
        assertEquals(android.R.anim.fade_in, ResourceUtils.getAnimId("android:fade_in"));
        assertEquals(android.R.id.text1, ResourceUtils.getId("android:text1"));
        assertEquals(android.R.color.black, ResourceUtils.getColorId("android:black"));
        assertEquals(android.R.dimen.app_icon_size, ResourceUtils.getDimensId("android:app_icon_size"));
    }

    @Test
    public void missingNameGivesZero() {
        // An unknown name gives 0, the same value Android's getIdentifier returns when nothing
        // matches.
        assertEquals(0, ResourceUtils.getResourceId("no_such_icon", ResourceUtils.DRAWABLE));
        assertEquals(0, ResourceUtils.getDrawableId2("no_such_icon"));
        assertEquals(0, ResourceUtils.getStyleableId("no_such_styleable"));
    }

    @Test
    public void rawResourceReadsAndCopiesToAFile() throws Exception {
        // A drawable's id also works as a raw resource. Its bytes start with PNG_MAGIC, and the
        // string and line-list reads must agree with those bytes.
        byte[] bytes = ResourceUtils.readBytesFromRaw(R.drawable.app_icon);
        assertArrayEquals(PNG_MAGIC, Arrays.copyOf(bytes, 4));
        // readStringFromRaw is expected to decode the bytes as UTF-8.
        assertEquals(new String(bytes, "UTF-8"), ResourceUtils.readStringFromRaw(R.drawable.app_icon));
        assertFalse(ResourceUtils.geFileToListFromRaw(R.drawable.app_icon).isEmpty());

        File copy = new File(app.getFilesDir(), "icon.png");
        // saveRawFormFile reports true and writes exactly the bytes read above.
        assertTrue(ResourceUtils.saveRawFormFile(R.drawable.app_icon, copy));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void assetReadsAndCopiesToAFile() throws Exception {
        // The framework's assets are the ones an app without assets of its own can open.
        String asset = "geoid_map/README.md";
        // The expected bytes come straight from AssetManager so that each helper can be compared
        // with them.
        byte[] expected;
        try (InputStream in = app.getAssets().open(asset)) {
            expected = in.readAllBytes();
        }

        assertArrayEquals(expected, ResourceUtils.readBytesFromAssets(asset));
        String text = ResourceUtils.readStringFromAssets(asset);
        assertEquals(new String(expected, "UTF-8"), text);
        // The line list must equal the text split on any line break sequence.
        assertEquals(Arrays.asList(text.split("\\R")), ResourceUtils.geFileToListFromAssets(asset));
        File copy = new File(app.getFilesDir(), "README.md");
        assertTrue(ResourceUtils.saveAssetsFormFile(asset, copy));
        assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void missingAssetOrRawGivesNullOrFalse() {
        // Missing assets give null for reads and false for the copy; raw id 0 behaves the same
        // way.
        assertNull(ResourceUtils.readBytesFromAssets("no_such.txt"));
        assertNull(ResourceUtils.readStringFromAssets("no_such.txt"));
        assertNull(ResourceUtils.geFileToListFromAssets("no_such.txt"));
        assertFalse(ResourceUtils.saveAssetsFormFile("no_such.txt", new File(app.getFilesDir(), "copy")));
        assertNull(ResourceUtils.readBytesFromRaw(0));
        assertFalse(ResourceUtils.saveRawFormFile(0, new File(app.getFilesDir(), "copy")));
    }

    @Test
    public void styleablesAreLookedUpInTheAppsRClass() {
        // The lookup finds no Progress styleable, so it gives a null array and a field id of 0.
        assertNull(ResourceUtils.getStyleableIntArray("Progress"));
        assertEquals(0, ResourceUtils.getStyleableFieldId("Progress", "backgroundColor"));
    }
}
