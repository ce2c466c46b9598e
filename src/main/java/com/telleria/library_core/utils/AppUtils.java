/*
 * Static helpers that read this app's package data through the context from LibraryCoreAPI: its
 * label, version name and code, signing certificates, their digests, and the current country. Each
 * no-argument method passes the app's own package name to its package-name variant. Signature
 * digests flow from getAppSignature to hashTemplate to bytes2HexString and then to colon
 * formatting. Most failures are logged and returned as null, -1, 0 or an empty string rather than
 * thrown.
 */
package com.telleria.library_core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;

import com.telleria.library_core.LibraryCoreAPI;

import java.io.File;
import java.security.MessageDigest;

/**
 * App相关工具类
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return LibraryCoreAPI.getContext().getPackageName();
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName() {
        return getAppName(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(String packageName) {
        // Names that StringUtils.isSpace flags are rejected before any lookup.
        if (StringUtils.isSpace(packageName)) {
            return null;
        }
        try {
            PackageManager pm = LibraryCoreAPI.getContext().getPackageManager();
            // Flags 0 request only basic package info; a missing package throws
            // NameNotFoundException, which is caught and logged below, so the method returns null.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi != null ? pi.applicationInfo.loadLabel(pm).toString() : null;
        } catch (Exception e) {
            LogUtils.e("getAppName:" + e);
        }
        return null;
    }

    public static String getAppVersionName() {
        return getAppVersionName(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用程序版本名称
     */
    public static String getAppVersionName(String packageName) {
        if (StringUtils.isSpace(packageName)) {
            return null;
        }
        try {
            PackageManager pm = LibraryCoreAPI.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionName : null;
        } catch (Exception e) {
            LogUtils.e("getAppVersionName:" + e);
        }
        return null;
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用程序版本号
     */
    public static int getAppVersionCode(String packageName) {
        if (StringUtils.isSpace(packageName)) {
            // -1 is the result for every failure this method handles.
            return -1;
        }
        try {
            PackageManager pm = LibraryCoreAPI.getContext().getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // From API 28 the long version code is cast to int, which keeps only its low 32 bits;
            // older releases read the deprecated int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi == null ? -1 : (int) pi.getLongVersionCode();
            } else {
                @SuppressWarnings("deprecation")
                int versionCode = pi == null ? -1 : pi.versionCode;
                return versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getAppVersionCode:" + e.getMessage());
            return -1;
        }
    }

    public static Signature[] getAppSignature() {
        return getAppSignature(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用签名
     */
    public static Signature[] getAppSignature(String packageName) {
        if (StringUtils.isSpace(packageName)) {
            return null;
        }
        PackageManager pm;
        // Getting the PackageManager is guarded on its own, so a failing context is logged and
        // returns null.
        try {
            pm = LibraryCoreAPI.getContext().getPackageManager();
        } catch (Exception e) {
            LogUtils.e("getAppSignature:" + e);
            return null;
        }
        try {
            // API 28 and above read the signing info and return the current APK signers; older
            // releases read the legacy signatures array. Any Throwable gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                return pi == null ? null : pi.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return pi == null ? null : pi.signatures;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Folds all certificate hash codes into one int by multiplication, which wraps on overflow. It
     * first tries the API 28 signing info, ignoring failures, and falls back to the legacy
     * signatures field while sigs is still null. Example: hash codes 3 and 5 give 15. An empty
     * array gives 1, and an exception gives 0.
     */
    public static int getCertificateValue(Context context) {
        try {
            Signature[] sigs = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } catch (Throwable e) {

                }
            }
            if (null == sigs) {
                sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            int code = 1;
            for (Signature sig : sigs) {
                code *= sig.hashCode();
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getAppSignatureSHA1() {
        return getAppSignatureSHA1(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用签名的的 SHA1 值
     */
    public static String getAppSignatureSHA1(String packageName) {
        return getAppSignatureHash(packageName, "SHA1");
    }

    public static String getAppSignatureSHA256() {
        return getAppSignatureSHA256(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用签名的的 SHA256 值
     */
    public static String getAppSignatureSHA256(String packageName) {
        return getAppSignatureHash(packageName, "SHA256");
    }

    public static String getAppSignatureMD5() {
        return getAppSignatureMD5(LibraryCoreAPI.getContext().getPackageName());
    }

    /**
     * 获取应用签名的的 MD5 值
     */
    public static String getAppSignatureMD5(String packageName) {
        return getAppSignatureHash(packageName, "MD5");
    }

    /**
     * Hashes only the first signer's encoded certificate; a blank package name or missing
     * signatures give an empty string.
     */
    private static String getAppSignatureHash(String packageName, String algorithm) {
        if (StringUtils.isSpace(packageName)) {
            return "";
        }
        Signature[] signature = getAppSignature(packageName);
        if (signature == null || signature.length <= 0) {
            return "";
        }
        byte[] hash = hashTemplate(signature[0].toByteArray(), algorithm);
        String result = bytes2HexString(hash);
        // The lookbehind puts a colon before every two-digit pair that follows another pair, so
        // "AB12CD" becomes "AB:12:CD".
        return result.replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
    }

    /**
     * 获取地区
     */
    public static String getLocale() {
        // Country code of the first configured locale; getLocales needs API 24, below it the
        // single locale field is read, and any exception returns an empty string.
        try {
            Configuration configuration = LibraryCoreAPI.getContext().getResources().getConfiguration();
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale).getCountry();
        } catch (Exception e) {
            LogUtils.e("getLocale:" + e);
            return "";
        }
    }

    private static boolean isDeviceRooted() {
        String su = "su";
        String[] locations = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String location : locations) {
            if (new File(location + su).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for null or empty data; when the digest cannot be created or run, it logs the
     * error and returns null.
     */
    private static byte[] hashTemplate(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            LogUtils.e("hashTemplate:" + e);
        }
        return null;
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each byte becomes two uppercase hex characters, high nibble first. The shift is applied
     * before the mask because >>> binds tighter than &. Example: byte 0xAF (-81 as an int) gives
     * "AF". Null or empty input returns null.
     */
    private static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return null;
        int len = bytes.length;
        if (len <= 0) return null;
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

}
