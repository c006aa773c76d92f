/*
 * Runs the Unity player and bridges it to the WA SDK proxies, the in-app permission prompts and
 * device queries. onCreate picks the localized tip array and checks storage permission before
 * starting WACoreProxy; a HandSDK is created only once that initialization succeeds. The public
 * methods either answer directly or reply through sendToUnity, which sends a string of the form
 * {'callbackType':..,'code':..,'data':..} to GameManager.ReceiveNotifyFromSDK. Shared fields carry
 * state between calls: CurLangTips, permissionList, isGetWritePermission, the cached countryCode,
 * and handSDK, which is null before initialization.
 */
package com.c4.cszzsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.c4.gameprivacy.GamePrivacyagreementUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wa.sdk.admob.WAAdMobPublicProxy;
import com.wa.sdk.admob.model.WAAdMobAdsCallback;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAGameReviewCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;

/**
 * Extends UnityPlayerActivity so the Unity player keeps its own lifecycle handling; every
 * lifecycle override below calls super first and then only logs.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Passed with the runtime permission request and matched in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSIONS_CODE = 1;
    private static final int REQUEST_CODE = 1;
    /**
     * getHandSDK returns this field as it is, so callers can receive null before core
     * initialization succeeds.
     */
    private HandSDK handSDK;
    /**
     * Created while the activity is constructed, which happens on the main thread, so posted work
     * (exit, subGameData, pay, the overlay intent) runs on the UI thread.
     */
    Handler mHandler = new Handler();
    /**
     * Holds the last non-empty string given to subGameData; setUserInfo reads it later from the
     * handler.
     */
    String userinfo = "";
    String payInfo = "";
    /**
     * Default product ID; setPreGoodsGoogleID replaces it, and both accessors log the value.
     */
    private String preGoodsGoogleID = "com.c4.ms.pre.usd1";

    public String getPreGoodsGoogleID() {
        BaseActivity.mLogger.debugLog("getPreGoodsGoogleID:" + preGoodsGoogleID);
        return preGoodsGoogleID;
    }

    public void setPreGoodsGoogleID(String preGoodsGoogleID) {
        this.preGoodsGoogleID = preGoodsGoogleID;
        BaseActivity.mLogger.debugLog("setPreGoodsGoogleID:" + preGoodsGoogleID);
    }
    int payType = 0;
    private String oldSubsSku = "";
    private String payCurrency = "";
    /**
     * initCurLang must run before requestPermission, because the permission dialog reads
     * CurLangTips[4].
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        BaseActivity.mLogger.debugLog("MainAcitvity onCreate----");
        super.onCreate(savedInstanceState);
        initCurLang();
        requestPermission();
        WACoreProxy.initialize(this, new WACallback<Void>() {
            @Override
            public void onSuccess(int code, String message, Void result) {
                // handSDK stays null until core initialization succeeds. Until then
                // getIsShowConsent answers false and getGamePublishChannel "Site", HandSDK's own
                // fallback.
                handSDK = new HandSDK();
                handSDK.onCreate(MainActivity.this);
            }

            @Override
            public void onError(int code, String message, Void result, Throwable throwable) {
                // Exit calls finish(); the negative button only closes the dialog, so the activity
                // stays open with handSDK still null.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Init Failed")
                        .setMessage("Initialization failed, please exit the application and re-enter")
                        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }

            @Override
            public void onCancel() {}
        });
        BaseActivity.mLogger.debugLog("onCreate end");
    }
    /**
     * The only runtime permission requested at startup; requestPermission copies the ungranted
     * entries into permissionList.
     */
    String[] permissions ={
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public String[] CurLangTips;
    /**
     * Builds "language-country" from the default locale and maps it to a tip array. For example,
     * zh_TW gives "zh-TW" and TaiwanTips, while en_US gives "en-US" and the English default. A
     * locale with no country gives "zh-", which also falls through to English.
     */
    private void initCurLang(){
        CurLangTips = BaseActivity.EnglishTips;
        Locale lo = Locale.getDefault();
        if (lo != null) {
            String lang = lo.getLanguage() + "-" + lo.getCountry();
            switch (lang) {
                case "zh-CN"://中文
                    CurLangTips = BaseActivity.ChinessTips;
                    break;
                case "zh-HK"://繁体中文
                    CurLangTips = BaseActivity.TaiwanTips;
                    break;
                case "zh-MO"://繁体中文
                    CurLangTips = BaseActivity.TaiwanTips;
                    break;
                case "zh-TW"://繁体中文
                    CurLangTips = BaseActivity.TaiwanTips;
                    break;
                default:
                    CurLangTips = BaseActivity.EnglishTips;
                    break;
            }
            Log.d("Unity","lang:" + lang);
        }
    }
    /**
     * Refilled by each requestPermission call; its size is compared with the length of
     * grantResults when the result arrives.
     */
    List<String> permissionList = new ArrayList<>();
    /**
     * Set before the check, so firstGetOverlay shows the overlay prompt at most once for this
     * activity instance, even if the user declines.
     */
    boolean isGetOverLay = false;
    private void getOverlayPermission(){
        isGetOverLay = true;
        // checkPermission returns true below Android Q, so on those versions no dialog appears.
        if (!checkPermission()){
            Log.d("Unity","checkPermission----");
            new AlertDialog.Builder(this)
                    .setTitle("悬浮窗")
                    .setMessage("是否前往开启悬浮窗")
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestAlertWindowPermission();
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }
    private void requestAlertWindowPermission() {
        Log.d("Unity","requestAlertWindowPermission----");
        // Opens the overlay settings screen for this package after a 500 ms delay on the main
        // handler.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The settings result comes back through onActivityResult with code 1.
                // STORAGE_PERMISSIONS_CODE has the same value, but its result arrives in
                // onRequestPermissionsResult, so the two do not collide.
                startActivityForResult(intent, REQUEST_CODE);
            }
        }, 500);
    }
    /**
     * Settings.canDrawOverlays is consulted only from API 29 (Q) onward; older versions are
     * treated as granted.
     */
    public boolean checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }
    /**
     * Pay results use code 0 for cancel and code 2 for failure. For example,
     * payFail("tips_googleplay_fail") sends
     * {'callbackType':'Pay','code':'2','data':'tips_googleplay_fail'}.
     */
    public void cancelPay(){
        sendToUnity(String.format("{'callbackType':'%s','code':'0','data':'%s'}", "Pay", "取消支付"));
    }
    public void payFail(String mess){
        sendToUnity(String.format("{'callbackType':'%s','code':'2','data':'%s'}", "Pay",mess));
    }
    /**
     * Collects every entry of permissions that is not yet granted. If any remain, the flag is
     * cleared and the explanation dialog is shown; otherwise the flag is set to true at once.
     */
    private void requestPermission(){
        BaseActivity.mLogger.debugLog("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        BaseActivity.mLogger.debugLog("SDK_INT >= 23");
        permissionList.clear();
        for (int i=0; i<permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        if (permissionList.size() > 0) {
            isGetWritePermission = false;
            BaseActivity.mLogger.debugLog("requestPermissions");
            showDialogToRequestPermission();
        }else{
            Log.d("Unity","全部授权----");
            isGetWritePermission = true;
        }
    }
    /**
     * The dialog is asynchronous, so the returned value is the flag as it was when the dialog
     * opened, not the user's answer; requestPermission ignores it.
     */
    private boolean showDialogToRequestPermission() {
        if (!isGetWritePermission) {
            new AlertDialog.Builder(this)
                    .setMessage(CurLangTips[4])
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activityRequestPermission();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        Log.d("Unity","isGetWritePermission:" + isGetWritePermission);
        return isGetWritePermission;
    }
    /**
     * Becomes true only when every permission is already granted or every result in the callback
     * is granted; getWritePermission reports it.
     */
    boolean isGetWritePermission = false;
    private void activityRequestPermission(){
        // Requests exactly what requestPermission found missing, using STORAGE_PERMISSIONS_CODE so
        // the result can be matched.
        ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), STORAGE_PERMISSIONS_CODE);
    }
    /**
     * If the counts match and all results are granted, the flag becomes true. Any denial shows
     * CurLangTips[1] and returns with the flag unchanged. A count mismatch, such as the empty
     * array Android delivers when the request is interrupted, shows CurLangTips[2].
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSIONS_CODE) {
            if(grantResults.length == permissionList.size()){
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, CurLangTips[1], Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                isGetWritePermission = true;
            }else{
                Log.d("Unity","已授权----");
                Toast.makeText(this, CurLangTips[2], Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Uses the same CurLangTips[4] message as the request dialog, but "yes" opens the app's system
     * settings page instead of asking again.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage(CurLangTips[4])
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goToAppSetting();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI tells the details screen which app's settings to show.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below that
     * nothing is asked.
     */
    public void wingCheckSelfPermission(){
        Log.d("Unity","wingCheckSelfPermission----");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.d("Unity","wingCheckSelfPermission 33----");
            WACommonProxy.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS, false, null, null, null);
        }
    }
    public void initADSdk(){
        Log.d("Unity","initADSdk----");
    }
    public void showVideo(String unitId,String reward){
        Log.d("Unity","showVideo----");
        // Only failure to show is handled, and it is only logged; Unity gets no message either
        // way.
        WAAdMobPublicProxy.showRewardedAd(this,unitId, reward, new WAAdMobAdsCallback() {
            @Override
            public void onAdFailedToShow(String s) {
                Log.d("Unity","onAdFailedToShow error:" +s);
            }
        });
    }
    public void firstGetOverlay(){
        if (!isGetOverLay){
            Log.d("Unity","isGetOverLay == false----");
            getOverlayPermission();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Unity","onStart----");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("Unity","onRestart----");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Unity","onPause----");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Unity","onResume----");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Unity","onStop----");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Unity","onDestroy----");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("Unity","onNewIntent----");
    }

    /**
     * WACommonProxy sees the result first; when it reports the result as handled, the superclass
     * is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Unity","onActivityResult----");
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void exit() {
        // Posted to the main handler; any exception from sdkExit is printed and swallowed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("Unity","exit----");
                    sdkExit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void login() {
    }
    /**
     * Null or empty input is ignored. Otherwise the value is stored in userinfo before setUserInfo
     * runs on the handler, so that method sees the new string.
     */
    public void subGameData(String day) {
        Log.d("Unity","subGameData----" +day);
        if (!TextUtils.isEmpty(day)) {
            this.userinfo = day;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        setUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public void setUserInfo() throws JSONException {
        Log.d("Unity","setUserInfo----" +userinfo);
    }
    /**
     * When billing is not initialized, Unity is sent code 2 and nothing is stored. When goodInfo
     * is empty, the method returns without any message to Unity.
     */
    public void pay(String goodInfo,int pType) {
        Log.d("Unity","pay----" +goodInfo + " pType:"+pType);
        if (!BaseActivity.isinitBilling) {
            payFail("tips_googleplay_fail");
            return;
        }
        if (!TextUtils.isEmpty(goodInfo)) {
            this.payInfo = goodInfo;
            this.payType = pType;
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }
    /**
     * Currency results use code 0 for failure and code 1 (sendPayCurrency) for success, with the
     * info string placed in data as it is.
     */
    public void queryCurrencyFail(String info) {
        sendToUnity(String.format("{'callbackType':'%s','code':'0','data':'%s'}","Currency",info));
    }
    public void sendLogout() {
        sendToUnity(String.format("{'callbackType':'%s','code':'1','data':''}", "Logout"));
    }
    public void sendPayCurrency(String info){
        sendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}","Currency",info));
    }

    /**
     * Every callback string in this class goes to the same receiver: object GameManager, method
     * ReceiveNotifyFromSDK.
     */
    public void sendToUnity(String key) {
        UnityPlayer.UnitySendMessage("GameManager", "ReceiveNotifyFromSDK", key);
    }
    /**
     * On an API 34 device this sends {'callbackType':'AndroidSDKInt','code':'1','data':'34'}.
     */
    public void getSDKInt() {
        sendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}","AndroidSDKInt",getAndroidSDKInt()));
    }
    /**
     * Shows CurLangTips[3], then after 1 s schedules the launch intent 500 ms ahead with
     * AlarmManager and kills the current process, so the app starts fresh. The request code is a
     * random value from 0 to 99.
     */
    public void restartGame() {
        Toast.makeText(this,CurLangTips[3],Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());        //获取启动Intent
                int requestCode = new Random().nextInt(100);
                PendingIntent restartIntent;
                // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // used there; older versions use FLAG_ONE_SHOT.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    restartIntent = PendingIntent.getActivity(MainActivity.this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);    //创建即时Intent
                }
                else {
                    restartIntent = PendingIntent.getActivity(MainActivity.this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);    //创建即时Intent
                }

                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);        //创建闹钟管理器
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 1000);
    }

    /**
     * Shows the same tip as restartGame but hands the restart to RestartAPPTool with a 1000 ms
     * delay.
     */
    public void restartApplication() {
        Toast.makeText(this,CurLangTips[3],Toast.LENGTH_SHORT).show();
        RestartAPPTool.restartAPP(getApplicationContext(),1000);
    }
    static String androidId = "";
    /**
     * Returns the static androidId when the check at the top passes; otherwise resets it and
     * returns an empty string.
     */
    public static String GetDeviceUniqueIdentifierID(Activity context) {
        if (androidId != "") {
            BaseActivity.mLogger.debugLog("直接返回androidId:" + androidId);
            return androidId;
        }
        androidId = "";

        return "";

    }

    /**
     * Cache for getCountry; once it holds a non-empty value, later calls return it without
     * querying telephony.
     */
    String countryCode = "";

    public boolean getIsShowConsent(){
        boolean canshow = handSDK != null && handSDK.getIsShowConsent();
        BaseActivity.mLogger.debugLog("getIsShowConsent:" + canshow);
        return canshow;
    }
    public void showConsent(){
        BaseActivity.mLogger.debugLog("do showConsent");
        // A new GamePrivacyagreementUtils is created on each call, so no state is kept between
        // consent displays.
        GamePrivacyagreementUtils gameprivacy = new GamePrivacyagreementUtils();
        gameprivacy.showConsent(this);
    }
    public boolean getIsShowAIHelp() {
        boolean canshow = WACscProxy.isOpenAiHelp();
        BaseActivity.mLogger.debugLog("getIsShowAIHelp:"+canshow);
        return canshow;
    }
    public void showAIHelp() {
        BaseActivity.mLogger.debugLog("do showAIHelp");
        WACscProxy.openAiHelpV2();
    }
    public void getAIHelpRedCount(){
        // Only success reaches Unity; for example, 3 unread messages sends data '3'. Error and
        // cancel send nothing, so the game gets no reply in those cases.
        WACscProxy.getUnreadMessageCount(new WACallback<Integer>() {
            @Override
            public void onSuccess(int i, String s, Integer integer) {
                sendToUnity(String.format("{'callbackType':'%s','code':'1','data':'%s'}","AIHelpRedCount",integer));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int i, String s, Integer integer, Throwable throwable) {

            }
        });
    }
    /**
     * With a ready SIM, it uses the network country ISO, or the SIM ISO on CDMA phones; in every
     * other case it uses the locale country, all lower-cased. For example, a network ISO of "US"
     * gives "us".
     */
    @SuppressLint("MissingPermission")
    public String getCountry() {
        if (!countryCode.isEmpty()) {
            BaseActivity.mLogger.debugLog("直接返回countryCode:" + countryCode);
            return countryCode;
        }
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (tm != null) {
            switch (tm.getSimState()){
                case TelephonyManager.SIM_STATE_READY: //5
                {
                    if(tm.getPhoneType()!=TelephonyManager.PHONE_TYPE_CDMA){    //sim卡就绪状态非CDMA
                        countryCode = tm.getNetworkCountryIso().toLowerCase();
                        BaseActivity.mLogger.debugLog("SIM卡就绪状态非CDMA countryCode:" + countryCode);
                    }else{
                        //CDMA获取iso code
                        countryCode = tm.getSimCountryIso().toLowerCase();
                        BaseActivity.mLogger.debugLog("SIM卡就绪状态CDMA countryCode:"+countryCode);
                    }
                    break;
                }
                case TelephonyManager.SIM_STATE_ABSENT:
                {
                    //无SIM卡获取语言，不准确
                    countryCode = Locale.getDefault().getCountry().toLowerCase();
                    BaseActivity.mLogger.debugLog("无SIM卡下 countryCode:" + countryCode);
                    break;
                }
                default:
                {
                    //sim卡其他不明状态获取语言，不准确
                    countryCode = Locale.getDefault().getCountry().toLowerCase();
                    BaseActivity.mLogger.debugLog("手机其他状态 countryCode:" + countryCode);
                    break;
                }
            }
        }
        else{
            //异常获取语言，不准确
            countryCode = Locale.getDefault().getCountry().toLowerCase();
            BaseActivity.mLogger.debugLog("telmgr Null："+ countryCode );
        }
        // For example, a ready SIM that reports an empty network ISO falls back to the locale. If
        // that is also empty, the cache stays empty and the next call queries again.
        if(countryCode.isEmpty()){
            countryCode = Locale.getDefault().getCountry().toLowerCase();
            BaseActivity.mLogger.debugLog("countryCode Empty："+ countryCode );
        }
        return countryCode;
    }
    public String getGamePublishChannel(){
        BaseActivity.mLogger.debugLog("调用jar getGamePublishChannel");
        return handSDK != null ? handSDK.getGamePublishChannel() : "Site";
    }

    /**
     * Always "1", no matter which channel or device.
     */
    public String getAppID() {
        BaseActivity.mLogger.debugLog("getAppID:1");

        return "1";
    }
    /**
     * The two parameters are not used here; storeRating passes them to StoreRatingAPPTool. Every
     * review callback only logs.
     */
    public void openMarket(String increaseCount,String setKey) {
        Log.d("Unity","openMarket----");
        WAUserProxy.openGameReview(this, new WAGameReviewCallback() {
            @Override
            public void onReviewComplete() {
                BaseActivity.mLogger.debugLog("openMarket onReviewComplete");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                String tip = "openMarket onError："+errorCode+","+errorMsg;
                BaseActivity.mLogger.debugLog(tip);
            }

            @Override
            public void onReject() {
                BaseActivity.mLogger.debugLog("openMarket onReject");
            }

            @Override
            public void onOpenAiHelp() {
                BaseActivity.mLogger.debugLog("openMarket onOpenAiHelp");

            }
        });
    }
    public void storeRating(String increaseCount,String setKey) {
        Log.d("Unity","storeRating----");
        StoreRatingAPPTool.launchAppDetail(getApplicationContext(), increaseCount, setKey);
    }
    /**
     * The intent carries only the parsed link as its data. Any exception from launching, such as
     * no activity handling it, gives false; true means only that startActivity returned.
     */
    public boolean startActivity(String link) {
        Intent destIntent = new Intent();
        destIntent.setData(Uri.parse(link));
        try {
            startActivity(destIntent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    public HandSDK getHandSDK(){
        return handSDK;
    }
    /**
     * Only logs the three arguments; nothing is forwarded.
     */
    public void sendEventToHand(String eventKey, String paramsJson,String value) {
        Log.d("Unity",eventKey + " - " + paramsJson + " - "+value);
    }
    private void sdkExit() {

    }
    private void sdkLogin() {

    }
    /**
     * Reads the flag set by requestPermission or onRequestPermissionsResult; it stays false while
     * a request is still pending.
     */
    public boolean getWritePermission(){
        return isGetWritePermission;
    }
    /**
     * Used by getSDKInt to fill the data field sent to Unity.
     */
    public int getAndroidSDKInt(){
        return Build.VERSION.SDK_INT;
    }
}
