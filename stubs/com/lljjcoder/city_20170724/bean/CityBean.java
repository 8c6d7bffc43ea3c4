/*
 * Stand-in for the lljjcoder citypickerview library (com.lljjcoder.city_20170724), which no registry
 * here serves: one city of a province with its districts.
 */
package com.lljjcoder.city_20170724.bean;

import java.util.List;

public class CityBean {

    private final String name;
    private final List<DistrictBean> districts;

    public CityBean(String name, List<DistrictBean> districts) {
        this.name = name;
        this.districts = districts;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districts;
    }
}
