/*
 * Changes the quantity of an existing basket line on the server. The caller's Request is sent as
 * is after its session token is filled in. The reply goes through the version check and token
 * refresh, then on success the shared basket is rebuilt and true is emitted. An insufficient-stock
 * failure shows an alert, and any failure gives false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.config.AlertMessage;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;
import uk.co.hungrrr.bigmannysburgers.R;

public final class UCBasketChangeLineQuantity extends UseCase<UCBasketChangeLineQuantity.Request, Boolean>
{
	Session session;
	Basket basket;

	public UCBasketChangeLineQuantity(final UseCaseDependencies dependencies)
	{
		super(dependencies, "changeBasketLineQuantity.json");
		WhitelabelComponentHolder.getInstance().init(this);
	}

	@Override
	public Single<Boolean> requestRaw(final Request request)
	{
		// This writes into the caller's own Request object, overwriting any token it already held.
		request.sessionToken = session.getSessionToken();

		debugRequest(request);

		return api.basketChangeLineQuantity(runtimeUrl(), request).map(response ->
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
				// Any other failure message leaves the basket unchanged and shows nothing.
				if ("INSUFFICIENT_STOCK".equals(response.result.message))
				{
					contextStack.showAlert(AlertMessage.create(R.string.basket_dialog_insufficient_stock_title, R.string.basket_dialog_insufficient_stock_body));
				}

				return false;
			}
		});
	}

	public final static class Request
	{
		/**
		 * Callers set only basketLineId and quantityChange; the channel is fixed and the token is
		 * filled in by requestRaw.
		 */
		String orderChannel = "android";
		public String sessionToken;
		public int basketLineId;
		public int quantityChange;
	}
}
