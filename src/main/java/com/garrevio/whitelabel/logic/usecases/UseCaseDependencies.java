/*
 * Bundles the seven shared services that the UseCase constructor copies into its own fields, so
 * each use case takes one constructor argument instead of seven. Every field is public, final and
 * set once here. The Session sits behind a dagger Lazy, so it is only resolved when a use case
 * first calls get().
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;

import dagger.Lazy;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.models.Session;

public class UseCaseDependencies {
	public final ConnectivitySubject networkStateObservable;
	public final Api api;
	public final Gson gson;
	public final ActivityRegistry<BaseActivity> contextStack;
	public final AppConfig constants;
	public final Lazy<Session> sessionLazy;
	public final ConnectivityManager connectivityManager;

	/**
	 * References are stored exactly as given, with no checks. A null passed here only surfaces
	 * when a use case touches that field.
	 */
	public UseCaseDependencies(
			final ConnectivitySubject networkStateObservable,
			final Api api,
			final Gson gson,
			final ActivityRegistry<BaseActivity> contextStack,
			final AppConfig constants,
			final Lazy<Session> sessionLazy,
			final ConnectivityManager connectivityManager) {
		this.networkStateObservable = networkStateObservable;
		this.api = api;
		this.gson = gson;
		this.contextStack = contextStack;
		this.constants = constants;
		this.sessionLazy = sessionLazy;
		this.connectivityManager = connectivityManager;
	}
}
