// Stand-in for the support-v4 library's GravityCompat: the relative gravity constant the tree passes to DrawerLayout.
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
