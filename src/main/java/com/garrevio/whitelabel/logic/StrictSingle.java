/*
 * Pairs a Single with an ErrorHandler so that each subscription sends its failures to that
 * handler.
 */
package com.garrevio.whitelabel.logic;

import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public final class StrictSingle<T> {
	private final Single<T> single;
	private final ErrorHandler errorHandler;

	private StrictSingle(final Single<T> single, final ErrorHandler errorHandler) {
		this.single = single;
		this.errorHandler = errorHandler;
	}

	public static <T> StrictSingle<T> wrap(final Single<T> single, final ErrorHandler errorHandler) {
		return new StrictSingle<>(single, errorHandler);
	}

	/**
	 * Cleanup and explicit are written onto the handler before subscribing and stay set. A later
	 * subscribe on any wrapper holding the same handler replaces them.
	 */
	public final Subscription subscribe(Action1<? super T> onSuccess, boolean explicit, Action0 cleanup) {
		errorHandler.setCleanup(cleanup);
		errorHandler.setExplicit(explicit);
		return single.subscribe(onSuccess, errorHandler);
	}
}
