// Replacement for com.danikula.videocache.HttpProxyCacheServer: hands back the URL to play (no cache is kept).
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The player streams the original URL. */
    public String getProxyUrl(String url) {
        return url;
    }
}
