/*
 * Turns ISO country codes into CountryAddress values named in the device's default locale, and
 * picks the default country for address entry. The constructor injects both fields before any
 * method uses them.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryProvider {
    BusinessProfile businessProfile;
    StoreCache storeCache;

    public CountryProvider(){
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    /**
     * Tries the selected store's country, then the business profile's country, then the fixed
     * fallback; a null or empty code moves on to the next. For example, with no selected store and
     * a profile code of "IE", the result is ("IE", its display name). The result is never null
     * because the fallback code is non-empty.
     */
    public CountryAddress getDefaultCountry() {
        Store store = storeCache.getSelectedStore();
        String orderCountryISO = store != null ? store.getCountryIsoCode() : null;
        String businessProfileISO = businessProfile.getCountryIsoCode();

        CountryAddress countryOrder = getCountry(orderCountryISO);
        CountryAddress countryBusinessProfile = getCountry(businessProfileISO);

        if (countryOrder != null){
            return countryOrder;
        }
        else if (countryBusinessProfile != null){
            return countryBusinessProfile;
        }
        else {
            // default to the UK if no other country was found
            return getCountry("GB");
        }

    }

    List<CountryAddress> getAllCountries() {
        List<CountryAddress> arr = new ArrayList<CountryAddress>();
        // Each entry pairs a two-letter code with its name in the default locale, in the array's
        // order.
        String[] locales = Locale.getISOCountries();

        for (String tag : locales) {
            final Locale obj = new Locale("", tag);
            final String name = obj.getDisplayCountry();
            arr.add(new CountryAddress(tag, name));
        }

        return arr;
    }

    public CountryAddress getCountry(String countryCode) {
        if (countryCode != null && countryCode.isEmpty() == false) {
            final String name = new Locale("", countryCode).getDisplayCountry();
            return new CountryAddress(countryCode, name);
        }

        return null;
    }
}
