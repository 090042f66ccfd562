// Stands in for the Baidu location SDK (com.baidu.location), which no registry here serves.
package com.baidu.location;

/**
 * Only whether an address is wanted changes what the stand-in client reports; the other settings
 * tune the Baidu service and are accepted as they are.
 */
public class LocationClientOption {
	boolean needAddress;

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * Ignored here; Baidu would convert coordinates to this type.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setNeedDeviceDirect(boolean need) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setIsNeedAltitude(boolean need) {
	}
}
