package com.brarotia.zhilincommunity.updata.download;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brarotia.zhilincommunity.updata.core.AllenChecker;
import com.brarotia.zhilincommunity.updata.core.VersionParams;
import com.brarotia.zhilincommunity.updata.utils.ALog;

import zuo.biao.library.util.PreferenceUtils;

/**
 * The update check. Mine_fragment starts it only after the server's version code proved newer
 * than the app's, having kept the server's download "url" and "msg" in the preferences; this
 * service shows the update screen with them and stops.
 */
public class DemoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams params = intent == null ? null
                : (VersionParams) intent.getSerializableExtra(AllenChecker.VERSION_PARAMS_KEY);
        if (params != null) {
            String url = PreferenceUtils.getPrefString(this, "url", "");
            String msg = params.getUpdateMsg() != null ? params.getUpdateMsg()
                    : PreferenceUtils.getPrefString(this, "msg", "");
            ALog.e("new version: " + url);
            Class<? extends Activity> screen = params.getCustomDownloadActivityClass() != null
                    ? params.getCustomDownloadActivityClass() : CustomVersionDialogActivity.class;
            Intent dialog = new Intent(this, screen);
            dialog.putExtra(CustomVersionDialogActivity.DOWNLOAD_URL, url);
            dialog.putExtra(CustomVersionDialogActivity.UPDATE_MSG, msg);
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialog);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
