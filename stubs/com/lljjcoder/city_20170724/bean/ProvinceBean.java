/*
 * Stand-in for the lljjcoder citypickerview library (com.lljjcoder.city_20170724), which no registry
 * here serves: one province with its cities.
 */
package com.lljjcoder.city_20170724.bean;

import java.util.List;

public class ProvinceBean {

    private final String name;
    private final List<CityBean> cities;

    public ProvinceBean(String name, List<CityBean> cities) {
        this.name = name;
        this.cities = cities;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cities;
    }
}
