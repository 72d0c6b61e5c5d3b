/*
 * Builds AccountDeletionController objects for dependency injection from five providers: two
 * account-deletion use cases and three caches (user details, basket user details and delivery
 * location). The constructor and create only store the providers, and nothing is resolved until
 * get or provide runs. Those methods then call get on each provider in the constructor's parameter
 * order and hand the results to newInstance, which calls the controller's constructor directly.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

/**
 * Implements Dagger's Factory without a type argument, so the interface method get returns Object
 * while provide offers the typed AccountDeletionController.
 */
public final class AccountDeletionController_Factory implements Factory {
    private final Provider<UCTriggerAccountDeletion> triggerDeletionProvider;

    private final Provider<UCSubmitAccountDeletionCode> submitCodeProvider;

    private final Provider<UserDetailsCache> userDetailsCacheProvider;

    private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

    private final Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

    public AccountDeletionController_Factory(Provider<UCTriggerAccountDeletion> triggerDeletionProvider, Provider<UCSubmitAccountDeletionCode> submitCodeProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
        this.triggerDeletionProvider = triggerDeletionProvider;
        this.submitCodeProvider = submitCodeProvider;
        this.userDetailsCacheProvider = userDetailsCacheProvider;
        this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
        this.deliveryLocationCacheProvider = deliveryLocationCacheProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * Each call asks every provider again and constructs a new controller, so whether two
     * controllers share a dependency depends only on what each Provider returns.
     */
    public AccountDeletionController provide() {
        return newInstance(triggerDeletionProvider.get(), submitCodeProvider.get(), userDetailsCacheProvider.get(), basketUserDetailsCacheProvider.get(), deliveryLocationCacheProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it stores the same five providers in the
     * same order and resolves none of them.
     */
    public static AccountDeletionController_Factory create(Provider<UCTriggerAccountDeletion> triggerDeletionProvider, Provider<UCSubmitAccountDeletionCode> submitCodeProvider, Provider<UserDetailsCache> userDetailsCacheProvider, Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider, Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
        return new AccountDeletionController_Factory(triggerDeletionProvider, submitCodeProvider, userDetailsCacheProvider, basketUserDetailsCacheProvider, deliveryLocationCacheProvider);
    }

    /** Proxies {@link AccountDeletionController#AccountDeletionController}. */
    public static AccountDeletionController newInstance(UCTriggerAccountDeletion ucTriggerAccountDeletion, UCSubmitAccountDeletionCode ucSubmitAccountDeletionCode, UserDetailsCache userDetailsCache, BasketUserDetailsCache basketUserDetailsCache, DeliveryLocationCache deliveryLocationCache) {
        // Needs no providers, so a caller that already holds the five dependencies can build a
        // controller without going through get.
        return new AccountDeletionController(ucTriggerAccountDeletion, ucSubmitAccountDeletionCode, userDetailsCache, basketUserDetailsCache, deliveryLocationCache);
    }
}
