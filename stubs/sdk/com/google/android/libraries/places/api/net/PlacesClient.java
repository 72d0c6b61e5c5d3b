// Stand-in for the Google Places SDK (com.google.android.libraries.places), not the SDK itself: the
// registry serves Places only as 6.x, which lacks TypeFilter and Places.initialize(Context, String)
// that the app calls. Only the members the app calls are here. There is no Places web service
// behind it: a query is answered with one prediction made from the query text itself (primary text
// the query, secondary text the requested country), so picking it searches for what was typed.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {

    public PlacesClient() {
    }

    /**
     * A completed task whose listeners run on the main thread: no prediction for a blank query,
     * otherwise one prediction made from the query text and the requested country.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery() != null ? request.getQuery().trim() : "";
        if (!query.isEmpty()) {
            String country = request.getCountry() != null ? new Locale("", request.getCountry()).getDisplayCountry(Locale.UK) : "";
            predictions.add(new AutocompletePrediction("query:" + query, query, country));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
