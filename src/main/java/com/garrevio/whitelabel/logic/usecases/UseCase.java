/*
 * Base for server calls that turn a request of type T into a result of type R. A subclass fixes
 * its endpoint name in the constructor and implements requestRaw to build the call.
 * requestAsyncWeak checks connectivity, then runs that call on the IO scheduler and delivers on
 * the main thread. requestAsync adds a default ErrorHandler through StrictSingle. Protected
 * helpers build URLs from AppConfig, copy a new session token from a response into the Session,
 * and show the update prompt when the server asks for a newer app.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dagger.Lazy;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.NoNetworkException;
import com.garrevio.whitelabel.logic.StrictSingle;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.util.AppUpdateHelper;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Class representing a single API request-response pair. */
public abstract class UseCase<T, R> {
	private static final boolean DEBUG = false;

	/**
	 * Taken from the runtime class, so it holds the concrete subclass's simple name, not
	 * "UseCase".
	 */
	private final String TAG = getClass().getSimpleName();
	protected final ConnectivitySubject networkStateObservable;
	protected final Api api;
	protected final Gson gson;
	protected final ActivityRegistry<BaseActivity> contextStack;
	protected final AppConfig constants;
	protected final Lazy<Session> sessionLazy;
	/**
	 * Endpoint file name that runtimeUrl appends to the base URL, e.g. "lookupPostcode.json" for
	 * UCAddressLookUp.
	 */
	private final String apiCall;
	private final ConnectivityManager connectivityManager;

	public UseCase(final UseCaseDependencies dependencies, final String apiCall) {
		this.networkStateObservable = dependencies.networkStateObservable;
		this.api = dependencies.api;
		this.gson = dependencies.gson;
		this.contextStack = dependencies.contextStack;
		this.constants = dependencies.constants;
		this.sessionLazy = dependencies.sessionLazy;
		this.apiCall = apiCall;
		this.connectivityManager = dependencies.connectivityManager;
	}

	/**
	 * Same pipeline as requestAsyncWeak, wrapped with the default handler: no resume and no
	 * action.
	 */
	public StrictSingle<R> requestAsync(final T request) {

		return StrictSingle.wrap(
				requestAsyncWeak(request),
				createErrorHandler());
	}

	public Single<R> requestAsyncWeak(final T request) {
		// Connectivity is read once, when this method is called, not when the Single is
		// subscribed. With no active network, or one that is neither connected nor connecting,
		// requestRaw is never called and subscribers get NoNetworkException.
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
			// requestRaw runs right here on the caller's thread, so its setup, such as reading the
			// session token, happens before any thread switch. Only the subscription moves to IO,
			// and results come back on the main thread so callers can update the UI.
			return requestRaw(request)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		}

		return Single.error(new NoNetworkException());

	}

	/**
	 * Implementations return the bare call with no thread switching or connectivity check; those
	 * are added by requestAsyncWeak.
	 */
	public abstract Single<R> requestRaw(T request);

	/**
	 * Always points at "getNonce.json" under the full URL, whatever apiCall is.
	 */
	protected final String nonceUrl() {
		return constants.getFullUrl() + "getNonce.json";
	}

	protected final String runtimeUrl() {
		return constants.getFullUrl() + apiCall;
	}

	/**
	 * Prefers getFullUrl and falls back to serverUrl only when that is null.
	 */
	private String getBaseUrl() {
		String fullUrl = constants.getFullUrl();
		if (fullUrl == null) {
			fullUrl = constants.serverUrl;
		}
		return fullUrl;
	}


	protected final void updateSessionToken(final BaseResponse response) {
		// A response without a token leaves the current session token as it is.
		if (response.sessionToken != null) {
			sessionLazy.get().updateSession(response.sessionToken);
		}
	}

	protected final void debugRequest(final Object object) {
	}

	protected final void debugResponse(final Object response) {
	}

	/** Checks whether the server requires a newer app version; if so, pushes the update prompt. */
	protected final boolean weNeedNewerVersion(final BaseResponse response) {
		// The server's minimum is compared with a fixed build number. A value one above it shows
		// the dialog and returns true. An equal or lower value returns false and shows nothing.
		final boolean needsUpdate = response.minAndroidAppVersion > 2081801;
		if (needsUpdate) {
			this.contextStack.showAlert(AppUpdateHelper.createUpdateDialogFactory());
			return true;
		}

		return false;
	}

	public ErrorHandler createErrorHandler() {
		// Default handler: resume is false and no follow-up action is given.
		return createErrorHandler(false, null);
	}

	public ErrorHandler createErrorHandler(final boolean resume, final rx.functions.Action0 action) {
		return new ErrorHandler(contextStack, resume, action);
	}
}
