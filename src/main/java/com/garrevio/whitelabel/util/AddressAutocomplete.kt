/*
 * Wires an EditText to Google Places autocomplete. Edits are debounced, queries of at least
 * minChars become prediction requests, and results go to the onPredictions callback while a
 * RecyclerView dropdown fades in or out. Instances come from the Builder, and setUp must then
 * initialize Places and attach the text watcher before anything is fetched. One session token is
 * reused across queries until selectPrediction clears it. selectPrediction also splits the chosen
 * prediction's secondary text into town, county and country and reports each through optional
 * callbacks, matching the country against display names of the ISO country codes.
 */
package com.garrevio.whitelabel.util

import android.app.Application
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.garrevio.whitelabel.fragments.checkout.address.CountryAddress
import rx.functions.Action1
import java.util.ArrayList
import java.util.Locale
import java.util.MissingResourceException

/**
 * The constructor is private, so instances are made through Builder.build.
 */
class AddressAutocomplete private constructor(
    private val editText: EditText,
    private val minChars: Int,
    private val countryCode: String,
    private val recyclerView: RecyclerView,
    private val skipTypeFilter: Boolean,
    private val onPredictions:Action1<List<AutocompletePrediction>>) {

    companion object {
        class Builder(private val editText: EditText) {
            private var recyclerView: RecyclerView? = null
            private var skipTypeFilter:Boolean = false
            private var onPredictions: Action1<List<AutocompletePrediction>>? = null
            private var minChars:Int = 3
            /**
             * A blank country code leaves requests without a country restriction and without a
             * type filter.
             */
            private var countryCode:String = ""
            private var enabled = true

            fun setMinChars(minChars: Int):Builder {
                this.minChars = minChars
                return this
            }

            fun setCountryCode(countryDetectedServerSide: String):Builder {
                this.countryCode = countryDetectedServerSide
                return this
            }

            fun setRecyclerView(recyclerView: RecyclerView):Builder {
                this.recyclerView = recyclerView
                return this
            }

            fun setOnPredictions(countryDetectedServerSide: Action1<List<AutocompletePrediction>>):Builder {
                this.onPredictions = countryDetectedServerSide
                return this
            }

            /** A disabled autocomplete watches the field but asks Places for nothing. */
            fun setEnabled(enabled: Boolean):Builder {
                this.enabled = enabled
                return this
            }

            fun setSkipTypeFilter(skipTypeFilter: Boolean):Builder {
                this.skipTypeFilter = skipTypeFilter
                return this
            }

            fun build():AddressAutocomplete {
                // The !! throws NullPointerException unless setRecyclerView and setOnPredictions
                // were called; enabled is not a constructor parameter, so it is assigned after
                // construction.
                return AddressAutocomplete(editText, minChars, countryCode, recyclerView!!, skipTypeFilter, onPredictions!!).also { it.enabled = enabled }
            }
        }

    }

    private var sessionToken : AutocompleteSessionToken? = null
    private var placesClient : PlacesClient? = null
    /**
     * The no-argument Handler posts the debounced searches to the looper of the thread that
     * creates this instance.
     */
    private val handler = Handler()
    private val debounceMillis = 100L
    private var pendingSearch : Runnable? = null
    private var dropdownVisible = false
    private var dropdownAnimator : ValueAnimator? = null
    /**
     * When set, the next fetchPredictions call returns without a request and clears the flag.
     */
    private var suppressSearch = false
    private var enabled = true

    fun setUp(whitelabelApp: Application, googlePlacesApi:String) {
        Places.initialize(whitelabelApp, googlePlacesApi)
        placesClient = Places.createClient(whitelabelApp)

        // allow is written in onTextChanged and read in afterTextChanged for the same edit;
        // pasting 10 characters over nothing gives count - before = 10, so no search is scheduled.
        var allow = true
        editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (allow) {
                    pendingSearch = Runnable { onQueryChanged(editable.toString()) }
                    handler.postDelayed(pendingSearch!!, debounceMillis)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                allow = (count - before <= 4)
                // Cancelling the previous runnable means only the last edit within 100 ms reaches
                // onQueryChanged.
                pendingSearch?.let { handler.removeCallbacks(it) }
            }
        })
    }

    private fun onQueryChanged(s:String) {
        if (!enabled) return
        // Text shorter than minChars hides the dropdown, and longer text fetches; with minChars 3,
        // "ab" hides and "abc" fetches.
        if (s.length < minChars)
            setDropdownVisible(false)
        if (s.length >= minChars)
            fetchPredictions(s)
    }

    private fun fetchPredictions(s:String) {
        if (suppressSearch) { suppressSearch = false; return }
        if (Places.isInitialized() && placesClient != null) {
            // The token is created lazily and kept across queries, so successive requests share
            // one session until a prediction is selected.
            if (sessionToken == null)
                sessionToken = AutocompleteSessionToken.newInstance()

            val countryFilterValue = if (countryCode.isNotBlank()) countryCode else null
            // "ie" in any case gives GEOCODE and every other non-blank code gives ADDRESS;
            // skipTypeFilter still overrides either choice.
            val typeFilter = countryFilterValue?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "ie" -> {
                        TypeFilter.GEOCODE
                    }
                    else -> {
                        TypeFilter.ADDRESS
                    }
                }
            }
            val requestBuilder = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setQuery(s)
                .apply {
                    if(typeFilter != null && !skipTypeFilter)
                        setTypeFilter(typeFilter)
                }

            if(countryCode.isNotBlank()){
                requestBuilder.setCountry(countryCode)
            }

            // On failure only an ApiException is logged, by status code; other failures are
            // ignored and the dropdown keeps its state.
            placesClient!!
                .findAutocompletePredictions(requestBuilder.build())
                .addOnSuccessListener(object: OnSuccessListener<FindAutocompletePredictionsResponse> {
                    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
                        publishPredictions(response.autocompletePredictions)
                    }
                })
                .addOnFailureListener(object: OnFailureListener {
                    override fun onFailure(exception : Exception) {
                        if (exception is ApiException)
                            Log.e(this@AddressAutocomplete.javaClass.simpleName, "Place not found: " + exception.statusCode)
                    }
                })
        }
    }

    private fun publishPredictions(list: List<AutocompletePrediction>) {
        // An empty list hides the dropdown, but the callback still receives it.
        setDropdownVisible(list.isNotEmpty())
        onPredictions.call(list)
    }

    private var onSetFullAddress : Action1<String>? = null
    fun setOnSetFullAddress(onSetFullAddress: Action1<String>) {
        this.onSetFullAddress = onSetFullAddress
    }

    private var onAddress1Set : Action1<String>? = null
    fun setOnAddress1Set(onAddress1Set: Action1<String>) {
        this.onAddress1Set = onAddress1Set
    }

    private var onSetCounty : Action1<String>? = null

    private var onSetTown : Action1<String>? = null
    fun setOnSetTown(onSetTown: Action1<String>) {
        this.onSetTown = onSetTown
    }

    private var onSetCountry : Action1<CountryAddress>? = null
    fun setOnSetCountry(onSetCountry: Action1<CountryAddress>) {
        this.onSetCountry = onSetCountry
    }

    fun selectPrediction(autocompletePrediction: AutocompletePrediction) {
        // Closes the dropdown and clears the token, so the next query starts a new session.
        suppressSearch = true
        setDropdownVisible(false)
        sessionToken = null

        // The two texts are joined by a comma with no space.
        onSetFullAddress?.call(autocompletePrediction.getPrimaryText(null).toString() + "," + autocompletePrediction.getSecondaryText(null).toString())

        val primaryText = autocompletePrediction.getPrimaryText(null).toString()
        onAddress1Set?.call(primaryText)

        var secondaryText = autocompletePrediction.getSecondaryText(null).toString()

        /**Seperate the secondary text**/
        try {
            // A NullPointerException or IndexOutOfBoundsException anywhere in this parsing is
            // swallowed, so callbacks already made stand and the rest are skipped.
            val getAddressArray = secondaryText.split(",")

            when (getAddressArray.size) {

                // For "Dublin 2, Dublin, Ireland", the first comma is at index 8, so the town is
                // the substring from 10 up to the last comma, "Dublin", and the county is "Dublin
                // 2".
                3 -> {
                    val towncountry =
                        secondaryText.substring(secondaryText.indexOf(",") + 2, secondaryText.lastIndexOf(","))

                    onSetTown?.call(towncountry)

                    val county =
                        secondaryText.substring(0, secondaryText.indexOf(","))

                    onSetCounty?.call(county)
                }

                // For "Cork, Ireland", the town is "Cork" and the county is reported as empty.
                2 -> {
                    val town =
                        secondaryText.substring(0, secondaryText.lastIndexOf(","))
                    onSetCounty?.call("")
                    onSetTown?.call(town)
                }
                else -> {
                    onSetCounty?.call("")
                    onSetTown?.call("")
                }
            }

            /**Set the country**/
            var search = if(secondaryText.contains(",")) secondaryText.substring(secondaryText.lastIndexOf(",")+1).lowercase().trim() else secondaryText.lowercase().trim()

            // "uk"/"gb" and "us"/"usa" become full names; otherwise the word "and" becomes "&", e.g.
            // "trinidad and tobago" becomes "trinidad & tobago".
            when (search) {
                "uk", "gb" -> search = "United Kingdom".lowercase()
                "us", "usa" -> search = "United States".lowercase()
                else -> if (search.contains(" and ")) search = search.replace(" and ", " & ")
            }

            // Locale("", code).displayCountry uses the default locale, so the match only succeeds
            // when the prediction's country name is in that locale's language.
            val isoCountryCodes = java.util.Locale.getISOCountries()
            val countryList = ArrayList<CountryHelper>()

            for (countryCode in isoCountryCodes) {
                try {
                    val locale = java.util.Locale("", countryCode)
                    val country = locale.displayCountry
                    countryList.add(CountryHelper(country, locale, countryCode))
                } catch(e: MissingResourceException){
                    //Some countries are missing resources for some reason. This prevents a crash.
                }
            }

            // The first matching name wins; with no match onSetCountry is not called.
            countryList.find { it.displayCountry.lowercase().trim() == search }?.let {
                onSetCountry?.call(CountryAddress(it.iso, it.displayCountry))
            }

        } catch (e: NullPointerException) {

        } catch (e: IndexOutOfBoundsException) {

        }
    }

    /**
     * Pairs each country's display name with its locale and ISO code, so a name match can report
     * the code.
     */
    data class CountryHelper(val displayCountry: String, val locale: java.util.Locale, val iso: String)

    fun setDropdownVisible(visible:Boolean) {
        /**
         * Requests for the current state return early, so repeated calls don't restart the fade.
         */
        if (dropdownVisible && visible || !dropdownVisible && !visible)
            return
        dropdownVisible = visible
        val animator = when (visible) {
            true -> {
                val anim = ValueAnimator.ofFloat(0F, 1F)
                // Alpha is set to 0 before the view becomes VISIBLE, so the fade-in starts
                // transparent.
                recyclerView.alpha = 0F
                recyclerView.visibility = View.VISIBLE
                anim
            }
            false -> {
                ValueAnimator.ofFloat(1F, 0F)
            }
        }

        animator.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val floatValue = valueAnimator.animatedValue as Float
                recyclerView.alpha = floatValue
                // Only the fade-out sets GONE, once alpha drops below 0.01.
                if (floatValue < 0.01F && !visible)
                    recyclerView.visibility = View.GONE
            }
        })
        animator.interpolator = LinearInterpolator()
        animator.duration = 444L
        /**
         * Cancelling the previous animator stops two fades from writing alpha at once.
         */
        dropdownAnimator?.cancel()
        dropdownAnimator = animator
        animator.start()
    }
}
