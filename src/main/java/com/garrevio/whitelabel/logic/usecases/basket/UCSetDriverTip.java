/*
 * Sets the driver tip on the basket. createRequest builds a Request holding only tipValue, and
 * requestRaw adds the session token and posts it. On a success status the basket is replaced from
 * the response and true is emitted; an outdated version or a false status emits false. No nonce is
 * fetched first.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;

import rx.Single;

public final class UCSetDriverTip
	extends UseCase<UCSetDriverTip.Request, Boolean>
{
	Session session;
	Basket basket;

	public UCSetDriverTip(final UseCaseDependencies baseDependencies)
	{
		super(baseDependencies, "setDriverTip.json");
		WhitelabelComponentHolder.getInstance().inject(this);
	}

	/**
	 * The tip is boxed, so null is accepted and passed through unchanged to the request.
	 */
	public static Request createRequest(final Double driverTip)
	{
		final Request response = new Request();
		response.tipValue = driverTip;
		return response;
	}

	@Override
	public Single<Boolean> requestRaw(final Request request)
	{
		request.sessionToken = this.session.getSessionToken();

		this.debugRequest(request);

		return this.api
			.setDriverTip(this.runtimeUrl(), request)
			.map(response -> {
				this.debugResponse(response);
				// Checked before the token update, so an outdated-version response leaves the
				// session token untouched.
				if (this.weNeedNewerVersion(response)) return false;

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
		public Double tipValue;
	}
}
