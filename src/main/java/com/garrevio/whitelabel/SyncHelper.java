/*
 * Declares two static synchronized methods, syncData and syncItem, whose bodies are empty, so each
 * call takes the class lock and returns.
 */
package com.garrevio.whitelabel;

import com.garrevio.whitelabel.models.categories.Item;

public final class SyncHelper {


    public static synchronized void syncData(final Object obj) {
    }


    public static synchronized void syncItem(final Item item, boolean noSync) {
    }

}
