package com.brarotia.zhilincommunity.updata.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Offers the new version: "立即更新" hands the download URL to the system (browser or download
 * manager), "以后再说" closes. With isForceUpdate the offer can't be put off.
 */
public class CustomVersionDialogActivity extends Activity {
    public static final String DOWNLOAD_URL = "downloadUrl";
    public static final String UPDATE_MSG = "updateMsg";

    /** Which look of the dialog the caller asked for; this app has one. */
    public static int customVersionDialogIndex = 1;
    /** Whether a custom downloading screen was asked for; the download is the system's here. */
    public static boolean isCustomDownloading = false;
    public static boolean isForceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(DOWNLOAD_URL);
        String msg = getIntent().getStringExtra(UPDATE_MSG);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(TextUtils.isEmpty(msg) ? "有新版本可以更新" : msg)
                .setCancelable(!isForceUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update(url);
                    }
                });
        if (!isForceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    private void update(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        if (!TextUtils.isEmpty(url) && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "下载地址无效", Toast.LENGTH_SHORT).show();
        }
    }
}
