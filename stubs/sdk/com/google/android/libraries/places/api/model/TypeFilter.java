// Stand-in for the Google Places SDK (com.google.android.libraries.places), not the SDK itself: the
// registry serves Places only as 6.x, which lacks TypeFilter and Places.initialize(Context, String)
// that the app calls. Only the members the app calls are here. There is no Places web service
// behind it: a query is answered with one prediction made from the query text itself (primary text
// the query, secondary text the requested country), so picking it searches for what was typed.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS,
    CITIES,
    ESTABLISHMENT,
    GEOCODE,
    REGIONS
}
