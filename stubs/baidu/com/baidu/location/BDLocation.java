// Stands in for the Baidu location SDK (com.baidu.location), which no registry here serves.
package com.baidu.location;

/**
 * A position and, when the geocoder gave one, its address.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String addrStr;

	public BDLocation(double latitude, double longitude, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * The address, or null when none is known.
	 */
	public String getAddrStr() {
		return addrStr;
	}
}
