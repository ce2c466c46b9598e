/*
 * Hosts the Unity player and passes Android lifecycle, memory, permission and activity-result
 * events on to a LibraryCoreAPI instance. Static fields expose the current activity and context to
 * code outside the instance. Results go back to Unity through UnitySendMessage, to a fixed game
 * object. A clipboard read is queued on the main thread one second after it is requested.
 * ClipboardListeners later delivers the text through SendCallback. mLibAPI is set only in
 * onCreate, so every forwarding override depends on onCreate having run first.
 */
package com.draretra.huanleby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.telleria.library_core.LibraryCoreAPI;
import com.telleria.library_core.module.PlatformType;
import com.telleria.library_core.utils.AppUtils;
import com.telleria.library_core.utils.ClipboardUtils;
import com.telleria.library_core.utils.LogUtils;
import com.draretra.huanleby.listener.ClipboardListeners;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class U3DActivity extends UnityPlayerActivity {
    private static final String TAG = "GameCenter";
    public static final String CALLBACK_GAMEOBJECT_NAME = "Callback_Object";
    public static final String CALLBACK_UNITY_LISTENER = "ListenerCallBack";
    /**
     * Each onCreate sets this, so it always points to the most recently created activity.
     */
    public static U3DActivity mInstance;

    private LibraryCoreAPI mLibAPI;
    /**
     * Each onCreate overwrites this and the activity field below with the new activity.
     */
    private static Context mContext;
    private static Activity mActivity;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        SetContext(this);
        SetActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //主线程Handler 只创建一次
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        // This must come before any lifecycle forwarding, because onStart, onResume and the other
        // overrides call mLibAPI without a null check.
        InitLibraryAPI();
        LogUtils.d("SHA1:" + AppUtils.getAppSignatureSHA1());
        Log.d(TAG, "onCreate called!");
    }

    // 同步
    public static U3DActivity getInstance() {
        // Normally this returns the instance registered by onCreate. The locked branch runs only
        // when no activity has been registered yet.
        if (mInstance == null) {
            synchronized (U3DActivity.class) {
                if (mInstance == null) {
                    mInstance = new U3DActivity();
                }
            }
        }
        return mInstance;
    }

    public static void SetContext(Context ctx) {
        mContext = ctx;
    }

    public static Context GetContext() {
        return mContext;
    }

    public static void SetActivity(Activity activity) {
        mActivity = activity;
    }

    public static Activity GetActivity() {
        return mActivity;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Calling setIntent first means a later getIntent() returns this intent, not the one that
        // started the activity.
        setIntent(intent);
        mLibAPI.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The library is torn down while the activity is still valid, before super.onDestroy runs.
        mLibAPI.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLibAPI.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLibAPI.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLibAPI.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLibAPI.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLibAPI.onStop(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mLibAPI.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mLibAPI.onTrimMemory(level);
    }


    @Override // 屏幕旋转事件
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mUnityPlayer is inherited from UnityPlayerActivity. Passing the change on lets the Unity
        // view react to rotation.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go only to the library, not to the superclass.
        mLibAPI.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLibAPI.onActivityResult(requestCode, resultCode, data);
    }

    public void RunCheckUpdate(String url, String version, String content) {


    }

    /**
     * ============================================调用函数============================================
     */
    private void InitLibraryAPI() {
        // It is given the application context rather than this activity.
        mLibAPI = LibraryCoreAPI.get(getApplicationContext());
    }

    public void CopyTextToClipboard(String text) {
        ClipboardUtils.copyText(text);
    }

    private String clipboardText = "";

    // 剪贴板内容通过ClipboardListeners异步回调给Unity
    public String GetTextFromClipboard() {
        // The method returns "" at once. The real text reaches Unity later, as a callback with
        // code 59, after a delay of 1000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // GetActivity() is read when the runnable runs, so it uses the activity registered
                // at that moment.
                mLibAPI.DoReadFromClipboard(GetActivity(), PlatformType.CLIPBOARD, new ClipboardListeners());
            }
        }, 1 * 1000);
        return "";
    }

    /**
     * ============================================回调函数============================================
     */

    public static void SendCallback(String functionName, String message) {
        // A null message is replaced with "" before it is sent to Unity.
        if (message == null) {
            message = "";
        }
        // Unity calls the method named functionName on the game object "Callback_Object", with
        // message as its single string argument.
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, functionName, message);
    }
}
