/*
 * Turns a price into display text using the business profile's separator style and prefix setting.
 * The currency symbol comes, in order, from the given store, the selected store, the first cached
 * store, or the profile itself. When none of these applies, the result is "N/A". Every call reads
 * the current profile and store cache from the component holder, so the result follows whatever is
 * cached at that moment.
 */
package com.garrevio.whitelabel.util;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PriceFormatter {

    private static StoreCache currentStoreCache() {
        return WhitelabelComponentHolder.getInstance().storeCache();
    }
    private static BusinessProfile currentBusinessProfile() { return WhitelabelComponentHolder.getInstance().businessProfile(); }

    public static String format(double price){
        return format(price, false);
    }

    public static String format(double price, boolean removeDecimalPlaces){
        return format(price, removeDecimalPlaces, null);
    }

    public static String format(double price, boolean removeDecimalPlaces, Store store){

        if (store == null) store = currentStoreCache().getSelectedStore();

        // Example with dot-style separators: 1234.567 gives "1,234.57" with the full pattern and
        // "1,235" without decimals.
        String pattern = removeDecimalPlaces ? "#,###" : "#,##0.00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        BusinessProfile businessProfile = currentBusinessProfile();
        StoreCache storeCache = currentStoreCache();

        if(businessProfile.dotForDecimalPointPrice){
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
        }
        else{
            // Comma style swaps both marks, so the same price prints as "1.234,57".
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
        }

        decimalFormat.setDecimalFormatSymbols(symbols);
        String currencySymbol;

        if(store != null){
            currencySymbol = store.currencyCharSymbol;
        }
        else if(storeCache.getStores().size() > 0){
            currencySymbol = ((Store) storeCache.getStores().get(0)).currencyCharSymbol;
        }
        else if(businessProfile.currencySymbol == null || businessProfile.currencySymbol.isEmpty()){
            return "N/A";
        }
        else{
            currencySymbol = businessProfile.currencySymbol;
        }
        // With the prefix flag the symbol leads, e.g. "€1.234,57"; otherwise it trails, as in
        // "1.234,57€".
        return currentBusinessProfile().prefixCurrencySymbol ? currencySymbol + decimalFormat.format(price) : decimalFormat.format(price) + currencySymbol;
    }
}
