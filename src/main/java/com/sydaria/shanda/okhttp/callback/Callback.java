/*
 * Base type for the callbacks RequestCall drives. RequestCall posts onBefore, runs
 * parseNetworkResponse on the network thread, then posts onResponse or onError, each followed by
 * onAfter. Subclasses must supply parse, error and response.
 */
package com.sydaria.shanda.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse 在网络线程解析应答，其余方法都在主线程调用。
 */
public abstract class Callback<T> {

	public void onBefore(Request request, int id) {
	}

	public void onAfter(int id) {
	}

	public void inProgress(float progress, long total, int id) {
	}

	public abstract T parseNetworkResponse(Response response, int id) throws Exception;

	public abstract void onError(Call call, Exception e, int id);

	public abstract void onResponse(T response, int id);
}
