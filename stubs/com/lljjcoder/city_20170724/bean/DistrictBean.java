/*
 * Stand-in for the lljjcoder citypickerview library (com.lljjcoder.city_20170724), which no registry
 * here serves: one district (area) of a city, as the picker hands it to its listener.
 */
package com.lljjcoder.city_20170724.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
