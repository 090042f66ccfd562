/*
 * Callback that parses a JSON body into a PageEntity whose results are a list of the given class,
 * from either a bare JSON array or a paged object. It extends the raw Callback, so
 * parseNetworkResponse returns Object, and onResponse(Object) casts that value before passing it
 * to the typed overload that subclasses override. Error bodies become BaseException, which onError
 * shows in a Toast; other failures show request_failed.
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
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.okhttp.callback.Callback;
import com.sydaria.shanda.utils.exception.BaseException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class PageCallback<C> extends Callback {
	protected boolean showDialog = true;
	private Context context;
	private Class<C> clazz;
	
	
	public PageCallback(Context context, Class<C> clazz) {
		this.context = context;
		this.clazz = clazz;
	}

	public PageCallback(Context context, Class<C> clazz, boolean showDialog) {
		this.context = context;
		this.clazz = clazz;
		this.showDialog = showDialog;
	}
	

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
	public Object parseNetworkResponse(Response response, int id) throws Exception {
		return parsePage(response, id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object response, int id) {
		// The cast is unchecked, and it holds because parseNetworkResponse only returns what
		// parsePage builds.
		onResponse((PageEntity<C>) response, id);
	}

	/**
	 * Empty by default, so a subclass that doesn't override it ignores the result.
	 */
	public void onResponse(PageEntity<C> response, int id) {
	}
	/**
	 *   根据json转变
	 * @param response
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public PageEntity<C> parsePage(Response response, int id) throws Exception {
		String json = response.body().string();
		LogUtils.d("JSON >>> ", json);
		PageEntity<C> page = new PageEntity<C>();
		
		if(json.contains("exceptionCode")){
			ExceptionEntity error = JSON.parseObject(json, ExceptionEntity.class);
			throw new BaseException(error.getExceptionCode(), error.getException());
		}
		//如果是json数组
		if (json.startsWith("[")) {
			page.setResults( JSON.parseArray(json, clazz));
		} else {
			// page.getClass() is the raw PageEntity class, so the page fields come from the JSON
			// object, and the rows field is then parsed again as a list of clazz.
			page = JSON.parseObject(json, page.getClass());
			page.setResults( JSON.parseArray(page.getRows(), clazz));
		}
		return page;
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
