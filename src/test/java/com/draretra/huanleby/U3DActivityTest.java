/*
 * Robolectric tests of U3DActivity. Each test launches the activity through AppRun.launch, which
 * clears the library's static instance first. It then drives lifecycle, configuration, focus and
 * clipboard calls and checks what reaches the library handlers, the system clipboard and the log.
 * Messages bound for Unity are checked as lines logged under the "Unity" tag that start with
 * TO_UNITY. A clipboard read returns at once and delivers its text later on the main looper, which
 * the tests advance by idling it for a fixed duration.
 */
package com.draretra.huanleby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.WindowManager;

import com.telleria.library_core.LibraryCoreAPI;
import com.telleria.library_core.handlers.CallbackHandlers;
import com.telleria.library_core.module.PlatformType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class U3DActivityTest {
    /**
     * Prefix of each logged message to Unity's listener. The tests append the expected payload and
     * the closing parenthesis, for example TO_UNITY + "code=59&msg=successful&info=room 7)".
     */
    private static final String TO_UNITY = "UnitySendMessage: Callback_Object.ListenerCallBack(";

    /**
     * The application's clipboard service, the same one the activity writes to and the tests seed.
     */
    private ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void startSetsTheActivityUpAndLogsTheSignatureSha1() throws Exception {
        // Echoes the shadow log to standard output, so the logged digest can be read when an
        // assertion fails.
        ShadowLog.stream = System.out;
        // The package gets this single signature before launch, so the SHA1 line logged under
        // LibraryCore can be compared with AppRun.colonHex of the same bytes.
        Signature sig = new Signature(new byte[]{0x30, 0x0a, (byte) 0xf1, 0x7c});
        AppRun.sign(sig);

        U3DActivity activity = AppRun.launch().get();

        // The activity, its context and its instance accessor must all be the launched activity,
        // while the library holds the Application as its context.
        assertSame(activity, U3DActivity.GetActivity());
        assertSame(activity, U3DActivity.GetContext());
        assertSame(activity, U3DActivity.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), LibraryCoreAPI.getContext());
        // FLAG_KEEP_SCREEN_ON is checked as one bit of the window flags, so other flags may be set
        // as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(AppRun.logs("LibraryCore").contains("SHA1:" + AppRun.colonHex("SHA-1", sig.toByteArray())));
        assertTrue(AppRun.logs("GameCenter").contains("onCreate called!"));
    }

    /** A caller's handler that records each callback it gets. */
    private static class Recorder extends CallbackHandlers {
        /**
         * Labels in the order the callbacks arrive. Where a callback has a request code, intent
         * action or trim level, its label includes it, so one list comparison checks both order
         * and arguments.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("permissions " + requestCode); }
        @Override public void onPause(Activity activity) { calls.add("pause"); }
        @Override public void onResume(Activity activity) { calls.add("resume"); }
        @Override public void onDestroy(Activity activity) { calls.add("destroy"); }
        @Override public void onStart(Activity activity) { calls.add("start"); }
        @Override public void onRestart(Activity activity) { calls.add("restart"); }
        @Override public void onStop(Activity activity) { calls.add("stop"); }
        @Override public void onNewIntent(Intent intent) { calls.add("intent " + intent.getAction()); }
        @Override public void onLowMemory(Activity activity) { calls.add("low memory"); }
        @Override public void onTrimMemory(int level) { calls.add("trim " + level); }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityCallbackReachesTheLibraryHandlers() throws Exception {
        ActivityController<U3DActivity> controller = AppRun.launch();
        U3DActivity activity = controller.get();
        // The handler map is private, so reflection puts the Recorder under
        // PlatformType.CLIPBOARD, replacing whatever that key held. The test expects the activity
        // to forward each callback to the handlers in this map.
        Field handlers = LibraryCoreAPI.class.getDeclaredField("mMapHandler");
        handlers.setAccessible(true);
        Recorder recorder = new Recorder();
        ((Map<PlatformType, CallbackHandlers>) handlers.get(LibraryCoreAPI.get(activity))).put(PlatformType.CLIPBOARD, recorder);

        // Launch already ran create, start and resume before the Recorder was added, so the first
        // recorded call is pause. The expected list places start between restart and resume.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("again"));
        // These callbacks are called on the activity directly rather than through the controller.
        // The Recorder reads only the request codes, so null data and empty arrays are enough.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);
        activity.onLowMemory();
        activity.onTrimMemory(40);
        // A second pause and stop come before destroy, which gives thirteen expected entries in
        // all.
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("pause", "stop", "restart", "start", "resume", "intent again",
                "result 7", "permissions 8", "low memory", "trim 40", "pause", "stop", "destroy"), recorder.calls);
    }

    @Test
    public void rotationAndFocusReachTheUnityPlayer() {
        ActivityController<U3DActivity> controller = AppRun.launch();
        U3DActivity activity = controller.get();
        // A copy of the current configuration with only the orientation changed, so the Unity log
        // line can be matched on " land".
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;

        controller.configurationChange(rotated);
        controller.windowFocusChanged(false);

        // The controller still holding the same activity shows it handled the rotation itself
        // instead of being recreated.
        assertSame(activity, controller.get());
        assertTrue(AppRun.logs("Unity").stream().anyMatch(line -> line.startsWith("configurationChanged: ") && line.contains(" land")));
        assertTrue(AppRun.logs("Unity").contains("windowFocusChanged: false"));
    }

    @Test
    public void unityCopiesTextToTheClipboard() {
        // Writes through the activity, then reads back the first item of the system clipboard's
        // primary clip.
        AppRun.launch().get().CopyTextToClipboard("gift code 42");

        assertEquals("gift code 42", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unityReadsTheClipboardOneSecondLater() {
        U3DActivity activity = AppRun.launch().get();
        // The clipboard is seeded after launch, so the delayed read sees this text.
        clipboard().setPrimaryClip(ClipData.newPlainText("label", "room 7"));

        // The call itself returns the empty string; the clipboard text reaches Unity only as a
        // later message.
        assertEquals("", activity.GetTextFromClipboard());
        // 999 ms of idling must leave no Unity message and one more millisecond must deliver it,
        // which pins the delay at exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(AppRun.logs("Unity").stream().noneMatch(line -> line.startsWith(TO_UNITY)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        // The payload is code=59, msg=successful and the raw text in info, passed as is even
        // though it contains a space.
        assertTrue(AppRun.logs("Unity").contains(TO_UNITY + "code=59&msg=successful&info=room 7)"));
    }

    @Test
    public void emptyClipboardAndNullMessageStillReachUnity() {
        U3DActivity activity = AppRun.launch().get();

        // With an empty clipboard the delayed message still reports success, and the null text
        // shows up as the word null in info.
        activity.GetTextFromClipboard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null message sent straight to the listener callback produces an empty payload between
        // the parentheses, not the word null.
        U3DActivity.SendCallback(U3DActivity.CALLBACK_UNITY_LISTENER, null);

        // Only the lines with the Unity prefix are kept, and their order must be the clipboard
        // reply first, then the direct callback.
        assertEquals(Arrays.asList(TO_UNITY + "code=59&msg=successful&info=null)", TO_UNITY + ")"),
                AppRun.logs("Unity").stream().filter(line -> line.startsWith(TO_UNITY)).collect(Collectors.toList()));
    }
}
