package testing

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds; after [timeoutMillis] fails, naming [detail]. */
fun waitFor(timeoutMillis: Long = 10000, detail: () -> Any = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        check(System.currentTimeMillis() < end) { "timed out ${detail()}" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Runs the main looper while background work lands: 20 rounds of 25 ms. */
fun settle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
