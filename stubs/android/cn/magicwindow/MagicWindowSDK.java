// Stand-in for cn.magicwindow.MagicWindowSDK: there is no deep-link service to start.
package cn.magicwindow;

public class MagicWindowSDK {

    public static void initSDK(MWConfiguration configuration) {
    }
}
