/*
 * Drives an address autocomplete list. attachView binds the views, and sets up the Places client
 * and adapter only when full-address search is enabled and a non-empty API key exists. The host
 * then feeds text through onQueryChanged, which either hides the list for short input or requests
 * predictions. Responses flow through showPredictions into the adapter and move a layout
 * guideline. Choosing a row sends its full text to the select callback, ends the session token and
 * clears the list. Loading and selection are reported through two callbacks that default to
 * no-ops.
 */
package com.garrevio.whitelabel.fragments.autocompleteplaces;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import uk.co.hungrrr.bigmannysburgers.R;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class AutocompletePlacesPresenter {
    private final String tag = this.getClass().getSimpleName();
    private final BaseActivity activity;
    WhitelabelApp app;
    private PlacesClient placesClient;
    /**
     * Shared by every prediction request until a row is picked, so successive queries count as one
     * autocomplete session. Null means a new token is made on the next search.
     */
    private AutocompleteSessionToken sessionToken;

    private PlacesAdapter adapter;

    @BindView(R.id.llAutocompletePlaces)
    LinearLayout llAutocompletePlaces;
    @BindView(R.id.rvAutocompletePlaces)
    RecyclerView rvAutocompletePlaces;

    private View rootView;
    private Action1<Boolean> loadingCallback;
    private Action2<String, Boolean> selectCallback;

    /**
     * Its maxRetries value is used here as the minimum query length that triggers a search.
     */
    AppConfig searchSettings;
    BusinessProfile businessProfile;
    StyleSettings resources;

    public AutocompletePlacesPresenter(BaseActivity activity) {
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;

        // Defaults to no-op handlers, so the callback calls never hit null when setCallbacks is
        // not used.
        loadingCallback = AutocompletePlacesPresenter::onLoadingChanged;
        selectCallback = AutocompletePlacesPresenter::onSelectionChanged;
    }

    public void setCallbacks(Action1<Boolean> loadingCallback, Action2<String, Boolean> selectCallback) {
        this.loadingCallback = loadingCallback;
        this.selectCallback = selectCallback;
    }

    private static void onSelectionChanged(String address, Boolean success) {
    }

    private static void onLoadingChanged(Boolean loading){

    }

    /**
     * Must run before onQueryChanged, because it binds the list views that query handling shows
     * and hides.
     */
    public void attachView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;

        // The list starts hidden whether or not search is enabled.
        llAutocompletePlaces.setVisibility(View.GONE);

        if(businessProfile.useFullAddressStoreSearch() && businessProfile.getGooglePlacesApiKey() != null && !businessProfile.getGooglePlacesApiKey().isEmpty()) {
            // Initialize the SDK
            Places.initialize(this.app, businessProfile.getGooglePlacesApiKey());

            // Create a new Places client instance
            placesClient = Places.createClient(this.app);

            int style = this.resources.colorBaseLighter.getColor();

            // Rows use the lighter base color, and clicks route back to onPredictionSelected.
            this.adapter = new PlacesAdapter(this::onPredictionSelected, style);

            rvAutocompletePlaces.setLayoutManager(new LinearLayoutManager(this.activity));
            rvAutocompletePlaces.addItemDecoration(new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL));

            rvAutocompletePlaces.setAdapter(adapter);
        }
    }

    public void onQueryChanged(String query) {
        // The two checks split on the same threshold. With a value of 3, "ab" hides the list and
        // reports loading false, while "abc" starts a search.
        if (query.length() < this.searchSettings.maxRetries) {
            llAutocompletePlaces.setVisibility(View.GONE);
            updateGuideline(false);
            loadingCallback.call(false);
        }

        if (query.length() >= this.searchSettings.maxRetries) {
            searchPredictions(query);
        }
    }

    private void searchPredictions(String query) {
        // Does nothing when attachView skipped client setup, so queries are silently ignored while
        // full-address search is off.
        if (Places.isInitialized() && placesClient != null) {
            // Create a new token for the autocomplete session.
            if (sessionToken == null)
                sessionToken = AutocompleteSessionToken.newInstance();

            String country = this.businessProfile.getCountryIsoCode();

            // A country detected by the server takes precedence over the profile's configured
            // code.
            if (this.businessProfile.countryDetectedServerSide != null)
                country = this.businessProfile.countryDetectedServerSide;

            String lowcaseCountry = country.toLowerCase();

            // For example, "IE" lowercases to "ie" and selects GEOCODE; any other code selects
            // ADDRESS.
            TypeFilter typeFilter = lowcaseCountry.equals("ie") ? TypeFilter.GEOCODE : TypeFilter.ADDRESS;

            FindAutocompletePredictionsRequest.Builder builder = FindAutocompletePredictionsRequest.builder()
                    .setCountry(country)
                    .setSessionToken(sessionToken)
                    .setQuery(query);

            // These business ids get a fixed country in place of the one chosen above, and no type
            // filter is set.
            if (this.businessProfile.businessId == 567 || this.businessProfile.businessId == 564 || this.businessProfile.businessId == 439) {
                builder.setCountry("TT");
            } else if (this.businessProfile.businessId == 581) {
                builder.setCountry("BB");
            } else
                builder.setTypeFilter(typeFilter);

            FindAutocompletePredictionsRequest request = builder.build();


            // Results arrive asynchronously through the task listeners, not within this call.
            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener(this::onPredictionsResponse)
                    .addOnFailureListener(this::onSearchError);
        }
    }

    private void onPredictionsResponse(FindAutocompletePredictionsResponse response) {
        showPredictions(response.getAutocompletePredictions());
    }

    /**
     * Only ApiException failures are logged, with their status code; other failures are ignored
     * and the list stays as it was.
     */
    private void onSearchError(Exception exception){
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Log.e(tag, "Place not found: " + apiException.getStatusCode());
        }
    }

    private void onPredictionSelected(AutocompletePrediction prediction){
        // Clearing the token ends the session, so the next query begins a new one.
        sessionToken = null;
        // Passing null to getFullText gives the text without highlight styling; the flag passed is
        // always false here.
        selectCallback.call(prediction.getFullText(null).toString(), false);
        showPredictions(null);
    }

    /**
     * Takes null or an empty list to hide results; the adapter treats both as zero rows.
     */
    private void showPredictions(List<AutocompletePrediction> predictions) {
        // Loading is reported as true and then false around the update, so listeners see a brief
        // toggle.
        loadingCallback.call(true);

        boolean showResults = predictions != null && !predictions.isEmpty();
        updateGuideline(showResults);
        llAutocompletePlaces.setVisibility(showResults ? View.VISIBLE : View.GONE);
        adapter.setPredictions(predictions);
        loadingCallback.call(false);
    }

    private void updateGuideline(boolean showResults) {
        // The guideline moves to 60% only when results are shown and the root is a
        // ConstraintLayout; every other case sets 20%.
        if (this.rootView != null && this.rootView instanceof ConstraintLayout && showResults) {
            Guideline guideline = this.rootView.findViewById(R.id.guideline);
            if (guideline != null)
                guideline.setGuidelinePercent(0.6f);
        } else {
            Guideline guideline = this.rootView.findViewById(R.id.guideline);
            if (guideline != null)
                guideline.setGuidelinePercent(0.2f);
        }
    }
}
