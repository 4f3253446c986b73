// Stand-in for Walle (com.meituan.android.walle, not served): this package carries no channel block, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
