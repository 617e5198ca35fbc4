/*
 * Reacts to the outcome of a crash report upload. An "ok" status, an "errors" value of "request_id
 * repeated", or any failure leads to b.access$5600 with parent.a_3 and the crash id. Other
 * responses and invalid JSON do not. parent.a_3 is read when a result arrives, not at
 * construction.
 */
package im.fir.sdk.utils;

import com.squareup.okhttp.Request;

import im.fir.sdk.callback.FIRResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃日志发送的回调，通过外层对象取得上下文
 */
final class CrashSendCallbackWithParent
        extends FIRResultCallback {
    final String crashId;
    final d parent;

    CrashSendCallbackWithParent(d parent, String crashId) {

        this.parent = parent;
        this.crashId = crashId;
    }

    /**
     * 成功发送日志以后，回调到这个方法
     * 判断服务器结果
     *
     * @param response 服务器返回结果
     */
    @Override
    public final void onSuccess(String response) {
        try {
            // A body that is not valid JSON throws here and skips both branches below.
            JSONObject json = new JSONObject(response);
            i.a("send crash success" + response);
            // has() guards getString, which would otherwise throw for a missing key; a repeated
            // request id is handled the same as ok.
            if ((json.has("status")) && (json.getString("status").equals("ok"))) {
                b.access$5600(this.parent.a_3, this.crashId);
            } else if ((json.has("errors")) && (json.getString("errors").equals("request_id repeated"))) {
                b.access$5600(this.parent.a_3, this.crashId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在发送日志失败，会回调这个方法
     *
     * @param request   请求
     * @param exception 异常
     */
    @Override
    public final void onFailure(Request request, Exception exception) {
        // Whatever the exception, every failure makes the same call as an ok response.
        b.access$5600(this.parent.a_3, this.crashId);
    }
}
