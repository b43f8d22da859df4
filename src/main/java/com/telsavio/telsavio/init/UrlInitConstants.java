/*
 * Stores a host, an optional port and a path in static fields; before either initUrlConstants
 * overload runs, the getters return null and 0.
 */
package com.telsavio.telsavio.init;

public class UrlInitConstants {

    private static String HOST_DEFAULT;
    private static int PORT_DEFAULT;
    private static String PATH_INFO;

    /**
     * This overload leaves PORT_DEFAULT as it was, so a port from an earlier three-argument call
     * stays in place.
     */
    public static void initUrlConstants(String hostDefault, String pathInfo) {
        HOST_DEFAULT = hostDefault;
        PATH_INFO = pathInfo;
    }

    public static void initUrlConstants(String hostDefault, int portDefault, String pathInfo) {
        HOST_DEFAULT = hostDefault;
        PATH_INFO = pathInfo;
        PORT_DEFAULT = portDefault;
    }

    public static String getHostDefault() {
        return HOST_DEFAULT;
    }

    public static int getPortDefault() {
        return PORT_DEFAULT;
    }

    public static String getPathInfo() {
        return PATH_INFO;
    }
}
