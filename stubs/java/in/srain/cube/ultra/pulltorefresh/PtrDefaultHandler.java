// Stands in for the fork's PtrDefaultHandler: starts refreshes of a PtrFrameLayout, allowed when its content can't scroll up.
package in.srain.cube.ultra.pulltorefresh;

import android.view.View;

public abstract class PtrDefaultHandler {
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
