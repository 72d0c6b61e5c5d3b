/*
 * Drives a global search box: it debounces typed text, asks a listener to run the search, and
 * shows the results held in a shared SearchResultsCache through a RecyclerView adapter. Focusing
 * the field opens the panel, which reveals the result list, fades in its background and may offer
 * to repeat the cache's last search. close empties the text and cache and hides these views again.
 * Text shorter than two characters never reaches the listener. Changes made in code are fenced by
 * suppressTextEvents, so they refresh icons and messages without starting a search.
 */
package com.garrevio.whitelabel.fragments.menu.search;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultListener;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.views.EditTextSimple;

public class SearchPanel extends MenuSearchController {

    public interface GlobalSearchListener {
        void onSearch(String query);
        void onResultSelected(SearchResult result);
        void onNoResultsAction();
        void onOpenStateChanged();
    }

    private GlobalSearchListener listener;
    private SearchResultsCache cache;
    private boolean open;
    /**
     * Delayed search for the latest text; it is replaced on each change and cancelled in
     * onTextChanged, so only the most recent post can run.
     */
    private Runnable pendingSearch;
    /**
     * Created without a Looper argument, so it posts to the thread that built the panel.
     */
    private Handler handler = new Handler();

    private Context context;
    private EditText searchInput;
    private ImageView clearIcon;
    private RecyclerView categoryList;
    private RecyclerView resultsList;
    private TextView closeButton;
    SearchResultsAdapter resultsAdapter;
    private TextView noResultsText;
    private LinearLayout repeatLayout;
    private TextView repeatText;
    private LinearLayout lastSearchRow;
    private int highlightColor;
    private int activeColor;
    private final int variant;
    /**
     * True only while the panel sets the text itself; the watcher still updates icons and messages
     * then, but starts no search.
     */
    private boolean suppressTextEvents = false;

    public SearchPanel(GlobalSearchListener listener, Context context, EditTextSimple searchInput,
                       int borderColor, int iconColor, ImageView clearIcon, ImageView closeIcon,
                       ViewGroup filterPanel, int panelColor, RecyclerView categoryList,
                       RecyclerView resultsList, TextView closeButton, int highlightColor,
                       SearchResultsCache cache, int activeColor, TextView noResultsText,
                       LinearLayout repeatLayout, TextView repeatText, LinearLayout lastSearchRow, int variant) {
        this.context = context;
        this.cache = cache;
        this.listener = listener;
        this.categoryList = categoryList;
        this.resultsList = resultsList;
        this.noResultsText = noResultsText;
        this.closeButton = closeButton;
        this.repeatLayout = repeatLayout;
        this.repeatText = repeatText;
        this.lastSearchRow = lastSearchRow;
        this.highlightColor = highlightColor;
        this.activeColor = activeColor;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.variant = variant;

        clearIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        clearIcon.setOnClickListener(this::onClearClick);
        closeIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        filterPanel.setBackgroundColor(panelColor);

        searchInput.setOnFocusChangeListener(this::onFocusChange);
        searchInput.addTextChangedListener(new TextWatcher() {
            // Cancelling here, before afterTextChanged posts a new runnable, is what turns the
            // delay into a debounce: typing "ab" and then "abc" within 500 ms searches only "abc".
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { handler.removeCallbacks(pendingSearch); }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable etv) {
                String text = etv.toString();
                clearIcon.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);

                if(!text.isEmpty())
                    resultsList.setBackgroundColor(activeColor);
                else
                    resultsList.setBackgroundColor(highlightColor);

                // A single character clears the cache and shows a hint. updateResults must run
                // before the message is set, because with fewer than two characters it hides
                // noResultsText.
                if(!text.isEmpty() && text.length() < 2) {
                    cache.clear();
                    updateResults();
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsText.setText("Please enter a longer description.");
                    noResultsText.setOnClickListener(null);
                } else {
                    noResultsText.setVisibility(View.GONE);
                    noResultsText.setText("");
                }

                // This check comes after the UI updates above, so programmatic changes still
                // refresh the icon, background and messages.
                if (suppressTextEvents)
                    return;

                // Debounce the search while the user is typing
                if(!text.isEmpty() && text.length() >= 2) {
                    pendingSearch = new Runnable() { @Override public void run() { search(text); } };
                    handler.postDelayed(pendingSearch, 500);
                } else if(text.isEmpty()) {
                    search(text);
                }
            }
        });

        resultsList.setLayoutManager(new LinearLayoutManager(context));
        // Category and item selections are both forwarded to the same listener method.
        resultsAdapter = new SearchResultsAdapter(new SearchResultListener() {
            @Override
            public void onCategorySelected(SearchResult result) {
                listener.onResultSelected(result);
            }

            @Override
            public void onItemSelected(SearchResult result) {
                listener.onResultSelected(result);
            }
        });
        resultsList.setAdapter(resultsAdapter);

        closeButton.setVisibility(View.GONE);
        resultsList.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);
        searchInput.setHintText("Search", true);
        noResultsText.setVisibility(View.GONE);
        repeatLayout.setVisibility(View.GONE);
        lastSearchRow.setOnClickListener(v -> repeatLastSearch(cache, searchInput, repeatLayout, v));
    }

    private void onClearClick(View view) {
        clear();
    }

    private void onFocusChange(View v, boolean focus) {
        // Only gaining focus opens the panel; losing focus leaves it open, so close must call
        // setOpen(false) itself.
        if (focus)
            setOpen(true);
    }

    private void onCloseClick(View view) {
        close();
    }

    /**
     * Replays the cache's last search immediately, bypassing the 500 ms delay. The text is filled
     * with events suppressed, so the watcher does not schedule a second search. With no last
     * search, the repeat row is only hidden.
     */
    private void repeatLastSearch(SearchResultsCache cache, EditTextSimple searchInput, LinearLayout repeatLayout, View view) {
        String lastSearch = cache.getLastSearch();
        if (lastSearch != null && !lastSearch.isEmpty()) {
            suppressTextEvents = true;
            searchInput.setText("");
            searchInput.append(lastSearch);
            suppressTextEvents = false;
            AppUtils.hideKeyboard(context, searchInput);
            search(lastSearch);
        } else {
            repeatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() { return open; }

    /**
     * Stores the state, redraws, and then notifies the listener, which may be null.
     */
    public void setOpen(boolean open) {
        this.open = open;
        applyOpenState();
        if (listener != null)
            listener.onOpenStateChanged();
    }

    public void applyOpenState() {
        if(open) {
            categoryList.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);

            // Fades the result list background from fully transparent to highlightColor over 150
            // ms each time the panel opens.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.argb(0, 0, 0, 0), highlightColor);
            valueAnimator.addUpdateListener(this::onHighlightAnimated);
            valueAnimator.setDuration(150);
            valueAnimator.start();

            String lastSearch = cache.getLastSearch();
            if (lastSearch != null && !lastSearch.isEmpty()) {
                repeatLayout.setVisibility(View.VISIBLE);
                // The prompt quotes the last search, for example: Repeat "red wine" search.
                repeatText.setText("Repeat \"" + lastSearch + "\" search");
            } else {
                repeatLayout.setVisibility(View.GONE);
            }
        } else {
            // In the closed state the category list stays visible; only the results, the close
            // button and the repeat row are hidden.
            categoryList.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.GONE);
        }
    }

    private void onHighlightAnimated(ValueAnimator valueAnimator) {
        resultsList.setBackgroundColor((int) valueAnimator.getAnimatedValue());
    }

    /**
     * Empties the text without triggering a search, hides the clear icon, and empties the cache
     * before redrawing, so the list shows nothing.
     */
    public void clear() {
        suppressTextEvents = true;
        searchInput.setText("");
        suppressTextEvents = false;
        clearIcon.setVisibility(View.INVISIBLE);

        cache.clear();
        updateResults();
    }

    @Override
    public void close() {
        // Clearing focus here does not reopen the panel, because onFocusChange ignores focus loss,
        // so setOpen(false) decides the final state.
        clear();
        searchInput.clearFocus();
        AppUtils.hideKeyboard(context, searchInput);
        setOpen(false);
    }

    private void search(String text) {
        repeatLayout.setVisibility(View.GONE);
        // Hides the repeat row as soon as any search starts. Non-empty text goes to the listener,
        // while empty text resets the panel.
        if(!text.isEmpty())
            listener.onSearch(text);
        else
            clear();
    }

    public void updateResults() {
        // Redraws from whatever the cache currently holds and does not start a search itself.
        resultsAdapter.setResults(cache.searchResults);

        // The no-results message appears only for queries of two or more characters; shorter text
        // leaves the message to the text watcher.
        if (resultsAdapter.getItemCount() == 0 && searchInput.getText().toString().length() >= 2) {
            noResultsText.setVisibility(View.VISIBLE);
            // Only variant 1212 gets a clickable message that calls onNoResultsAction; every other
            // variant gets a plain message with its click handler removed.
            if (this.variant == 1212) {
                SpannableString spannableString = new SpannableString("Can't find a product? Call 0123-456-7890 and we'll source it for you");
                // Underline the phone number
                spannableString.setSpan(new UnderlineSpan(), 27, 40, 0);
                noResultsText.setText(spannableString);
                noResultsText.setOnClickListener(this::onNoResultsClick);
            } else {
                noResultsText.setText("No matches found.");
                noResultsText.setOnClickListener(null);
            }
        } else {
            noResultsText.setVisibility(View.GONE);
        }
    }

    private void onNoResultsClick(View view) {
        listener.onNoResultsAction();
    }

    /**
     * Visibility follows the open state, the same value isActive reports.
     */
    @Override
    public boolean isVisible() { return isActive(); }

    @Override
    public boolean hasQuery() {
        // Reads the live field text, so a single character counts as a query even though no search
        // ran for it.
        return !searchInput.getText().toString().isEmpty();
    }
}
