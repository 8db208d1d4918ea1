// Stand-in for the ad SDK's config cache (its ad server is not rebuilt here): the business id comes
// from the app's settings (koin.properties, businessId).
package com.ralterix.android.ad.repository.localcache

import org.koin.core.context.GlobalContext

object AdConfigCache {
    fun getBusinessId(): String = GlobalContext.get().getProperty("businessId", "")
}
