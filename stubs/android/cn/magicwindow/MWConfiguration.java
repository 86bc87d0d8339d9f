// Stand-in for cn.magicwindow.MWConfiguration: settings of the MagicWindow deep-link SDK.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {
    private boolean logEnable;

    public MWConfiguration(Context context) {
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }
}
