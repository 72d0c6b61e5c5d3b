package com.garrevio.whitelabel.logic;

/**
 * Raised by UseCase.requestAsyncWeak when there is no connected or connecting network, before any
 * request is made.
 */
public final class NoNetworkException extends Exception {
    public NoNetworkException() {
        super("no active network");
    }
}
