/*
 * Property reference for MainState.shop that casts its receiver to MainState and reads shop.
 */
package dashboard

import kotlin.jvm.internal.PropertyReference1Impl

object ShopProperty : PropertyReference1Impl(MainState::class.java, "shop", "getShop()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as MainState).shop
    }
}
