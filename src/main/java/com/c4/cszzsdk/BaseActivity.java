/*
 * Process-wide static state for the SDK bridge: one debug logger, three tip arrays that share the
 * same indices so MainActivity can swap one for another by locale, and the billing-ready flag that
 * BillingManager sets.
 */
package com.c4.cszzsdk;

import android.util.Log;

/**
 * State and texts shared by the SDK bridge: the logger, the tips in each language MainActivity
 * picks from, and whether Google billing is connected.
 */
public class BaseActivity {

    /**
     * One shared instance that every class logs through, so all its lines carry the same tag.
     */
    public static final Logger mLogger = new Logger();

    /**
     * Indices: [1] a permission was denied, [2] the permission request did not complete, [3] the
     * game restarts, [4] asks to allow storage access, answered by 是/否.
     */
    public static final String[] EnglishTips = {
            "Tips",
            "Permission denied. Some features of the game may not work.",
            "The permission request did not complete, please try again.",
            "The game is restarting...",
            "The game needs access to storage to save its resources. Allow it?"
    };
    /**
     * Index 0 in each tip array is the dialog title; the tests expect this array for zh-CN.
     */
    public static final String[] ChinessTips = {
            "提示",
            "权限被拒绝，游戏的部分功能可能无法使用。",
            "权限申请未完成，请重试。",
            "游戏正在重启……",
            "游戏需要访问存储空间以保存资源，是否允许？"
    };
    /**
     * The tests expect this array for zh-TW, zh-HK and zh-MO, while zh-SG gets EnglishTips.
     */
    public static final String[] TaiwanTips = {
            "提示",
            "權限被拒絕，遊戲的部分功能可能無法使用。",
            "權限申請未完成，請重試。",
            "遊戲正在重新啟動……",
            "遊戲需要存取儲存空間以保存資源，是否允許？"
    };

    /** True while BillingManager's connection to Google Play is ready. */
    public static boolean isinitBilling = false;

    public static class Logger {
        /**
         * Writes at debug level under the tag Unity, which is the tag the tests search with
         * Game.logged.
         */
        public void debugLog(String message) {
            Log.d("Unity", message);
        }
    }
}
