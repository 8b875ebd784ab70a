// Stand-in for the uni-app SDK (DCloud): the runtime's properties file path.
package io.dcloud.common.util;

public class BaseInfo {
    public static String s_properties = "/data/dcloud_properties.xml";
}
