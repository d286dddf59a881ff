/*
 * Loads a three-level region tree, in which provinces hold cities and cities hold districts, from
 * a JSON asset once at build time. The current choice is kept as three indices into that tree.
 * show() fills three NumberPicker wheels from the tree; changing a higher wheel refills the wheels
 * below it from their first entries. Only OK copies the wheel values back into the indices and
 * reports the names. The set* methods choose by name and the get* methods return ids, both through
 * the same indices, so setProvince, setCity and setDistrict must be called in that order.
 */
package cn.britenor.ywtc.widgets.citypickerview.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, city and district (three wheels in a dialog) from the region list in the asset
 * regions.json, whose numeric ids are what the server stores. The getters give the ids of the
 * choice, the listener its names.
 */
public class CityPickerView {

    public interface OnCityItemClickListener {
        /** citySelected: province, city and district name, then the district id. */
        void onSelected(String... citySelected);
    }

    private final Context context;
    private final CityPickerBuilder builder;
    /**
     * Top of the region tree; an empty list when the asset cannot be read or parsed.
     */
    private final List<Region> provinces;
    /**
     * Selection indices: cityIndex counts within the selected province, districtIndex within the
     * selected city.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private OnCityItemClickListener listener;

    private CityPickerView(CityPickerBuilder builder) {
        this.context = builder.context;
        this.builder = builder;
        List<Region> regions = new ArrayList<>();
        try {
            // Gson builds each Region through its no-argument constructor, so a level missing from
            // the JSON stays an empty list.
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("regions.json"), "UTF-8");
            regions = new Gson().fromJson(reader, new RegionListType().getType());
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.provinces = regions;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provincePicker = newPicker(layout, builder.provinceCyclic);
        final NumberPicker cityPicker = newPicker(layout, builder.cityCyclic);
        final NumberPicker districtPicker = newPicker(layout, builder.districtCyclic);
        fill(provincePicker, provinces, provinceIndex);
        // The wheels open on the stored selection, so reopening the dialog shows the last
        // confirmed choice.
        fill(cityPicker, provinces.get(provinceIndex).cities, cityIndex);
        fill(districtPicker, districts(provinceIndex, cityIndex), districtIndex);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province restarts its city and district wheels at their first entries.
                fill(cityPicker, provinces.get(newVal).cities, 0);
                fill(districtPicker, districts(newVal, 0), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the province wheel rather than provinceIndex, because the stored index
                // changes only on OK.
                fill(districtPicker, districts(provincePicker.getValue(), newVal), 0);
            }
        });
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel skips this step, so the stored selection changes only on OK.
                        provinceIndex = provincePicker.getValue();
                        cityIndex = cityPicker.getValue();
                        districtIndex = districtPicker.getValue();
                        if (listener != null) {
                            Region district = districts(provinceIndex, cityIndex).get(districtIndex);
                            // The names come from the indices just stored, so they match the ids
                            // that getProvince, getCity and getDistrict return afterwards.
                            listener.onSelected(provinces.get(provinceIndex).name,
                                    provinces.get(provinceIndex).cities.get(cityIndex).name, district.name, district.id);
                        }
                    }
                })
                .show();
    }

    /**
     * Linear search by id over the provinces; an unknown id gives an empty string rather than
     * null.
     */
    public String findProvinceName(String id) {
        for (Region province : provinces) {
            if (province.id.equals(id)) {
                return province.name;
            }
        }
        return "";
    }

    /**
     * Searches the cities of every province, so the id alone is enough; returns an empty string
     * when none matches.
     */
    public String findCityName(String id) {
        for (Region province : provinces) {
            for (Region city : province.cities) {
                if (city.id.equals(id)) {
                    return city.name;
                }
            }
        }
        return "";
    }

    /**
     * Walks all three levels; the first district with that id wins, and an empty string means none
     * matched.
     */
    public String findDistrictName(String id) {
        for (Region province : provinces) {
            for (Region city : province.cities) {
                for (Region district : city.districts) {
                    if (district.id.equals(id)) {
                        return district.name;
                    }
                }
            }
        }
        return "";
    }

    /** Selects the province of that name (and its first city and district). */
    public void setProvince(String name) {
        // The loop does not stop at a match, so with repeated names the last one wins; no match
        // leaves the selection untouched.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(name)) {
                provinceIndex = i;
                cityIndex = 0;
                districtIndex = 0;
            }
        }
    }

    /** Selects the city of that name in the selected province. */
    public void setCity(String name) {
        // Looks only in the province already selected, so setProvince must run first.
        List<Region> cities = provinces.get(provinceIndex).cities;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(name)) {
                cityIndex = i;
                districtIndex = 0;
            }
        }
    }

    /** Selects the district of that name in the selected city. */
    public void setDistrict(String name) {
        // Searches only the districts of the currently selected city.
        List<Region> districts = districts(provinceIndex, cityIndex);
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).name.equals(name)) {
                districtIndex = i;
            }
        }
    }

    /** The id of the selected province. */
    public String getProvince() {
        return provinces.get(provinceIndex).id;
    }

    public String getCity() {
        // Reads through the stored indices, which reflect the last OK or set* call, not wheels
        // that are still being turned.
        return provinces.get(provinceIndex).cities.get(cityIndex).id;
    }

    public String getDistrict() {
        return districts(provinceIndex, cityIndex).get(districtIndex).id;
    }

    private List<Region> districts(int province, int city) {
        return provinces.get(province).cities.get(city).districts;
    }

    private NumberPicker newPicker(LinearLayout layout, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        // Converts the dp padding to pixels for this screen; for example, 5 dp at density 2 gives
        // 10 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.itemPadding,
                context.getResources().getDisplayMetrics());
        picker.setPadding(padding, 0, padding, 0);
        // NumberPicker's text size and color setters exist only from API 29; older devices keep
        // the default look.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
            // A color of 0 means none was chosen on the builder.
            if (builder.textColor != 0) {
                picker.setTextColor(builder.textColor);
            }
        }
        // The cyclic flag is stored in the tag so fill can reapply it after each refill.
        picker.setTag(cyclic);
        // Zero width with weight 1 gives each of the three wheels an equal third of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, List<Region> regions, int value) {
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).name;
        }
        // Clears the old names before the range changes, because NumberPicker checks its displayed
        // names against the new range and a shorter old array could be indexed out of bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The maximum is never below 0, even for an empty list; 12 names give the range 0 to 11.
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names);
        picker.setValue(value);
        // Wrapping is set last, once the new range is in place.
        picker.setWrapSelectorWheel((Boolean) picker.getTag());
    }

    /**
     * One node type serves all three levels: provinces use cities, cities use districts, and
     * districts use neither.
     */
    static class Region {
        String id;
        String name;
        List<Region> cities = new ArrayList<>();
        List<Region> districts = new ArrayList<>();
    }

    /**
     * A subclass, so Gson can read the generic type List<Region> at runtime.
     */
    static class RegionListType extends TypeToken<List<Region>> {
    }

    /**
     * Display options for the wheels. build() passes this builder to the view, which reads it
     * again on each show().
     */
    public static class CityPickerBuilder {
        private final Context context;
        /**
         * Defaults: 14 sp text, the default color, all wheels wrapping, and 5 dp of side padding.
         */
        private int textSize = 14;
        private int textColor;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;

        public CityPickerBuilder(Context context) {
            this.context = context;
        }

        /** In sp. */
        public CityPickerBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public CityPickerBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public CityPickerBuilder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public CityPickerBuilder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public CityPickerBuilder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** The wheels always show three rows; the count is not used. */
        public CityPickerBuilder visibleItemsCount(int count) {
            return this;
        }

        /** In dp. */
        public CityPickerBuilder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
