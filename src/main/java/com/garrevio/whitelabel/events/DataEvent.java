package com.garrevio.whitelabel.events;

/**
 * A message from a tab fragment to its activity: the code is the sending tab's index, the message
 * the toolbar title to show, and the flag (set when there is no message) asks for the logo instead.
 */
public final class DataEvent {
    private int code;
    private String message;
    private boolean flag;

    public DataEvent code(int code) {
        this.code = code;
        return this;
    }

    public DataEvent message(String message) {
        this.message = message;
        return this;
    }

    public DataEvent flag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }
}
