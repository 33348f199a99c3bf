package dashboard

import app.milarex.DirectKey

/**
 * The kinds of dashboard rows. DashboardLambda adds DIRECT_KEYS to PARTNER; DashboardAdapter.addItem
 * also knows FAVORITES, FAVORITE_RECIPE, SHOP_URL and DIRECT_KEY.
 */
enum class DashboardItemType {
    DIRECT_KEYS,
    CONNECT,
    PREPARE_FAVORITE,
    MY_COFFEE,
    RECIPES,
    TUTORIALS,
    SHOP,
    PARTNER,
    FAVORITES,
    FAVORITE_RECIPE,
    SHOP_URL,
    DIRECT_KEY,
}

/** DashboardAdapter names the row kinds so. */
typealias DirectKeyType = DashboardItemType

/** A dashboard row, as the adapter and the click listeners name it. */
typealias DashboardItem = Item

/** The direct keys of the dashboard's direct-key row. */
typealias DirectKeyMenuItem = DirectKey

/**
 * The dashboard fragment, as the nested direct-key list knows it: a direct key's tap goes to its
 * fragment (ItemClickListener mode 12).
 */
interface DirectKeyListener

/**
 * Both aliases name the same interface. ItemClickListener ignores its type argument, so every
 * ItemClickListener is the same type.
 */
typealias DirectKeyClickListener = DirectKeyListener

typealias ItemClickListener<T> = DirectKeyListener
