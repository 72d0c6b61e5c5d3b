/*
 * Shows stores in a picker list with up to two sections, delivery first and then collection, each
 * led by a header row. updateStores rebuilds all state: it filters the cached stores by the
 * selected types and splits them by order method. It then sorts each list so available stores come
 * first, records header positions, the row count and the selected row, and notifies the list.
 * getItemViewType maps each position to one of four types from those header positions, and
 * onCreateViewHolder inflates either a header or a store row. onBindViewHolder fills rows using
 * the availability maps that sortStores filled, and store rows report taps to the given
 * StoreConfirmListener.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.PicassoImageLoader;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessNameModel;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Handles all the viewholders of a store picker.
 */
public final class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Each section's stores in display order, refilled by every updateStores call; a row's store
	 * index is its position minus the section header position minus one.
	 */
	private final List<Store> deliveryStores = new ArrayList<>();
	private final List<Store> collectionStores = new ArrayList<>();

	private final LayoutInflater inflater;
	private final StoreConfirmListener listener;
	/**
	 * Row total: for each non-empty section, its stores plus one header. It stays 0 until
	 * updateStores runs, so the list is empty until then.
	 */
	private int itemCount = 0;
	/**
	 * A header position stays NO_POSITION while its section is empty; getItemViewType relies on
	 * this to know the delivery section is absent.
	 */
	private int deliveryHeaderPosition = RecyclerView.NO_POSITION;
	private int collectionHeaderPosition = RecyclerView.NO_POSITION;

	/**
	 * Row of the store passed to updateStores, or NO_POSITION when that store is not in the
	 * searched section.
	 */
	private int selectedPosition = RecyclerView.NO_POSITION;
	/**
	 * Keyed by store id: 1 means available for that method when last sorted, 2 means unavailable,
	 * and a missing key reads as 0, which counts as unavailable.
	 */
	private SparseArray<Integer> deliveryMethods = new SparseArray<>();
	private SparseArray<Integer> collectionMethods = new SparseArray<>();
	/**
	 * Handed to groupStoresByMethod; true only when the profile both uses menu groups and asks for
	 * all delivering stores in the picker.
	 */
	private final boolean showAllDelivery;
	/**
	 * Compared with each store's menuGroupId in onBindViewHolder, where a mismatch plus a
	 * non-empty basket flags the row as wiping the basket. It is fixed at construction and does
	 * not follow later selections.
	 */
	private final int menuGroupId; // menu group of the currently selected store

	@Inject Basket basket;
	@Inject StoreCache storeCache;
	@Inject BusinessProfile profile;
	@Inject StyleSettings settings;
	@Inject StoreOrderHelper storeHelper;

	private final static org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

	StoreAdapter(final Context context, final StoreConfirmListener listener) {
		// Injection must come first because profile and storeCache are read just below.
		WhitelabelComponentHolder.getInstance().inject(this);
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.showAllDelivery = profile.useMenuGroups && profile.storePickerHasAllDeliveryingStores;
		//if we are currently at a store store its menu group to prevent basket wipe
		Store selectedStore = storeCache.getSelectedStore();
		menuGroupId = selectedStore != null ? selectedStore.menuGroupId : -1;
	}

	/**
	 * selectedStore is matched by reference, not by equals, and isDelivery picks which section is
	 * searched for it. showFilteredList applies the cached type filter; otherwise every cached
	 * store is used.
	 */
	public void updateStores(final Store selectedStore,
							 final boolean isDelivery, final boolean showFilteredList) {
		deliveryStores.clear();
		collectionStores.clear();
		// Reset before the early return so that a missing store cache leaves no stale selection or
		// header positions.
		selectedPosition = RecyclerView.NO_POSITION;
		collectionHeaderPosition = deliveryHeaderPosition = RecyclerView.NO_POSITION;

		List<Store> storesByDistance = storeCache.getStoresByDistance();
		if (storesByDistance == null) {
			timber.log.Timber.e("store picker called with 0 available stores!");
			notifyDataSetChanged();
			return;
		}

		List<Integer> selectedTypes = storeCache.getSelectedTypesIDs();
		List<Store> dataset = new ArrayList<>();
		// Either no filter is requested or no types are selected, so every cached store is kept in
		// its cached distance order.
		if (!showFilteredList || selectedTypes == null || selectedTypes.isEmpty()) {
			//show all results
			dataset.addAll(storesByDistance);
		} else {
			//we have a filter set
			for (Store store : storesByDistance) {
				// A store is kept when it shares at least one type id with the selection: types
				// [2,5] against selection [5,9] is kept, while [1] is dropped. Null entries are
				// skipped.
				if (store != null && !Collections.disjoint(store.types, selectedTypes)) {
					dataset.add(store);  //add store if it has at least one selection in it
				}
			}
		}

		// Key 0 holds delivery stores and key 1 collection stores, as the reads below show.
		SparseArray<List<Store>> orderList = storeHelper.groupStoresByMethod(dataset, showAllDelivery);
		// With the order-method interface, only the section matching the cached order method is
		// filled, so a single header appears. Otherwise both sections are filled.
		if (profile.appInterfaceType != null && profile.appInterfaceType == AppInterfaceType.ORDER_METHOD) {
			if (storeCache.orderMethod == OrderMethod.COLLECTION) {
				collectionStores.addAll(orderList.get(1));
			} else {
				deliveryStores.addAll(orderList.get(0));
			}
		} else {
			deliveryStores.addAll(orderList.get(0));
			collectionStores.addAll(orderList.get(1));
		}

		// Cleared before sortStores refills them, so stores that are no longer listed keep no old
		// status.
		deliveryMethods.clear();
		collectionMethods.clear();

		sortStores(deliveryStores, OrderMethod.DELIVERY);
		sortStores(collectionStores, OrderMethod.COLLECTION);

		// Example: with 3 delivery and 2 collection stores, the delivery header is row 0, its
		// stores rows 1 to 3, the collection header row 4, its stores rows 5 and 6, and itemCount
		// is 7. With no delivery stores, the collection header is row 0.
		int items = 0;
		if (deliveryStores.size() > 0) {
			deliveryHeaderPosition = items;
			items += deliveryStores.size() + 1;
		}
		if (collectionStores.size() > 0) {
			collectionHeaderPosition = items;
			items += collectionStores.size() + 1;
		}
		this.itemCount = items;

		if (isDelivery) {
			// Delivery rows are i + 1 because the delivery header is always row 0 when the section
			// exists. The loop does not stop at a match, so the last matching index wins.
			for (int i = 0, l = deliveryStores.size(); i < l; i++) {
				if (deliveryStores.get(i) == selectedStore) {
					selectedPosition = i + 1;
				}
			}
		} else {
			for (int i = 0, l = collectionStores.size(); i < l; i++) {
				if (collectionStores.get(i) == selectedStore) {
					// Example: with the collection header at row 4, the store at index 1 lands on
					// row 6.
					selectedPosition = collectionHeaderPosition + 1 + i;
				}
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Reorders the given list in place: stores available for the method come first, then the rest,
	 * each group ordered by the distance comparator. While doing so it records each store's status
	 * in that method's map. It returns the same list, which updateStores ignores.
	 */
	private  List<Store> sortStores(List<Store> stores, OrderMethod method) {
		final List<Store> enabledStores = new ArrayList<>();
		final List<Store> disabledStores = new ArrayList<>();

		// One timestamp for the whole pass, so every store is judged at the same instant.
		final org.joda.time.DateTime currentTime = AppUtils.now();
		for (Store store : stores) {
			if (storeHelper.isAvailableForOrder(store, method, currentTime)) {
				setStoreMethod(store, method, 1); //available
				enabledStores.add(store);
			} else {
				setStoreMethod(store, method, 2); //unavailable
				disabledStores.add(store);
			}
		}
		Collections.sort(enabledStores, StoreCache.COMPARATOR_DISTANCE_ORDER);
		Collections.sort(disabledStores, StoreCache.COMPARATOR_DISTANCE_ORDER);
		stores.clear();
		stores.addAll(enabledStores);
		stores.addAll(disabledStores);
		return stores;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
													   final int viewType) {
		// Types 2 and 3 share one header layout, and setTitle picks its text at bind time. Every
		// other type (0 and 1) gets the store row layout.
		switch (viewType) {
			case 2:  //delivery header
			case 3: //collection header
				final View view = inflater.inflate(R.layout.store_category_viewholder, parent, false);
				return new DeliveryCategoryHolder(view, profile, settings);
		}
		return new StoreHolderWithLogo(inflater.inflate(R.layout.store_viewholder_logo, parent, false), settings, listener);
	}

	private void setStoreMethod(Store store, OrderMethod method, int status) {
		// A null store or null method records nothing, so isStoreAvailable later reads the default
		// 0.
		if(store!=null && method!=null) {
			switch (method) {
				case DELIVERY:
					deliveryMethods.put(store.storeId, status);
					break;
				case COLLECTION:
					collectionMethods.put(store.storeId, status);
					break;
			}
		}
	}

	/**
	 * Reads the status that sortStores recorded and returns true only for 1. A store never sorted
	 * for that method reads 0 and counts as unavailable, as does a null store or method.
	 */
	private boolean isStoreAvailable(Store store, OrderMethod method) {
		if(store!=null && method!=null) {
			switch (method) {
				case DELIVERY:
					Integer deliveryStatus = deliveryMethods.get(store.storeId, 0);
					return deliveryStatus == 1;
				case COLLECTION:
					Integer collectionStatus = collectionMethods.get(store.storeId, 0);
					return collectionStatus == 1;
			}
		}

		return false;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder _holder, final int _pos) {
		int vhType = _holder.getItemViewType();
		// The basket is read on every bind, so a change in its contents shows once rows are
		// rebound.
		final BasketItem[] basketItems = basket.basketItemsArray;
		boolean basketHasItems = basketItems != null && basketItems.length > 0;
		switch (vhType) {
			case 0: {  //store logo
				// Example: with the delivery header at 0, row 3 reads deliveryStores index 2.
				final Store store = deliveryStores.get(_pos - deliveryHeaderPosition - 1);
				((StoreItemBinder) _holder).bind(store, true,
						_pos == selectedPosition,
						//if selected position is not current store and there are items in the basket
						//then mark the store as "basket will be wiped"
						(store.menuGroupId != menuGroupId) && basketHasItems,
						isStoreAvailable(store, OrderMethod.DELIVERY),
						isStoreAvailable(store, OrderMethod.COLLECTION));
				break;
			}
			case 1: { //collection store
				// Example: with the collection header at 4, row 5 reads collectionStores index 0.
				final Store store = collectionStores.get(_pos - collectionHeaderPosition - 1);
				((StoreItemBinder) _holder).bind(store, false,
						_pos == selectedPosition,
						//if selected position is not current store and there are items in the basket
						//then mark the store as "basket will be wiped"
						(store.menuGroupId != menuGroupId) && basketHasItems,
						isStoreAvailable(store, OrderMethod.DELIVERY),
						isStoreAvailable(store, OrderMethod.COLLECTION));
				break;
			}
			case 2:  //delivery category
				((DeliveryCategoryHolder) _holder).setTitle(true);
				break;
			case 3: //collection category
				((DeliveryCategoryHolder) _holder).setTitle(false);
				break;
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}

	@Override
	public int getItemViewType(final int position) {
		// Header positions are checked first because they fall inside the same index range as the
		// store rows. Delivery rows are 1 to the delivery count, since that header is at 0
		// whenever it exists. Every other row is collection; with 3 delivery stores, row 3 is
		// delivery and row 4 is the collection header.
		if (position == collectionHeaderPosition) {
			return 3;  //collection header
		} else if (position == deliveryHeaderPosition) {
			return 2;  //delivery header
		} else if (deliveryHeaderPosition != RecyclerView.NO_POSITION && position <= deliveryStores.size()) {
			return 0; //delivery
		} else {
			return 1; //collection
		}
	}

	/**
	 * Headers of Delivery/Collection
	 */
	static final class DeliveryCategoryHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvCategoryName) TextView tvCategoryName;
		private final String deliveryTitle;
		private final String collectionTitle;

		DeliveryCategoryHolder(final View _v, BusinessProfile profile, final StyleSettings settings) {
			super(_v);
			ButterKnife.bind(this, _v);
			Resources res = _v.getResources();
			// Businesses using the collection-point name model get a dedicated collection heading.
			// Others combine the per-model store name with the collection word through the shared
			// label format, as the delivery title does.
			if (profile.businessNameModel == BusinessNameModel.COLLECTION_POINT) {
				collectionTitle = res.getString(R.string.store_picker_collection_collection_points);
			} else {
				collectionTitle = res.getString(R.string.store_picker_label,
						res.getString(profile.getStoreNamePerNameModel(true, true)),
						res.getString(R.string.store_picker_collection));
			}

			deliveryTitle = res.getString(R.string.store_picker_label,
					res.getString(profile.getStoreNamePerNameModel(true, true)),
					res.getString(R.string.store_picker_delivery));

			// The header background is the dark base colour at 90% opacity.
			_v.setBackgroundColor(AppUtils.adjustAlpha(settings.colorBaseDark.getColor(), 0.9f));
		}

		public void setTitle(boolean isDelivery) {
			tvCategoryName.setText(isDelivery ? deliveryTitle : collectionTitle);
		}
	}


	/**
	 * The Holder to draw the store viewholder logo.
	 */
	public static final class StoreHolderWithLogo extends RecyclerView.ViewHolder implements StoreItemBinder {
		@BindView(R.id.ivStoreLogo) ImageView ivStoreLogo;
		@BindView(R.id.ivBasketWipeAlert) ImageView ivBasketWipeAlert;
		@BindView(R.id.tvStoreLogoStoreUnavailable) TextView tvStoreLogoStoreUnavailable;
		@BindView(R.id.tvDiscountLabel) TextViewStyled tvDiscountLabel;
		@BindView(R.id.tvStoreName) TextViewTwoLabels tvStoreName;
		@BindView(R.id.tvStoreDeliveryAgent) TextViewTwoLabels tvStoreDeliveryAgent;
		@BindView(R.id.tvStoreEarliestOrder) TextViewTwoLabels tvStoreEarliestOrder;
		@BindView(R.id.tvStoreDeliveryCost) TextViewTwoLabels tvStoreDeliveryCost;
		@BindView(R.id.tvTelephone) TextViewTwoLabels tvTelephone;
		@BindView(R.id.tvStoreServicesPaused) TextViewTwoLabels tvStoreServicesPaused;
		@BindView(R.id.ivSelectedMark) ImageViewStyled ivSelectedMark;
		final StoreConfirmListener listener;  //receives the user's tap
		final String imageKey; //placeholder image to show in case of missing image

		/**
		 * The store, isDelivery and basketWillWipe values are set by bind and read by the click
		 * handlers. A tap before the first bind would therefore pass a null store.
		 */
		Store store;
		boolean isDelivery;
		boolean basketWillWipe;
		@Inject Picasso picasso;
		@Inject BusinessProfile profile;
		@Inject StoreOrderHelper storeHelper; //for getting next order completion date time;
		@Inject WhitelabelApp app;
		@Inject AppConfig appStatus;

		StoreHolderWithLogo(final View _view, final StyleSettings settings,
							final StoreConfirmListener listener) {

			super(_view);

			ButterKnife.bind(this, _view);
			// Injection runs after view binding; the injected helpers are used only in bind.
			WhitelabelComponentHolder.getInstance().inject(this);

			final int defaultBackground = settings.colorBaseLighter.getColor();
			imageKey = settings.imageStoreLogoPlaceholder.getImagePath();
			this.listener = listener;
			// A tap anywhere on the row confirms the store with the values from the latest bind,
			// so a recycled row reports its current store.
			_view.setOnClickListener(v -> onItemClick(listener, v));
			tvTelephone.setUnderlineSecondLabel(true);
		}

		private void onItemClick(final StoreConfirmListener listener, final View v) {
			listener.onStoreConfirmed(store, isDelivery, basketWillWipe);
		}

		/**
		 * Every optional view is set visible or gone on each call, because a recycled holder keeps
		 * whatever the previous store left. The two "now" flags come from the adapter's
		 * availability maps.
		 */
		@Override
		public void bind(final Store _store, boolean isDelivery,
						 final boolean _selected,
						 boolean basketWillWipe,
						 final boolean isDeliveringNow,
						 final boolean isCollectingNow) {

			this.store = _store;
			this.isDelivery = isDelivery;
			this.basketWillWipe = basketWillWipe;
			Resources res = app.getResources();

			final StoreUserLocationData storeUserLocationData = _store.getStoreUserLocationData();

			PicassoImageLoader.loadImage(picasso, ivStoreLogo, _store.logo, imageKey);
			if (appStatus.businessId == 15) {
				//hide the "unavailable" flag for this business
				tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
			} else if (isDelivery && !isDeliveringNow || !isDelivery && !isCollectingNow) {
				if (isDelivery && storeHelper.hasDeliveryOpening(_store)) {
					tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
				} else {
					tvStoreLogoStoreUnavailable.setVisibility(View.VISIBLE);
					tvStoreLogoStoreUnavailable.setText(res.getText(isDelivery ?
							R.string.store_currently_closed_for_deliveries :
							R.string.store_currently_closed_for_collections));
				}
			} else {
				tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
			}

			String distanceLabel = profile.hideStoreDistances ? _store.name : _store.getNameWithDistance();
			tvStoreName.setLabels(distanceLabel, "");

			// Stores with a non-empty delivery redirect show the agent's name and skip the
			// earliest-time and delivery-cost rows.
			boolean hasRedirect = _store.deliveryRedirect != null && _store.deliveryRedirect.isNonEmpty();
			if (isDelivery && hasRedirect) {
				tvStoreDeliveryAgent.setVisibility(View.VISIBLE);
				tvStoreDeliveryAgent.setLabels(res.getString(R.string.store_picker_delivery_agent), " " + _store.deliveryRedirect.name);
			} else {
				tvStoreDeliveryAgent.setVisibility(View.GONE);
			}

			boolean shouldHideContactPhoneAndDiscount = false;
			//calculate "earliest order", "opens at" etc labels

			if (!isDelivery) { //collection
				tvStoreEarliestOrder.setVisibility(View.VISIBLE);
				String label1 = res.getString(R.string.store_picker_earliest_collection);
				String label2 = " ";
				// When this order type is supported for collection, the short label is followed by
				// the store's delivery-days text instead of a time.
				if (storeHelper.supportsOrderType(_store, false)) {
					label1 = res.getString(R.string.store_picker_earliest_collection_short);
					label2 = " " + storeHelper.getDeliveryDaysLabel(_store, res, false);
				} else if (_store.useTimeTableSlots) {
					if (storeUserLocationData != null && storeUserLocationData.earliestSlotCollectionTime != null) {
						// earliestSlotCollectionTime = "start - end"
						try {
							// Slot text has the form "start - end". Each half is parsed as a Joda
							// date-time, and any parse failure or a missing second half falls back
							// to a blank value label.
							String[] arr = storeUserLocationData.earliestSlotCollectionTime.split(" - ");
							org.joda.time.DateTime time1 = new org.joda.time.DateTime(arr[0]);
							org.joda.time.DateTime time2 = new org.joda.time.DateTime(arr[1]);
							label2 = " " + AppUtils.formatTimePicker(profile.collectionTimePickerFormat, time1, time2);
						} catch (Exception e) {
							label2 = " ";
						}
					} else {
						// Without slot data, the label says no collection slots are available and
						// the value stays blank.
						label1 = res.getString(R.string.startup_availability_no_collection_slots_available);
					}
				} else {
					// A null earliest time leaves a blank value. Otherwise the time is passed
					// through roundToInterval with 5 and then formatted by the profile's
					// order-time model.
					org.joda.time.DateTime earliest = storeHelper.getEarliestOrderCompletion(_store, false, profile.orderTimeModel);
					label2 = earliest != null ?
							" " + AppUtils.formatDeliveryTime(app, AppUtils.roundToInterval(earliest, 5), profile.orderTimeModel, profile.showOrderDateOnly) :
							" ";
				}

				tvStoreEarliestOrder.setLabels(label1, label2);
			} else if (isDelivery && !hasRedirect) { //delivery
				tvStoreEarliestOrder.setVisibility(View.VISIBLE);
				String label1 = res.getString(R.string.store_picker_earliest_delivery);
				String label2 = " ";
				if (storeHelper.supportsOrderType(_store, true)) {
					label1 = res.getString(R.string.store_picker_earliest_delivery_short);
					label2 = " " + storeHelper.getDeliveryDaysLabel(_store, app.getResources(), true);
				} else if (_store.useTimeTableSlots) {
					if (storeUserLocationData != null && storeUserLocationData.earliestSlotDeliveryTime != null) {
						// earliestSlotDeliveryTime = "start - end"
						try {
							String[] arr = storeUserLocationData.earliestSlotDeliveryTime.split(" - ");
							org.joda.time.DateTime time1 = new org.joda.time.DateTime(arr[0]);
							org.joda.time.DateTime time2 = new org.joda.time.DateTime(arr[1]);
							label2 = " " + AppUtils.formatTimePicker(profile.deliveryTimePickerFormat, time1, time2);
						} catch (Exception e) {
							label2 = " ";
						}
					} else if (storeHelper.hasDeliveryOpening(_store) && (storeUserLocationData == null || storeUserLocationData.earliestSlotDeliveryTime == null)) {
						// There is no slot yet, but the store has a delivery opening, so the row
						// says it is closed and shows the next opening.
						// shouldHideContactPhoneAndDiscount then also hides telephone, discount
						// and delivery cost.
						label1 = res.getString(R.string.store_picker_closed) + "\n"
								+ res.getString(R.string.store_picker_next_open_for_delivery)
								+ " " + storeHelper.getNextOpenDelivery(_store);
						label2 = "";
						shouldHideContactPhoneAndDiscount = true;
					} else {
						label1 = res.getString(R.string.startup_availability_no_delivery_slots_available);
					}
				} else {
					org.joda.time.DateTime earliest = storeHelper.getEarliestOrderCompletion(_store, true, profile.orderTimeModel);
					if (earliest != null) {
						label2 = " " + AppUtils.formatDeliveryTime(app, AppUtils.roundToInterval(earliest, 5), profile.orderTimeModel, profile.showOrderDateOnly);
					} else if (storeHelper.hasDeliveryOpening(_store)) {
						// Same closed message as the slot branch above, used when no earliest
						// completion time can be worked out but a delivery opening exists.
						label1 = res.getString(R.string.store_picker_closed) + "\n"
								+ res.getString(R.string.store_picker_next_open_for_delivery)
								+ " " + storeHelper.getNextOpenDelivery(_store);
						label2 = "";
						shouldHideContactPhoneAndDiscount = true;
					} else {
						label2 = " ";
					}
				}

				tvStoreEarliestOrder.setLabels(label1, label2);
			} else {
				//delivery for the redirected store
				tvStoreEarliestOrder.setVisibility(View.GONE);
			}

			String telNumber = _store.contactPhoneNumber;
			boolean hasTel = telNumber != null && !telNumber.isEmpty();
			// The "show_telephone" style lets only the telephone show; any other style lets only
			// the discount show. Both are hidden when the closed message is on or the chosen text
			// is empty.
			boolean telReplacesDiscount = profile.menuGroupStoreStyle != null && profile.menuGroupStoreStyle.equals("show_telephone");
			String discountLabel = _store.discountText;
			boolean hasDiscount = discountLabel != null && !discountLabel.isEmpty();

			//set telephone or discount, if any
			if (hasTel && telReplacesDiscount && !shouldHideContactPhoneAndDiscount) {
				tvTelephone.setVisibility(View.VISIBLE);
				tvTelephone.setLabels(res.getString(R.string.store_picker_telephone) + " ", telNumber);
				tvDiscountLabel.setVisibility(View.GONE);
			} else if (hasDiscount && !telReplacesDiscount && !shouldHideContactPhoneAndDiscount) {
				tvDiscountLabel.setVisibility(View.VISIBLE);
				tvDiscountLabel.setText(discountLabel);
				tvTelephone.setVisibility(View.GONE);
			} else {
				tvTelephone.setVisibility(View.GONE);
				tvDiscountLabel.setVisibility(View.GONE);
			}

			if (isDelivery) {
				// The cost is hidden for redirected stores, for closed rows showing the next
				// opening, and when there is no location data to read a cost from.
				if (hasRedirect || shouldHideContactPhoneAndDiscount || storeUserLocationData == null) {
					tvStoreDeliveryCost.setVisibility(View.GONE);
				} else {
					tvStoreDeliveryCost.setVisibility(View.VISIBLE);
					tvStoreDeliveryCost.setLabels(res.getString(R.string.store_picker_delivery_cost), " " + PriceFormatter.format(storeUserLocationData.deliveryCost, false, _store));
				}

			} else {
				tvStoreDeliveryCost.setVisibility(View.GONE);
			}

			tvStoreServicesPaused.setLabels(res.getString(R.string.store_services_paused), "");
			tvStoreServicesPaused.setVisibility(_store.orderPause ? View.VISIBLE : View.GONE);

			//set background color
			ivSelectedMark.setVisibility(_selected ? View.VISIBLE : View.GONE);
			ivSelectedMark.setStyledImage(R.drawable.vector_done_tick_off, true);

			// Selected rows get a gray background; others clear it explicitly because holders are
			// recycled.
			if (_selected) {
				itemView.setBackgroundResource(R.color.grayBackground);
			} else {
				itemView.setBackground(null);
			}

			// The basket-wipe icon replaces the tick and appears only on unselected rows, so the
			// selected store never shows it even when its menu group differs.
			if (basketWillWipe && !_selected) {
				ivSelectedMark.setVisibility(View.GONE);
				ivBasketWipeAlert.setVisibility(View.VISIBLE);
			} else
				ivBasketWipeAlert.setVisibility(View.GONE);
		}

		@OnClick(R.id.tvTelephone)
		void onTelephone() {
			try {
				String uri = "tel:" + store.contactPhoneNumber.trim();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
				// Verify that the intent will resolve to an activity
				Context context = itemView.getContext();
				if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
					context.startActivity(intent);
				} else {
					timber.log.Timber.e("no activities on the user's device can handle the intent: %s", intent.getAction());
				}
			} catch (Exception e) {
				timber.log.Timber.e(e, "phone call failed: %s", e.getMessage());
			}
		}
	}

	/**
	 * onBindViewHolder casts store rows to this interface rather than to the concrete holder, so
	 * any row type implementing it can be bound the same way.
	 */
	interface StoreItemBinder {
		void bind(final Store _store,
				  final boolean isDelivery, final boolean _selected,
				  boolean basketWillWipe,
				  final boolean isDeliveringNow,
				  final boolean isCollectingNow);
	}
}
