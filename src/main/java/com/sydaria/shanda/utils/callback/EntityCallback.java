/*
 * Callback that turns a JSON response body into one object of the given class, treats server error
 * payloads as exceptions, and reports failures with a Toast. Parsing raises BaseException for
 * error bodies, and onError shows that exception's message; any other exception shows the generic
 * request_failed text. The loading indicator is tied to the context when that context is a
 * BaseActivity.
 */
package com.sydaria.shanda.utils.callback;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.raltedor.utils.LogUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.base.RecyclerViewBaseActivity;
import com.sydaria.shanda.entity.ExceptionEntity;
import com.sydaria.shanda.okhttp.callback.Callback;
import com.sydaria.shanda.utils.exception.BaseException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class EntityCallback<T> extends Callback<T> {
	/**
	 * Defaults to true, and it is protected so subclasses can set it after super().
	 */
	protected boolean showDialog = true;
	private Context context;
	private Class<T> clazz;
	

	public EntityCallback(Context context, Class<T> clazz) {
		this.context = context;
		this.clazz = clazz;
	}
	public EntityCallback(Context context, Class<T> clazz, boolean showDialog) {
		this.context = context;
		this.clazz = clazz;
		this.showDialog = showDialog;
	}

	@Override
	public void onBefore(Request request, int id) {
		if(showDialog && context instanceof BaseActivity 
				&& !(context instanceof RecyclerViewBaseActivity)){
			((BaseActivity) context).showLoading();
		}
	}

	@Override
	public void onAfter(int id) {
		if(context instanceof BaseActivity){
			((BaseActivity) context).hideLoading();
		}
	}

	@Override
	public T parseNetworkResponse(Response response, int id) throws Exception {
		// The body is read once here and can't be read again.
		String json = response.body().string();
		LogUtils.d("JSON >>> ", json);
		// Any body that contains the text exceptionCode, anywhere, is parsed as ExceptionEntity
		// and thrown instead of being parsed as clazz.
		if(json.contains("exceptionCode")){
			ExceptionEntity error = JSON.parseObject(json, ExceptionEntity.class);
			throw new BaseException(error.getExceptionCode(), error.getException());
		}
		return JSON.parseObject(json, clazz);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if(e instanceof BaseException){
			LogUtils.d("simon - onError >>> ", e.getMessage());
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.request_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
