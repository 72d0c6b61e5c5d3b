/*
 * Asks the server to empty the basket using only the session token. The reply's basket, when
 * present, replaces the local one. The result is always null, so callers learn only that the
 * request finished.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCBasketClear extends UseCase<Void, Void>
{
	Basket basket;

	public UCBasketClear(final UseCaseDependencies dependencies)
	{
		super(dependencies, "clearBasket.json");
		WhitelabelComponentHolder.getInstance().init(this);
	}

	@Override
	public Single<Void> requestRaw(final Void click)
	{
		final Request request = new Request();
		request.sessionToken = sessionLazy.get().getSessionToken();

		debugRequest(request);

		return api.basketClear(runtimeUrl(), request).map(response ->
		{
			debugResponse(response);

			if (weNeedNewerVersion(response))
			{
				// When a newer version is required, the token and basket are both left untouched.
				return null;
			}

			updateSessionToken(response);

			// A reply without a basket leaves the local basket as it was, even though the server
			// was asked to clear it.
			if (response.result.basket != null)
			{
				basket.setFromJson(response.result.basket);
			}

			return null;
		});
	}

	public final static class Request
	{
		public String sessionToken;
	}
}
