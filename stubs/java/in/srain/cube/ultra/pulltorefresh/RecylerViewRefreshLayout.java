// Stands in for the fork's RecylerViewRefreshLayout: the pull-to-refresh frame the layouts put around a list.
package in.srain.cube.ultra.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class RecylerViewRefreshLayout extends PtrFrameLayout {
    public RecylerViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
