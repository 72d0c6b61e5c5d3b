package com.garrevio.whitelabel.logic;

/**
 * A failure that the app's own logic detected. ErrorHandler shows dialogTitle and dialogBody
 * (string resources) when both are set, and no alert otherwise.
 */
public class LogicException extends RuntimeException {
    public final Integer dialogTitle;
    public final Integer dialogBody;

    public LogicException(final String message) {
        this(message, null, null);
    }

    public LogicException(final String message, final Integer dialogTitle, final Integer dialogBody) {
        super(message);
        this.dialogTitle = dialogTitle;
        this.dialogBody = dialogBody;
    }
}
