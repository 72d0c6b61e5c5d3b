package com.garrevio.whitelabel.logic.usecases.store;

/**
 * Where store logos of one screen density live, relative to the image host.
 */
public final class JStoreLogoPath {
    public double scale;
    public String path;
}
