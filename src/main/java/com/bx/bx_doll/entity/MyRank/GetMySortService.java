/*
 * Holds the server reply to the ranking query. The reply has a status and message, a list of
 * ranking rows, weekly and total counts, and three strings named first, second and third. The
 * constructor sets failure defaults. parserJson overwrites only the keys present in the reply and
 * builds one BollSortInfo per element of the "results" array, parsing each through that class's
 * own parserJson.
 */
package com.bx.bx_doll.entity.MyRank;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMySortService extends ServiceBaseEntity {

    /**
     * Starts as an empty list and is never null after construction unless setResults is given
     * null.
     */
    private List<BollSortInfo> results;// json数据
    private int weeknum;// 本周抓取娃娃数量
    private int totalnum;// 抓取总数量
    private String first;//第一名
    private String second;//第二名
    private String third;//第三名

    /**
     * status and message hold failure defaults until a parsed reply overwrites them, so a reply
     * without a "status" key keeps the failure status.
     */
    public GetMySortService() {
        super();
        status = "4003011";
        message = "\u83b7\u53d6\u5931\u8d25";

        results = new ArrayList<BollSortInfo>();
        weeknum = 0;
        totalnum = 0;
        // These three defaults remain if the reply omits or nulls the matching keys.
        first = "100";
        second = "80";
        third = "50";
    }

    public List<BollSortInfo> getResults() {
        return results;
    }

    /**
     * Replacing the list fires the listener only when a different list object is passed; adding to
     * the current list fires nothing.
     */
    public void setResults(List<BollSortInfo> results) {
        if (this.results != results) {
            List<BollSortInfo> tempresults = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", tempresults, this.results);
        }
    }

    public int getWeeknum() {
        return weeknum;
    }

    public void setWeeknum(int weeknum) {
        if (this.weeknum != weeknum) {
            int tempweeknum = this.weeknum;
            this.weeknum = weeknum;
            triggerAttributeChangeListener("weeknum", tempweeknum,
                    this.weeknum);
        }
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        if (this.totalnum != totalnum) {
            int temptotalnum = this.totalnum;
            this.totalnum = totalnum;
            triggerAttributeChangeListener("totalnum", temptotalnum,
                    this.totalnum);
        }
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        if (this.first != first) {
            String tempfirst = this.first;
            this.first = first;
            triggerAttributeChangeListener("first", tempfirst,
                    this.first);
        }
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        if (this.second != second) {
            String tempsecond = this.second;
            this.second = second;
            triggerAttributeChangeListener("second", tempsecond,
                    this.second);
        }
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        if (this.third != third) {
            String tempthird = this.third;
            this.third = third;
            triggerAttributeChangeListener("third", tempthird,
                    this.third);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                ret = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Keys are matched after trim and lowercase, and keys that hold JSON null are skipped. Returns
     * true after all keys are visited and false for a null object or a JSONException.
     */
    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean ret = false;

        if (null != jsonObject) {
            try {
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);

                        if (null != value) {
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "status")) {
                                status = value.toString();
                            }

                            if (TextUtils.equals(key, "message")) {
                                message = value.toString();
                            }

                            // A "results" value that is not a JSONArray, such as an object or a
                            // string, is skipped and the list stays as it was.
                            if (TextUtils.equals(key, "results")
                                    && value instanceof JSONArray) {
                                JSONArray tempjsonarray = (JSONArray) value;
                                int count = tempjsonarray.length();

                                for (int i = 0; i < count; i++) {
                                    // If an element is not a JSON object, getJSONObject throws a
                                    // JSONException. The outer catch then ends parsing with false,
                                    // and items added before it stay in the list.
                                    JSONObject itemjson = tempjsonarray
                                            .getJSONObject(i);

                                    BollSortInfo citem = new BollSortInfo();

                                    // The item's own return value is ignored, so an item whose
                                    // parse failed partway is still added with whatever fields it
                                    // read.
                                    citem.parserJson(itemjson);
                                    // Items are appended to the current list. Parsing a second
                                    // reply into the same instance keeps the earlier rows; for
                                    // example, 3 rows and then 2 rows leave 5.
                                    results.add(citem);
                                }
                            }

                            if (TextUtils.equals(key, "weeknum")) {
                                weeknum = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "totalnum")) {
                                totalnum = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "first")) {
                                first = value.toString();
                            }

                            if (TextUtils.equals(key, "second")) {
                                second = value.toString();
                            }

                            if (TextUtils.equals(key, "third")) {
                                third = value.toString();
                            }
                        }
                    }
                }

                // Success means every key was visited. It does not mean that status holds a
                // success value.
                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }
}
