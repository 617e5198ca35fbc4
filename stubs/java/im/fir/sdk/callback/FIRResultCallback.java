// Stands in for fir.im's FIRResultCallback: the reply or failure of one request to its server.
package im.fir.sdk.callback;

import com.squareup.okhttp.Request;

public abstract class FIRResultCallback {
    public void onSuccess(String response) {
    }

    public void onFailure(Request request, Exception exception) {
    }
}
