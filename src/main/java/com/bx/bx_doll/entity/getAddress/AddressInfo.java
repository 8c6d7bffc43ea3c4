/*
 * Holds one delivery address (name, phone, street detail, province, city, area and address id) as
 * received from the server. Instances are filled by parserJson, which GetAddressService calls once
 * for each element of its results array, and are read through the getters. The setters report each
 * change to the inherited attribute-change listener. parserJson writes the fields directly, so
 * parsed values raise no change events.
 */
package com.bx.bx_doll.entity.getAddress;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo extends ServiceBaseEntity implements Serializable {

    public String getName() {
        return name;
    }

    /**
     * Compares by reference, not String.equals. Passing a different String with the same text
     * still counts as a change and fires the listener with the field name, old value and new
     * value; every setter below follows the same pattern.
     */
    public void setName(String name) {
        if (this.name != name) {
            String oldValue = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", oldValue, this.name);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        if (this.phone != phone) {
            String oldValue = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone", oldValue, this.phone);
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if (this.address != address) {
            String oldValue = this.address;
            this.address = address;
            triggerAttributeChangeListener("address", oldValue, this.address);
        }
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        if (this.province != province) {
            String oldValue = this.province;
            this.province = province;
            triggerAttributeChangeListener("province", oldValue, this.province);
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        if (this.city != city) {
            String oldValue = this.city;
            this.city = city;
            triggerAttributeChangeListener("city", oldValue, this.city);
        }
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        if (this.area != area) {
            String oldValue = this.area;
            this.area = area;
            triggerAttributeChangeListener("area", oldValue, this.area);
        }
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        if (this.addressid != addressid) {
            String oldValue = this.addressid;
            this.addressid = addressid;
            triggerAttributeChangeListener("addressid", oldValue, this.addressid);
        }
    }

    private String name;// 真实姓名
    private String phone;// 手机号
    private String address;// 收货地址详情
    private String province;// 所在省市
    private String city;// 所在城市
    private String area;// 所在区
    private String addressid;// 地址ID

    /**
     * Every field starts as the empty string, so a field the server omits or sends as JSON null
     * reads as "" rather than null after parsing.
     */
    public AddressInfo() {
        this.name = "";
        this.phone = "";
        this.address = "";
        this.province = "";
        this.city = "";
        this.area = "";
        this.addressid = "";
    }


    /**
     * Returns false without parsing when the text is null or empty. It also returns false when the
     * text is not a valid JSON object; in that case the stack trace is printed and no field
     * changes.
     */
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jo = new JSONObject(jsonString);
                result = parserJson(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Walks every key of the object and copies the value of each recognised key into its field as
     * value.toString(), so numbers become text: {"addressid": 12} sets addressid to "12".
     * Unrecognised keys are ignored, and a null object returns false.
     */
    public boolean parserJson(JSONObject jo) {
        boolean result = false;
        if (jo != null) {
            try {
                Iterator<?> keys = jo.keys();
                String key = "";
                Object value;
                while (keys.hasNext()) {
                    key = keys.next().toString();
                    // Keys whose value is JSON null are skipped, leaving the field at its previous
                    // value ("" on a fresh instance).
                    if (!jo.isNull(key)) {
                        value = jo.get(key);
                        if (value != null) {
                            // Matching ignores case and surrounding spaces: the key " AddressID "
                            // becomes "addressid" and fills the address id.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "name")) {
                                this.name = value.toString();
                            }
                            if (TextUtils.equals(key, "phone")) {
                                this.phone = value.toString();
                            }
                            if (TextUtils.equals(key, "address")) {
                                this.address = value.toString();
                            }
                            if (TextUtils.equals(key, "province")) {
                                this.province = value.toString();
                            }
                            if (TextUtils.equals(key, "city")) {
                                this.city = value.toString();
                            }
                            if (TextUtils.equals(key, "area")) {
                                this.area = value.toString();
                            }
                            if (TextUtils.equals(key, "addressid")) {
                                this.addressid = value.toString();
                            }
                        }
                    }
                }
                // True only means the walk finished; an object with none of the known keys still
                // returns true.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
