/*
 * Robolectric tests of AppUtils against the test app's manifest and against signatures set through
 * AppRun.sign. They cover the package name, label and version, the signature digests in colon
 * form, a product of the signature hash codes, and the locale's country. Blank or unknown package
 * names give null, -1 or an empty string without throwing.
 */
package com.telleria.library_core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.Signature;

import com.draretra.huanleby.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private static final String APP = "com.draretra.huanleby";

    @Before
    public void launch() {
        // Each test starts from a freshly launched activity; AppRun.launch first clears the
        // library's static instance.
        AppRun.launch();
    }

    @Test
    public void appInfoComesFromTheManifest() {
        assertEquals(APP, AppUtils.getAppPackageName());
        assertEquals("Game", AppUtils.getAppName(APP));
        assertEquals("1.8.3", AppUtils.getAppVersionName(APP));
        assertEquals(183, AppUtils.getAppVersionCode(APP));
    }

    @Test
    public void blankOrUnknownPackageGivesNullOrMinusOne() {
        // Whitespace-only names are treated like null and the empty string.
        assertNull(AppUtils.getAppName(" "));
        assertNull(AppUtils.getAppVersionName(null));
        assertEquals(-1, AppUtils.getAppVersionCode(""));
        assertNull(AppUtils.getAppSignature("\t"));
        assertEquals("", AppUtils.getAppSignatureSHA1(" "));

        assertNull(AppUtils.getAppName("no.such.app"));
        assertNull(AppUtils.getAppVersionName("no.such.app"));
        assertEquals(-1, AppUtils.getAppVersionCode("no.such.app"));
        assertNull(AppUtils.getAppSignature("no.such.app"));
    }

    @Test
    public void signatureDigestsMatchMessageDigestInColonForm() throws Exception {
        // Two signatures: the digests are taken over the first one only, and the certificate value
        // multiplies the hash codes of both.
        Signature first = new Signature(new byte[]{0x01, (byte) 0xfe, 0x33});
        Signature second = new Signature(new byte[]{0x7f});
        AppRun.sign(first, second);

        assertArrayEquals(new Signature[]{first, second}, AppUtils.getAppSignature());
        assertEquals(AppRun.colonHex("SHA-1", first.toByteArray()), AppUtils.getAppSignatureSHA1());
        assertEquals(AppRun.colonHex("SHA-256", first.toByteArray()), AppUtils.getAppSignatureSHA256());
        assertEquals(AppRun.colonHex("MD5", first.toByteArray()), AppUtils.getAppSignatureMD5());
        // The expected value uses int multiplication, which wraps on overflow.
        assertEquals(first.hashCode() * second.hashCode(),
                AppUtils.getCertificateValue(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void noSignatureGivesEmptyDigests() {
        // With no signatures set, the signature getter gives null, the digests give empty strings
        // and the certificate value is 0.
        assertNull(AppUtils.getAppSignature());
        assertEquals("", AppUtils.getAppSignatureSHA1());
        assertEquals("", AppUtils.getAppSignatureMD5());
        assertEquals(0, AppUtils.getCertificateValue(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void localeGivesTheCountry() {
        assertEquals("CA", AppUtils.getLocale());
    }
}
