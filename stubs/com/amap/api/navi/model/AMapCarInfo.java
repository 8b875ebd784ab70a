// Stand-in for the AMap SDK: the vehicle a route is planned for (bean filled by fastjson).
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber;
    private String carType;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
