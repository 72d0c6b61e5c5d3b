package com.garrevio.whitelabel.logic.usecases

import com.google.gson.annotations.SerializedName

/**
 * Extra member data some businesses attach to the member: the member's id in their Magento shop.
 */
data class JCustomData(
    @SerializedName("magento_user_id")
    val magentoUserId: Int? = null
)
