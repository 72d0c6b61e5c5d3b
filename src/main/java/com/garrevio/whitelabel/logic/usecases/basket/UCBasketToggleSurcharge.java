/*
 * Toggles a surcharge on the basket by posting surcharge_type_id with the current session token.
 * On a success status it replaces the basket from the response and emits true. It emits false when
 * the app version is too old or the status is false, and sends no nonce.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCBasketToggleSurcharge
	extends UseCase<UCBasketToggleSurcharge.Request, Boolean>
{
	Basket basket;

	public UCBasketToggleSurcharge(final UseCaseDependencies baseDependencies)
	{
		super(baseDependencies, "toggleSurcharge.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	@Override
	public Single<Boolean> requestRaw(final Request request)
	{
		// The session comes from the base class's sessionLazy, so basket is the only field
		// injected here.
		request.sessionToken = this.sessionLazy.get().getSessionToken();

		this.debugRequest(request);

		return this.api
			.basketToggleSurcharge(this.runtimeUrl(), request)
			.map(response -> {
				this.debugResponse(response);
				if (this.weNeedNewerVersion(response)) return false;

				// The token is refreshed before the status check, so failed toggles also update
				// it.
				this.updateSessionToken(response);

				if (response.result.status)
				{
					this.basket.setFromJson(response.result.basket);
					return true;
				}
				return false;
			});
	}

	public static final class Request
	{
		public String sessionToken;
		/**
		 * Stays 0 unless the caller sets it.
		 */
		public int surcharge_type_id;
	}
}
