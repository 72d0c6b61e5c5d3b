/*
 * Turns errors from Rx streams into log entries and, when explicit is set, into alert dialogs
 * shown through the activity registry. call picks one branch by exception type, and each branch
 * has its own title, body and dismissible flag. After the branch it always runs the cleanup action
 * if one is set. explicit and cleanup can be changed after construction, so a wrapper can
 * reconfigure a shared handler just before each subscription.
 */
package com.garrevio.whitelabel.logic;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.AlertMessage;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

import uk.co.hungrrr.bigmannysburgers.R;

public final class ErrorHandler implements Action1<Throwable> {
	private final ActivityRegistry<BaseActivity> contextStack;
	private boolean explicit;
	private Action0 cleanup;

	public ErrorHandler(final ActivityRegistry<BaseActivity> contextStack, final boolean explicit, final Action0 cleanup) {
		this.contextStack = contextStack;
		this.explicit = explicit;
		this.cleanup = cleanup;
	}

	final void setExplicit(boolean explicit) {
		this.explicit = explicit;
	}

	final void setCleanup(Action0 cleanup) {
		this.cleanup = cleanup;
	}

	@Override
	public void call(final Throwable throwable) {
		final String tag = throwable.getClass().getSimpleName();

		// ignored if non-explicit
		if (throwable instanceof NoNetworkException || throwable instanceof UnknownHostException) {
			Timber.e(throwable, "no network exception");
			submitInfoDialog(NoNetworkException.class.getSimpleName(), true, R.string.error_network_title, R.string.error_network_no_network);
		} else if (throwable instanceof IOException) {
			Timber.e("swallowing ioexception=%s, message=%s", throwable, throwable.getMessage());
			submitInfoDialog(tag, true, R.string.error_network_title, R.string.error_network_body);
		} else if (throwable instanceof HttpException) {
			Timber.e(throwable, "handling server error");

			// show the error message
			submitInfoDialog(tag, true, R.string.error_server, R.string.error_server_body);
		} else if (throwable instanceof LogicException) {
			Timber.e(throwable, "inner logic exception occurred");
			final LogicException logicException = (LogicException) throwable;

			// A LogicException that lacks a title or a body is only logged and shows no dialog.
			if (null != logicException.dialogTitle && null != logicException.dialogBody) {
				submitInfoDialog(tag, false, logicException.dialogTitle, logicException.dialogBody);
			}
		} else {
			Timber.e(throwable, "handling unknown error");
			// show unknown error
			submitInfoDialog(tag, false, R.string.error_unknown, R.string.error_unknown_body);
		}

		// Cleanup runs after every branch, whether or not a dialog was requested. The field is
		// read once into a local.
		final Action0 cleanup = this.cleanup;
		if (null != cleanup) {
			cleanup.call();
		}
	}

	private void submitInfoDialog(final String tag, boolean isDismissible, final int titleResource, final int messageResource) {
		// With explicit false, every branch only logs. The tag and dismissible flag pass unchanged
		// into AlertMessage.
		if (explicit) {
			contextStack.showAlert(AlertMessage.create(titleResource, messageResource, null, tag, isDismissible));
		}
	}
}
