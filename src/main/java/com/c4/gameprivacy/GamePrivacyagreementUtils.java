/*
 * Shows a one-time privacy agreement dialog, and separately an optional consent preference screen,
 * over a game activity. privacyAgreementShow reads a flag from private preferences: once it holds
 * "yes" the listener gets onAlreadyConfirm at once, otherwise createXieyiDialog builds a centered
 * dialog. Its agree button stores "yes", and its disagree button cancels only on a second tap. The
 * dialog field is shared by the builder and disMissDiolog. Dialog size is scaled from a 1080-pixel
 * design base by dealWihtSize.
 */
package com.c4.gameprivacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.cmp.WACmpProxy;
import com.wa.sdk.common.model.WACallback;

public class GamePrivacyagreementUtils {

    /**
     * Holds the dialog from the latest createXieyiDialog call; null until one is built.
     */
    private Dialog dialog;


    /**
     * Counts disagree taps: the first tap raises it from 1 to 2 and only warns, and any tap at 2
     * or above cancels.
     */
    int clickCount = 1;


    /**
     * Only a FragmentActivity is accepted because showConsentPreferences takes one; any other
     * activity returns silently.
     */
    public void showConsent(Activity activity) {

        if (activity instanceof FragmentActivity) {
            Log.d("Unity","PrivacyshowConsent activity instanceof FragmentActivity");
        } else {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;


        // The check is asynchronous; the preference screen appears only if the callback later
        // reports true.
        WACmpProxy.checkConsentPreferences(new WACallback<Boolean>() {
            @Override
            public void onSuccess(int i, String s, Boolean aBoolean) {
                Log.d("Unity","PrivacycheckConsentPreferences message :" + s +" isShow:" + aBoolean);

                // A null result counts as false here instead of throwing on unboxing.
                if (Boolean.TRUE.equals(aBoolean)) {
                    WACmpProxy.showConsentPreferences(fragmentActivity);
                }
            }

            // Cancel and error are only logged, so no screen is shown and the caller is not told.
            @Override
            public void onCancel() {

                Log.d("Unity","PrivacycheckConsentPreferences onCancel----");


            }

            @Override
            public void onError(int i, String s, Boolean aBoolean, Throwable throwable) {
                Log.d("Unity","PrivacycheckConsentPreferences onError :" + s);


            }
        });

    }



    //隐私协议
    public void privacyAgreementShow(Activity context, String url, GamePrivacyagreementListen listen) {

        // Reads key kkprivacyagreement, defaulting to no, so a first launch or cleared data shows
        // the dialog.
        String sPstring = getSPstring("privacyagreement", "no", context);
        System.out.print("privacyagreement:" + sPstring);
        if (sPstring.equals("yes")) {
            disMissDiolog();
            listen.onAlreadyConfirm();
        } else {
            createXieyiDialog(context, listen, url);
        }
    }

    public void privacyAgreementShow(Activity context, GamePrivacyagreementListen listen) {

        String sPstring = getSPstring("privacyagreement", "no", context);
        System.out.print("privacyagreement:" + sPstring);
        if (sPstring.equals("yes")) {
            disMissDiolog();
            listen.onAlreadyConfirm();
        } else {
            createXieyiDialog(context, listen, "");
        }
    }

    /**
     * Both preference helpers use the private file gameprivacyagreement and prefix each key with
     * kk, so reads and writes must go through them to match.
     */
    private String getSPstring(String key, String df, Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("gameprivacyagreement", Context.MODE_PRIVATE);
        return sharedPreferences.getString("kk" + key, df);
    }

    private boolean putSPstring(String key, String value, Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("gameprivacyagreement", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("kk" + key, value);
        // commit writes synchronously, so the flag is stored before the confirm callback runs; it
        // returns false if the write fails.
        return edit.commit();
    }

    /**
     * If labelRes is 0 or the lookup fails, the exception is printed and null is returned.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            int labelRes = packageManager.getPackageInfo(
                    context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void createXieyiDialog(Activity activity, GamePrivacyagreementListen listener, String url) {
        // Each call creates a new dialog and overwrites the field, so disMissDiolog reaches only
        // this latest one.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.gameui_privacyagreement, null);
        TextView tv_privacy = view.findViewById(R.id.tv_privacy);
        // LinkMovementMethod routes taps on spans to their onClick handlers; without it the links
        // would not respond.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // On a tap, each URLSpan is replaced by a ClickableSpan over the same range that opens its
        // url through openBrowser; after the first pass no URLSpans remain, so later taps only
        // reset the same text.
        tv_privacy.setOnClickListener(v -> {
            CharSequence text = tv_privacy.getText();
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            //获取文本 内的URL链接
            URLSpan[] urls = style.getSpans(0, text.length(), URLSpan.class);
            for (URLSpan urlSpan : urls) {
                int start = style.getSpanStart(urlSpan);
                int end = style.getSpanEnd(urlSpan);
                // The old span is removed first so only the custom handler reacts to a tap on that
                // range.
                style.removeSpan(urlSpan);

                ClickableSpan myURLSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //点击事件处理
                        openBrowser(urlSpan.getURL(), activity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true); //显示超链接下划线
                    }
                };
                //设置新的超链接格式
                style.setSpan(myURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_privacy.setText(style);
        });

        Button gameuipracy_agree = view.findViewById(R.id.gameuipracy_agree);
        gameuipracy_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores yes so later privacyAgreementShow calls skip the dialog and call
                // onAlreadyConfirm.
                putSPstring("privacyagreement", "yes", activity);
                disMissDiolog();
                listener.onClickConfirm();
            }
        });

        Button gameuipracy_noagree = view.findViewById(R.id.gameuipracy_noagree);
        gameuipracy_noagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap, with count 1, shows the warning toast and sets it to 2;
                // the second tap dismisses and calls onClickCancel.
                if (clickCount > 1) {
                    disMissDiolog();
                    listener.onClickCancel();

                } else {
                    clickCount = clickCount + 1;
                    Toast.makeText(activity, "您需要同意本隐私保护政策才能继续使用，再点一次“不同意”可退出。", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.setContentView(view);
        // Attributes are read after setContentView and written back with setAttributes so size,
        // dim and gravity take effect when shown.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On a screen whose shorter side is 720 px, this gives a 900 by 633 px dialog.
        params.width = dealWihtSize(1350, activity);
        params.height = dealWihtSize(950, activity);
        window.setGravity(Gravity.CENTER);
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // Touches outside the dialog leave it open.
        dialog.setCanceledOnTouchOutside(false);
        // An empty drawable replaces the window's default background, so only the layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }


    private void openBrowser(String url, Activity activity) {
        try {
            // If no app can handle the url or parsing fails, the exception is caught and a short
            // toast is shown instead of crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * At density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, truncated to 21.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int getWidthPx(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWidthPx2(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    private int getHeightPx(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    private int getHeightPx2(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private int getDensityDpi(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * The top of the visible display frame equals the status bar height while that bar is shown.
     */
    private int getStatusHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * Divides the design size by 1080 over the shorter screen side (height when sides are equal),
     * adding 0.5 before truncation to round; a 1080 shorter side returns the input unchanged.
     */
    public int dealWihtSize(int width, Activity activity) {
        float standardWidth = 1080;
        float actualWidth = 1080f;

        if(getHeightPx(activity)>getWidthPx(activity)){
            actualWidth = getWidthPx(activity);
        }else{
            actualWidth = getHeightPx(activity);
        }


        if (actualWidth == standardWidth) {
            return width;
        }
        // 计算出放大系数
        float multiple = standardWidth / actualWidth;
        // Example: a 1440 shorter side gives multiple 0.75, so 1350 becomes 1800.5, truncated to
        // 1800.
        return (int) (width / multiple+0.5);
    }


    /**
     * Does nothing before any dialog is built or once it is no longer showing.
     */
    public void disMissDiolog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * js交互
     */
    class JfprivacyAgreementJsApi {

        /**
         * Within this class the activity only supplies the UI thread for toasts.
         */
        public Activity mGameApiActivity;
        private String mGameName;
        private String mCompanyInfo;

        public JfprivacyAgreementJsApi(Activity activity, String gameName, String companyInfo) {

            this.mGameApiActivity = activity;
            this.mGameName = gameName;
            this.mCompanyInfo = companyInfo;
        }

        /**
         * WebView calls bridge methods off the main thread, so the toast is posted with
         * runOnUiThread; without the annotation, page script cannot see the method on API 17 and
         * later.
         */
        @JavascriptInterface//这一行注解不能忘记
        public void getToast(final String kmsg) {
            mGameApiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mGameApiActivity, kmsg, Toast.LENGTH_SHORT).show();
                }
            });


        }

        @JavascriptInterface//这一行注解不能忘记
        public String getCompanyInfo() {
            // Returns the value given to the constructor, which may be null.
            return mCompanyInfo;
        }

        @JavascriptInterface//这一行注解不能忘记
        public String getGameName() {
            return mGameName;
        }

    }

}
