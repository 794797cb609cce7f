// Stand-in for the support-v7 library's LinearLayoutManager: carries the orientation that the
// RecyclerView stand-in lays its rows out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int mOrientation;

    /**
     * reverseLayout is ignored here; the library lays rows out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }
}
