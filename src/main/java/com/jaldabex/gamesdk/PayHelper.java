/*
 * Keeps pending payments on external storage so they can be confirmed later. For each order id,
 * savePayInfo writes the payment as JSON to Moo/mp/<id>.mpwdata, and saveNotifyUrl writes its
 * notify URL to Moo/murl/<id>.murldata. payOrderRecover runs on a new thread from
 * startPayOrderRecover or is called directly. It walks the notify files, sends an HTTP GET to each
 * URL and, once the server answers, deletes both files for that order and reports successful
 * payments to the stat plugins. currentPayInfo lets getPayInfo skip the file for a matching order.
 */
package com.jaldabex.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jaldabex.pay.bean.PayCallbackRespBean;
import com.jaldabex.pay.bean.PayInfoWrapper;
import com.jaldabex.plugins.PluginManager;
import com.jaldabex.util.FileUtils;
import com.jaldabex.util.HttpUtil;

import java.io.File;

public class PayHelper {

    private static final String NOTIFY_FILE_SUB_DIR = "murl";
    private static final String NOTIFY_FILE_EXT = ".murldata";
    private static final String FS = "/";
    private static final String PAY_INFO_FILE_SUB_DIR = "mp";
    private static final String PAY_INFO_FILE_EXT = ".mpwdata";
    public static final int PAY_CALL_BACK_SUCCESS_CODE = 3000;
    /**
     * True while a recovery pass runs; it is checked outside and inside PAY_ORDER_RECOVER_LOCK so
     * that a concurrent caller returns instead of starting a second pass.
     */
    private static boolean PAY_ORDER_RECOVER = false;
    private static Object PAY_ORDER_RECOVER_LOCK = new byte[0];

    /**
     * getPayInfo uses this only when its moid equals the requested one.
     */
    public static PayInfoWrapper currentPayInfo = null;

    /**
     * @return 支付通知URL文件存储文件夹路劲
     */
    public static String getNotifyPath() {
        return Helper.sdkRoot() + NOTIFY_FILE_SUB_DIR + FS;
    }

    public static String getPayInfoPath() {
        return Helper.sdkRoot() + PAY_INFO_FILE_SUB_DIR + FS;
    }

    /**
     * 支付信息文件完整路径
     *
     * @param moid
     * @return
     */
    public static String getPayInfoFileName(String moid) {
        return getPayInfoPath() + moid + PAY_INFO_FILE_EXT;
    }

    public static String getOrderIdByUrlFile(File urlDataFile) {
        String name = urlDataFile.getName();
        // For 12345.murldata this gives 12345; a name with no dot makes substring throw, and
        // payOrderRecover swallows that per file.
        int lastIndex = name.lastIndexOf(".");
        return name.substring(0, lastIndex);
    }

    /**
     * 支付信息通知文件完整路径
     *
     * @param moid
     * @return
     */
    public static String getNotifyFileName(String moid) {
        return getNotifyPath() + moid + NOTIFY_FILE_EXT;
    }

    public static void savePayInfo(PayInfoWrapper payInfo) {
        try {
            if (payInfo != null) {
                FileUtils.createDir(getPayInfoPath());
                String content = JSON.toJSONString(payInfo);
                File f = new File(getPayInfoFileName(payInfo.getMoid()));
                // An existing file is never overwritten, so the first record saved for an order id
                // is the one kept; a null payInfo writes nothing, and errors are only logged.
                if (!f.exists()) {
                    FileUtils.writeUtf8(f, content);
                }
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "savePayInfo error", ex);
        }
    }

    public static void saveNotifyUrl(String moid, String url) {
        try {
            FileUtils.createDir(getNotifyPath());
            File f = new File(getNotifyFileName(moid));
            if (!f.exists()) {
                FileUtils.writeUtf8(f, url);
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "saveNotifyUrl error", ex);
        }
    }

    public static PayInfoWrapper getPayInfo(String moid) {
        PayInfoWrapper payInfo = null;
        try {
            // A moid that matches currentPayInfo is served from memory; otherwise the saved file
            // is parsed, and a missing file or any read or parse error gives null.
            if (currentPayInfo != null && currentPayInfo.getMoid().equals(moid)) {
                payInfo = currentPayInfo;

            } else {
                File f = new File(getPayInfoFileName(moid));
                if (f.exists() && f.isFile()) {
                    String content = FileUtils.readUtf8(f);
                    payInfo = JSON.parseObject(content, PayInfoWrapper.class);
                }
            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "getPayInfo error", ex);
            payInfo = null;
        }
        return payInfo;
    }

    public static void startPayOrderRecover(Activity context) {
        // Recovery does network and file I/O, so it runs on a new thread; the context argument is
        // not used.
        new Thread(new Runnable() {
            @Override
            public void run() {
                payOrderRecover();
            }
        }).start();
    }

    /**
     * 支付订单恢复
     */
    public static void payOrderRecover() {
        if (PAY_ORDER_RECOVER) {
            Log.i("MOOGAMESDK", "payOrderRecover is running now");
            return;
        }
        // The check is repeated under the lock because another thread may have started a pass
        // between the first check and getting the lock; the finally below resets the flag so later
        // calls can run again.
        synchronized (PAY_ORDER_RECOVER_LOCK) {
            if (PAY_ORDER_RECOVER) {
                Log.i("MOOGAMESDK", "payOrderRecover is running now");
                return;
            }
            Log.i("MOOGAMESDK", "payOrderRecover start now");
            PAY_ORDER_RECOVER = true;
            try {
                File[] urlFiles = FileUtils.listFiles(getNotifyPath(), NOTIFY_FILE_EXT);
                if (urlFiles == null || urlFiles.length == 0) {
                    return;
                }
                for (File f : urlFiles) {
                    if (f == null) {
                        continue;
                    }
                    // Each file is handled in its own try, so one unreadable file or failed
                    // request does not stop the rest; a file with an empty URL has both of that
                    // order's files removed without any request.
                    try {
                        String url = FileUtils.readUtf8(f);
                        String moid = getOrderIdByUrlFile(f);
                        if (url != null && url.length() != 0) {
                            notifyPayServer(moid, url);
                        } else {
                            FileUtils.deleteFile(f);
                            FileUtils.deleteFile(getPayInfoFileName(moid));
                        }
                    } catch (Exception morex) {
                    }
                }
            } catch (Exception ex) {
                Log.e("MOOGAMESDK", "payOrderRecover error", ex);
            } finally {
                PAY_ORDER_RECOVER = false;
            }
            Log.i("MOOGAMESDK", "payOrderRecover end now");
        }
    }

    private static void notifyPayServer(String moid, String urlData) {
        try {
            Log.e("MOOGAMESDK", "getNotifyUrl url" + urlData);
            // A blank response or any exception leaves both files in place, so the next recovery
            // pass retries the same URL.
            String content = HttpUtil.doHttpGet(urlData);
            if (content != null && content.trim().length() != 0) {
                PayCallbackRespBean state = JSON.parseObject(content, PayCallbackRespBean.class);
                if (state != null && state.getCode() != Integer.MIN_VALUE) {
                    // The pay info is read before the files are deleted because getPayInfo may
                    // need the file. Any parsed response whose code is not Integer.MIN_VALUE ends
                    // the order, and only code 3000 passes the payment to
                    // PluginManager.statPayData.
                    PayInfoWrapper payInfoWrapper = PayHelper.getPayInfo(moid);
                    FileUtils.deleteFile(PayHelper.getNotifyFileName(moid));
                    FileUtils.deleteFile(PayHelper.getPayInfoFileName(moid));
                    if (state.getCode() == PayHelper.PAY_CALL_BACK_SUCCESS_CODE) {
                        PluginManager.statPayData(payInfoWrapper);
                    }

                }

            }
        } catch (Exception ex) {
            Log.e("MOOGAMESDK", "notifyPayServer error", ex);
        }

    }

}
