/*
 * Static entry point through which a host game drives device setup, login, payment, role reporting
 * and real-name checks. The host calls initConfig with the Application and then init with its main
 * Activity. init reads manifest keys and device identifiers, loads cached server addresses, and
 * has sdkHandle fetch remote config into RPCClient's static addresses and flags. login throttles
 * taps, wraps the game's callback, checks for an update and then opens the auto-login dialog or
 * the login activity. When login finishes, the wrapper opens the socket and starts heartbeats. pay
 * runs a real-name query and payCheck, then opens either a web checkout with a signed order or
 * PaayActivity. All state lives in static fields, so init has to run before login or pay can get
 * past their checks.
 */
package com.pelderia.pay.pa.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import pelderia.bither.util.MiitHelper;

import com.baidu.mobads.action.BaiduAction;
import com.baidulogcc.BaiduLog;
import com.bun.miitmdid.core.JLibrary;
import com.bytedance.hume.readapk.HumeSDK;
import com.pelderia.pay.R;
import com.pelderia.pay.callback.ChangeAccoutCallback;
import com.pelderia.pay.callback.CheckTokenCallback;
import com.pelderia.pay.callback.MyWebSocket;
import com.pelderia.pay.callback.PPChangeAccountCallBack;
import com.pelderia.pay.callback.PPLoginCallBack;
import com.pelderia.pay.callback.PPayCallback;
import com.pelderia.pay.callback.PpExitListener;
import com.pelderia.pay.callback.PpaLogoutCallback;
import com.pelderia.pay.core.DateUtils;
import com.pelderia.pay.core.DefaultExceptionHandler;
import com.pelderia.pay.core.DialogUtils;
import com.pelderia.pay.core.ImageLoader;
import com.pelderia.pay.core.IntentDateBean;
import com.pelderia.pay.core.IntentUtil;
import com.pelderia.pay.core.JsonMapper;
import com.pelderia.pay.core.Logger;
import com.pelderia.pay.core.MetaUtils;
import com.pelderia.pay.core.NetWorkUtils;
import com.pelderia.pay.core.PrefUtil;
import com.pelderia.pay.core.StringUtils;
import com.pelderia.pay.core.ToastUtils;
import com.pelderia.pay.pa.Utile.AdUtil;
import com.pelderia.pay.pa.Utile.ApkUtil;
import com.pelderia.pay.pa.Utile.LogUtil_;
import com.pelderia.pay.pa.Utile.SignUtils;
import com.pelderia.pay.pa.activity.AdvertActivity;
import com.pelderia.pay.pa.activity.MGMainActivity;
import com.pelderia.pay.pa.activity.PALoginActivity;
import com.pelderia.pay.pa.activity.PALoginDialog;
import com.pelderia.pay.pa.activity.PANoticeDialogActivity;
import com.pelderia.pay.pa.activity.PaayActivity;
import com.pelderia.pay.pa.activity.ShareWebActivity;
import com.pelderia.pay.pa.activity.UpdateDialog;
import com.pelderia.pay.pa.authentication.AuthenticationManager;
import com.pelderia.pay.pa.bean.AuthenticationListener;
import com.pelderia.pay.pa.bean.GameProcessManager;
import com.pelderia.pay.pa.bean.LoginWelfareInfo;
import com.pelderia.pay.pa.bean.PayRuleInfo;
import com.pelderia.pay.pa.bean.PerfectWarmInfo;
import com.pelderia.pay.pa.bean.RealNameIdentificationListener;
import com.pelderia.pay.pa.bean.WelfareInfo;
import com.pelderia.pay.pa.dto.AccountBean;
import com.pelderia.pay.pa.dto.AccountCommonResponse;
import com.pelderia.pay.pa.dto.AccountUtil;
import com.pelderia.pay.pa.dto.AdverPerfectAccountRequest;
import com.pelderia.pay.pa.dto.AlipayH5Order;
import com.pelderia.pay.pa.dto.AppUpdateData;
import com.pelderia.pay.pa.dto.AuditStateBean;
import com.pelderia.pay.pa.dto.CheckAuthTokenRequest;
import com.pelderia.pay.pa.dto.CheckUpdateRequest;
import com.pelderia.pay.pa.dto.CommonResponse;
import com.pelderia.pay.pa.dto.CommonResponseIn;
import com.pelderia.pay.pa.dto.JverificationLoginStatusInfo;
import com.pelderia.pay.pa.dto.LocationInfo;
import com.pelderia.pay.pa.dto.LoginAdBean;
import com.pelderia.pay.pa.dto.LoginResponseData;
import com.pelderia.pay.pa.dto.LoginRuleBean;
import com.pelderia.pay.pa.dto.LogoutResult;
import com.pelderia.pay.pa.dto.NewBaseBean;
import com.pelderia.pay.pa.dto.NewRequestBody;
import com.pelderia.pay.pa.dto.PayTypeRequest;
import com.pelderia.pay.pa.dto.PayTypeResult;
import com.pelderia.pay.pa.dto.RealNameStatus;
import com.pelderia.pay.pa.dto.ResourceIconResponse;
import com.pelderia.pay.pa.dto.ResourceUrlResponse;
import com.pelderia.pay.pa.dto.RoleAddRequest;
import com.pelderia.pay.pa.dto.RoleDataAddRequest;
import com.pelderia.pay.pa.dto.SdkBaseRequest;
import com.pelderia.pay.pa.dto.SdkConfigResponce;
import com.pelderia.pay.pa.dto.UserInfo;
import com.pelderia.pay.pa.http.HttpCallback;
import com.pelderia.pay.pa.http.RPCClient;
import com.pelderia.pay.pa.interfaces.AppUpdateCallBack;
import com.pelderia.pay.pa.service.FloatWindowService;
import com.pelderia.pay.statistics.BaiduStatistics;
import com.pelderia.pay.statistics.StatisticsFactory;
import com.pelderia.pay.utils.IphoneUtils;
import com.pelderia.pay.utils.LocationUtils;
import com.pelderia.pay.widget.WebAdDialog;
import com.pelderia.pay.widget.dialog.AntiAddictionDialog;
import com.pelderia.pay.widget.dialog.PerfectDialogManger;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.statecc.Event;
import com.statecc.StatMainBean;
import com.statecc.VistPage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Every field and member except the public constructor is static, so a process holds exactly one
 * SDK session, and each call below reads and writes that shared state.
 */
public class PPayCenter {

    private static final String TAG = "PPayCenter";
    /**
     * 头条渠道号 channel
     */
    private static String ttChannelId;

    /**
     * Stays null until initConfig has read the packaging channel, and the same value is handed to
     * StatisticsFactory.initFactory there.
     */
    public static String getTtChannelId() {
        return ttChannelId;
    }

    /**
     * oaId
     */
    private static String oaId;

    /**
     * Returns null until the identifier callback registered in init has delivered a value, and
     * that delivery happens after init returns.
     */
    public static String getOaId() {
        return oaId;
    }

    /**
     * Starts empty and is overwritten by init, initKey, login and getImei, each of which reads it
     * again through MetaUtils; the request builders below read the field directly.
     */
    private static String imei = "";

    private static String new_imei = "";

    private static String appKey;

    private static String appPrivateKey;

    private static String androidId;

    /**
     * Defaults to the text "null" rather than a null reference, which matches what getMac returns
     * for an empty address; setPayType and the pay-type request read the raw field.
     */
    private static String mac = "null";

    private static String adId;

    public static String appName, appVersion, appPackageName;

    public static Activity activity;

    /**
     * Timestamp of the last login call that passed the key checks; login ignores a call that comes
     * less than 500 ms after it.
     */
    private static long lastTime = 0;

    /**
     * 是否已调用 init 方法
     */
    private static boolean isInited = false;

    /**
     * Set in init before the manifest key checks, so it is filled even when init stops early; it
     * is zero before init runs.
     */
    private static int sdkInt;

    /**
     * adrSkID
     */
    public static int sk_id = 0;

    /**
     * Only the value 2, together with a non-empty payUrl, sends doPay and payv2 to the web
     * checkout; every other value, including the default 1, opens PaayActivity. setPayType fills
     * it from the cached result first and then from the server.
     */
    private static int payType = 1;//2是h5支付

    private static String payUrl = "";//h5支付地址
    /**
     * 渠道id
     */
    private static String channel = "";
    /**
     * adid
     */
    private static String aid = "";

    /**
     * Cleared by init and set to true by either login wrapper when the result code is 1001;
     * onResume restarts the floating window only while it is true. The destroy methods do not
     * clear it.
     */
    public static boolean loginSuccess = false;

    /**
     * Sent by loadRootConfig after it has applied a config; the handler takes no action for it.
     */
    private static final int ON_ICONLOAD_FINISH = 0;

    /**
     * initSdkUrl posts this code from a short-lived background thread, and handling it runs
     * loadRootConfig.
     */
    private static final int ON_ROOTURL_FINISH = 1;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first loads this class. A message posted from initSdkUrl's worker thread therefore runs
     * loadRootConfig back on that looper thread.
     */
    private static Handler sdkHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_ROOTURL_FINISH:
                    loadRootConfig();
                    break;
                case ON_ICONLOAD_FINISH:
                    break;
            }

        }
    };

    /**
     * 是否模拟器
     */
    private static boolean emulator;

    /**
     * False until init runs detection, and it stays false if the detector throws.
     */
    public static boolean isEmulator() {
        return emulator;
    }


    public PPayCenter() {
    }

    /**
     * The Activity given to init. It is the context for preferences, account lookups and every
     * activity this class starts, so calls made before init have no context to work with.
     */
    static Activity mContext;

    /**
     * 用户信息
     */
    private static UserInfo userInfo;

    /**
     * Builds the user lazily from the stored account. When no account is stored, the result is an
     * empty UserInfo with no uid or token. Because this assigns the field, pay's null check on
     * userInfo passes from then on.
     */
    public static UserInfo getUserInfo() {

        if (userInfo == null) {
            AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
            userInfo = new UserInfo();
            if (accountBean != null) {
                // The numeric uid is turned into a string here; the login wrappers parse it back
                // with Integer.parseInt when they open the socket.
                userInfo.setUid(accountBean.getUid() + "");
                userInfo.setToken(accountBean.getToken());
            }
        }
        return userInfo;

    }

    public static int getSdkInt() {
        return sdkInt;
    }

    /**
     * Each replacement also triggers a location upload through LocationUtils with the init
     * context.
     */
    public static void setUserInfo(UserInfo userInfo) {
        PPayCenter.userInfo = userInfo;
        LocationUtils.sendLocation(mContext);
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * Each step has its own catch, so a failure in the identifier library does not stop the
     * channel read, the statistics setup or the one-key login setup. A failure while reading
     * manifest meta-data skips the one-key login init, because that call sits in the same try
     * block.
     */
    public static void initConfig(Application application) {
        try {
            JLibrary.InitEntry(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取渠道id
        ttChannelId = HumeSDK.getChannel(application);
        StatisticsFactory.initFactory(application,  ttChannelId);
        PrefUtil.getInstance(application).isSubmitActivate();
        try {
            ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Concatenating with "" turns a missing CCWL_EXT key into the text "null" rather than
            // an empty string, so the emptiness test passes and the Base64/JSON decode is tried;
            // any failure there is caught by the inner try. If metaData itself is null, the outer
            // catch takes over.
            final String ccwlext = appInfo.metaData.get("CCWL_EXT") + "";
            try {
                if (!TextUtils.isEmpty(ccwlext)) {
                    String str = new String(Base64.decode(ccwlext.getBytes(), Base64.DEFAULT));
                    new JSONObject(str).optString("shanyan_appid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String chuanglanAppId = "YOUR_SHANYAN_APP_ID";
            LogUtil_.logStatis(TAG, "chuanglanAppId:" + chuanglanAppId);
            // The init status is only logged. No field records whether the one-key manager
            // started, and init calls getOneKeyPhoneInfo regardless.
            OneKeyLoginManager.getInstance().init(application.getApplicationContext(), chuanglanAppId, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    Log.e("VVV", "初始化： code==" + code + "   result==" + result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = HumeSDK.getVersion();
        LogUtil_.logStatis(TAG,
                "channel:" + ttChannelId + " version:" + version);
    }


    /**
     * The order matters here. isInited and mContext are set first, so later helpers have a
     * context. Cached server addresses are restored before any request is sent. SDK resource ids
     * are rebound before any SDK layout is inflated. If either manifest key is empty, init shows a
     * toast and returns before any network or statistics work starts, but isInited stays true, so
     * login gets past its init check and then repeats the key checks.
     */
    @SuppressLint("ObsoleteSdkInt")
    /**
     * 初始化参数
     */
    public static void init(Activity context) {

        isInited = true;
        mContext = context;
        appKey = MetaUtils.getAppKey(context);

        try {
            emulator = EmulatorDetectUtil.isEmulator(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getLocalRootResourceData();

        GameProcessManager.getInstance().init(context);

        loginSuccess = false;

        // Has to come before any R.layout or R.style field of the SDK is read, because
        // disposeResourctID rewrites those fields to the host app's resource ids.
        disposeResourctID(context);

        // 全局异常处理
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(
                context.getApplicationContext()));

        activity = (Activity) context;
        // 申请权限
        requestPermissions(context);

        imei = MetaUtils.getIMEI(context);
        new_imei = MetaUtils.getIDFinal();
        appPrivateKey = MetaUtils.getAppPrivateKey(context);

        androidId = MetaUtils.getAndroidId(context);
        mac = IphoneUtils.getMac(context);


        adId = MetaUtils.getQdCode(context);

        sdkInt = Build.VERSION.SDK_INT;
        //检查  PA_APP_KEY
        if (StringUtils.isEmpty(appKey)) {
            Toast.makeText(context,
                    "AndroidManifest.xml中未配置 PA_APP_KEY",
                    Toast.LENGTH_LONG).show();
            return;
        }

        //检查 PA_APP_PRIVATE_KEY
        if (StringUtils.isEmpty(appPrivateKey)) {
            Toast.makeText(context,
                    "AndroidManifest.xml中未配置 PA_APP_PRIVATE_KEY",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // From here on, the steps run only when both keys are present: remote config, start
        // statistics, app properties, the number prefetch and the OAID lookup.
        initSdkUrl();

        initSdk(context);

        initPropty(context);
        // 一键登录预取号
        getOneKeyPhoneInfo();

        /**
         * 获取OAID
         */
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(@NonNull String ids) {
                //oaid回调
                oaId = ids;
                // The id is pushed to BaiduAction only when it is non-empty and the active
                // platform statistics is the Baidu implementation; in all other cases it is just
                // stored for getOaId.
                if (!TextUtils.isEmpty(oaId) && StatisticsFactory.getPlatformStatistics() instanceof BaiduStatistics) {
                    BaiduAction.setOaid(oaId);
                }
            }
        });
        try {
            miitHelper.getDeviceIds(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the launch to whichever platform statistics StatisticsFactory currently returns.
     */
    public static void onLauncher() {
        StatisticsFactory.getPlatformStatistics().onStart();
    }

    /**
     * Asks the one-key login manager to prefetch the phone number; the result code and text are
     * only logged.
     */
    private static void getOneKeyPhoneInfo() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号： code==" + code + "   result==" + result);
            }
        });
    }

    /**
     * 请求资源地址
     */
    private static void initSdkUrl() {
        //  加载获取根目录的urls 地址
        new Thread(() -> sdkHandle.sendEmptyMessage(ON_ROOTURL_FINISH)).start();
    }


    /**
     * 初始化操作
     */
    private static void initSdk(Activity context) {
        // mContext here is the same Activity that init has just stored, so initData and the Baidu
        // lookup below use one context.
        initData(mContext);
        String baiduId = MetaUtils.getBaiduCountID(context);
        if (baiduId != null && !baiduId.isEmpty()) {
            // A start event is sent to the Baidu log only when the manifest carries a non-empty
            // Baidu id; otherwise this step is skipped silently.
            BaiduLog baiduLog = new BaiduLog(baiduId);
            baiduLog.sendLog(context.getApplicationContext(), BaiduLog.BaiduMobAdTrackActEventTypeActive);
        }

        name = MetaUtils.getAppName(context);
    }


    // 屏幕方向  1竖 ， 2 横
    public static int screenType = 0;

    /**
     * 20 * 1000 ms, so once a login finishes, a heartbeat goes out every 20 seconds.
     */
    private static long heartDelay = 20 * 1000;

    /**
     * Stays 0 until the host calls this; true stores 1 and false stores 2, which are the codes in
     * the comment above.
     */
    public static void setScreenType(boolean portrait) {
        if (portrait) {
            screenType = 1;
        } else {
            screenType = 2;
        }

    }

    /**
     * wxAppkey is used both to create the API object and to register the app. wechatAppId becomes
     * the mini program's user name and wxAppUrl its page path. The request always asks for the
     * release build of the mini program.
     */
    public static void startWechatApp(Context context, String wxAppkey, String wechatAppId, String wxAppUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppkey);
        api.registerApp(wxAppkey);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wechatAppId; // 填小程序原始id
        req.path = wxAppUrl;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /*
        申请权限
     */
    private static void requestPermissions(Activity activity) {
        // Runtime permissions exist only from API 23 on, so older devices skip this block
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            int checkWRCallPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // All three permissions are requested when either phone state or storage is not
            // granted. The rationale toast depends only on the storage permission, and request
            // code 1001 is not checked in onRequestPermissionsResult.
            if ((checkSelfPermission != PackageManager.PERMISSION_GRANTED) || (checkWRCallPermission != PackageManager.PERMISSION_GRANTED)) {
                //提示用户需要权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(activity, "请开通相关权限！", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}
                        , 1001);
            }
        }
    }


    private static String name = "";

    /**
     * 初始化一些参数
     *
     * @param context
     */

    private static void initData(Context context) {
        // Sends the ad, start and activation reports (activation type 1 with an empty role and
        // server "0") before fetching the pay type, and all of them use the context init stored.
        AdUtil.requestData(context);
        RPCClient.statisticStartApp(context);
        RPCClient.statisticActive(context, 1, "", 0, "0");

        //  获取 支付类型 信息
        setPayType(context);

        boolean isFirst = PrefUtil.getInstance(context).getPapaFirstInit();
        int installCode = MetaUtils.getInstallCode(context);
        // The first-install step runs only when the preference still marks a first start and the
        // manifest install code is 1. The flag is cleared right after, so the step happens at most
        // once per install of the host app's data.
        if (isFirst && installCode == 1) {
            IntentUtil.firstStartInstallApp(context);
            PrefUtil.getInstance(context).setPapaFirstInit(false);
        }

    }


    /**
     * 设置调用第三方的 支付类型
     */
    private static void setPayType(Context context) {
        // Applies the cached result first, so payType and payUrl are usable before the network
        // answers. It then asks the server and overwrites both the cache and the fields.
        // loadRootConfig calls it again right after setUrl has replaced RPCClient's root
        // addresses.
        String payInfo = PrefUtil.getInstance(context).getPayType();
        try {
            if (StringUtils.isNotEmpty(payInfo)) {
                PayTypeResult result = JsonMapper.getInstance().fromJson(payInfo, PayTypeResult.class);
                payType = result.getPay_interface();
                String payHtml = result.getPay_html();
                // The cached path changes payUrl only for a non-empty value, but the server path
                // at the bottom assigns pay_html as it comes. doPay and payv2 therefore test
                // payUrl for emptiness again before using it.
                if (StringUtils.isNotEmpty(payHtml)) {
                    payUrl = payHtml;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        PayTypeRequest request = new PayTypeRequest();
        request.setAd_id(adId);
        request.setApp_key(appKey);
        request.setDevice_type(getVendor());
        request.setImei(imei);
        request.setMac(mac);
        // The network type is always sent as "wifi", whatever the device is on.
        request.setNetwork_type("wifi");
        request.setVersion(RPCClient.VERSIONCODE);
        // Reads the field, not getUserInfo, so before a login this sends a null uid and does not
        // create the empty lazy user.
        request.setUid(userInfo == null ? null : userInfo.getUid());
        RPCClient.loadPayType(request, new HttpCallback<CommonResponse<PayTypeResult>>() {
            @Override
            public void onSuccess(CommonResponse<PayTypeResult> response) {
                if (response != null) {
                    if (response.getError() == 0) {
                        CommonResponseIn<PayTypeResult> resultIn = response.getData();
                        if (resultIn != null) {
                            PayTypeResult result = resultIn.getInfo();
                            PrefUtil.getInstance(context).putPayType(JsonMapper.getInstance().toJson(result));
                            payType = result.getPay_interface();
                            payUrl = result.getPay_html();
                        }
                    }

                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });

    }


    /**
     * Rebinds the SDK's R constants to the host app's resources by name. Library R fields are not
     * final, which lets Field.set overwrite them. The method returns at once when it runs inside
     * the package named on the next line, where the SDK ids are already correct.
     */
    public static void disposeResourctID(Context context) {
        String packageName = context.getPackageName();
        if (TextUtils.equals(packageName, "com.papa91.pay")) {
            return;
        }
        Resources res = context.getResources();
        try {
            String[] clssPath = new String[]{
                    "com.pelderia.pay.R$id",
                    "com.pelderia.pay.R$layout",
                    "com.pelderia.pay.R$string",
                    "com.pelderia.pay.R$drawable",
                    "com.pelderia.pay.R$style",
                    "com.pelderia.pay.R$anim",
                    "com.pelderia.pay.R$color",
                    "com.pelderia.pay.R$styleable",
                    "com.pelderia.pay.R$attr",
            };
            int length = clssPath.length;
            for (int i = 0; i < length; ++i) {
                String path = clssPath[i];
                try {
                    Class<?> cls = Class.forName(path);
                    Field[] flds = cls.getDeclaredFields();
                    // For a nested class such as R$id, getSimpleName yields just "id", which is
                    // the resource type getIdentifier expects; the split on "$" handles a name
                    // that still contains it.
                    String sName = cls.getSimpleName();
                    String defType = sName;
                    if (sName.indexOf("$") != -1) {
                        defType = sName.split("\\$")[1];
                    }

                    for (int j = 0; j < flds.length; j++) {
                        try {
                            Field fld = flds[j];
                            String fldName = fld.getName();
                            // 对应R文件下具体子类型（string,layout,drawable ...）
                            //  的字段在我们工程中的R文件也要存在有才能获取到值
                            // 否则的话id为0
                            int id = res.getIdentifier(fldName, defType, packageName);
                            fld.setAccessible(true);
                            //给它赋值
                            fld.set(cls, id);
                        } catch (Exception e) {
                        }
                    }

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 重新读取设备信息和应用配置参数
     *
     * @param context
     */
    public static void initKey(Activity context) {
        imei = MetaUtils.getIMEI(context);
        new_imei = MetaUtils.getIDFinal();
        appKey = MetaUtils.getAppKey(context);
        appPrivateKey = MetaUtils.getAppPrivateKey(context);
        mac = IphoneUtils.getMac(mContext);
        adId = MetaUtils.getQdCode(context);


        // 检查  PA_APP_KEY
        if (StringUtils.isEmpty(appKey)) {
            Toast.makeText(context,
                    "AndroidManifest.xml中未配置 PA_APP_KEY",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // 检查 PA_APP_PRIVATE_KEY
        if (StringUtils.isEmpty(appPrivateKey)) {
            Toast.makeText(context,
                    "AndroidManifest.xml中未配置 PA_APP_PRIVATE_KEY",
                    Toast.LENGTH_LONG).show();
            return;
        }
    }


    /**
     * One shared slot for the current payment. pay, payv2 and doPay's checks all read it, and
     * getArgs exposes it, so a second payment started before the first finishes replaces these
     * arguments.
     */
    private static PaayArg payArgs;

    /**
     * Checks run in this order: a rule that forbids payment reports 1015; mCallback is stored;
     * payCheck validates; an account rule with pay_game 1 opens the notice screen (showType 2) and
     * reports 1013; otherwise the payment goes to the web checkout or PaayActivity. Parsing the
     * rule may fail, and that failure is only logged, so the payment goes ahead.
     */
    private static void doPay(PaayArg arg, PPayCallback callback, PayRuleInfo ruleInfo) {
        if (ruleInfo != null && !ruleInfo.isAllow_pay()) {
            callback.onPayFinished(1015);
            return;
        }
        // Has to be set before payCheck, because payCheck reports 1001 when mCallback is null.
        mCallback = callback;


        PayArgsCheckResult checkResult = payCheck();

        if (callback != null) {
            if (checkResult.getCode() != 0) {
                callback.onPayFinished(checkResult.getCode());
            } else {
                try {
                    AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
                    if (accountBean != null && StringUtils.isNotEmpty(accountBean.getRule())) {
                        LoginRuleBean loginRuleBean = JsonMapper.getInstance().fromJson(accountBean.getRule(), LoginRuleBean.class);
                        if (loginRuleBean != null && loginRuleBean.getPay_game() == 1) {
                            Intent intentN = new Intent(mContext, PANoticeDialogActivity.class);
                            intentN.putExtra("showType", 2);
                            mContext.startActivity(intentN);
                            callback.onPayFinished(1013);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (payType == 2 && StringUtils.isNotEmpty(payUrl)) {
                    goH5Pay(arg, payUrl, callback);
                } else {
                    Intent intent = new Intent(mContext, PaayActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }


    /**
     * 1006 means no user has been set or lazily built; 1002 means null arguments or an empty
     * amount. Under the old real-name mode the payment goes straight to doPay. Otherwise the
     * server certification state decides: only authType 1 pays, while state 2, failure and cancel
     * all report 1015.
     */
    public static void pay(PaayArg arg, PPayCallback callback) {
        payArgs = arg;
        if (userInfo == null) {
            callback.onPayFinished(1006);
            return;
        }

        if (payArgs == null || StringUtils.isEmpty(payArgs.MONEY_AMOUNT)) {
            callback.onPayFinished(1002);
            return;
        }
        if (RPCClient.isUseOldRealName) {
            doPay(arg, callback, null);
        } else {
            // For state 3, queryAntiAddicionCertification hands this listener to the certification
            // dialog, so the outcome then depends on that dialog. For any state other than 1, 2 or
            // 3, none of the listener's methods is invoked.
            queryAntiAddicionCertification(null, new AuthenticationListener() {
                @Override
                public void onResult(int authType, String idCard, String realName) {
                    if (authType == 1) {
                        doPay(arg, callback, null);
                    } else {
                        callback.onPayFinished(1015);
                    }
                }

                @Override
                public void onFail() {
                    callback.onPayFinished(1015);
                }

                @Override
                public void onCancel() {
                    callback.onPayFinished(1015);
                }
            });
        }

    }

    @Deprecated
    private static void payOld(PaayArg arg, PPayCallback callback) {
        payArgs = arg;
        if (userInfo == null) {
            callback.onPayFinished(1006);
            return;
        }
        if (payArgs == null || StringUtils.isEmpty(payArgs.MONEY_AMOUNT)) {
            callback.onPayFinished(1002);
            return;
        }

        PayTypeRequest request = new PayTypeRequest();
        request.setAd_id(adId);
        request.setApp_key(appKey);
        request.setDevice_type(getVendor());
        request.setImei(imei);
        request.setMac(mac);
        request.setNetwork_type("wifi");
        request.setVersion(RPCClient.VERSIONCODE);
        request.setUid(getUserInfo().getUid());
        request.setPay_amount(arg.MONEY_AMOUNT);
        RPCClient.loadPayTypeCertification(request, new HttpCallback<CommonResponse<PayTypeResult>>() {
            @Override
            public void onSuccess(CommonResponse<PayTypeResult> response) {
                if (response != null) {
                    if (response.getError() == 0) {
                        CommonResponseIn<PayTypeResult> resultIn = response.getData();
                        if (resultIn != null) {
                            PayTypeResult result = resultIn.getInfo();
                            PayRuleInfo ruleInfo = result.getPay_rule();
                            if (ruleInfo != null && ruleInfo.getPerfect_guide() != null) {
                                PerfectDialogManger manger = new PerfectDialogManger();
                                manger.showPerfectAccountDialog(getmContext(), ruleInfo.getPerfect_guide(), new DialogUtils.ConfirmDialogCall() {
                                    @Override
                                    public void onLeftClick() {
                                        if ("killpay".equals(ruleInfo.getPerfect_guide().getClose_btn_event())) {
                                            callback.onPayFinished(1015);
                                        } else {
                                            if (ruleInfo.isAllow_pay()) {
                                                doPay(arg, callback, ruleInfo);
                                            } else {
                                                callback.onPayFinished(1015);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRightClick() {
                                        if ("killpay".equals(ruleInfo.getPerfect_guide().getBtn_event())) {
                                            callback.onPayFinished(1015);
                                        } else {
                                            doPay(arg, callback, ruleInfo);
                                        }
                                    }
                                });
                            } else {
                                if (ruleInfo != null && ruleInfo.getPop_window() != null) {
                                    PerfectWarmInfo info = ruleInfo.getPop_window();
                                    info.setComit(ruleInfo.isAllow_pay());
                                    PerfectDialogManger manger = new PerfectDialogManger();
                                    manger.showWarmDialog(mContext, ruleInfo.getPop_window(), new DialogUtils.ConfirmDialogCall() {
                                        @Override
                                        public void onLeftClick() {
                                            if ("killpay".equals(ruleInfo.getPop_window().getClose_btn_event())) {
                                                callback.onPayFinished(1015);
                                            } else {
                                                doPay(arg, callback, ruleInfo);
                                            }
                                        }

                                        @Override
                                        public void onRightClick() {
                                            if (ruleInfo.isAllow_pay()) {
                                                doPay(arg, callback, ruleInfo);
                                            } else {
                                                if ("killpay".equals(ruleInfo.getPop_window().getButton_event())) {
                                                    callback.onPayFinished(1015);
                                                } else {
                                                    doPay(arg, callback, ruleInfo);
                                                }
                                            }

                                        }
                                    });
                                } else {
                                    doPay(arg, callback, ruleInfo);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                callback.onPayFinished(1015);
            }
        });

    }

    /**
     * 不经实名查询，校验参数后直接发起支付
     *
     * @param mContext
     * @param arg
     * @param callback
     */
    public static void payv2(Context mContext, PaayArg arg, PPayCallback callback) {
        mCallback = callback;
        payArgs = arg;
        PayArgsCheckResult checkResult = payCheck();
        if (callback != null) {
            if (checkResult.getCode() != 0) {
                callback.onPayFinished(checkResult.getCode());
                // The code goes to the game, and the matching message goes only to the log.
                Log.e("payCheck ", checkResult.getCode() + "    " + checkResult.getMessage());
            } else {
                try {

                    AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
                    if (accountBean != null && StringUtils.isNotEmpty(accountBean.getRule())) {
                        LoginRuleBean loginRuleBean = JsonMapper.getInstance().fromJson(accountBean.getRule(), LoginRuleBean.class);
                        if (loginRuleBean != null && loginRuleBean.getPay_game() == 1) {
                            Intent intentN = new Intent(mContext, PANoticeDialogActivity.class);
                            intentN.putExtra("showType", 2);
                            mContext.startActivity(intentN);
                            callback.onPayFinished(1013);
                            return;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payType == 2 && StringUtils.isNotEmpty(payUrl)) {
                    goH5Pay(arg, payUrl, callback);
                } else {
                    Intent intent = new Intent(mContext, PaayActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }

    }


    /**
     * Reports 5001 when no account is stored and 1002 when the amount cannot be parsed. Otherwise
     * it opens ShareWebActivity with link type 3, the checkout address and the signed order. No
     * result is reported to the callback on this path.
     */
    private static void goH5Pay(PaayArg arg, String payUrl, PPayCallback callback) {
        AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
        if (accountBean == null) {
            callback.onPayFinished(5001);
        } else {
            IntentDateBean intentDateBean = new IntentDateBean();
            intentDateBean.setLink_type(3);
            intentDateBean.setLink_type_val(payUrl);
            String crc = signedH5Order(arg, accountBean);
            if (crc == null) {
                callback.onPayFinished(1002);
                return;
            }
            intentDateBean.setCrc_link_type_val(crc);
            Intent intent = new Intent(mContext, ShareWebActivity.class);
            intent.putExtra("key_intentdate", intentDateBean);
            mContext.startActivity(intent);
        }
    }

    /**
     * The order of arg for the account, signed as the pay pages send it; null when the amount is no number.
     */
    public static String signedH5Order(PaayArg arg, AccountBean accountBean) {
        AlipayH5Order order = new AlipayH5Order();
        order.setToken(accountBean.getToken());
        order.setApp_callback_url(arg.NOTIFY_URI);
        order.setApp_extra1(arg.APP_EXT1);
        order.setApp_extra2(arg.APP_EXT2);
        order.setApp_key(appKey);
        order.setApp_name(arg.APP_NAME);
        order.setApp_order_id(arg.APP_ORDER_ID);
        order.setApp_user_name(arg.APP_USER_NAME);
        order.setImei(imei);
        order.setOpenuid(accountBean.getUid());
        order.setIs_simulator(emulator ? 1 : 0);
        try {
            // The amount goes through float and then the "##0.00" pattern. For example, "6"
            // becomes "6.00" and "0.5" becomes "0.50". Text such as "abc" throws
            // NumberFormatException, which shows the invalid-amount toast and returns null.
            // Parsing as float keeps only about seven significant digits.
            order.setPay_rmb(new DecimalFormat("##0.00").format(Float.parseFloat(arg.MONEY_AMOUNT)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance(mContext).showToastSystem("充值金额不合法");
            return null;
        }
        order.setProduct_id(arg.PRODUCT_ID);

        order.setResource_id("1228139");

        order.setSid(0);
        order.setGame_server(arg.GAME_SERVER);
        order.setProduct_name(arg.PRODUCT_NAME);
        order.setUid(arg.APP_USER_ID);
        // Both game-supplied fields (order id, user id, product) and SDK values (app key, IMEI,
        // stored uid and token, emulator flag 1 or 0) go into the signature. Changing any of them
        // after signing would give a different value.
        return SignUtils.signAlipayH5Order(order);
    }

    /**
     * Opens the account centre in a new task with extra key "2" and stops the floating window
     * while it is shown.
     */
    public static void userCenter(Context context) {
        Intent intent = new Intent(context, MGMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key", "2");
        context.startActivity(intent);
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    /**
     * Reports the role as activity type 4 with district 1, then sends the role record. The record
     * uses the token and uid from AccountUtil, not userInfo. The request is sent with a null
     * callback, so its result is ignored, and both statistics layers then record a created role.
     */
    public static void createRole(String roleName, String server) {
        RPCClient.statisticActive(mContext, 4, roleName, 1, server);
        RoleAddRequest roleAddRequest = new RoleAddRequest();
        roleAddRequest.setAppKey(PPayCenter.getAppKey());
        roleAddRequest.setAdId(adId);
        roleAddRequest.setImei(imei);
        roleAddRequest.setRoleName(roleName);
        roleAddRequest.setDistrict(1);
        roleAddRequest.setServer(server);
        roleAddRequest.setToken(AccountUtil.getInstance(mContext).getToken());
        roleAddRequest.setUid(AccountUtil.getInstance(mContext).getUid());
        RPCClient.getRoleAdd(roleAddRequest, null);

        StatisticsFactory.getInfo().onCreateRoleEvent();
        StatisticsFactory.getPlatformStatistics().createRole(roleName);

    }

    @Deprecated
    private static void enterGame(String roleName, String server) {
        // Type 3 in the activity report marks entering the game, with district flag 1.
        RPCClient.statisticActive(mContext, 3, roleName, 1, server);
    }

    /**
     * Reports true whenever the request reaches onSuccess; this method does not inspect the
     * response body. Only onFailed gives false.
     */
    public static void checkToken(int openUid, String token, CheckTokenCallback callback) {
        CheckAuthTokenRequest request = new CheckAuthTokenRequest();
        request.setUid(openUid);
        request.setApp_key(appKey);
        request.setToken(token);
        RPCClient.authCheckToken(request, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onCheckToken(true);
            }

            @Override
            public void onFailed(Exception e) {
                callback.onCheckToken(false);
            }
        });
    }

    /**
     * The tests run top to bottom, and the first one that fails decides the code. For example,
     * amount "0" with an empty order id gives 1002, not 1005. Only the exact text "0" counts as a
     * zero amount here. A null payArgs is rejected by pay before this runs.
     */
    private static PayArgsCheckResult payCheck() {
        PayArgsCheckResult result = new PayArgsCheckResult();
        result.setCode(0);
        result.setMessage("正常");

        if (mCallback == null) {
            result.setCode(1001);
            result.setMessage("参数错误:回调函数未配置");
            if (mContext != null) {
                Toast.makeText(mContext, "参数错误:回调函数未配置", Toast.LENGTH_LONG)
                        .show();
            }

        } else if (mContext == null) {
            result.setCode(8888);
            result.setMessage("未初始化SDK,请在主Activity中调用PPayCenter.init方法");
        }
        // 支付金额为空
        else if (StringUtils.isEmpty(payArgs.MONEY_AMOUNT)
                || payArgs.MONEY_AMOUNT.equals("0")) {
            result.setCode(1002);
            result.setMessage("参数错误:金额无效");
        }
        // 游戏订单号无效
        else if (StringUtils.isEmpty(payArgs.APP_ORDER_ID)) {
            result.setCode(1005);
            result.setMessage("参数错误:APP_APP_ORDER_ID无效");
        } else if (StringUtils.isEmpty(payArgs.APP_NAME)) {
            result.setCode(1004);
            result.setMessage("参数错误:游戏名称无效");
        } else if (StringUtils.isEmpty(payArgs.APP_USER_ID)) {
            result.setCode(1006);
            result.setMessage("参数错误:APP_USER_ID无效");
        } else if (StringUtils.isEmpty(payArgs.APP_USER_NAME)) {
            result.setCode(1007);
            result.setMessage("参数错误:APP_USER_NAME无效");
        } else if (StringUtils.isEmpty(payArgs.NOTIFY_URI)) {
            result.setCode(1008);
            result.setMessage("参数错误:NOTIFY_URI无效");
        } else if (payArgs.PA_OPEN_UID == 0) {
            result.setCode(1009);
            result.setMessage("参数错误:OPEN_UID无效");
        } else if (StringUtils.isEmpty(payArgs.PRODUCT_ID)) {
            result.setCode(1010);
            result.setMessage("参数错误:PRODUCT_ID无效");
        } else if (StringUtils.isEmpty(payArgs.PRODUCT_NAME)) {
            result.setCode(1011);
            result.setMessage("参数错误:PRODUCT_NAME无效");
        } else if (StringUtils.isEmpty(appKey)) {
            result.setCode(1012);
            result.setMessage("参数错误:APP_KEY无效");
        } else if (StringUtils.isEmpty(payArgs.GAME_SERVER)) {
            result.setCode(1014);
            result.setMessage("参数错误:区服 GAME_SERVER 不能为空");
        }

        return result;
    }

    public static PaayArg getArgs() {
        return payArgs;
    }

    /**
     * Set by doPay and payv2 just before payCheck, and exposed through getCallBackListener.
     */
    private static PPayCallback mCallback;

    public static PPayCallback getCallBackListener() {
        return mCallback;
    }

    /**
     * Reads the identifier again on each call and stores it, so the field follows the latest read,
     * for example after a permission has been granted.
     */
    public static String getImei() {

        imei = MetaUtils.getIMEI(mContext);

        return imei;
    }

    public static void setImei(String imei) {
        PPayCenter.imei = imei;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAdId() {
        return adId;
    }

    public static String getAppPrivateKey() {
        return appPrivateKey;
    }

    public static String getMac() {
        return TextUtils.isEmpty(mac) ? "null" : mac;
    }

    private static PpExitListener ppExitListener;  // 防沉迷退出的回调


    /**
     * loginCallback is the SDK's own wrapper that the login screens are given, and gameCallback is
     * the host's callback that the wrapper forwards to. login and changeAccount replace both.
     */
    private static PPLoginCallBack loginCallback;
    private static PPLoginCallBack gameCallback;
    private static ChangeAccoutCallback changeAccoutCallback; // 换账号回调

    public static PPLoginCallBack getLoginCallBack() {
        return loginCallback;
    }

    public static ChangeAccoutCallback getChangeAccoutCallback() {
        return changeAccoutCallback;
    }


    /**
     * Forwards a login-finished report to RPCClient with the caller's context.
     */
    public static void loginFinish(Context context) {
        RPCClient.statisticLoginFinish(context);
    }

    /**
     * 登陆时的加载弹窗
     */
    private static Dialog loadingDialog;

    /**
     * The IMEI and new IMEI are read again before anything else, so even an early return leaves
     * fresh identifiers. A null callback, missing init or a missing key each end the call with a
     * toast and without a login.
     */
    public static void login(final Context context, PPLoginCallBack callBack) {
        imei = MetaUtils.getIMEI(context);
        new_imei = MetaUtils.getIDFinal();
        Log.d(TAG, "method login() called.");
        if (callBack == null) {

            Toast.makeText(context, "callBack为空",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (mContext != null && isInited) {

            if (!(mContext instanceof Activity)) {
                Toast.makeText(context,
                        "PPayCenter.init()方法中的context不是一个activity",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // 检查  PA_APP_KEY
            if (StringUtils.isEmpty(appKey)) {
                Toast.makeText(context,
                        "AndroidManifest.xml中未配置 PA_APP_KEY",
                        Toast.LENGTH_LONG).show();
                return;
            }

            // 检查 PA_APP_PRIVATE_KEY
            if (StringUtils.isEmpty(appPrivateKey)) {
                Toast.makeText(context,
                        "AndroidManifest.xml中未配置 PA_APP_PRIVATE_KEY",
                        Toast.LENGTH_LONG).show();
                return;
            }
            long now = System.currentTimeMillis();
            // For example, a call at 1000 ms after one accepted at 700 ms is ignored, but a call
            // at 1300 ms proceeds. Only accepted calls move lastTime.
            if (now - lastTime < 500) {
                // 500毫秒内重复点击无效
                return;
            }
            lastTime = now;

            // 登陆接口回调
            loginCallback = new PPLoginCallBack() {
                @Override
                public void onLoginFinish(LoginResult result) {
                    StatisticsFactory.getInfo().onRegisterEvent();
                    token = result.getToken();
                    try {
                        // The socket needs the stored uid as an int; a uid that cannot be parsed,
                        // or a missing user, throws here, and the catch lets the rest of the
                        // wrapper run.
                        MyWebSocket.getWebSocket(Integer.parseInt(PPayCenter.getUserInfo().getUid()),
                                token, MetaUtils.getGameId(context) + "", imei);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RealNameStatus realNameStatus = getAccountRealNameV2(result.getOpenUid());
                    result.setBirthday(realNameStatus.getBirthday());
                    result.setRealNameStatus(realNameStatus.getRealNameStatus());
                    heartHandler.removeMessages(1);
                    heartHandler.sendEmptyMessageDelayed(1, heartDelay);
                    gameCallback.onLoginFinish(result);
                    if (result.getCode() == 1001) {
                        loginSuccess = true;
                        GameProcessManager.getInstance().startProcess();
                    }

                    // 登录成功后判断
                    try {
                        AdverPerfectAccountRequest request = new AdverPerfectAccountRequest();
                        request.setUid("" + result.getOpenUid());
                        request.setToken(AccountUtil.getInstance(context).getToken());
                        // When no account is stored, getAccountData returns null and the call
                        // throws; the outer catch then skips the prompt request.
                        request.setAccount_type(AccountUtil.getInstance(context).getAccountData().getAccount_type());
                        RPCClient.adverPerfectAccount(request, new HttpCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                try {
                                    AccountCommonResponse<LoginResponseData> result = (AccountCommonResponse<LoginResponseData>) o;
                                    if (result == null || result.getError() != 0||result.getData()==null) {
                                        ToastAccount2();
                                    } else {
                                        if (result.getData().isIs_success() && result.getData().getUser_info() != null) {
                                            LoginAdBean adBean = result.getData().getUser_info();
                                            // show_type 1 opens the full advert activity, 2 shows
                                            // the banner popup, and 3 falls back to ToastAccount2;
                                            // any other value shows nothing.
                                            if (adBean.getShow_type() == 1) {
                                                Intent intent = new Intent(mContext, AdvertActivity.class);
                                                intent.putExtra("loginad", adBean);
                                                mContext.startActivity(intent);
                                            } else if (adBean.getShow_type() == 2) {
                                                ToastAccount3(adBean);
                                            } else if (adBean.getShow_type() == 3) {
                                                ToastAccount2();
                                            }
                                        } else {
                                            ToastAccount2();
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailed(Exception e) {
                                ToastAccount2();

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            };

            changeAccoutCallback = new ChangeAccoutCallback() {
                @Override
                public void onShowPoPo(int showYanzhengma) {
                    ToastAccount2();
                }
            };


            gameCallback = callBack;


            // 关闭悬浮窗

            context.stopService(new Intent(context, FloatWindowService.class));

            // Dismissed by checkUpdate on every success, failure and exception path before login
            // continues.
            loadingDialog = DialogUtils.createLoadingDialog(context, "加载请稍后");
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            // Passes the wrapper, not the game's callback, so every login path goes through the
            // socket and heartbeat steps above.
            checkUpdate(context, loginCallback);

        } else {

            Toast.makeText(context, "未初始化SDK,请调用PPayCenter.init()方法",
                    Toast.LENGTH_LONG).show();
        }


    }

    // 版本检查后跳转登陆页面或直接自动登陆
    private static void startLoginAfterUpdate(Context context, PPLoginCallBack callBack) {
        AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
        // 自动登陆开关
        boolean autoLogin = PrefUtil.getInstance(context).getAutoLogin();
        //账号 不为空
        if (accountBean != null && autoLogin) {
            Dialog loginDialog = new PALoginDialog(mContext, R.style.loginLodingDialog, callBack);
            try {
                loginDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(mContext, PALoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Login continues only when the dialog calls startLogin, which uses the static loginCallback.
     * If createUpdateDialog returns null, nothing is shown and this path does not reach
     * startLoginAfterUpdate.
     */
    private static void showUpdateDialog(Context context, AppUpdateData appUpdateData) {
        UpdateDialog dialog = DialogUtils.createUpdateDialog(context, appUpdateData, new AppUpdateCallBack() {
            @Override
            public void startLogin() {
                startLoginAfterUpdate(context, loginCallback);
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showWebAdDialog(Context context) {
        WebAdDialog dialog = new WebAdDialog(context, R.style.MyDialog);
        dialog.show();
    }

    /**
     * 登陆前检查版本更新
     */
    private static void checkUpdate(final Context context, final PPLoginCallBack loginCallback) {
        try {
            CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
            checkUpdateRequest.setAppKey(appKey);
            checkUpdateRequest.setVersionCode(RPCClient.VERSIONCODE);
            checkUpdateRequest.setVersionName(RPCClient.VERSION);
            RPCClient.checkUpdate(checkUpdateRequest, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        AccountCommonResponse<AppUpdateData> data = (AccountCommonResponse<AppUpdateData>) o;
                        if (data != null) {
                            if (data.getError() == 0) {
                                AppUpdateData appUpdateData = data.getData();
                                if (appUpdateData != null) {
                                    int updateType = appUpdateData.getGame_upgrade_type();
                                    String packageName = appUpdateData.getSdk_package();
                                    int version = 0;
                                    try {
                                        version = Integer.parseInt(appUpdateData.getSdk_version());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ApkUtil.APKInfo apkInfo = ApkUtil.getInstance().getInstallAPKInfo(context, packageName);
                                    int apkVersion = 0;
                                    if (apkInfo != null) {
                                        apkVersion = apkInfo.getVersionCode();
                                    }
                                    if (updateType == 1) {
                                        showUpdateDialog(context, appUpdateData);
                                        return;
                                    }
                                    if (updateType == 2) {
                                        if (apkInfo == null || StringUtils.isEmpty(apkInfo.getPackageName())) {
                                            showUpdateDialog(context, appUpdateData);
                                            return;
                                        } else {
                                            if (apkVersion < version) {
                                                showUpdateDialog(context, appUpdateData);
                                                return;
                                            }
                                        }


                                    }
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startLoginAfterUpdate(context, loginCallback);
                }

                @Override
                public void onFailed(Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    startLoginAfterUpdate(context, loginCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            startLoginAfterUpdate(context, loginCallback);
        }

    }


    /**
     * Copies the eight server addresses into RPCClient and caches the whole response as JSON.
     * getLocalRootResourceData reads that cache on the next init.
     */
    private static void setUrl(ResourceUrlResponse response) {
        if (response != null) {
            RPCClient.PAPA_ACCOUNTROOT = response.getSdk_function_url();
            RPCClient.PAPA_SDK_ROOT = response.getData_function_url();
            RPCClient.PAPA_FORUM_ROOT_ROOT = response.getForum_function_url();
            RPCClient.PAPAPAYROOT = response.getWufan_pay_function_url();
            RPCClient.PAPA_ROOT_URL_LB = response.getLb_data_function_url();
            RPCClient.PAPA_SOCKET_URL = response.getMsg_function_url();
            RPCClient.PAPA_POINT_ROOT = response.getCp_role_info_url();
            RPCClient.SDK_ANTI_ADDICTION_URL = response.getAnti_addiction_url();
            String json = JsonMapper.getInstance().toJson(response);
            PrefUtil.getInstance(mContext).putResourceUrl(json);
        }

    }

    /**
     * Caches the icon response as JSON and also keeps the object in RPCClient.response.
     */
    private static void setResourceIcon(ResourceIconResponse response) {
        if (response != null) {
            String json = JsonMapper.getInstance().toJson(response);
            PrefUtil.getInstance(mContext).putResourceIcon(json);
            RPCClient.response = response;
        }

    }

    private static void initJiGuangLoginType(JverificationLoginStatusInfo codeResponse) {
    }

    // 加载根目录下的配置
    private static void loadRootConfig() {
        SdkBaseRequest request = new SdkBaseRequest();
        String type = NetWorkUtils.isWifiConnected(mContext, null);
        request.setNetwork_type(type);
        RPCClient.getConfig(request, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                CommonResponse<SdkConfigResponce> data = (CommonResponse<SdkConfigResponce>) o;
                if (data != null) {
                    if (data.getError() == 0) {
                        CommonResponseIn<SdkConfigResponce> dataIn = data.getData();
                        if (dataIn != null) {
                            SdkConfigResponce responce = dataIn.getInfo();
                            // 用户协议地址
                            RPCClient.HTML_AGREEMENT = responce.getUser_agreement();
                            ResourceUrlResponse resourceUrlResponse = responce.getResource_url();
                            setUrl(resourceUrlResponse);
                            setPayType(mContext);
                            ResourceIconResponse resourceIconResponse = responce.getIcon();
                            setResourceIcon(resourceIconResponse);
                            JverificationLoginStatusInfo jverificationLoginResponse = responce.getFlash_login();
                            WelfareInfo welfareInfo = responce.getLogin_welfare();
                            AuthenticationManager.getInstance().setWelfareInfo(welfareInfo);
                            initJiGuangLoginType(jverificationLoginResponse);

                            AuthenticationManager.getInstance().setAuthenticationInfo(responce.getRealname_authentication());

                            LocationInfo locationInfo = responce.getPosition_data();
                            AuthenticationManager.getInstance().setLocationInfo(locationInfo);


                            // One-key login counts as open only when the config carries that
                            // section and its enabled value is above 0; for example, 0 or a
                            // missing section both close it.
                            if (responce.getShanyan() != null && responce.getShanyan().getEnabled() > 0) {
                                RPCClient.isShanYanOpen = true;
                            } else {
                                RPCClient.isShanYanOpen = false;
                            }
                            // From here on, pay goes through the server certification query
                            // instead of calling doPay directly.
                            RPCClient.isUseOldRealName = false;

                            // When the config's env section asks to be displayed, its ip and label
                            // are shown in a long toast.
                            if (responce.getEnv() != null && responce.getEnv().isDisplay()) {
                                Toast.makeText(mContext, "ip:" + responce.getEnv().getIp() + "\nlabel:" + responce.getEnv().getLabel(), Toast.LENGTH_LONG).show();
                            }
                            sdkHandle.sendEmptyMessage(ON_ICONLOAD_FINISH);
                        }
                    }

                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });


    }

    /**
     * 获取本地url
     */
    private static void getLocalRootResourceData() {
        try {
            RPCClient.HTML_AGREEMENT = RPCClient.HTML_AGREEMENT + getAppKey();
            String json = PrefUtil.getInstance(mContext).getResourceUrl();
            ResourceUrlResponse response = JsonMapper.getInstance().fromJson(json, ResourceUrlResponse.class);

            if (response != null) {

                RPCClient.PAPA_ACCOUNTROOT = response.getSdk_function_url();
                RPCClient.PAPA_SDK_ROOT = response.getData_function_url();
                RPCClient.PAPAPAYROOT = response.getWufan_pay_function_url();
                RPCClient.PAPA_ROOT_URL_LB = response.getLb_data_function_url();

                if (StringUtils.isNotEmpty(response.getCp_role_info_url())) {
                    RPCClient.PAPA_POINT_ROOT = response.getCp_role_info_url();
                }
                if (StringUtils.isNotEmpty(response.getMsg_function_url())) {
                    RPCClient.PAPA_SOCKET_URL = response.getMsg_function_url();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 获取实名制 状态
    private static int getAccountRealName(int openUid) {
        AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
        if (accountBean != null && openUid == accountBean.getUid()) {
            String rule = accountBean.getRule();
            if (StringUtils.isNotEmpty(rule)) {
                LoginRuleBean ruleBean = JsonMapper.getInstance().fromJson(rule, LoginRuleBean.class);
                if (ruleBean != null) {
                    return ruleBean.getAutonym();
                }

            }
        }
        return 2;
    }

    // 获取实名制 状态
    public static RealNameStatus getAccountRealNameV2(int openUid) {
        AccountBean accountBean = AccountUtil.getInstance(mContext).getAccountData();
        if (accountBean != null && openUid == accountBean.getUid()) {
            String rule = accountBean.getRule();
            if (StringUtils.isNotEmpty(rule)) {
                LoginRuleBean ruleBean = JsonMapper.getInstance().fromJson(rule, LoginRuleBean.class);
                if (ruleBean != null) {
                    RealNameStatus status = new RealNameStatus();
                    status.setBirthday(ruleBean.getBirthday());
                    status.setRealNameStatus(ruleBean.getAutonym());
                    return status;
                }

            }
        }
        RealNameStatus status = new RealNameStatus();
        status.setBirthday(DateUtils.longToStrTimeYYYMM(System.currentTimeMillis()));
        status.setRealNameStatus(2);
        return status;
    }


    /**
     * First sends the type-3 activity report. It then saves the role as JSON (roleName,
     * gameServer, roleId, rolePower) in preferences, and also caches and sends a role record with
     * district 1 and the stored uid. With no stored account the uid lookup throws, and that try
     * block skips both the cache and the request.
     */
    public static void enterGame(String roleName, String server, String roleId, String rolePower) {
        enterGame(roleName, server);
        try {

            JSONObject object = new JSONObject();
            object.put("roleName", roleName);
            object.put("gameServer", server);
            object.put("roleId", roleId);
            object.put("rolePower", rolePower);
            PrefUtil.getInstance(PPayCenter.getmContext()).setUserRoleInfo(object.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RoleDataAddRequest request = new RoleDataAddRequest();
            request.setRoleName(roleName);
            request.setDistrict(1);
            request.setServer(server);
            request.setRoleId(roleId);
            request.setRolePower(rolePower);
            request.setUid(AccountUtil.getInstance(mContext).getAccountData().getUid());
            String s = JsonMapper.getInstance().toJson(request);

            PrefUtil.getInstance(mContext).putRoleInfo(s);
            RPCClient.roleDataAdd(request, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailed(Exception e) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void loadNotice(LoginResult result) {

        // Hands the whole login result to the notice screen under the extra "papaResult".
        Intent intent = new Intent(mContext, PANoticeDialogActivity.class);
        intent.putExtra("papaResult", result);
        mContext.startActivity(intent);

    }

    public static PPChangeAccountCallBack changeAccountCallBack;

    /**
     * The callback registered here is told about every result that the changeAccount wrapper
     * produces, after the game's own callback.
     */
    public static void initChangAccountCallback(PPChangeAccountCallBack changeAccount) {
        changeAccountCallBack = changeAccount;
    }

    /**
     * Unlike login, this skips the key checks, the tap throttle and the update check, and opens
     * the login activity directly. Its wrapper opens the socket, restarts heartbeats and attaches
     * real-name data only when the code is 1001, but it passes every result on to the game and
     * then to changeAccountCallBack.
     */
    public static void changeAccount(PPLoginCallBack callBack) {
        if (mContext == null) {
            Log.e(TAG, "please invoke method PPayCenter.init.");
            return;
        }
        gameCallback = callBack;
        loginCallback = new PPLoginCallBack() {
            @Override
            public void onLoginFinish(LoginResult result) {
                StatisticsFactory.getInfo().onRegisterEvent();
                token = result.getToken();

                if (result.getCode() == 1001) {
                    RealNameStatus realNameStatus = getAccountRealNameV2(result.getOpenUid());
                    result.setBirthday(realNameStatus.getBirthday());
                    result.setRealNameStatus(realNameStatus.getRealNameStatus());
                    MyWebSocket.getWebSocket(Integer.parseInt(PPayCenter.getUserInfo().getUid()),
                            token, MetaUtils.getGameId(mContext) + "", imei);
                    heartHandler.removeMessages(1);
                    heartHandler.sendEmptyMessageDelayed(1, heartDelay);
                    if (result.getCode() == 1001) {
                        loginSuccess = true;
                        if (AuthenticationManager.getInstance().getAuthenticationInfo().isLogin_certification()) {
                        }
                    }
                }
                gameCallback.onLoginFinish(result);
                if (changeAccountCallBack != null) {
                    changeAccountCallBack.onChangeAccount(result);
                }

            }
        };

        Intent intent = new Intent(mContext, PALoginActivity.class);
        mContext.startActivity(intent);

        mContext.stopService(new Intent(mContext, FloatWindowService.class));


    }

    /**
     * Popup shared by both ToastAccount3 overloads; the countdown overload shows a new popup only
     * while this is null.
     */
    static PopupWindow mPopWindow = null;

    public static void ToastAccount2() {

        String account = AccountUtil.getInstance(mContext).getAccountData().getAccount();
        if (account.contains("游客")) {
        }
    }

    /**
     * Shared counter that the countdown popup's timer thread decreases, in milliseconds.
     */
    static int countDowmTime;

    /**
     * Synchronized, and combined with the null check on mPopWindow, so only one countdown popup
     * exists at a time. A countDownTime of 0 means 5000 ms. The first label reads "5s", and each 1
     * s tick then shows "(4s)" down to "(0s)". At the sixth tick, t becomes -1, which dismisses
     * the popup, so it stays up about six seconds.
     */
    public static synchronized void ToastAccount3(String leftText, String rightText, int countDownTime, DialogUtils.ConfirmDialogCall call) {

        if (mPopWindow == null) {

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.cc_net_perfect_popu_dialog, null);
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 200, true);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopWindow.setOutsideTouchable(false);
            mPopWindow.setFocusable(false);
            mPopWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);

            TextView textView = contentView.findViewById(R.id.iv_content);
            TextView iv_count_time = contentView.findViewById(R.id.iv_count_time);
            countDowmTime = 5000;
            if (countDownTime != 0) {
                countDowmTime = countDownTime;
            }
            String text = String.format("%ds", (countDowmTime / 1000));
            iv_count_time.setText(text);
            if (StringUtils.isNotEmpty(leftText)) {
                textView.setText(leftText);
            }


            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    countDowmTime -= 1000;
                    iv_count_time.post(new Runnable() {
                        @Override
                        public void run() {
                            // Integer division truncates, so a start value of 2500 ms shows 2,
                            // then 1, 0 and finally -1, which closes the popup.
                            int t = countDowmTime / 1000;
                            if (t < 0) {
                                mPopWindow.dismiss();
                                mPopWindow = null;
                                timer.cancel();
                            }
                            String text = String.format("(%ds)", (t));
                            iv_count_time.setText(text);
                        }
                    });
                }

            };
            timer.scheduleAtFixedRate(task, 1000, 1000);


            Button btn = contentView.findViewById(R.id.btn_perfect);
            if (StringUtils.isNotEmpty(rightText)) {
                btn.setText(rightText);
            }
            // A tap stops the countdown and, 500 ms later, calls onRightClick and then closes the
            // popup and clears the shared field. The delay handler is created on the click's main
            // thread.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timer.cancel();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            call.onRightClick();
                            mPopWindow.dismiss();
                            mPopWindow = null;
                        }
                    }, 500);

                }
            });

        }

    }


    /**
     * Sends a page-visit point, shows a top banner with the advert title and icons, and closes it
     * after 5 seconds. Tapping the button hides the inner layout, opens the advert's jump address
     * after 500 ms and sends a click point. Point results are ignored.
     */
    public static void ToastAccount3(final LoginAdBean adBean) {
        try {
            VistPage stat = new VistPage(mContext);
            stat.setGroupName("accountNoticeTitleAd");
            stat.setPageName("完善账户提示条广告");
            StatMainBean<VistPage> mainBean = new StatMainBean<>();
            mainBean.setData(stat);
            mainBean.setEvent(Event.sdkVistPage.name());

            RPCClient.sendPoint(JsonMapper.getInstance().toJson(mainBean), MetaUtils.getIMEI(mContext), new HttpCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailed(Exception e) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        View contentView = LayoutInflater.from(mContext).inflate(R.layout.cc_net_login_loding_layout_ad, null);

        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 200, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        mPopWindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
        ImageView adview = contentView.findViewById(R.id.adview);
        TextView loginMessage = contentView.findViewById(R.id.loginMessage);
        loginMessage.setText(adBean.getTitle_copywriting());
        final LinearLayout ll_show = contentView.findViewById(R.id.ll_show);

        ImageLoader.load(adview, adBean.getTitle_icon());
        new Handler().postDelayed(new Runnable() {

            public void run() {
                mPopWindow.dismiss();
            }

        }, 5000);


        ImageView btn = contentView.findViewById(R.id.changeAccount);
        ImageLoader.load(btn, adBean.getTitle_btn_icon());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtil.getInstance(mContext).start(mContext, adBean.getTitle_jump_url());
                    }
                }, 500);
                ll_show.setVisibility(View.GONE);
                try {
                    VistPage stat = new VistPage(mContext);
                    stat.setGroupName("accountNoticeTitleAd");
                    stat.setPageName("完善账户提示条广告");
                    StatMainBean<VistPage> mainBean = new StatMainBean<>();
                    mainBean.setData(stat);
                    mainBean.setEvent(Event.sdkClickPage.name());
                    RPCClient.sendPoint(JsonMapper.getInstance().toJson(mainBean), MetaUtils.getIMEI(mContext), new HttpCallback() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * Builds the logout dialog for the given app id and shows it; the result goes to
     * ppaLogoutCallback from inside DialogUtils.
     */
    public static void loginOut(Activity activity,int openAppid, PpaLogoutCallback ppaLogoutCallback) {
        Dialog dialog = DialogUtils.doLogout(activity, ppaLogoutCallback, openAppid);
        dialog.show();
    }


    /**
     * Written by both login wrappers and passed to the socket together with the stored uid.
     */
    private static String token = null;

    /**
     * Each message sends one heartbeat and schedules the next after heartDelay, but only while a
     * socket exists; once getWebSocketV2 returns null the chain stops until a login restarts it.
     * Like sdkHandle, it is bound to the looper of the thread that loaded this class.
     */
    private static Handler heartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MyWebSocket.getWebSocketV2() != null) {
                MyWebSocket.getWebSocketV2().sendHeart();
                heartHandler.sendEmptyMessageDelayed(1, heartDelay);
            }
        }
    };

    /**
     * The floating window comes back only after a successful login; the game process tracker is
     * resumed every time.
     */
    public static void onResume(Context context) {
        StatisticsFactory.getInfo().onResume(context);
        if (loginSuccess && context != null) {
            context.startService(new Intent(context, FloatWindowService.class));
        }
        GameProcessManager.getInstance().pause(false);
    }

    /**
     * Pauses the process tracker and hides the floating window whenever the host pauses; onResume
     * brings the window back.
     */
    public static void onPause(Context context) {

        GameProcessManager.getInstance().pause(true);

        if (context != null) {
            context.stopService(new Intent(context, FloatWindowService.class));
        }
    }

    /**
     * Unlike onPause, this leaves the floating window service alone and only reports to statistics
     * and pauses tracking.
     */
    public static void onStop(Context context) {
        StatisticsFactory.getInfo().onStop(context);
        GameProcessManager.getInstance().pause(true);
    }

    /**
     * For any request code and any result, this first reads identifiers and keys again through
     * initKey with the stored activity. It forwards the result to BaiduAction only when phone
     * state is among the permissions and the Baidu statistics platform is active.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        initKey(activity);
        if (permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    if (StatisticsFactory.getPlatformStatistics() instanceof BaiduStatistics) {
                        BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        return;
                    }
                }
            }

        }

    }

    /**
     * Clears isInited, so login refuses until init runs again, then closes the socket and stops
     * the floating window with the given context.
     */
    public static void destroy(Context context) {
        Logger.d("method destroy() called.");
        isInited = false;
        MyWebSocket.close();
        if (context != null) {
            context.stopService(new Intent(context, FloatWindowService.class));
        }
    }


    /**
     * Same as the context version, except that it first reports the app exit to both statistics
     * layers and uses the stored init context.
     */
    public static void destroy() {
        StatisticsFactory.getInfo().onExitApp();
        StatisticsFactory.getPlatformStatistics().onExitApp();
        Logger.d(" destroy() called.");
        isInited = false;
        MyWebSocket.close();
        if (mContext != null) {
            mContext.stopService(new Intent(mContext, FloatWindowService.class));
        }

    }

    // 网络类型：1 wifi，2 LTE，3 3G，4 2G或未知
    public static int getCurrentNetType(Context context) {
        int netType = 4;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    || nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                netType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                netType = 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = 2;
            }
        }
        return netType;
    }

    /**
     * Build.BRAND is what the pay-type requests send as device_type.
     */
    public static String getVendor() {

        return android.os.Build.BRAND;
    }

    public static Context getmContext() {
        return mContext;
    }

    public static Activity getActivity() {
        return activity;
    }


    /**
     * The reason is ignored; the whole process ends with status 0.
     */
    public static void exitGame(int reason) {
        System.exit(0);
    }

    /**
     * 初始化配置参数
     *
     * @param context
     */
    public static synchronized void initPropty(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            PPayCenter.appVersion = packageInfo.versionName;
            PPayCenter.appName = packageInfo.packageName;
            PPayCenter.appPackageName = packageInfo.packageName;
            int labelRes = packageInfo.applicationInfo.labelRes;
            if (labelRes > 0) {
                PPayCenter.appName = context.getResources().getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final boolean isSpeciallyDesignated = true;

    public static final int CODE_CERTIFICATION_FAIL = -1;

    /**
     * Kept so that a dialog already on screen is not opened a second time.
     */
    private static Dialog certificationDialog;//实名认证弹窗
    private static Dialog antiAddictionDialog;//防沉迷弹窗

    /**
     * 展示实名认证弹窗
     */
    private static void showCertificationDialog(Activity currentActivity, AuthenticationListener authenticationListener) {
        // Falls back to the activity stored by init. Nothing is shown, and the listener is not
        // called, when there is no activity or the user has no certification info.
        final Activity activity = currentActivity != null ? currentActivity : PPayCenter.activity;
        if (activity != null && getUserInfo() != null && getUserInfo().getCertification() != null) {
            // runOnUiThread lets callers on any thread, such as the certification network
            // callback, show the dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (certificationDialog == null || !certificationDialog.isShowing()) {
                        LoginWelfareInfo welfareInfo = getUserInfo().getCertification();
                        certificationDialog = DialogUtils.createAuthenticationDialog(activity, welfareInfo, authenticationListener);
                        certificationDialog.show();
                    }
                }
            });
        }
    }

    public static void showAntiAddictionDialog() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (antiAddictionDialog == null || !antiAddictionDialog.isShowing()) {
                        // Created against the activity stored by init. A logout inside this dialog
                        // reports reason 1 to the exit listener when one is set.
                        antiAddictionDialog = new AntiAddictionDialog(PPayCenter.activity, new PpaLogoutCallback() {
                            @Override
                            public void onLoginOut(LogoutResult logoutResult) {
                                // 退出
                                if (ppExitListener != null) {
                                    ppExitListener.onExit(1);
                                }
                            }
                        });
                        antiAddictionDialog.show();
                    }
                }
            });
        }
    }

    public static void setPpExitListener(PpExitListener ppExitListener) {
        PPayCenter.ppExitListener = ppExitListener;
    }

    /**
     * Adapts the simpler listener: only authType 1 reaches onSuccess, while state 2, failure and
     * cancel produce no call at all.
     */
    public static void queryAntiAddicionCertification(Activity activity, final RealNameIdentificationListener authenticationListener) {
        queryAntiAddicionCertification(activity, new AuthenticationListener() {
            @Override
            public void onResult(int authType, String idCard, String realName) {
                if (authType == 1) {
                    authenticationListener.onSuccess(idCard, realName);
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 防沉迷认证及认证信息查询
     *
     * @param activity              付费或进入游戏时的activity对象
     * @param authenticationListener 实名认证结果回调接口
     */
    public static void queryAntiAddicionCertification(Activity activity, final AuthenticationListener authenticationListener) {
        // Server code 0 with data switches on the auth state. State 1 reports a pass and state 2
        // reports type 2, both with the id card and name. State 3 opens the certification dialog.
        // Any other state produces no call. A non-zero code, missing data or a failed request
        // reports onFail.
        RPCClient.queryCertification(new NewRequestBody(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                NewBaseBean<AuditStateBean> newBaseBean = (NewBaseBean<AuditStateBean>) o;
                if (newBaseBean.getCode() == 0 && newBaseBean.getData() != null) {
                    AuditStateBean stateBean = newBaseBean.getData();
                    switch (stateBean.getAuthState()) {
                        case 1: {
                            //认证通过
                            if (authenticationListener != null) {
                                authenticationListener.onResult(1, stateBean.getIdCard(), stateBean.getName());
                            }
                            break;
                        }
                        case 2: {
                            if (authenticationListener != null) {
                                authenticationListener.onResult(2, stateBean.getIdCard(), stateBean.getName());
                            }
                            break;
                        }
                        case 3: {
                            //弹出实名认证窗口
                            showCertificationDialog(activity, authenticationListener);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    if (authenticationListener != null) {
                        authenticationListener.onFail();
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (authenticationListener != null) {
                    authenticationListener.onFail();
                }
            }
        });
    }
}
