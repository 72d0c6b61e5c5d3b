package com.garrevio.whitelabel.fragments.memberprofile;

import a.a.e_2;
import javax.a.a_2;

import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

/**
 * Builds an AccountDeletionController from five dependency sources. Each get or provide call pulls
 * all five afresh and constructs a new controller, so nothing is cached here.
 */
public final class AccountDeletionController_Factory implements e_2 {
    private final a_2<UCTriggerAccountDeletion> triggerDeletionProvider;

    private final a_2<UCSubmitAccountDeletionCode> submitCodeProvider;

    private final a_2<UserDetailsCache> userDetailsCacheProvider;

    private final a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider;

    private final a_2<DeliveryLocationCache> deliveryLocationCacheProvider;

    public AccountDeletionController_Factory(a_2<UCTriggerAccountDeletion> triggerDeletionProvider, a_2<UCSubmitAccountDeletionCode> submitCodeProvider, a_2<UserDetailsCache> userDetailsCacheProvider, a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider, a_2<DeliveryLocationCache> deliveryLocationCacheProvider) {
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
     * The argument order must match the AccountDeletionController constructor.
     */
    public AccountDeletionController provide() {
        return newInstance(triggerDeletionProvider.get(), submitCodeProvider.get(), userDetailsCacheProvider.get(), basketUserDetailsCacheProvider.get(), deliveryLocationCacheProvider.get());
    }

    /**
     * Only stores the five sources. Nothing is resolved until provide is called.
     */
    public static AccountDeletionController_Factory create(a_2<UCTriggerAccountDeletion> triggerDeletionProvider, a_2<UCSubmitAccountDeletionCode> submitCodeProvider, a_2<UserDetailsCache> userDetailsCacheProvider, a_2<BasketUserDetailsCache> basketUserDetailsCacheProvider, a_2<DeliveryLocationCache> deliveryLocationCacheProvider) {
        return new AccountDeletionController_Factory(triggerDeletionProvider, submitCodeProvider, userDetailsCacheProvider, basketUserDetailsCacheProvider, deliveryLocationCacheProvider);
    }

    /** Proxies {@link AccountDeletionController#AccountDeletionController}. */
    public static AccountDeletionController newInstance(UCTriggerAccountDeletion ucTriggerAccountDeletion, UCSubmitAccountDeletionCode ucSubmitAccountDeletionCode, UserDetailsCache userDetailsCache, BasketUserDetailsCache basketUserDetailsCache, DeliveryLocationCache deliveryLocationCache) {
        return new AccountDeletionController(ucTriggerAccountDeletion, ucSubmitAccountDeletionCode, userDetailsCache, basketUserDetailsCache, deliveryLocationCache);
    }
}
