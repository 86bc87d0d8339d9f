/*
 * Lets the user turn a picture before returning it. onCreate loads the intent's data URI through
 * load and shows it, or closes at once with a toast when loading fails. The bitmap field is shared
 * by all three buttons: each turn replaces it with a rotated copy, so rotations add up, and OK
 * compresses whatever it holds at that moment.
 */
package com.brarotia.zhilincommunity.selecting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarotia.zhilincommunity.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shows the picture given as the intent's data, turns it by 90 degrees per tap, and returns it
 * as JPEG bytes under "bitmap". The picture is scaled down to MAX_SIDE so the bytes fit in an
 * intent.
 */
public class ImageRotateActivity extends Activity implements View.OnClickListener {
    private static final int MAX_SIDE = 1024;

    private ImageView rotate_img;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_rotate);
        rotate_img = (ImageView) findViewById(R.id.rotate_img);
        findViewById(R.id.rotate_cancel).setOnClickListener(this);
        findViewById(R.id.rotate_turn).setOnClickListener(this);
        findViewById(R.id.rotate_ok).setOnClickListener(this);

        // A null URI or any read failure yields null, which ends the screen before any button can
        // touch a missing bitmap.
        bitmap = load(getIntent().getData());
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        rotate_img.setImageBitmap(bitmap);
    }

    private Bitmap load(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only width and height, so the picture is never decoded at full
            // size.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles the sample until both sides fit MAX_SIDE. A 4000 x 3000 picture tries 2
            // (2000 x 1500), then 4 (1000 x 750), and stops at 4.
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rotate_turn) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Each tap rotates the current bitmap by another 90 degrees, swapping width and
            // height; four taps bring it back to the starting orientation.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            rotate_img.setImageBitmap(bitmap);
        } else if (id == R.id.rotate_ok) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 85 of 100. The turns are already in the pixels, so the receiver needs no
            // rotation information.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            Intent data = new Intent();
            data.putExtra("bitmap", out.toByteArray());
            setResult(RESULT_OK, data);
            finish();
        } else if (id == R.id.rotate_cancel) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
            finish();
        }
    }
}
