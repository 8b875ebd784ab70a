// Stand-in for the AMap SDK: the checked exception the SDK throws, e.g. before privacy consent.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
