/*
 * Opens the system content chooser once, on first creation, and gets the result in
 * onActivityResult. URIs are gathered from ClipData when several pictures are picked, or from
 * getData when one is. Each is copied to a local file until the room left is filled. Cancelling,
 * or a result with no data, finishes without a result, so the caller gets RESULT_CANCELED.
 */
package com.brarotia.zhilincommunity.selecting;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures from the gallery. The caller passes "listSize" (pictures it already holds); at
 * most MAX_PICS - listSize more are kept. Each picked picture is copied into the cache folder and
 * the paths come back as a serializable list under "imagelist".
 */
public class SelectPicActivity extends Activity {
    public static final int MAX_PICS = 9;
    private static final int PICK = 1;

    /**
     * Read before the restore check, so listSize is also set after recreation, when
     * onActivityResult still needs it to work out the room left.
     */
    private int listSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listSize = getIntent().getIntExtra("listSize", 0);
        // After a recreation the chooser is already open, and its result still arrives here, so
        // launching it again would open a second one.
        if (savedInstanceState != null) {
            return;
        }
        if (listSize >= MAX_PICS) {
            Toast.makeText(this, "最多选择" + MAX_PICS + "张图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), PICK);
        } catch (Exception e) {
            Toast.makeText(this, "打开相册失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        // For example, listSize 6 leaves room 3. If 5 are picked, the first 3 that copy are kept,
        // and a failed copy does not use up a place.
        int room = MAX_PICS - listSize;
        for (int i = 0; i < uris.size() && paths.size() < room; i++) {
            // The index keeps names apart when several copies start in the same millisecond.
            String path = copyToCache(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        // ArrayList is Serializable, so the list travels as a serializable extra.
        result.putExtra("imagelist", paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Returns the copy's absolute path, or null if anything fails.
     */
    private String copyToCache(Uri uri, int index) {
        File file = new File(SDPathUtils.getCachePath(), System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
