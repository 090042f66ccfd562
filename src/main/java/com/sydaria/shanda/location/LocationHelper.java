/*
 * Wraps a Baidu LocationClient, created once per helper with a built-in default option set.
 * Callers can register listeners, swap options and start or stop location updates. start and stop
 * check the client's started state under a lock, so repeated calls do nothing.
 */
package com.sydaria.shanda.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位位置帮助类
 * 
 */
public class LocationHelper {

	private LocationClient client = null;
	private LocationClientOption option, defaultOption;
	private Object lock = new Object();

	public LocationHelper(Context context) {
		synchronized (lock) {
			if (client == null) {
				client = new LocationClient(context);
				client.setLocOption(getDefaultOption());
			}
		}
	}

	/**
	 * Returns false and registers nothing for a null listener.
	 */
	public boolean registerListener(BDLocationListener listener) {
		if (null != listener) {
			client.registerLocationListener(listener);
			return true;
		}
		return false;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (null != listener) {
			client.unRegisterLocationListener(listener);
		}
	}

	/**
	 * A running client is stopped before the new option is applied and is not restarted here, so
	 * start must be called again.
	 */
	public boolean setOption(LocationClientOption option) {
		if (null != option) {
			if (client.isStarted()) {
				client.stop();
			}
			this.option = option;
			client.setLocOption(option);
			return true;
		}
		return false;
	}

	/**
	 * 获取当前参数
	 */
	public LocationClientOption getOption() {
		return option;
	}

	/**
	 * 获取默认定位参数
	 */
	public LocationClientOption getDefaultOption() {
		// Built once and cached, so later calls return the same instance, and changes made to it
		// reach every later user.
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption
					.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
			defaultOption.setCoorType("bd09ll");// 返回的定位结果坐标系
			defaultOption.setScanSpan(3000);// 发起定位请求的间隔(ms)
			defaultOption.setIsNeedAddress(true);// 需要地址信息
			defaultOption.setIsNeedLocationDescribe(true);// 需要地址描述
			defaultOption.setNeedDeviceDirect(false);// 不需要设备方向结果
			defaultOption.setLocationNotify(false);
			defaultOption.setIgnoreKillProcess(true);
			defaultOption.setIsNeedLocationDescribe(true);// 需要位置语义化结果
			defaultOption.setIsNeedLocationPoiList(true);// 需要POI结果
			defaultOption.SetIgnoreCacheException(false);
			defaultOption.setIsNeedAltitude(false);// 不需要海拔信息

		}

		return defaultOption;
	}

	/**
	 * 开启客户端定位服务
	 */
	public void start() {
		synchronized (lock) {
			if (null != client && !client.isStarted()) {
				client.start();
			}
		}
	}

	/**
	 * 关闭客户端定位服务
	 */
	public void stop() {
		synchronized (lock) {
			if (null != client && client.isStarted()) {
				client.stop();
			}
		}
	}

}
