package zuo.biao.library.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads a picture URL into an ImageView with Universal Image Loader, which leaves the view's tag
 * to the caller (several callers keep a position in it).
 */
public class ImageLoaderUtil {

    public static void loadImage(ImageView imageView, String url) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView);
    }
}
