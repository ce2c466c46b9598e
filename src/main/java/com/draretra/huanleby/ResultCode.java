package com.draretra.huanleby;

/**
 * Callback codes sent to Unity, for example as the code= field in ClipboardListeners. Every value
 * is a distinct literal, 0 to 59, numbered across all groups rather than restarting per group.
 */
public class ResultCode {
    //Center回调MSg值
    public static final int ACTION_RET_INIT_SUCCESS = 0; // 初始化成功 android回调给客户端
    public static final int ACTION_RET_INIT_FAIL = 1;// 初始化失败 android回调给客户端
    public static final int ACTION_RET_DOWNLOAD_RUNING = 2;// 下载中 android回调给客户端
    public static final int ACTION_RET_DOWNLOAD_FINISH = 3;// 下载完成 android回调给客户端
    public static final int ACTION_RET_DOWNLOAD_CANCEL = 4;// 下载取消 android回调给客户端
    public static final int ACTION_RET_NET_LOST = 5;// 网络断开 android回调给客户端
    public static final int ACTION_RET_NET_AGAIN = 6;// 网络恢复 android回调给客户端
    public static final int ACTION_RET_INSTALL_FINISH = 7;// 安装完成 android回调给客户端
    public static final int ACTION_RET_INSTALL_DOING = 8;// 安装中 android回调给客户端
    public static final int ACTION_RET_INSTALL_CANCEL = 9;// 取消安装 android回调给客户端
    public static final int ACTION_RET_REMOVED_SUCCESS = 10;// 卸载成功 android回调给客户端
    public static final int ACTION_RET_REMOVED_FAIL = 11;//卸载失败 android回调给客户端
    public static final int ACTION_RET_LOGIN_SUCCESS = 12;//登录成功 android回调给客户端
    public static final int ACTION_RET_LOGIN_NO_NEED = 13;//不需要登录 android回调给客户端
    public static final int ACTION_RET_LOGIN_TIMEOUT = 14;//登录超时 android回调给客户端
    public static final int ACTION_RET_LOGIN_CANCEL = 15;//登录取消 android回调给客户端
    public static final int ACTION_RET_LOGIN_FAIL = 16;//登录失败 android回调给客户端
    public static final int ACTION_RET_LOGOUT_SUCCESS = 17;//注销成功 android回调给客户端
    public static final int ACTION_RET_LOGOUT_FAIL = 18;//注销失败 android回调给客户端
    public static final int ACTION_RET_PLATFORM_ENTER = 19;//进入平台 android回调给客户端
    public static final int ACTION_RET_PLATFORM_BACK = 20;//退出平台 android回调给客户端
    public static final int ACTION_RET_PAUSE_PAGE = 21;//最小化游戏 android回调给客户端
    public static final int ACTION_RET_EXIT_PAGE = 22;//退出游戏 android回调给客户端
    public static final int ACTION_RET_ANTIADDICTIONQUERY = 23;//防沉迷查询 android回调给客户端
    public static final int ACTION_RET_REALNAMEREGISTER = 24;//实名注册 android回调给客户端
    public static final int ACTION_RET_ACCOUNTSWITCH_SUCCESS = 25;//切换账号成功 android回调给客户端
    public static final int ACTION_RET_ACCOUNTSWITCH_FAIL = 26;//切换账号失败 android回调给客户端
    public static final int ACTION_RET_OPENSHOP = 27;// 充值页面 android回调给客户端
    //activity回调MSg值
    public static final int ACTIVITY_RET_ONSTART = 28;
    public static final int ACTIVITY_RET_ONRESTART = 29;
    public static final int ACTIVITY_RET_ONRESUME = 30;
    public static final int ACTIVITY_RET_ONPAUSE = 31;
    public static final int ACTIVITY_RET_ONSTOP = 32;
    public static final int ACTIVITY_RET_ONDESTROY = 33;
    public static final int ACTIVITY_RET_ONRESULT = 34;

    //payment回调MSg值
    public static final int PAYRESULT_SUCCESS = 35; // 成功 回调给客户端 android回调给客户端 充值完成
    public static final int PAYRESULT_FAIL = 36; // 失败 回调给客户端 android回调给客户端 充值未完成
    public static final int PAYRESULT_CANCEL = 37; // 取消支付 android回调给客户端
    public static final int PAYRESULT_UNKNOWN = 38; // 未知
    public static final int PAYRESULT_NETWORK_ERROR = 39; // 网络错误 android回调给客户端
    public static final int PAYRESULT_PRODUCTIONINFOR_INCOMPLETE = 40; // 支付失败，失败的原因：传入的商品信息不完整
    public static final int PAYRESULT_INIT_SUCCESS = 41; // 初始化成功 android回调给客户端
    public static final int PAYRESULT_INIT_FAIL = 42; // 初始化失败 android回调给客户端
    public static final int PAYRESULT_NOW_PAYING = 43; // 支付中 请玩家稍后重新支付 android回调给客户端
    public static final int PAYRESULT_RECHARGE_SUCCESS = 44; // 充值成功,等待通知充值结果 android回调给客户端

    //share回调MSg值
    public static final int ACTION_RET_SHARE_SUCCESS = 45;// 分享成功 android回调给客户端
    public static final int ACTION_RET_SHARE_FAIL = 46;// 分享失败 android回调给客户端

    //location回调MSg值GPS
    public static final int ACTION_RET_LOCATION_SUCCESS = 47;// 定位成功 android回调给客户端
    public static final int ACTION_RET_LOCATION_FAIL = 48;// 定位失败 android回调给客户端

    //AD广告回调MSg值
    public static final int ACTION_RET_LOADADS_SUCCESS = 49;// 广告请求成功 android回调给客户端
    public static final int ACTION_RET_LOADADS_FAIL = 50;// 广告请求失败 android回调给客户端
    public static final int ACTION_RET_PLAYADS_SUCCESS = 51;// 广告播放完成 android回调给客户端
    public static final int ACTION_RET_PLAYADS_FAIL = 52;// 广告播放失败 android回调给客户端
    public static final int ACTION_RET_ADS_CLICK_INFO = 53;// 广告点击 android回调给客户端
    public static final int ACTION_RET_ADLINKS_DOWNLOAD = 54;// 链接下载 android回调给客户端

    //其它回调
    public static final int CALLBACK_GET_NOTICE_SUCCESS = 55;// 通知下载成功
    public static final int CALLBACK_GET_NOTICE_FAIL = 56;// 通知下载失败
    public static final int CALLBACK_PUBLISH_SUCCESS = 57;// 任务发表成功
    public static final int CALLBACK_PUBLISH_FAIL = 58;// 任务发表失败
    /**
     * Sent by ClipboardListeners. The Unity side receives "code=59&msg=successful&info=<clipboard
     * text>".
     */
    public static final int CALLBACK_GET_CLIPBOARD = 59;//获取剪贴板内容

}
