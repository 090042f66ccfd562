/*
 * Central request helper. One OkHttpClient is shared through a lazily created singleton. post and
 * upload build form and multipart POST bodies, and download builds a GET. All three pass the
 * address through resolveUrl, then send wraps the call in a RequestCall and starts it. ImageLoader
 * also uses resolveUrl.
 */
package com.sydaria.shanda.utils;

import com.sydaria.shanda.okhttp.callback.Callback;
import com.sydaria.shanda.okhttp.callback.FileCallBack;
import com.sydaria.shanda.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具：整个应用共用一个 OkHttpClient，参数以表单字段提交，回调在主线程执行。
 * 设置了系统属性 shanda.server（如 http://127.0.0.1:8181）时，所有地址改发到该服务器，路径不变。
 */
public class AppHelper {
    private static AppHelper instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * shanda.server 设置时，把 url 的协议、主机和端口换成该服务器的；未设置或 url 无法解析时原样返回。
     */
    public static String resolveUrl(String url) {
        // Example: with the property naming an http server on port 8181, an https url with path
        // /a/b and query x=1 becomes an http url on that host and port, keeping /a/b and x=1. If
        // the server string has no port, HttpUrl uses the scheme's default, 80 or 443.
        String server = System.getProperty("shanda.server");
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        // HttpUrl.parse gives null for anything that is not a valid http or https url. In that
        // case, or when the property is unset or empty, the url is returned unchanged.
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** 以表单 POST 请求 */
    public RequestCall request(String url, Map<String, String> params, Callback<?> callback) {
        // Delegates to post.
        return post(url, params, callback);
    }

    public RequestCall post(String url, Map<String, String> params, Callback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        return send(new Request.Builder().url(resolveUrl(url)).post(form.build()).build(), callback);
    }

    /** multipart 上传：params 为表单字段，files 的键为文件名，都以 fileKey 为字段名 */
    public RequestCall upload(String url, Map<String, String> params, String fileKey, Map<String, File> files, Callback<?> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        if (files != null) {
            // Each file goes into a part named fileKey, with its map key as the filename and a
            // generic binary content type.
            for (Map.Entry<String, File> e : files.entrySet()) {
                body.addFormDataPart(fileKey, e.getKey(), RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        return send(new Request.Builder().url(resolveUrl(url)).post(body.build()).build(), callback);
    }

    /** GET 下载文件，返回的 RequestCall 可取消 */
    public RequestCall download(String url, FileCallBack fileCallBack) {
        return send(new Request.Builder().url(resolveUrl(url)).get().build(), fileCallBack);
    }

    private RequestCall send(Request request, Callback<?> callback) {
        // The call starts at once; the returned RequestCall can cancel it.
        return new RequestCall(client.newCall(request)).execute(callback);
    }
}
