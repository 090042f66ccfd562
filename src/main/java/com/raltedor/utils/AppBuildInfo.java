/*
 * Compile-time build facts as public constants: package, numeric and display version, build type,
 * flavor and debug switch.
 */
package com.raltedor.utils;

public final class AppBuildInfo {
    public static final String PACKAGE_NAME = "com.raltedor.utils";
    public static final int VERSION_CODE = 234;
    public static final String VERSION_NAME = "2.3.4";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
}
