// Stands in for the fir.im internal class whose Context CrashSendCallbackWithParent.java reads.
package im.fir.sdk.utils;

import android.content.Context;

final class d {
    Context a_3;
}
