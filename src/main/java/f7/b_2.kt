package f7

import org.koin.mp.KoinPlatformTools

object b_2 {

    /** The lazy mode of Koin's own inject(). */
    fun b(): LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode()
}
