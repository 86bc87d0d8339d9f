/*
 * Builds an OkHttp POST from a list of Parameters, adds the session's login_key and secret_key
 * from SharedPreferences, sends it asynchronously, and hands the outcome back to the caller's
 * listener through a main-looper Handler. init must run before any post, because post throws
 * without it and reads the session values through that Context. The singleton shares one client
 * and one Handler across all requests, so every caller gets the same timeouts and connection pool.
 * A transport failure always dismisses SimpleHUD. An error status dismisses it only when a
 * listener is set, and a success leaves it alone.
 */
package zuo.biao.library.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zuo.biao.library.bean.Parameter;
import zuo.biao.library.util.MD5Util;
import zuo.biao.library.util.PreferenceUtils;
import zuo.biao.library.util.SimpleHUD;

/**
 * Posts the app's forms with OkHttp, adding the session values the server checks, and answers
 * on the main thread.
 */
public class HttpManager {

    /** Receives the answer of one request, on the main thread. */
    public interface OnHttpResponseListener {
        /**
         * @param resultCode the HTTP status code
         * @param resultData the body, as resultJson
         * @param resultJson the body
         */
        void onHttpRequestSuccess(int requestCode, int resultCode, String resultData, String resultJson);

        /**
         * exception is either OkHttp's own IOException (no connection, timeout) or an IOException
         * "HTTP <code> <url>" built for a non-2xx status. requestCode is the value given to post,
         * so one listener can tell several requests apart.
         */
        void onHttpRequestError(int requestCode, Exception exception);
    }

    /**
     * Every uploaded file is declared image/png whatever it holds, while its part keeps the File's
     * own name.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("image/png");

    private static Context context;
    private static HttpManager instance;

    /**
     * Shared by all calls: 15 s to connect and 30 s to read, after which onFailure gets the
     * timeout.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so listener callbacks and SimpleHUD calls run on the UI thread
     * whichever OkHttp thread delivered the answer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Gives the manager the Context it reads the session values from; the Application calls it first. */
    public static void init(Context context) {
        // The application context is stored instead of the given one, so passing an Activity here
        // does not keep it alive.
        HttpManager.context = context.getApplicationContext();
    }

    /**
     * synchronized, so two threads calling at once cannot create two managers with separate
     * clients.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Posts paramList as a form to url, with login_key (hex-encoded like the other values) and
     * secret_key (the stored Owner_key as it is) unless paramList already holds that key.
     */
    public void post(List<Parameter> paramList, String url, final int requestCode, final OnHttpResponseListener listener) {
        // Checked before anything is built, so a missing init shows up as this exception on the
        // caller's thread rather than a NullPointerException inside PreferenceUtils.
        if (context == null) {
            throw new IllegalStateException("HttpManager.init(Context) was not called");
        }
        // a List of Files goes as a multipart upload, one "key[]" part per file; else a plain form
        boolean multipart = false;
        // One List value anywhere switches the whole request to multipart, and then every plain
        // field and both session keys also go as multipart parts.
        if (paramList != null) {
            for (Parameter p : paramList) {
                multipart |= p.value instanceof List;
            }
        }
        // Both builders are prepared, but only the one matching multipart becomes the body.
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasLoginKey = false;
        boolean hasSecretKey = false;
        if (paramList != null) {
            for (Parameter p : paramList) {
                if (p.value instanceof List) {
                    for (Object f : (List<?>) p.value) {
                        // Each element must be a File. For example, key "pic" with two files gives
                        // two parts, both named "pic[]".
                        File file = (File) f;
                        parts.addFormDataPart(p.key + "[]", file.getName(), RequestBody.create(FILE_TYPE, file));
                    }
                } else {
                    // A null value is sent as an empty field, not dropped; any other object is
                    // sent as its String.valueOf text.
                    add(form, parts, multipart, p.key, p.value == null ? "" : String.valueOf(p.value));
                }
                // Checked for every parameter, so a caller who supplies either key replaces the
                // stored value instead of sending it twice.
                hasLoginKey |= "login_key".equals(p.key);
                hasSecretKey |= "secret_key".equals(p.key);
            }
        }
        if (!hasLoginKey) {
            // For example, a stored "ab" goes out as "6162". An unset key gives "", which also
            // encodes to "".
            add(form, parts, multipart, "login_key", MD5Util.str2HexStr(PreferenceUtils.getPrefString(context, "login_key", "")));
        }
        if (!hasSecretKey) {
            // When Owner_key is unset, an empty secret_key field is still sent.
            add(form, parts, multipart, "secret_key", PreferenceUtils.getPrefString(context, "Owner_key", ""));
        }
        RequestBody body = multipart ? parts.build() : form.build();
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // each posts its result to handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimpleHUD.dismiss();
                        if (listener != null) {
                            listener.onHttpRequestError(requestCode, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text = null;
                Exception error = null;
                try {
                    // The body is read in full on the worker thread, even for an error status. The
                    // finally block closes the response whether reading worked or not.
                    text = response.body().string();
                    // Any status outside 200–299 becomes an error, so a 404 page's body is read
                    // but never reaches onHttpRequestSuccess.
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + code + " " + url(call));
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final Exception exception = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (exception != null) {
                            SimpleHUD.dismiss();
                            listener.onHttpRequestError(requestCode, exception);
                        } else {
                            // The same text is passed as both resultData and resultJson, and code
                            // is always 2xx here.
                            listener.onHttpRequestSuccess(requestCode, code, body, body);
                        }
                    }
                });
            }
        });
    }

    /**
     * multipart must be the same flag that chose the body, or the field lands in the builder that
     * is thrown away.
     */
    private static void add(FormBody.Builder form, MultipartBody.Builder parts, boolean multipart, String key, String value) {
        if (multipart) {
            parts.addFormDataPart(key, value);
        } else {
            form.add(key, value);
        }
    }

    /**
     * Used only to label the error of a non-2xx response.
     */
    private static String url(Call call) {
        return call.request().url().toString();
    }
}
