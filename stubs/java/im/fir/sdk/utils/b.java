// Stands in for fir.im's internal crash reporter, whose accessors CrashSendCallback*.java call once a crash report is dealt with; no crash reports are kept here.
package im.fir.sdk.utils;

import android.content.Context;

final class b {
    private b() {
    }

    static void access$4800(Context context, String crashId) {
        i.a("crash " + crashId + " done");
    }

    static void access$5600(Context context, String crashId) {
        access$4800(context, crashId);
    }
}
