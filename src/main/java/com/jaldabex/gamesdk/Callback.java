package com.jaldabex.gamesdk;

/**
 * T is the type of extraData, the payload that goes with the status code and message.
 */
public interface Callback<T> {
    /**
     * 响应回调
     * @param code 返回状态码
     * @param msg 消息
     * @param extraData 额外数据
     */
    void onCallback(int code, String msg, T extraData);
}
