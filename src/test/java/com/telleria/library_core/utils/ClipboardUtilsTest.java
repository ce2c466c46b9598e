/*
 * Robolectric tests that ClipboardUtils round-trips text, a Uri and an Intent through the system
 * clipboard, and that each read gives null when nothing was copied. A copied Uri can also be read
 * back as text in its string form.
 */
package com.telleria.library_core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.draretra.huanleby.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

    @Before
    public void launch() {
        AppRun.launch();
    }

    @Test
    public void textUriAndIntentReadBack() {
        ClipboardUtils.copyText("hello");
        assertEquals("hello", ClipboardUtils.getText().toString());

        Uri uri = Uri.parse("https://example.com/a?b=1");
        // Copying a Uri replaces the earlier text, and getText then gives the Uri's string.
        ClipboardUtils.copyUri(uri);
        assertEquals(uri, ClipboardUtils.getUri());
        assertEquals(uri.toString(), ClipboardUtils.getText().toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A copied Intent reads back with the same action and data.
        ClipboardUtils.copyIntent(intent);
        assertEquals(Intent.ACTION_VIEW, ClipboardUtils.getIntent().getAction());
        assertEquals(uri, ClipboardUtils.getIntent().getData());
    }

    @Test
    public void emptyClipboardReadsNull() {
        // A fresh launch starts with an empty clipboard, so every getter gives null.
        assertNull(ClipboardUtils.getText());
        assertNull(ClipboardUtils.getUri());
        assertNull(ClipboardUtils.getIntent());
    }
}
