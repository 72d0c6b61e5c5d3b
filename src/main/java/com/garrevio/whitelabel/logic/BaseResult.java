package com.garrevio.whitelabel.logic;

/**
 * The common part of every answer's result object: whether the call succeeded and, on failure, the
 * server's reason code or text.
 */
public class BaseResult {
    public boolean status;
    public String message;
}
