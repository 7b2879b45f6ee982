/*
 * Confirms a finished third-party payment with the SDK server on a worker thread and acts on the
 * reply. run fetches notifyUrl with a GET. A reply with code 3000 calls the plugin's onSuccess
 * with the stored wrapper; empty, unparsable or other replies report -31 to the game. Once the
 * server gives a parsable reply, the order's local notify and pay-info files are deleted, and the
 * activity is finished after every attempted request.
 */
package com.jaldabex.pay.activity;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.PayHelper;
import com.jaldabex.pay.bean.PayCallbackRespBean;
import com.jaldabex.pay.bean.PayInfo;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.PayPlugin;
import com.jaldabex.util.FileUtils;
import com.jaldabex.util.HttpUtil;
import com.jaldabex.util.SDKTools;

/**
 * 支付第三方SDK回调线程
 */
public class PayCallbackThread extends Thread {

    private Activity activity = null;
    private PayPlugin plugin = null;
    /**
     * Fetched exactly as given, with no arguments added.
     */
    private String notifyUrl = "";
    private PayInfoWrapper payInfoWrapper = null;
    private String moId = null;                             // MOGAME支付订单

    /**
     * 创建一个回调
     *
     * @param activity        一般为当前发起支付的Activity
     * @param notifyUrl       服务端验签地址
     * @param plugin
     * @param payInfoWrapper
     */
    public PayCallbackThread(Activity activity, String notifyUrl, PayPlugin plugin, PayInfoWrapper payInfoWrapper, String moId) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
        this.plugin = plugin;
        this.payInfoWrapper = payInfoWrapper;
        this.moId = moId;
    }

    /**
     * Returns null when no wrapper was given, instead of dereferencing it.
     */
    private PayInfo getPayInfo() {
        return payInfoWrapper == null ? null : payInfoWrapper.getPayInfo();
    }

    @Override
    public void run() {
        /*
         * 支付调用成功后,通知服务端验证,根据服务端返回结果进行最终处理:
         *    验证成功->回调插件的成功处理
         *    验证失败->回调支付错误
         */

        if (moId == null) {
            // Without an order id no local files can be named, so the thread ends before any
            // request, and the activity is not finished on this path.
            Log.e("MOOGAMESDK", "PayCallbackThread moId is null");
            return;
        }

        if (payInfoWrapper == null) {
            // A null wrapper is only logged; the request still goes out, and onSuccess would then
            // receive null.
            Log.e("MOOGAMESDK", "PayCallbackThread payInfoWrapper is null,moId=" + moId);
        }

        Looper.prepare();

        try {
            // 从服务器获取数据
            String result = HttpUtil.doHttpGet(notifyUrl);

            if (SDKTools.isEmpty(result)) {
                GameSDK.safeCallback(-31, "server response is null,maybe network not ok?", null);
                return;
            }

            PayCallbackRespBean resp = JSON.parseObject(result, PayCallbackRespBean.class);

            // 支付结果验证，不通过时，就不删除本地存储订单
            if (resp == null || resp.getCode() == Integer.MIN_VALUE) {
                GameSDK.safeCallback(-31, "pay callback notify server failure", null);
                return;
            }

            // Deleted before the code is checked, so a reply that rejects the signature also
            // clears the local order; only null or MIN_VALUE replies keep the files.
            FileUtils.deleteFile(PayHelper.getNotifyFileName(moId));
            FileUtils.deleteFile(PayHelper.getPayInfoFileName(moId));


            if (resp.getCode() == 3000) {
                Log.i("MOOGAMESDK", "pay onSuccess :" + result);
                // 在这里执行充值成功后的逻辑
                plugin.onSuccess(activity, payInfoWrapper);
            } else {
                Log.i("MOOGAMESDK", "server sign fail :" + result);
                GameSDK.safeCallback(-31, "server sign fail", null);
            }


        } catch (Exception e) {
            // Covers network, parse and onSuccess failures alike, all reported to the game as -31.
            Log.e("MOOGAMESDK", "pay onSuccess error", e);
            // 充值验签出错
            GameSDK.safeCallback(-31, "pay callback notify server error", null);
        } finally {
            // 关闭支付页面
            if (activity != null) {
                // Finished after success and failure alike, closing the page that started the
                // payment.
                activity.finish();
            }
            // Quit first, so loop returns and the thread ends.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }

}
