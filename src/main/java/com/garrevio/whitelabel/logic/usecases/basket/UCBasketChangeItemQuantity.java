/*
 * Changes the quantity of an item in the server-side basket. It copies the caller's Request into a
 * wire-level ApiRequest, adding the session token, device identifier, previous-order flag and two
 * order-method flags, and converts the options SparseArray into a HashMap. The reply is handled in
 * this order: version check, token refresh, then status. On success the shared basket is rebuilt
 * and true is emitted. On failure an insufficient-stock message raises an alert, and false is
 * emitted.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import java.util.HashMap;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The caller-facing Request is kept separate from ApiRequest so that callers never set session,
 * device or order-method data themselves.
 */
public final class UCBasketChangeItemQuantity extends UseCase<UCBasketChangeItemQuantity.Request, Boolean>
{
	Basket basket;
	UserDetailsCache userDetailsCache;
	StoreCache storeCache;

	public UCBasketChangeItemQuantity(final UseCaseDependencies dependencies)
	{
		super(dependencies, "changeItemBasketQuantity.json");
		WhitelabelComponentHolder.getInstance().init(this);
	}

	@Override
	public Single<Boolean> requestRaw(final Request request)
	{
		final ApiRequest apiRequest = new ApiRequest();

		// The session token comes from sessionLazy here, not from an injected Session field, and
		// is read on each call.
		apiRequest.sessionToken = sessionLazy.get().getSessionToken();
		apiRequest.deviceIdentifier = constants.deviceIdentifier;
		apiRequest.orderPlacedPreviously = userDetailsCache.hasPreviouslyOrdered();
		apiRequest.itemId = request.itemId;
		apiRequest.quantityChange = request.quantityChange;
		apiRequest.sizeId = request.sizeId;
		apiRequest.basketLineId = request.lineId;
		apiRequest.instructions = request.instructions;
		apiRequest.addAsReward = request.addAsReward;
		apiRequest.weekday = request.weekday;
		apiRequest.weekdaysQuantity = request.weekdaysQuantity;

		// Each flag is 1 only for its own order method. A null or any other method gives 0 to
		// both, so at most one of the two is ever 1.
		apiRequest.isTableOrderToRoom = storeCache.orderMethod != null && storeCache.orderMethod == OrderMethod.ROOM_ORDER ? 1 : 0;
		apiRequest.isTableOrderToCusomPlace = storeCache.orderMethod != null && storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER ? 1 : 0;

		// With no options the map stays null. For example, a SparseArray holding key 3 with value
		// [7, 9] becomes a HashMap mapping 3 to [7, 9]. The int arrays are put by reference, so
		// they are shared with the caller's SparseArray.
		if (request.options != null)
		{
			final int count = request.options.size();
			// The map is sized to the number of entries to be copied.
			apiRequest.options = new HashMap<>(count);
			for (int i = 0; i < count; i++)
			{
				final int key = request.options.keyAt(i);
				final int[] savedValues = request.options.valueAt(i);
				apiRequest.options.put(key, savedValues);
			}
		}

		debugRequest(apiRequest);

		return api.basketChangeItemQuantity(runtimeUrl(), apiRequest).map(response ->
		{
			debugResponse(response);

			if (weNeedNewerVersion(response))
			{
				return false;
			}

			updateSessionToken(response);

			if (response.result.status)
			{
				basket.setFromJson(response.result.basket);
				return true;
			}
			else
			{
				// Calling equals on the constant handles a null message. Failures other than
				// insufficient stock return false with no alert.
				if ("INSUFFICIENT_STOCK".equals(response.result.message))
				{
					contextStack.showAlert(AlertMessage.create(R.string.basket_dialog_insufficient_stock_title, R.string.basket_dialog_insufficient_stock_body));
				}

				return false;
			}
		});
	}

	/**
	 * itemId and quantityChange are set by the constructors and cannot change. The two-argument
	 * constructor sets addAsReward to 0, and every other field stays null until the caller sets
	 * it.
	 */
	public final static class Request
	{
		public final int itemId;
		public final int quantityChange;

		public Request(final int itemId, final int quantityChange)
		{
			this.itemId = itemId;
			this.quantityChange = quantityChange;
			this.addAsReward = 0;
		}

		public Request(final int itemId, final int quantityChange, final int addAsReward)
		{
			this.itemId = itemId;
			this.quantityChange = quantityChange;
			this.addAsReward = addAsReward;
		}

		public Integer sizeId = null;
		public SparseArray<int[]> options = null;
		public Integer lineId = null;
		public String instructions = null;
		public int addAsReward;
		public Integer weekday;
		public HashMap<String, Integer> weekdaysQuantity;
	}

	/**
	 * Gson writes the two order-method flags under explicit serialized names.
	 */
	public final static class ApiRequest
	{
		String orderChannel = "android";
		String deviceIdentifier;
		public int itemId;
		int quantityChange;
		public Integer sizeId = null;
		Integer basketLineId = null;
		public HashMap<Integer, int[]> options;
		public String sessionToken;
		public String instructions;
		public boolean orderPlacedPreviously;
		public int addAsReward;
		@SerializedName("is_table_order_to_room")
		public int isTableOrderToRoom;
		@SerializedName("is_table_order_to_customplace")
		public int isTableOrderToCusomPlace;
		public Integer weekday;
		public HashMap<String, Integer> weekdaysQuantity;
	}
}
