/*
 * Fragment-bound variant of PageCallback for list or paged results, using the fragment's activity
 * as context and the fragment for the loading indicator.
 */
package com.sydaria.shanda.utils.callback;

import android.support.v4.app.Fragment;

import com.sydaria.shanda.base.BaseFragment;
import com.sydaria.shanda.base.RecyclerViewBaseFragment;

import okhttp3.Request;

/**
 * 
 * 通用HttpCallback，解析数组或分页数据时用。
 * 
 */
public abstract class EntityListCallback<T> extends PageCallback<T> {

	private Fragment fragment;

	public EntityListCallback(Fragment fragment, Class<T> clazz) {
		super(fragment.getActivity(), clazz);
		this.fragment = fragment;
	}

	public EntityListCallback(Fragment fragment, Class<T> clazz, boolean showDialog) {
		super(fragment.getActivity(), clazz, showDialog);
		this.fragment = fragment;
		this.showDialog = showDialog;
	}

	@Override
	public void onBefore(Request request, int id) {
		// Shows loading only for a BaseFragment other than RecyclerViewBaseFragment, while onAfter
		// hides it for any BaseFragment, so both kinds are covered on the way out.
		if (showDialog && fragment instanceof BaseFragment
                && !(fragment instanceof RecyclerViewBaseFragment)) {
            ((BaseFragment) fragment).showLoading();
        }
	}

	@Override
	public void onAfter(int id) {
		if (fragment instanceof BaseFragment)
			((BaseFragment) fragment).hideLoading();
	}

}
