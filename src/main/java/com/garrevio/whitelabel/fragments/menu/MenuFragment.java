/*
 * Shows one tab's menu. A stack of navigation entries, each either a category or a discount,
 * decides what loadMenuItems fetches into the item cache. applySearchResult then reads that cache,
 * picks a display mode, and swaps the layout manager and adapter on the main RecyclerView. Search
 * is handled by a SearchPanel when businessProfile.useGlobalSearch is set, otherwise by a local
 * FilterPanel, and refreshAction re-pushes either the filtered data or the current data to the
 * adapter that matches the display mode. onCreate builds the stack from the arguments,
 * onViewCreated builds the adapters and search, and onResume subscribes to basket, login, store,
 * search and network streams before loading.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.menu.grid.MenuItemAdapter;
import com.garrevio.whitelabel.fragments.menu.search.FilterPanel;
import com.garrevio.whitelabel.fragments.menu.search.FilterResult;
import com.garrevio.whitelabel.fragments.menu.search.SearchController;
import com.garrevio.whitelabel.fragments.menu.search.SearchPanel;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResult;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import java.util.Stack;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Views are bound in onViewCreated and fields are injected in onCreate, so nothing here may touch
 * a view or injected field before those calls.
 */
public final class MenuFragment extends BaseTabFragment {

    @BindColor(R.color.whitelabel_grey_dark) int grayBackground;
    @BindView(R.id.rvMenu) RecyclerView recyclerView;
    @BindView(R.id.rvSearchResults) RecyclerView rvSearchResults;
    @BindView(R.id.llSearchContent) LinearLayout llSearchContent;
    @BindView(R.id.etSearchField) EditTextSimple etSearch;
    @BindView(R.id.ivCloseButton) ImageView ivClose;
    @BindView(R.id.ivSearchIcon) ImageView ivSearchIcon;
    @BindView(R.id.tvMultiBuyDiscountLabel) TextView tvMultiBuyDiscountLabel;
    @BindView(R.id.search_panel) ViewGroup searchLayout;
    @BindView(R.id.root_layout) CoordinatorLayout rootLayout;

    @BindView(R.id.llLastSearchRoot1) LinearLayout llLastSearchRoot;
    @BindView(R.id.llSearchResultsLabel1) LinearLayout llLastSearchLabelRoot;
    @BindView(R.id.tvSearchResultsLabel1) TextView tvSearchResultsLabel;
    @BindView(R.id.tvLastSearchLabel1) TextView tvLastSearchLabel;
    @BindView(R.id.tvSearchResultsRootCancel1) TextView tvGlobalSearchCancel;

    @BindView(R.id.pbProgress) View progressBarContainer;

    @Inject Session session;
    @Inject AppStyle appStyle;
    @Inject Picasso picasso;
    @Inject AppConfig configuration;
    @Inject UCItemGetItem itemUseCase;
    @Inject UCGetGlobalSearchDetails globalSearchDetailsUseCase;
    @Inject UCItemGetCategories itemCategoriesUseCase;
    @Inject UCBasketApplyCoupon applyCouponUseCase;
    @Inject UCGlobalSearch globalSearchUseCase;
    @Inject UCBasketChangeLineQuantity changeLineQuantityUseCase;
    @Inject UCBasketChangeItemQuantity changeItemQuantityUseCase;
    @Inject StyleSettings themeColors;
    @Inject SelectionStack analytics;
    @Inject UserDetailsCache userDetailsCache;
    @Inject StoreCache storeCache;
    @Inject Basket basket;
    @Inject ItemCache itemCache;
    @Inject SearchResultsCache searchResultsCache;
    @Inject NotificationActionCache notificationActionCache;
    @Inject AnalyticsTracker tracker;
    @Inject BusinessProfile businessProfile;
    @Inject ConnectivitySubject networkInfoObservable;

    private DeepLinkHandler deepLinkHandler;
    private SearchController searchController;
    /**
     * Chosen in applySearchResult and read by showContent, refreshAction and the layout listener;
     * the default LIST matches the adapter set up in setupRecyclers.
     */
    private Category.DisplayMode displayMode = Category.DisplayMode.LIST;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager multiColumnLayoutManager;
    private GridLayoutManager singleColumnLayoutManager;
    private MenuItemAdapter multiColumnAdapter;
    private MenuItemAdapter singleColumnAdapter;
    private MenuAdapter listAdapter;
    /**
     * Despite its name this holds the MenuPresenter that every adapter shares and that receives
     * row events.
     */
    private MenuPresenter menuAdapter;
    private int loyaltyRewardsMode;
    private int rootDiscountId;
    private String rootDiscountLabel;
    /**
     * The bottom entry is the root of the current navigation path and the top entry is what is
     * shown; back presses pop it.
     */
    private Stack<NavigationEntry> navigationStack;
    /**
     * Always set to navigationStack.peek() after the stack changes, so every reader sees the top
     * entry.
     */
    private NavigationEntry currentEntry;
    private Category currentCategory;
    /**
     * These three fields are filled by applyNavigationEntry from the item cache and are handed to
     * the local filter through its listener.
     */
    private Category[] subcategories;
    private Item[] currentItems;
    /**
     * Set when a menu load fails, and cleared by onNetworkChanged just before it reloads.
     */
    private boolean needsRetry;

    /**
     * Re-renders without changing navigation, for example after basket changes or a cleared
     * filter. It reuses data already held and sends nothing to the network.
     */
    private final Action0 refreshAction = new Action0() {
        @Override
        public void call() {
            Category category;
            Category[] subcategories;
            Item[] items;

            // A filter result is used only while a query is present, so a stale result left after
            // the query is emptied falls back to the current category data.
            FilterResult filterResult = searchController.getResult();
            if (filterResult != null && searchController.hasQuery()) {
                category = filterResult.getCategory();
                subcategories = filterResult.getCategories();
                items = filterResult.getItems();
            } else {
                category = currentCategory;
                subcategories = MenuFragment.this.subcategories;
                items = currentItems;
            }

            // Only the list adapter receives subcategories; in the column modes they are dropped
            // and only items and the category are shown.
            if (displayMode == Category.DisplayMode.COLUMN_SINGLE) {
                singleColumnAdapter.setItemsAndCategory(items, category);
            } else if (displayMode == Category.DisplayMode.COLUMN_MULTI) {
                multiColumnAdapter.setItemsAndCategory(items, category);
            } else {
                listAdapter.setMenu(subcategories, items, category);
            }
        }
    };

    /**
     * Shorthand with no root discount; the discount keys are simply not written.
     */
    public static Bundle createArguments(int tabIndex, Integer categoryId, Integer loyaltyRewardsMode) {
        return createArguments(tabIndex, categoryId, loyaltyRewardsMode, null, null);
    }

    /**
     * Each key is written only when its value is non-null. onCreate reads a missing int as 0, so
     * passing null behaves like passing 0.
     */
    public static Bundle createArguments(int tabIndex, Integer categoryId, Integer loyaltyRewardsMode,
            Integer rootDiscountId, String rootDiscountLabel) {
        Bundle arguments = createTabArguments(tabIndex);
        if (categoryId != null) {
            arguments.putInt("CAT_ID", categoryId);
        }
        if (loyaltyRewardsMode != null) {
            arguments.putInt("LOYALTY_REWARDS_MODE", loyaltyRewardsMode);
        }
        if (rootDiscountId != null) {
            arguments.putInt("ROOT_DISCOUNT_ID", rootDiscountId);
        }
        if (rootDiscountLabel != null) {
            arguments.putString("ROOT_DISCOUNT_LABEL", rootDiscountLabel);
        }

        return arguments;
    }

    /**
     * Carries only the tab index, so onCreate falls back to category 0 with no loyalty or discount
     * mode.
     */
    public static MenuFragment newInstance(int tabIndex) {
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(BaseTabFragment.createTabArguments(tabIndex));

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before buildNavigationStack, which reads itemCache to find parent
        // categories.
        WhitelabelComponentHolder.getInstance().inject(this);

        // Category 0 is treated as the root throughout, so it is the default when no category is
        // given.
        int rootCategoryId = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            rootCategoryId = arguments.getInt("CAT_ID", 0);
            loyaltyRewardsMode = arguments.getInt("LOYALTY_REWARDS_MODE", 0);

            rootDiscountId = arguments.getInt("ROOT_DISCOUNT_ID", 0);
            rootDiscountLabel = arguments.getString("ROOT_DISCOUNT_LABEL");
        } else {
            loyaltyRewardsMode = 0;

            rootDiscountId = 0;
            rootDiscountLabel = null;
        }

        buildNavigationStack(rootCategoryId, rootDiscountId, rootDiscountLabel);
    }

    /**
     * Rebuilds the whole stack for the category, dropping any discount root from the path; the
     * rootDiscountId field itself is left unchanged.
     */
    private void openCategory(int categoryId) {
        buildNavigationStack(categoryId, 0, (String) null);
    }

    /**
     * Example: category 7 whose parent is 3, whose parent is 0, gives the stack [0, 3, 7] with 7
     * on top. When rootDiscountId > 0, the stack holds a single discount entry and categoryId is
     * ignored.
     */
    private void buildNavigationStack(int categoryId, int rootDiscountId, String rootDiscountLabel) {
        navigationStack = new Stack<>();
        if (rootDiscountId > 0) {
            NavigationEntry entry = NavigationEntry.forDiscount(rootDiscountId, rootDiscountLabel);
            navigationStack.add(entry);
        } else {
            // push all parent categories on the stack until we reach the root
            // it's important for navigating with the back button
            NavigationEntry entry = NavigationEntry.forCategory(categoryId);
            navigationStack.add(entry);
            // In loyalty rewards mode only the requested category is pushed, so back reaches the
            // stack bottom at once and defers to the base class.
            if (loyaltyRewardsMode <= 0) {
                while (true) {
                    // Exit from deeper menu navigation if this is a deep link for the points rewards
                    final Category _category = itemCache.getParentCategory(entry.getCategoryId());
                    // The walk ends when the cache knows no parent, or right after the root id 0
                    // has been inserted. An empty cache therefore leaves a single entry.
                    if (_category == null) {
                        break;
                    }
                    entry = NavigationEntry.forCategory(_category.id);
                    // Parents go in at index 0, so the stack reads root-first and the requested
                    // category stays on top.
                    navigationStack.add(0, entry);
                    if (entry.getCategoryId() == 0) {
                        break;
                    }
                }
            }
        }
        currentEntry = navigationStack.peek();
    }

    /**
     * Keeps the root discount if one was given; otherwise it returns to category 0. It then
     * reloads from the network.
     */
    public void resetToRoot() {
        buildNavigationStack(0, rootDiscountId, rootDiscountLabel);
        loadMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Binding must precede everything below, which uses the bound views.
        ButterKnife.bind(this, rootView);

        // The presenter calls back into this fragment through these method references to push
        // navigation, save state, hide the list and track basket progress.
        menuAdapter = new MenuPresenter(this, this.loyaltyRewardsMode, this::createStateBundle,
                this::openBasketIfLoyalty, this::hideRecyclerView, this::pushCategory, this::pushItem,
                this::trackItemAddWithProgress, this::trackItemAdd, null);

        // The adapters are created here, so refreshAction and showContent cannot run before this
        // line.
        setupRecyclers(recyclerView, menuAdapter);

        // Whitelabel colors:
        int colorBaseLighter = themeColors.colorBaseLighter.getColor();
        int colorForegroundDarker = themeColors.colorForegroundDarker.getColor();
        int colorBaseDark = themeColors.colorBaseDark.getColor();
        int colorHighlightIncompatibleItem = themeColors.colorHighlightIncompatibleItem.getColor();
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.global_search_fadeout);
        int whiteColor = ContextCompat.getColor(getContext(), R.color.white);

        Double cornerRadius = themeColors.getSearchFieldCornerRadius();
        boolean isSquareShape;
        // Only an explicit radius of exactly 0 gives square corners; a null or any non-zero radius
        // gives rounded ones.
        isSquareShape = cornerRadius != null && cornerRadius == 0;
        llSearchContent.setBackgroundResource(isSquareShape ?
                R.drawable.rect_square :
                R.drawable.rect_rounded);

        final int storeId = businessProfile.businessId;

        if (businessProfile.useGlobalSearch) {
            SearchPanel.GlobalSearchListener globalSearchListener = new SearchPanel.GlobalSearchListener() {
                @Override
                public void onSearch(String query) {
                    performSearch(query);
                }

                @Override
                public void onResultSelected(SearchResult searchResult) {
                    onSearchResultSelected(searchResult);
                }

                @Override
                public void onOpenStateChanged() {
                    // Re-evaluates the discount label, which is hidden while the search controller
                    // is visible.
                    updateDiscountLabel();
                }

                @Override
                public void onNoResultsAction() {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:02079460000"));
                    startActivity(dialIntent);
                }
            };
            searchController = new SearchPanel(
                    globalSearchListener, getContext(), etSearch, colorBaseLighter, colorForegroundDarker,
                    ivClose, ivSearchIcon, searchLayout, colorBaseDark,
                    recyclerView, rvSearchResults, tvGlobalSearchCancel, backgroundColor, searchResultsCache, whiteColor,
                    tvSearchResultsLabel, llLastSearchRoot, tvLastSearchLabel, llLastSearchLabelRoot, storeId);
        } else {
            // Filtering is local: the panel reads the current category, subcategories and items
            // through these getters and asks for a refresh when cleared.
            FilterPanel.LocalSearchListener localSearchListener = new FilterPanel.LocalSearchListener() {
                @Override
                public void onFilterCleared() {
                    refreshAction.call();
                }

                @Override
                public Category getSelectedCategory() {
                    return currentCategory;
                }

                @Override
                public Category[] getCategories() {
                    return subcategories;
                }

                @Override
                public Item[] getItems() {
                    return currentItems;
                }
            };
            searchController = new FilterPanel(
                    localSearchListener, getContext(), etSearch, colorBaseLighter, colorForegroundDarker,
                    ivClose, ivSearchIcon, searchLayout, colorBaseDark);
        }

        tvMultiBuyDiscountLabel.setBackgroundColor(colorHighlightIncompatibleItem);
        // currentEntry was already set in onCreate, so the label can be evaluated now; it still
        // depends on the controller created just above.
        updateDiscountLabel();

        // Set the accent color to the progress bar
        ((ProgressBar) rootView.findViewById(R.id.pbIndeterminate))
                .getIndeterminateDrawable()
                .setColorFilter(colorBaseLighter, PorterDuff.Mode.SRC_IN);

        // Determine if this fragment handles deep links
        final int homeTabIndex = URLUtil.isValidUrl(businessProfile.homeUrl) ? 1 : 0;

        if (getTabIndex() == homeTabIndex) {
            deepLinkHandler = new DeepLinkHandler(true, null, null,
                    this::showDiscountSearch, this::showCategorySearch);
        }

        if (storeId == 122) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.menu_fragment_background_color));
        }
    }

    /**
     * Rebuilds arguments that would reopen this fragment at the top entry's category with the same
     * loyalty and discount settings. Because buildNavigationStack favours a root discount, that
     * category is ignored when rootDiscountId > 0.
     */
    private Bundle createStateBundle() {
        return MenuFragment.createArguments(getTabIndex(), currentEntry.getCategoryId(),
                loyaltyRewardsMode, rootDiscountId, rootDiscountLabel);
    }

    /**
     * Outside loyalty rewards mode this callback does nothing.
     */
    private void openBasketIfLoyalty() {
        if (loyaltyRewardsMode > 0) {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Pushing instead of rebuilding keeps the path, so back returns to the previous entry.
     */
    private void pushCategory(Category category) {
        NavigationEntry entry = NavigationEntry.forCategory(category.id);
        navigationStack.add(entry);

        currentEntry = navigationStack.peek();
        loadMenuItems();
    }

    /**
     * The item's discount becomes a new discount entry, labelled with the item's overlayText,
     * which updateDiscountLabel later shows.
     */
    private void pushItem(Item item) {
        NavigationEntry entry = NavigationEntry.forDiscount(item.discountId, item.overlayText);
        navigationStack.add(entry);

        currentEntry = navigationStack.peek();
        loadMenuItems();
    }

    /**
     * Paired with trackItemAdd through the shared key "onItemAdd": one pushes the progress
     * resource, the other removes it.
     */
    private void trackItemAddWithProgress() {
        analytics.pushResource(R.string.progress_basket_change, "onItemAdd");
    }

    private void trackItemAdd() {
        analytics.remove("onItemAdd");
    }

    /**
     * Given to the DeepLinkHandler. It switches to the parent category and applies a result for
     * the discount, rendering from the cache without a fresh load.
     */
    private void showDiscountSearch(Integer parentCategoryId, Integer discountId) {
        openCategory(parentCategoryId);
        applySearchResult(new SearchResult(discountId, parentCategoryId));
    }

    /**
     * Like showDiscountSearch, this renders the category straight from the cache, with no search
     * selection.
     */
    private void showCategorySearch(Integer categoryId) {
        openCategory(categoryId);
        applySearchResult((SearchResult) null);
    }

    /**
     * Creates all three layout managers and adapters once; showContent only swaps which pair is
     * attached to the list.
     */
    private void setupRecyclers(RecyclerView rv, MenuPresenter menuAdapter) {
        linearLayoutManager = new LinearLayoutManager(getContext());

        multiColumnLayoutManager = new GridLayoutManager(getContext(), 2);
        multiColumnLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions whose view type is 6 span both columns; every other position takes one
                // of the two.
                return multiColumnAdapter.getItemViewType(position) == 6 ? 2 : 1;
            }
        });

        singleColumnLayoutManager = new GridLayoutManager(getContext(), 1);
        singleColumnLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return multiColumnAdapter.getItemViewType(position) == 6 ? 1 : 1;
            }
        });

        rv.setLayoutManager(linearLayoutManager);

        // Points are shown only in loyalty rewards mode. Only the single-column adapter shows the
        // quantity message.
        boolean showPoints = loyaltyRewardsMode > 0;
        boolean showQuantityMessage = false;
        multiColumnAdapter = new MenuItemAdapter(menuAdapter, showPoints, showQuantityMessage);
        singleColumnAdapter = new MenuItemAdapter(menuAdapter, showPoints, true);
        listAdapter = new MenuAdapter(menuAdapter, showPoints);
        rv.setAdapter(listAdapter);
    }

    // region Lifecycle

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds these subscriptions to the shared subscriptions collection;
        // restoreMenuState runs last, so the streams are in place before any load starts.
        subscriptions.add(
                basket.obsOnMain()
                        .subscribe(this::onBasketChanged));

        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain()
                .subscribe(this::onLoggedInStateChanged));

        subscriptions.add(storeCache.obsOnMain()
                .subscribe(this::onResetRequested));

        subscriptions.add(searchResultsCache.obsOnMain()
                .subscribe(this::onSearchStateChanged));

        subscriptions.add(networkInfoObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNetworkChanged));

        if (deepLinkHandler != null) {
            // The handler registers its own observation in the same collection; it was given
            // showDiscountSearch and showCategorySearch in onViewCreated.
            deepLinkHandler.observeAndMaybeRun(subscriptions, false);
        }

        restoreMenuState();
    }

    /**
     * The basket value itself is not read; the current data is simply re-pushed so the rows render
     * against the new basket.
     */
    private void onBasketChanged(Basket basket) {
        refreshAction.call();
    }

    /**
     * In loyalty rewards mode any login change leaves for the basket, clearing the back stack;
     * otherwise it is ignored.
     */
    private void onLoggedInStateChanged(Boolean isLoggedIn) {
        if (loyaltyRewardsMode > 0) {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    private void onResetRequested(Integer event) {
        // Only events 0 and 1 reset to root category 0 and reload; other values are ignored. The
        // reset also drops any discount root from the stack.
        if (event == 0 || event == 1) {
            openCategory(0);
            loadMenuItems();
        }
    }

    private void onSearchStateChanged(Integer event) {
        // Only a global SearchPanel reacts, and only to event 0; a FilterPanel ignores these
        // events.
        if (searchController instanceof  SearchPanel && event == 0) {
            ((SearchPanel) searchController).updateResults();
        }
    }

    private void onNetworkChanged(NetworkInfo networkInfo) {
        // Reloads only when a failure is pending and the network is connected or connecting.
        // Clearing the flag first gives one retry per failure; a new failure sets it again.
        if (networkInfo != null &&
                networkInfo.isConnectedOrConnecting() &&
                needsRetry) {
            needsRetry = false;
            loadMenuItems();
        }
    }

    /**
     * A pending category or item deep link is dispatched instead of a normal load, so the deep
     * link decides what the menu shows.
     */
    private void restoreMenuState() {
        if (deepLinkHandler != null && (deepLinkHandler.hasCategoryOrItemAction())) {
            deepLinkHandler.dispatchNotificationAction();
        } else {
            loadMenuItems();
        }
    }

    // endregion

    private void performSearch(String query) {
        // The query is recorded in the results cache before the request goes out.
        searchResultsCache.setLastSearch(query);

        progressBarContainer.setVisibility(View.VISIBLE);

        // Progress is hidden on both success and error, so the spinner cannot stay visible after a
        // search ends.
        globalSearchUseCase.requestAsync(query)
                .subscribe(
                        this::hideProgressAfterSearch,
                        true, this::hideProgressAfterSearchError);
    }

    private void hideProgressAfterSearch(Boolean result) {
        progressBarContainer.setVisibility(View.INVISIBLE);
    }

    private void hideProgressAfterSearchError() {
        progressBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Both lists are hidden while the parent category's details load, so the user cannot tap stale
     * rows meanwhile.
     */
    private void onSearchResultSelected(final SearchResult searchResultItem) {
        progressBarContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        rvSearchResults.setVisibility(View.INVISIBLE);

        globalSearchDetailsUseCase.requestAsync(searchResultItem.getParentCategoryId())
                .subscribe(fetched -> onSearchCategoryLoaded(searchResultItem, fetched),
                        true, this::hideProgressAfterSelectError);
    }

    private void onSearchCategoryLoaded(SearchResult searchResultItem, Boolean fetched) {
        // Only a successful fetch navigates. When fetched is false, the lists are shown again as
        // they were; progress is hidden in both cases.
        if (fetched) {
            openCategory(searchResultItem.getParentCategoryId());
            applySearchResult(searchResultItem);
            searchController.close();
        } else {
            //TODO: handle error
            recyclerView.setVisibility(View.VISIBLE);
            rvSearchResults.setVisibility(View.VISIBLE);
        }
        progressBarContainer.setVisibility(View.INVISIBLE);
    }

    private void hideProgressAfterSelectError() {
        progressBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The request type follows the top entry. Any other entry type builds no request, leaving the
     * list and progress bar untouched.
     */
    public void loadMenuItems() {
        UCItemGetCategories.Request request = null;
        NavigationEntry.EntryType currentType = currentEntry.getType();
        if (currentType == NavigationEntry.EntryType.DISCOUNT) {
            request = UCItemGetCategories.createRequestForMultiDiscounts(currentEntry.getDiscountId());
        } else if (currentType == NavigationEntry.EntryType.CATEGORY) {
            request = UCItemGetCategories.createRequest(currentEntry.getCategoryId());
        }

        if (request != null) {
            // The list stays hidden until onMenuLoaded or onMenuLoadFailed shows it again.
            recyclerView.setVisibility(View.INVISIBLE);
            progressBarContainer.setVisibility(View.VISIBLE);

            itemCategoriesUseCase.requestAsync(request)
                    .subscribe(
                            this::onMenuLoaded,
                            true, this::onMenuLoadFailed);
        }
    }

    private void onMenuLoaded(Boolean result) {
        progressBarContainer.setVisibility(View.INVISIBLE);
        // A false result re-shows the old list without rendering and without setting needsRetry;
        // only the error path schedules a retry.
        if (result) {
            applySearchResult((SearchResult) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the load for retry on the next connected network event in onNetworkChanged.
     */
    private void onMenuLoadFailed() {
        needsRetry = true;

        recyclerView.setVisibility(View.VISIBLE);
        progressBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The central render step. It stores the selection, closes search, decides the mode, title and
     * hint, fills the fields from the cache, draws, then sizes the search section after layout. A
     * null argument means no search selection.
     */
    private void applySearchResult(SearchResult searchResultItem) {
        String title = null;
        String searchHint = null;

        searchResultsCache.setCurrentlySelectedItem(searchResultItem);

        searchController.close();

        updateDiscountLabel();

        // Discount entries always use the two-column grid.
        if (currentEntry.getType() == NavigationEntry.EntryType.DISCOUNT) {
            displayMode = Category.DisplayMode.COLUMN_MULTI;
            title = getString(R.string.menu_fragment_search_speacl_offer_hint);
            searchHint = getString(R.string.menu_fragment_search_search);
        } else if (currentEntry.getType() == NavigationEntry.EntryType.CATEGORY) {
            Store currentStore = storeCache.getSelectedStore();
            Category _category = itemCache.getCategory(currentEntry.getCategoryId());
            // A missing category or root 0 shows the top-level list with the top-categories hint
            // and no title.
            if (_category == null || _category.id == 0) {
                displayMode = Category.DisplayMode.LIST;
                searchHint = getString(R.string.menu_fragment_search_top_categories);
            } else {
                displayMode = _category.displayMode;
                // When the store marks this category as the loyalty rewards category for this
                // mode, the title and hint use the points value instead of the category name.
                if (currentStore == null ||
                        !currentStore.isLoyaltyRewardsCategory(loyaltyRewardsMode, currentEntry.getCategoryId())) {
                    title = _category.name;
                    searchHint = getString(R.string.menu_fragment_search_search_with_category, _category.name);
                } else {
                    title = getString(R.string.menu_fragment_search_points_rewards_toolbar_title, loyaltyRewardsMode);
                    searchHint = getString(R.string.menu_fragment_search_points_rewards, loyaltyRewardsMode);
                }
            }
        } else {
            displayMode = Category.DisplayMode.LIST;
            searchHint = getString(R.string.menu_fragment_search_search);
        }

        showMessage(getTabIndex(), title);
        searchController.setQueryText(etSearch, searchHint);

        // This must follow the display mode choice, because showContent reads displayMode to pick
        // the adapter.
        applyNavigationEntry(currentEntry);

        // Once laid out, decide whether the search section is needed
        int totalMenuItems = 0;
        // These counts use the fields that applyNavigationEntry has just filled, so they match
        // what was drawn.
        if (subcategories != null) {
            totalMenuItems += subcategories.length;
        }
        if (currentItems != null) {
            totalMenuItems += currentItems.length;
        }

        final int menuItems = totalMenuItems;
        // The listener removes itself first, so it runs once after the next layout pass of each
        // applySearchResult.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayoutManager lm;
                // This uses the same mode-to-manager mapping as showContent, so the visible
                // positions come from the attached manager.
                if (displayMode == Category.DisplayMode.COLUMN_SINGLE) {
                    lm = singleColumnLayoutManager;
                } else if (displayMode == Category.DisplayMode.COLUMN_MULTI) {
                    lm = multiColumnLayoutManager;
                } else {
                    lm = linearLayoutManager;
                }
                int lastVisibleItem = lm.findLastVisibleItemPosition();
                int firstVisibleItem = lm.findFirstVisibleItemPosition();

                // Worked example: first visible 3 and last visible 9 give an offset of 6, so the
                // check is 7 × 1.2 = 8.4 < menuItems. When the first visible position is 0 the
                // offset is simply the last visible position. On an empty
                // list both positions are RecyclerView.NO_POSITION (-1), which gives an offset of
                // 0.
                int offset = lastVisibleItem - firstVisibleItem;

                // Hide the search section if all the menu items are visible,
                // allowing an extra 20% of an item; global search always keeps it
                if (searchController instanceof  SearchPanel ||
                   (offset + 1) * 1.2f < menuItems ) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });

        // Screens are tracked only while this fragment is visible to the user.
        if (getUserVisibleHint()) {
            tracker.trackScreen(buildAnalyticsScreenName());
        }

        recyclerView.setVisibility(View.VISIBLE);
        // Null or non-item results scroll to the top; item results scroll to that item in the
        // adapter for the current mode.
        if (searchResultItem == null || searchResultItem.resultType != SearchResult.ResultType.ITEM) {
            recyclerView.scrollToPosition(0);
        } else {
            // Scroll to item
            int itemPosition;
            if (displayMode == Category.DisplayMode.COLUMN_SINGLE) {
                itemPosition = singleColumnAdapter.indexOfItemId(searchResultItem.itemId);
            } else if (displayMode == Category.DisplayMode.COLUMN_MULTI) {
                itemPosition = multiColumnAdapter.indexOfItemId(searchResultItem.itemId);
            } else {
                itemPosition = listAdapter.indexOfItem(searchResultItem.itemId);
            }
            // When the item is not found (-1) there is no scrolling, but the presenter is still
            // told about the selection.
            if (itemPosition != -1) {
                recyclerView.scrollToPosition(itemPosition);
            }
            menuAdapter.onSearchResultSelected(searchResultItem);
        }
    }

    /**
     * All three fields are cleared first, so a discount entry leaves the category and
     * subcategories null rather than stale.
     */
    private void applyNavigationEntry(NavigationEntry entry) {
        currentCategory = null;
        subcategories = null;
        currentItems = null;

        if (entry.getType() == NavigationEntry.EntryType.DISCOUNT) {
            currentItems = itemCache.getItemsForDiscount(entry.getDiscountId());
        } else if (entry.getType() == NavigationEntry.EntryType.CATEGORY) {
            int categoryId = entry.getCategoryId();
            currentCategory = itemCache.getCategory(categoryId);
            subcategories = itemCache.getSubcategoriesForCategory(categoryId);
            currentItems = itemCache.getItemsForCategory(categoryId);
        }

        showContent(currentCategory, subcategories, currentItems);
    }

    private void showContent(Category category, Category[] subcategories, Item[] items) {
        // A category with a description and no items is always drawn as a list, whatever
        // displayMode says. Example: a category with a description and null items uses listAdapter
        // even in COLUMN_MULTI.
        boolean isCategoriesList = category != null && category.spannedDescription != null && items == null;
        if (isCategoriesList) {
            // List layouts get a white background and the column layouts the grey colour bound
            // from resources.
            rootLayout.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setMenu(subcategories, items, category);
        } else if (displayMode == Category.DisplayMode.COLUMN_SINGLE) {
            rootLayout.setBackgroundColor(grayBackground);
            recyclerView.setLayoutManager(singleColumnLayoutManager);
            recyclerView.setAdapter(singleColumnAdapter);
            singleColumnAdapter.setItemsAndCategory(items, category);
        } else if (displayMode == Category.DisplayMode.COLUMN_MULTI) {
            rootLayout.setBackgroundColor(grayBackground);
            recyclerView.setLayoutManager(multiColumnLayoutManager);
            recyclerView.setAdapter(multiColumnAdapter);
            multiColumnAdapter.setItemsAndCategory(items, category);
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setMenu(subcategories, items, category);
        }
    }

    private void updateDiscountLabel() {
        // The label shows only for a discount entry with a non-empty label while search is hidden;
        // in every other case it is hidden and its text cleared.
        if (currentEntry != null &&
                currentEntry.getType() == NavigationEntry.EntryType.DISCOUNT &&
                currentEntry.getDiscountLabel() != null &&
                !currentEntry.getDiscountLabel().isEmpty() &&
                !searchController.isVisible()) {
            tvMultiBuyDiscountLabel.setVisibility(View.VISIBLE);
            tvMultiBuyDiscountLabel.setText(currentEntry.getDiscountLabel());
        } else {
            tvMultiBuyDiscountLabel.setVisibility(View.GONE);
            tvMultiBuyDiscountLabel.setText("");
        }
    }

    private String buildAnalyticsScreenName() {
        String screenName;
        // A category entry whose category is in the cache is named after that category; everything
        // else, including discount entries, is tracked as the start view.
        if (currentEntry.getType() == NavigationEntry.EntryType.CATEGORY &&
                itemCache.getCategory(currentEntry.getCategoryId()) != null) {
            screenName = "Menu Category: " + itemCache.getCategory(currentEntry.getCategoryId()).name;
        } else {
            screenName = "Menu Start View";
        }

        return screenName;
    }

    @Override
    public boolean onBackPressed2() {
        // Back is consumed and ignored while a load is in progress, so it cannot start a second
        // load.
        if (progressBarContainer.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (searchController.isOpen()) {
            searchController.close();
            return true;
        } else if (navigationStack.size() > 1) {
            navigationStack.pop();
            currentEntry = navigationStack.peek();
            loadMenuItems();
            return true;
        } else {
            // Only root points rewards or root discount menus defer to the base class
            return (loyaltyRewardsMode > 0 || rootDiscountId > 0)
                    && super.onBackPressed2();
        }
    }
}
