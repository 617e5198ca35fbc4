// Stands in for fir.im's internal log helper that CrashSendCallback*.java call.
package im.fir.sdk.utils;

import android.util.Log;

final class i {
    private i() {
    }

    static void a(String message) {
        Log.d("FIR", message);
    }
}
