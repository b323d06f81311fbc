/* Stand-in for the WheelPicker widget library (not served here): province, city and district wheels side by side, each following the one before; the region list is read from the app's asset wheelpicker_areas.json when there is one (the library's own data file is not here), and is empty otherwise. */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds three equal-width wheels in a row from a JSON region array that is read once at
 * construction. Picking a province refills the city wheel, resets it to its first entry and then
 * refills the district wheel; picking a city refills only the districts. Object entries show their
 * "name" and plain entries show their string value. A missing or unreadable asset gives an empty
 * array, so every wheel is empty and each getter returns "". Look setters change all three wheels,
 * but look getters read only the province wheel.
 */
public class WheelAreaPicker extends LinearLayout {
    /** Asset read at construction: [{"name": province, "city": [{"name": city, "area": [district, ...]}, ...]}, ...]. */
    public static final String ASSET = "wheelpicker_areas.json";

    private final JSONArray provinces;
    private final WheelPicker provincePicker, cityPicker, areaPicker;

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        provinces = load(context);
        provincePicker = new WheelPicker(context);
        cityPicker = new WheelPicker(context);
        areaPicker = new WheelPicker(context);
        for (WheelPicker wheel : wheels()) addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        provincePicker.setData(names(provinces));
        provincePicker.setOnWheelChangeListener(new Follow() {
            @Override public void onWheelSelected(int position) {
                fillCities();
            }
        });
        cityPicker.setOnWheelChangeListener(new Follow() {
            @Override public void onWheelSelected(int position) {
                fillAreas();
            }
        });
        fillCities();
    }

    private abstract static class Follow implements WheelPicker.OnWheelChangeListener {
        @Override public void onWheelScrolled(int offset) {}

        @Override public void onWheelScrollStateChanged(int state) {}
    }

    private static JSONArray load(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int read; (read = in.read(buf)) > 0; ) out.write(buf, 0, read);
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static List<String> names(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Object item = array.opt(i);
            list.add(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
        }
        return list;
    }

    private JSONObject selectedProvince() {
        return provinces.optJSONObject(provincePicker.getCurrentItemPosition());
    }

    private JSONObject selectedCity() {
        JSONObject province = selectedProvince();
        return province == null ? null : province.optJSONArray("city") == null ? null : province.optJSONArray("city").optJSONObject(cityPicker.getCurrentItemPosition());
    }

    private void fillCities() {
        JSONObject province = selectedProvince();
        cityPicker.setData(names(province == null ? null : province.optJSONArray("city")));
        cityPicker.setSelectedItemPosition(0);
        fillAreas();
    }

    private void fillAreas() {
        JSONObject city = selectedCity();
        areaPicker.setData(names(city == null ? null : city.optJSONArray("area")));
        areaPicker.setSelectedItemPosition(0);
    }

    private static String pick(WheelPicker picker) {
        List<?> data = picker.getData();
        return data.isEmpty() ? "" : String.valueOf(data.get(picker.getCurrentItemPosition()));
    }

    /** The selected province, or "" when there is no region list. */
    public String getProvince() {
        return pick(provincePicker);
    }

    public String getCity() {
        return pick(cityPicker);
    }

    public String getArea() {
        return pick(areaPicker);
    }

    // ---- look, applied to the three wheels

    public void setAtmospheric(boolean atmospheric) {
        for (WheelPicker wheel : wheels()) wheel.setAtmospheric(atmospheric);
    }

    public boolean isAtmospheric() {
        return provincePicker.isAtmospheric();
    }

    public void setCurved(boolean curved) {
        for (WheelPicker wheel : wheels()) wheel.setCurved(curved);
    }

    public boolean isCurved() {
        return provincePicker.isCurved();
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker wheel : wheels()) wheel.setSelectedItemTextColor(color);
    }

    public int getSelectedItemTextColor() {
        return provincePicker.getSelectedItemTextColor();
    }

    public void setItemTextSize(int size) {
        for (WheelPicker wheel : wheels()) wheel.setItemTextSize(size);
    }

    public int getItemTextSize() {
        return provincePicker.getItemTextSize();
    }

    private WheelPicker[] wheels() {
        return new WheelPicker[]{provincePicker, cityPicker, areaPicker};
    }
}
