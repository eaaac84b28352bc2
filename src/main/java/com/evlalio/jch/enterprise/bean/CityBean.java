/*
 * Holds one city as a display name, a region id and a flag for whether it is the located city. All
 * three are set together by the constructor and can each be changed later through setters.
 */
package com.evlalio.jch.enterprise.bean;

public class CityBean {
    private String cityName;
    private String regionId;
    private boolean locationCity; //是否是定位城市

    public CityBean(String cityName, String regionId, boolean locationCity) {
        this.cityName = cityName;
        this.regionId = regionId;
        this.locationCity = locationCity;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public boolean isLocationCity() {
        return locationCity;
    }

    public void setLocationCity(boolean locationCity) {
        this.locationCity = locationCity;
    }
}
