/*
 * Sends form POSTs and multipart uploads through one lazily built Retrofit service, and parses
 * each reply into the callback's own type argument. Both public methods copy the params through
 * withToken and rewrite the url through resolveUrl. They then hand the Observable to request,
 * which shows the callback's dialog, reads and parses the body with Gson on an io thread, and
 * switches to the main thread. There the callback gets either the parsed object through
 * requestSuccess or, through requestFail, an ApiExcetion whose message comes from errorMsg.
 */
package com.ralvefen.houserent.client.network;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.ralvefen.houserent.client.app.RentApplication;
import com.ralvefen.houserent.client.utils.GsonUtils;
import com.ralvefen.houserent.client.utils.NetThrowableUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求: 表单 POST 和文件上传, 返回按回调的泛型类型用 Gson 解析, 结果在主线程回调.
 * 每个请求都带上 token (调用方没有放时). 系统属性 rent.server 设置时, 所有请求发往该服务器 (路径不变).
 */
public class HttpServiceImp {

    private static HttpService sService;

    public HttpServiceImp() {
    }

    /**
     * The service is built once on first use and then shared; relative urls resolve against
     * NetConstant.BASE_URL.
     */
    private static synchronized HttpService getService() {
        if (sService == null) {
            sService = new Retrofit.Builder()
                    .baseUrl(NetConstant.BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return sService;
    }

    public <T> void httpPost(String url, Map<String, Object> params, DialogNetCallBack<T> callBack) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, Object> entry : withToken(params).entrySet()) {
            // Null values are posted as empty strings so every key still reaches the request; the
            // caller's map is left unchanged.
            fields.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        request(getService().post(resolveUrl(url), fields), callBack);
    }

    /**
     * File 类型的值作为文件上传 (字段名为 key), 其余作为文本字段.
     */
    public <T> void httpPostFile(String url, Map<String, Object> params, DialogNetCallBack<T> callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, Object> entry : withToken(params).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // The content type is guessed from the file name, so photo.jpg gives image/jpeg;
                // unknown extensions fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), body));
            } else {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), value == null ? "" : value.toString()));
            }
        }
        request(getService().upLoadFiles(resolveUrl(url), parts), callBack);
    }

    private static Map<String, Object> withToken(Map<String, Object> params) {
        // The copy means adding the token never changes the caller's map; a token the caller
        // already put is kept, and an empty app token adds nothing.
        Map<String, Object> map = new HashMap<>(params);
        String token = RentApplication.getAppToken();
        if (!TextUtils.isEmpty(token) && !map.containsKey("token")) {
            map.put("token", token);
        }
        return map;
    }

    /**
     * rent.server 未设置时地址不变 (相对路径基于 BASE_URL); 设置时相对路径和绝对地址的路径都发往它.
     */
    static String resolveUrl(String url) {
        String server = System.getProperty("rent.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // The trailing slash makes the server's own path act as a directory, so resolve appends to
        // it instead of replacing its last segment.
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        // Only absolute urls parse here; a relative path like Tenant_api/api gives null and is
        // resolved unchanged.
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            String query = absolute.encodedQuery();
            // The leading slash is dropped so the path stays relative to the server, and the
            // encoded query is kept; a url ending in /Tenant_api/api?a=1 becomes
            // Tenant_api/api?a=1 under the server.
            url = absolute.encodedPath().substring(1) + (query == null ? "" : "?" + query);
        }
        return HttpUrl.parse(server).resolve(url).toString();
    }

    private static <T> void request(Observable<ResponseBody> observable, final DialogNetCallBack<T> callBack) {
        // The type is taken from the callback's class before sending; a callback with no type
        // argument is parsed as plain Object.
        final Type type = resultType(callBack);
        callBack.showDialog();
        observable.subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Object>() {
                    @Override
                    public Object call(ResponseBody body) {
                        try {
                            // Gson returns null for an empty body, and that case is turned into a
                            // parse error, so requestSuccess never receives null.
                            Object result = GsonUtils.getInstance().fromJson(body.string(), type);
                            if (result == null) {
                                throw new JsonParseException("empty body");
                            }
                            return result;
                        } catch (IOException e) {
                            // The IOException is wrapped in a bare RuntimeException because call
                            // cannot throw checked exceptions; errorMsg unwraps exactly this class
                            // and reports it as a network failure.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    private boolean delivered;

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object result) {
                        // The flag is set before requestSuccess runs, so an exception thrown by
                        // requestSuccess reaches onError already marked as delivered.
                        delivered = true;
                        callBack.dismissDialog();
                        callBack.requestSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (delivered) {
                            // 异常来自 requestSuccess 本身, 不是网络错误
                            throw new RuntimeException(e);
                        }
                        callBack.dismissDialog();
                        callBack.requestFail(new ApiExcetion(errorMsg(e), e));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private static String errorMsg(Throwable e) {
        // This is an exact class match, so only the wrapper from the parsing step is unwrapped and
        // RuntimeException subclasses are not.
        if (e.getClass() == RuntimeException.class && e.getCause() instanceof IOException) {
            e = e.getCause();
        }
        if (e instanceof HttpException) {
            // A non-2xx reply such as status 500 is shown as 服务器异常(500).
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析失败";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        String msg = NetThrowableUtils.handMsg(e);
        return TextUtils.isEmpty(msg) ? "请求失败" : msg;
    }

    /**
     * 回调的泛型参数, 例如 new DialogNetCallBack<HttpResult<UserInfo>>(){} 得到 HttpResult<UserInfo>.
     */
    private static Type resultType(DialogNetCallBack<?> callBack) {
        Class<?> clazz = callBack.getClass();
        // Climbs from the concrete callback to the class that directly extends DialogNetCallBack,
        // because that class's generic superclass holds T; for an anonymous new
        // DialogNetCallBack<EmpowerBean>(){} the loop does not run at all.
        while (clazz.getSuperclass() != DialogNetCallBack.class) {
            clazz = clazz.getSuperclass();
        }
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
