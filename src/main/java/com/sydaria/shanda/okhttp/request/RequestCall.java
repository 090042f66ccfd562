/*
 * Wraps one OkHttp call and runs it asynchronously, posting every callback step to the main
 * thread.
 */
package com.sydaria.shanda.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.sydaria.shanda.okhttp.callback.Callback;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 一次请求：execute 异步发出，结果在主线程交给回调；cancel 停止它（被取消的请求不报告成功）。
 */
public class RequestCall {
	private final Call call;

	public RequestCall(Call call) {
		this.call = call;
	}

	public <T> RequestCall execute(final Callback<T> callback) {
		// Every request made through this method uses id 0.
		final int id = 0;
		post(new Runnable() {
			@Override
			public void run() {
				callback.onBefore(call.request(), id);
			}
		});
		// enqueue runs the call on OkHttp's thread. Network errors arrive in onFailure, and
		// replies in onResponse.
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				fail(callback, c, e, id);
			}

			@Override
			public void onResponse(final Call c, Response response) {
				try {
					// A non-2xx status becomes an IOException, so it takes the error path instead
					// of being parsed.
					if (!response.isSuccessful()) {
						throw new IOException("request failed, response code " + response.code());
					}
					final T result = callback.parseNetworkResponse(response, id);
					// This check runs after parsing, so a call cancelled during the download ends
					// in onError with a SocketException rather than onResponse.
					if (c.isCanceled()) {
						throw new SocketException("Canceled");
					}
					post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(result, id);
							callback.onAfter(id);
						}
					});
				} catch (Exception e) {
					fail(callback, c, e, id);
				} finally {
					// The response is closed on every path, including parse failures.
					response.close();
				}
			}
		});
		return this;
	}

	/**
	 * Posts onError and then onAfter, so onAfter runs after both success and failure.
	 */
	private static void fail(final Callback<?> callback, final Call call, final Exception e, final int id) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e, id);
				callback.onAfter(id);
			}
		});
	}

	public void cancel() {
		call.cancel();
	}

	/** 在主线程执行 */
	public static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
