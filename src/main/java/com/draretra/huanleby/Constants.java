/*
 * Holds app-wide constants: a flag for a fake server, store subscription page addresses, a web
 * client id placeholder and six product ids. Other code reads them directly as static fields.
 */
package com.draretra.huanleby;

public class Constants {
        /**
         * This is always false, whatever DEBUG is, because of the && false term. It is not final,
         * so code can still reassign it at run time.
         */
        public static boolean USE_FAKE_SERVER = BuildConfig.DEBUG && false;

    public static final String PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";
    /**
     * When filled with String.format, the first %s takes the subscription sku and the second takes
     * the package name.
     */
    public static final String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/" +
            "account/subscriptions?sku=%s&package=%s";

    //Google web client id
    public static final String GOOGLE_WEB_KEY = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";
    //已经配置了product
    public static final String Price_1 = "com.rise.fishes.slots.5_000_000";
    public static final String Price_2 = "com.rise.fishes.slots.2_500_000";
    public static final String Price_3 = "com.rise.fishes.slots.1_000_000";
    public static final String Price_4 = "com.rise.fishes.slots.500_000";
    public static final String Price_5 = "com.rise.fishes.slots.250_000";
    public static final String Price_6 = "com.rise.fishes.slots.50_000";
}
