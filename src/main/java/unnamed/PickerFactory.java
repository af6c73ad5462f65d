package unnamed;

import android.app.Activity;

/**
 * Builds the reward video that a list plays before opening an item once the "count" pref is over 13.
 */
public class PickerFactory {
    public static CityPicker createCityPicker(Activity activity, AdEventListener listener) {
        return new CityPicker(activity, listener);
    }

    public static CityPicker create(Activity activity, AdEventListener listener) {
        return createCityPicker(activity, listener);
    }

    public static CityPicker createPicker(Activity activity, AdEventListener listener) {
        return createCityPicker(activity, listener);
    }
}
