/*
 * Throttles click handling with a timestamp held in the listener's closure.
 */
package u3

import android.os.SystemClock
import android.view.View

object b_2 {

    /** A listener that drops clicks within intervalMs after the last click it passed on. */
    fun b(intervalMs: Long, block: (View) -> Unit): View.OnClickListener {
        // Each returned listener owns its lastAccepted, so separately wired views never throttle
        // each other, and the first click always passes.
        var lastAccepted: Long? = null
        return View.OnClickListener { view ->
            val now = SystemClock.elapsedRealtime()
            val last = lastAccepted
            // With intervalMs 500, clicks at 1000, 1499 and 1500 ms run, skip, run.
            if (last == null || now - last >= intervalMs) {
                lastAccepted = now
                block(view)
            }
        }
    }
}
