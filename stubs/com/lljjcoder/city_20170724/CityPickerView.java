/*
 * Stand-in for the lljjcoder citypickerview library (com.lljjcoder.city_20170724), which no registry
 * here serves. A region picker shown over the screen: a title bar (cancel, title, confirm) above
 * three lists, province -> city -> district, read from assets/citypicker_data.json. Tapping a
 * province fills the cities, tapping a city fills the districts; confirm hands the three chosen
 * beans to the listener, cancel (or back) calls onCancel. Both close the picker.
 */
package com.lljjcoder.city_20170724;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain lists stand in for the library's wheels. A row is chosen only by tapping it, and scrolling
 * alone changes nothing, whereas turning a wheel picks the row that stops in its middle.
 */
public class CityPickerView {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 16;
        private String titleTextColor = "#000000";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private int backgroundPop = 0x80000000;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /** Row text size, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Colour laid over the screen behind the picker. */
        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        /** Province chosen when the picker first shows. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        /** The list repeats its rows, so scrolling goes round. */
        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Rows each list shows at once. */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Space above and below a row's text, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }

    private static final String DATA_FILE = "citypicker_data.json";
    /**
     * A cyclic list repeats its rows this many times instead of going round without end like the
     * library's wheel. With 34 provinces there are 6800 rows, and the chosen one starts near 100 ×
     * 34 + index, so about 100 rounds of scrolling reach either end.
     */
    private static final int CYCLES = 200;

    private final Builder mConfig;
    private final List<ProvinceBean> mProvinces;
    private final Dialog mDialog;
    private final Column mProvinceColumn;
    private final Column mCityColumn;
    private final Column mDistrictColumn;
    private OnCityItemClickListener mListener;

    private CityPickerView(Builder config) {
        mConfig = config;
        Context context = config.context;
        mProvinces = readProvinces(context);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = titleText(context, "取消", config.cancelTextColor);
        cancel.setTag("cancel");
        TextView title = titleText(context, "选择地区", config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText(context, "确定", config.confirmTextColor);
        confirm.setTag("confirm");
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        mProvinceColumn = new Column(context, config.provinceCyclic, "province");
        mCityColumn = new Column(context, config.cityCyclic, "city");
        mDistrictColumn = new Column(context, config.districtCyclic, "district");
        mProvinceColumn.setNames(mProvinces);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        int listHeight = mProvinceColumn.rowHeight() * config.visibleItemsCount;
        for (Column column : new Column[]{mProvinceColumn, mCityColumn, mDistrictColumn}) {
            lists.addView(column.list, new LinearLayout.LayoutParams(0, listHeight, 1f));
        }
        panel.addView(lists);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);

        mProvinceColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(mProvinceColumn.indexAt(position), null, null);
            }
        });
        mCityColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mCityColumn.indexAt(position), null);
            }
        });
        mDistrictColumn.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDistrictColumn.select(mDistrictColumn.indexAt(position));
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = mProvinces.get(mProvinceColumn.selected);
                CityBean city = province.getCityList().get(mCityColumn.selected);
                DistrictBean district = city.getDistrictList().get(mDistrictColumn.selected);
                hide();
                if (mListener != null) {
                    mListener.onSelected(province, city, district);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        selectProvince(indexOfName(mProvinces, config.province), config.city, config.district);
        mProvinceColumn.scrollToSelected();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void hide() {
        mDialog.dismiss();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    private void selectProvince(int index, String cityName, String districtName) {
        mProvinceColumn.select(index);
        List<CityBean> cities = mProvinces.get(index).getCityList();
        mCityColumn.setNames(cities);
        selectCity(indexOfName(cities, cityName), districtName);
        mCityColumn.scrollToSelected();
    }

    private void selectCity(int index, String districtName) {
        mCityColumn.select(index);
        List<DistrictBean> districts = mProvinces.get(mProvinceColumn.selected).getCityList().get(index).getDistrictList();
        mDistrictColumn.setNames(districts);
        mDistrictColumn.select(indexOfName(districts, districtName));
        mDistrictColumn.scrollToSelected();
    }

    /** The row whose bean has this name, or the first row. */
    private static int indexOfName(List<?> beans, String name) {
        for (int i = 0; i < beans.size(); i++) {
            if (nameOf(beans.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String nameOf(Object bean) {
        if (bean instanceof ProvinceBean) {
            return ((ProvinceBean) bean).getName();
        } else if (bean instanceof CityBean) {
            return ((CityBean) bean).getName();
        }
        return ((DistrictBean) bean).getName();
    }

    private static List<ProvinceBean> readProvinces(Context context) {
        try {
            InputStream in = context.getAssets().open(DATA_FILE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONArray provinces = new JSONArray(bytes.toString("UTF-8"));
            List<ProvinceBean> result = new ArrayList<>();
            for (int p = 0; p < provinces.length(); p++) {
                JSONObject province = provinces.getJSONObject(p);
                JSONArray cities = province.getJSONArray("cities");
                List<CityBean> cityList = new ArrayList<>();
                for (int c = 0; c < cities.length(); c++) {
                    JSONObject city = cities.getJSONObject(c);
                    JSONArray districts = city.getJSONArray("districts");
                    List<DistrictBean> districtList = new ArrayList<>();
                    for (int d = 0; d < districts.length(); d++) {
                        districtList.add(new DistrictBean(districts.getString(d)));
                    }
                    cityList.add(new CityBean(city.getString("name"), districtList));
                }
                result.add(new ProvinceBean(province.getString("name"), cityList));
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + DATA_FILE, e);
        }
    }

    private TextView titleText(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(context, 12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** One list of the picker, with its chosen row. */
    private class Column extends BaseAdapter {
        final ListView list;
        final boolean cyclic;
        List<?> beans = Collections.emptyList();
        int selected;

        Column(Context context, boolean cyclic, String tag) {
            this.cyclic = cyclic;
            list = new ListView(context);
            list.setTag(tag);
            list.setDivider(null);
            list.setVerticalScrollBarEnabled(false);
            list.setAdapter(this);
        }

        void setNames(List<?> beans) {
            this.beans = beans;
            notifyDataSetChanged();
        }

        void select(int index) {
            selected = index;
            notifyDataSetChanged();
        }

        /** Brings the chosen row into view (in the middle copy of a repeating list). */
        void scrollToSelected() {
            // setSelection brings the chosen row to the top of the list, not to the middle where
            // the library's wheel shows its choice.
            list.setSelection(cyclic ? (CYCLES / 2) * beans.size() + selected : selected);
        }

        int indexAt(int position) {
            return position % beans.size();
        }

        /** Height of one row, as the first row comes out. */
        int rowHeight() {
            View row = getView(0, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return row.getMeasuredHeight();
        }

        @Override
        public int getCount() {
            return cyclic ? beans.size() * CYCLES : beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(indexAt(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.textSize);
                row.setTextColor(mConfig.textColor);
                int padding = dp(parent.getContext(), mConfig.itemPadding);
                row.setPadding(0, padding, 0, padding);
            }
            boolean chosen = !beans.isEmpty() && indexAt(position) == selected;
            row.setText(beans.isEmpty() ? "" : nameOf(getItem(position)));
            row.setBackgroundColor(chosen ? 0xFFE6E6E6 : Color.TRANSPARENT);
            return row;
        }
    }
}
