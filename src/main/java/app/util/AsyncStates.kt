package app.util

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

/** A request that is not running: not started, succeeded or failed. */
fun isComplete(async: Async<*>): Boolean = async !is Loading
