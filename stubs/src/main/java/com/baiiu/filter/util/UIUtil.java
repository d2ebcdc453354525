// Stand-in for the baiiu DropDownMenu library's UIUtil (com.baiiu.filter, not served by any
// registry): dp to pixel conversion.
package com.baiiu.filter.util;

import android.content.Context;

public class UIUtil {

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
