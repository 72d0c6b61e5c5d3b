/*
 * Publishes a signal whenever new search results are stored: cacheSearchResults sets the volatile
 * array first and then emits NEW_SEARCH_RESULTS, so subscribers read searchResults when notified.
 * The subject wraps a PublishSubject, so only current subscribers receive the signal.
 */
package com.garrevio.whitelabel.models.categories;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.SerializedSubject;

/**
 *
 * A cache for our search results
 *
 */
public class SearchResultsCache extends SerializedSubject<Integer, Integer> {

    public volatile SearchResult[] searchResults;

    public SearchResultsCache() {
    	super(rx.subjects.PublishSubject.create());
    }

    public void cacheSearchResults(SearchResult[] results) {
        this.searchResults = results;
        this.onNext(NEW_SEARCH_RESULTS);
    }

    public Observable<Integer> obsOnMain() {
        return this.observeOn(AndroidSchedulers.mainThread());
    }

    public void clear() {
        this.searchResults = null;
    }
    
    /**
     * Static, so the selection and last search are shared by every instance and survive clear().
     */
    private static SearchResult CURRENTLY_SELECTED_SEARCH_RESULT;
    private static String LAST_SEARCH;

    public void setCurrentlySelectedItem(SearchResult item){
    	CURRENTLY_SELECTED_SEARCH_RESULT = item;
    }
    
    public int getCurrentlySelectedItemId(){
        // Read once into a local so the null check and the call see the same value.
        SearchResult result = CURRENTLY_SELECTED_SEARCH_RESULT;
        return result != null ? result.getItemIdForItemType() : -1;
    }
    
    public void setLastSearch(String lastSearch){
    	LAST_SEARCH = lastSearch;
    }
    
    public String getLastSearch(){
    	return LAST_SEARCH;
    }
    
    public static final int NEW_SEARCH_RESULTS = 0;
}
