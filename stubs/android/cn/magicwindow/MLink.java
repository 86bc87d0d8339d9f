// Stand-in for cn.magicwindow.MLink: without the deep-link service no link resolves to a screen.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

public class MLink {

    public void registerWithAnnotation(Context context) {
    }

    public void router(Context context, Uri uri) {
    }
}
