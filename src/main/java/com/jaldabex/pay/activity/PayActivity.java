package com.jaldabex.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaldabex.activity.MyWebViewClient;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.ResultCode;
import com.jaldabex.pay.bean.PayArgsBean;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.pay.bean.PayServerCallbackBean;
import com.jaldabex.pay.bean.PayStateBean;
import com.jaldabex.plugins.PayPlugin;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.HttpUtil;
import com.jaldabex.util.MooUtil;
import com.jaldabex.util.ResUtil;
import com.jaldabex.util.SDKTools;

import java.net.URLDecoder;
import java.util.Map;

public class PayActivity extends Activity {

    private static final String TAG = "MOOGAMESDK";
    /**
     * Searched for anywhere in a navigated URL, not only at its start; the arguments after it
     * carry the pay way and order id.
     */
    private static final String PAY_SDK_URL_PREFIX = "jaldabex_paysdk://";
    private static final String PAY_WAY = "payway";
    private static final String MO_ID = "moid";

    private WebView webView = null;
    private Button backGameBtn = null;
    /**
     * Cleared in onDestroy so a PayThread that checks it afterwards sends no request.
     */
    private boolean running = true;

    private ProgressDialog dialog;
    private PayInfoWrapper payInfoWrapper;

    /**
     * Both base URLs are built when the instance is created; getUrl and getPaymentUrl append the
     * SDK version, language and a trailing '?' so the signed arguments can follow directly.
     */
    private String URL_PAY = GameSDK.getSdkServerHost(PayActivity.this) + "/sdk/pay/android/";           // 获取支付页面（H5页面）地址
    private String URL_PAYMENT = GameSDK.getSdkPayHost(PayActivity.this) + "/mpay/order/args/android/";   // 获取调用第三方支付参数地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 此处不做任何预处理,^-^
        payInfoWrapper = (PayInfoWrapper) getIntent().getSerializableExtra(GameSDK.PAY_INFO_INTENT_EXTRA_KEY);

        // 生成签名
        String sign = MooUtil.getPaySign(payInfoWrapper);

        // The signed payload goes straight after the '?' that getUrl ends with, giving base +
        // VERSION + "/" + LANG + "?" + payArgs.
        String payArgs = MooUtil.getPayData(payInfoWrapper, sign);

        initPayView(getUrl() + payArgs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initPayView(String url) {
        Log.i("MOOGAMESDK", url);
        // Layout and view ids are resolved by name at runtime through ResUtil rather than through
        // generated constants.
        setContentView(ResUtil.getLayoutId(this.getApplication(), "jaldabex_sdk_pay"));

        webView = (WebView) this.findViewById(ResUtil.getId(this.getApplication(), "webview"));
        backGameBtn = (Button) this.findViewById(ResUtil.getId(this.getApplication(), "btn_back_game"));
        // The dialog is closed before finishing so no progress dialog is left showing once the
        // activity is gone.
        backGameBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogDismiss();
                finish();
            }
        });


        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Loads from the network rather than the cache and keeps no form data, so each payment
        // sees the server's current page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new MyPayWebViewClient(this));
        // Makes JavascriptInterface reachable from page script as "sdk"; only its methods
        // annotated with @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JavascriptInterface(), "sdk");
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;

        // Reports closure to the game on every destroy, whether the payment succeeded, failed or
        // the user backed out.
        GameSDK.safeCallback(ResultCode.PAY_ACTIVITY_CLOSED, "pay activity closed", null);
    }

    class MyPayWebViewClient extends MyWebViewClient {

        // WEI_XIN_WAP_PAY_PREFIX,如果不支持,需要安装微信
        final static private String WEI_XIN_WAP_PAY = "weixin://wap/pay?";

        public MyPayWebViewClient(Activity act) {
            super(act);
        }

        /**
         * Hands the URL to whatever app handles it; if starting it throws, for example when no app
         * handles the URL, a non-cancelable alert asks the user to update, and its OK button only
         * closes the alert.
         */
        public void weiXinWapPay(final Context context, final String url) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String msg = "微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本";
                builder.setTitle("支付提示").setCancelable(false).setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "pay shouldoverid url:" + url);
            boolean override = true;
            // index is -1 when the marker is absent; together with the prefix check it decides
            // whether this client handles the URL or the base client does.
            int index = url.indexOf(PAY_SDK_URL_PREFIX);
            boolean start_with_weixin_wap_pay = url.startsWith(WEI_XIN_WAP_PAY);

            if (index >= 0 || start_with_weixin_wap_pay) {

                // A showing dialog means another payment link is still in progress, so this one is
                // swallowed instead of starting a second request.
                synchronized (this) {
                    if (dialog != null && dialog.isShowing()) {
                        Log.i(TAG, "shouldOverrideUrlLoading exec now ...");
                        return override;
                    }

                    setDialog();
                }

                if (start_with_weixin_wap_pay) {
                    // The dialog is closed right after the hand-off because nothing further
                    // happens in this activity on this path.
                    weiXinWapPay(PayActivity.this, url);
                    dialogDismiss();
                    return override;
                }

                // Moves past the 18-character marker: for a URL that starts with the marker, index
                // goes from 0 to 18, so parsing starts at the first argument.
                index += PAY_SDK_URL_PREFIX.length();
                Map<String, String> urlParamsMap = HttpUtil.getParamsMapFromUrlArgs(url.substring(index));
                String pluginName = urlParamsMap.get(PAY_WAY);
                String moId = urlParamsMap.get(MO_ID);

                // The dialog is closed on every early return; otherwise the guard above would
                // block every later link.
                if (SDKTools.isEmpty(pluginName) || SDKTools.isEmpty(moId)) {
                    SDKTools.toast(PayActivity.this, "Pay Parameter error", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    return override;
                }

                // Checked here so an unsupported pay way is reported before any network work;
                // PayThread looks the plugin up again by name.
                PayPlugin payPlugin = PluginManager.getPayPlugin(pluginName);
                if (payPlugin == null) {
                    SDKTools.toast(PayActivity.this, "It does not support this billing", Toast.LENGTH_SHORT);
                    dialogDismiss();
                    return override;
                }

                // 请求服务器 - 支付数据详情
                payInfoWrapper.setMoid(moId);
                String sign = MooUtil.getPaymentSign(payInfoWrapper, pluginName, "");
                String payData = MooUtil.getPayment(payInfoWrapper, sign, pluginName, "");

                // The network call runs off the main thread; the dialog stays up until mPayHandler
                // dismisses it.
                new PayThread(pluginName, payData).start();

            } else {
                // Ordinary navigation is left to MyWebViewClient.
                override = super.shouldOverrideUrlLoading(view, url);
            }


            return override;
        }

    }

    /**
     * Bound to the main thread's looper because fields are initialised while the activity is
     * constructed there. Code 0 means the parameters are ready or the plugin needs none; any other
     * code, such as the default 6, only closes the page.
     */
    private Handler mPayHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String pluginName = msg.getData().getString(PLUGIN_NAME_KEY);
                // msg.obj holds the parsed parameter object, or null when the plugin has no
                // parameter class.
                PluginManager.statPayActivity(PayActivity.this, payInfoWrapper, pluginName, msg.obj);
            }
            dialogDismiss();
            finish();
        }

    };

    private static final String PLUGIN_NAME_KEY = "pluginName";

    class PayThread extends Thread {
        private String pluginName;
        private String payData;

        public PayThread(String pluginName, String payData) {
            this.pluginName = pluginName;
            this.payData = payData;
        }

        @Override
        public void run() {
            super.run();
            // Prepared because the toast helper is called from this worker thread below; the
            // looper is quit again in finally.
            Looper.prepare();
            Message message = mPayHandler.obtainMessage();
            // 6 is the failure default: every early return and exception leaves it in place, and
            // only the two success paths set 0.
            message.what = 6;
            Bundle bundle = new Bundle();
            bundle.putString(PLUGIN_NAME_KEY, pluginName);
            message.setData(bundle);
            try {
                // The activity was already destroyed, so no request is sent, but finally still
                // posts the message.
                if (!running) {
                    return;
                }
                PayPlugin payPlugin = PluginManager.getPayPlugin(pluginName);
                // A plugin without a parameter class needs no server arguments, so the request is
                // skipped and obj stays null.
                if (payPlugin.getPayParameterClass() == null) {
                    message.what = 0;
                    return;
                }

                String result = HttpUtil.doHttpPost(payData, getPaymentUrl());
                if (SDKTools.isEmpty(result)) {
                    SDKTools.toast(getApplicationContext(), "Error:get Pay args failure", Toast.LENGTH_SHORT);
                    return;
                }
                PayArgsBean resp = JSON.parseObject(result, PayArgsBean.class);
                if (resp == null || resp.getState() == null) {
                    SDKTools.toast(getApplicationContext(), "Error:get Pay args failure", Toast.LENGTH_SHORT);
                    return;
                }
                PayStateBean state = resp.getState();
                // 3000 is the success code; the data is parsed into the plugin's own parameter
                // class and reaches the handler in message.obj.
                if (3000 == state.getCode()) {
                    message.obj = JSON.parseObject(resp.getData(), payPlugin.getPayParameterClass());
                    message.what = 0;
                } else {
                    // Shows the server message followed by its code, e.g. msg "denied" with code
                    // 4001 gives "denied(4001)", or "Pay Error" when the message is empty.
                    SDKTools.toast(getApplicationContext(), (SDKTools.isEmpty(state.getMsg()) ? "Pay Error" : state.getMsg() + "(" + state.getCode() + ")"), Toast.LENGTH_SHORT);
                    Log.d(TAG, "PayThread error: code=" + resp.getState().getCode() + "  msg=" + resp.getState().getMsg());
                }
            } catch (Exception e) {
                SDKTools.toast(getApplicationContext(), "Error:get Pay args Error", Toast.LENGTH_SHORT);
                Log.e(TAG, "", e);
            } finally {
                // Sent on every path, early returns included, so the dialog is always dismissed
                // and the activity finished by the handler.
                mPayHandler.sendMessage(message);
                // Quit first, so loop returns and the thread ends.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }

    }

    // 供页面调用的方法池
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void backGame() {
            dialogDismiss();
            finish();
        }

        @android.webkit.JavascriptInterface
        public void toast(String msg) {
            SDKTools.toast(PayActivity.this, msg, Toast.LENGTH_SHORT);
        }

        @android.webkit.JavascriptInterface
        public void payFinish(String msg) {
            Log.i(TAG, "payFinish: " + msg);
            if (SDKTools.isEmpty(msg)) {
                return;
            }

            try {

                PayServerCallbackBean bean = JSON.parseObject(msg, PayServerCallbackBean.class);
                String decodeMsg = bean.getMsg();
                if (3000 != bean.getCode()) {
                    GameSDK.safeCallback(-31, safeUrlDecode(decodeMsg), null);
                } else {
                    GameSDK.safeCallback(30, safeUrlDecode(decodeMsg), null);

                    // 销售统计用数据
                    PayInfoWrapper payInfoWrapper = new PayInfoWrapper();
                    payInfoWrapper.setPaymentUnit(bean.getPaymentUnit());
                    payInfoWrapper.setPaymentAmount(bean.getPaymentAmount());
                    payInfoWrapper.setMoid(bean.getMoid());
                    payInfoWrapper.setMuid(bean.getMuid());
                    PluginManager.statPayData(payInfoWrapper);
                }

                // The page decides whether the activity closes; when close is false the user stays
                // on the page.
                if (bean.isClose()) {
                    PayActivity.this.finish();
                }

            } catch (Exception e) {
                // Parse failures are only logged, and the game gets no callback in that case.
                Log.e(TAG, "payServerCallback error,msg: " + msg, e);
            }
        }

        /**
         * null becomes an empty string; a string that fails to decode, e.g. one with a stray '%',
         * is returned as given after logging.
         */
        private String safeUrlDecode(String msg) {
            if (msg == null) {
                msg = "";
            } else {
                try {
                    msg = URLDecoder.decode(msg, "utf-8");
                } catch (Exception e) {
                    Log.e(TAG, "safeUrlDecode error", e);
                }
            }
            return msg;
        }
    }

    /* START
     * 支付界面中的等待
     * */

    private void setDialog() {
        // Each call replaces the field with a new dialog; because it is cancelable, the back key
        // dismisses it, and that reopens the guard in shouldOverrideUrlLoading.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("Loading...");
        dialog.setCancelable(true);
        dialog.show();
    }

    private void dialogDismiss() {
        // Locks on the activity; the isShowing check makes repeated calls, or calls before any
        // dialog exists, do nothing.
        synchronized (this) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /* END 支付界面中的等待*/

    private String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(URL_PAY);
        sb.append(GameSDK.VERSION);
        sb.append("/");
        sb.append(GameSDK.LANG);
        sb.append("?");

        return sb.toString();
    }

    private String getPaymentUrl() {
        // Same shape as getUrl but on the payment host; PayThread posts the payment request to
        // this URL.
        StringBuilder sb = new StringBuilder();
        sb.append(URL_PAYMENT);
        sb.append(GameSDK.VERSION);
        sb.append("/");
        sb.append(GameSDK.LANG);
        sb.append("?");

        return sb.toString();
    }

}
