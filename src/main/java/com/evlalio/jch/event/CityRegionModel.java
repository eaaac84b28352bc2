/*
 * Holds a city name and region id that are set only in the constructor and read through getters,
 * so a new pick needs a new object.
 */
package com.evlalio.jch.event;

/**
 * The city picked, with its region id.
 */
public class CityRegionModel {

    private String cityName;
    private String regionId;

    public CityRegionModel(String cityName, String regionId) {
        this.cityName = cityName;
        this.regionId = regionId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionId() {
        return regionId;
    }
}
