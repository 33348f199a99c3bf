/*
 * Resolves recipes from three sources: a fixed table of recipe ids 200 to 223 with their
 * resources, custom recipes held by a RecipeDao, and recipes from the machine kept in an in-memory
 * map. Lookups return lazy RxJava Singles, Observables or Completables, so no work happens until
 * something subscribes. A custom recipe resolves to the fixed recipe whose type matches its own
 * and borrows that recipe's resources. Connection hooks keep the state in step: a disconnect
 * empties the machine-recipe map and a reset deletes every stored custom recipe, both on the IO
 * scheduler.
 */
package app.recipes

import app.bluetooth.setup.ConnectionListener
import app.coffeemachine.data.CoffeeMachineRepository
import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.BluetoothListener
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import de.miritra.melitta.connect.bluetooth.MachineRecipe
import de.miritra.melitta.connect.bluetooth.RecipeKey
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable

/** The fixed recipe of a custom recipe's type, whose resources the direct key shows. */
val CustomRecipe.parentId: Short
    get() = (200..223).map { it.toShort() }.first { RecipeManager.findBaseRecipe(it)?.type == type }

/**
 * Acts as the app's RecipeStore and listens for Bluetooth and connection events. The companion
 * table holds no state, while recipeMap and subject are per-instance state.
 */
class RecipeManager(
    val bluetooth: BluetoothRepository,
    private val coffeeMachineRepository: CoffeeMachineRepository,
    val customRecipeDao: RecipeDao
) : RecipeStore, BluetoothListener, ConnectionListener {

    /**
     * Machine recipes keyed by recipe id, in a plain mutable map. onDisconnect empties it, so no
     * entry outlives a connection.
     */
    val recipeMap = mutableMapOf<Short, MachineRecipe>()
    /**
     * A PublishSubject replays nothing: subscribers get only items pushed after they subscribe. It
     * is typed Any, so any value can be pushed.
     */
    val subject = PublishSubject.create<Any>()

    /**
     * fromCallable delays deleteAll until subscription, and subscribeOn runs it on the IO
     * scheduler. An exception from the DAO becomes the Completable's error.
     */
    override fun onReset(): Completable {
        return Completable.fromCallable {
            customRecipeDao.deleteAll()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The fixed recipes the machine type offers, in id order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getRecipesForMachine(coffeeMachineType: MachineType): Single<List<BaseRecipe>> {
        // fromCallable runs the MachineRecipeTask callable anew for each subscription and casts
        // its untyped result to the recipe list.
        return Single.fromCallable(MachineRecipeTask(this, 0, coffeeMachineType)).map { it as List<BaseRecipe> }
    }

    /**
     * Returns the same Single as getRecipesForMachine, under a second name.
     */
    fun loadRecipes(coffeeMachineType: MachineType) = getRecipesForMachine(coffeeMachineType)

    override fun getRecipe(recipeId: Short): Single<BaseRecipe> {
        // defer moves the lookup to subscription time, so each subscriber checks the fixed table,
        // and the DAO if needed, afresh.
        return Single.defer {
            // Ids in the fixed table (200 to 223) resolve at once without touching the DAO.
            findBaseRecipe(recipeId)?.let {
                Single.just(it)
            } ?: customRecipeDao.getRecipeDetail(recipeId).map {
                // Any other id is read from the DAO. The custom recipe's parentId is the first id
                // from 200 to 223 whose fixed recipe has the same type. For example, a custom
                // ESPRESSO_DOPIO recipe matches 203 and so gets the doppio icon, image and name,
                // key ESPRESSO and parent id 200, while keeping the requested id and its own type.
                // A type with no fixed recipe makes the Single fail with NoSuchElementException.
                findBaseRecipe(it.parentId)!!.let { baseRecipe ->
                    BaseRecipe(
                        recipeId,
                        baseRecipe.iconRes,
                        baseRecipe.imageRes,
                        baseRecipe.nameRes,
                        it.type,
                        baseRecipe.key,
                        baseRecipe.parentId
                    )
                }
            }
        }
    }

    /**
     * Fails with NoSuchElementException when the machine type offers no recipe of this type.
     */
    override fun getRecipeForType(
        recipeType: RecipeType,
        coffeeMachineType: MachineType
    ): Single<BaseRecipe> {
        // Only the first recipe of the requested type, in the list's order, is returned.
        return getRecipesForMachine(coffeeMachineType).map {
            it.first { recipe -> recipe.type == recipeType }
        }
    }

    /** The machine's recipe, read anew and kept in [recipeMap]. */
    @Suppress("UNCHECKED_CAST")
    fun readMachineRecipe(recipeId: Short) = RecipeLookup(this, 1)(recipeId) as Single<MachineRecipe>

    /** Cache first; then the stored custom recipe or the machine's; then each save of the key. */
    @Suppress("UNCHECKED_CAST")
    override fun observeMachineRecipe(recipeId: Short, type: RecipeType?): Observable<MachineRecipe> =
        Observable.defer(RecipeObservableCallable(this, recipeId, type, 0) as Callable<Observable<MachineRecipe>>)

    /** The fixed recipe of a direct key's current type. */
    @Suppress("UNCHECKED_CAST")
    override fun getDirectKeyRecipe(recipeId: Short): Single<BaseRecipe> =
        Single.defer(RecipeLoader(this, recipeId, 0) as Callable<Single<BaseRecipe>>)

    /**
     * fromAction clears the map on the IO scheduler once subscribed; after that, recipeMap holds
     * nothing until it is filled again.
     */
    override fun onDisconnect(): Completable {
        return Completable.fromAction {
            recipeMap.clear()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The table is static, so RecipeManager.findBaseRecipe works without an instance, as the
     * CustomRecipe.parentId extension needs.
     */
    companion object {
        /**
         * Maps each fixed id from 200 to 223 to its recipe, and every other id, custom ids
         * included, to null. The given id is passed through. The last argument is the lowest id in
         * the recipe's group: 200 for espresso-key recipes, 205 for coffee-key ones, 213 for
         * cappuccino, 218 for macchiato, 221 for milk and milk froth, and 223 for water.
         */
        @JvmStatic
        fun findBaseRecipe(recipeId: Short) = when (recipeId) {
            200.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_espresso,
                R.drawable.picture_espresso,
                R.string.espresso,
                RecipeType.ESPRESSO,
                RecipeKey.ESPRESSO,
                200
            )

            // Doppio variants share the ESPRESSO key and parent 200 with the single shots.
            203.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_espresso_doppio,
                R.drawable.picture_espresso_doppio,
                R.string.espresso_doppio,
                RecipeType.ESPRESSO_DOPIO,
                RecipeKey.ESPRESSO,
                200
            )

            201.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_ristretto,
                R.drawable.picture_ristretto,
                R.string.ristretto,
                RecipeType.RISTRETTO,
                RecipeKey.ESPRESSO,
                200
            )

            204.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_ristretto_doppio,
                R.drawable.picture_ristretto_doppio,
                R.string.ristretto_doppio,
                RecipeType.RISETTO_DOPIO,
                RecipeKey.ESPRESSO,
                200
            )

            202.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_lungo,
                R.drawable.picture_lungo,
                R.string.lungo,
                RecipeType.LUNGO,
                RecipeKey.ESPRESSO,
                200
            )

            // Each parent id points to a recipe whose own parent id is itself (205 maps to 205),
            // so a single lookup always reaches the head of the group.
            205.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_cafe_creme,
                R.drawable.picture_cafe_creme,
                R.string.cafe_creme,
                RecipeType.CAFE_CREME,
                RecipeKey.COFFEE,
                205

            )

            206.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_cafe_creme_doppio,
                R.drawable.picture_cafe_creme_doppio,
                R.string.cafe_creme_doppio,
                RecipeType.CAFE_CREME_DOPIO,
                RecipeKey.COFFEE,
                205

            )

            207.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_americano,
                R.drawable.picture_americano,
                R.string.americano,
                RecipeType.AMERICANO,
                RecipeKey.COFFEE,
                205

            )

            208.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_americano_extra,
                R.drawable.picture_americano_extra,
                R.string.americano_extra,
                RecipeType.AMERICANO_EXTRA,
                RecipeKey.COFFEE,
                205

            )

            209.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_long_black,
                R.drawable.picture_long_black,
                R.string.long_black,
                RecipeType.LONG_BLACK,
                RecipeKey.COFFEE,
                205

            )

            213.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_cappuccino,
                R.drawable.picture_cappuccino,
                R.string.cappuccino,
                RecipeType.CAPPUCCINO,
                RecipeKey.CAPPUCCINO,
                213

            )

            214.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_espresso_macchiato,
                R.drawable.picture_espresso_macchiato,
                R.string.espresso_macchiato,
                RecipeType.ESPR_MACCHIATO,
                RecipeKey.CAPPUCCINO,
                213

            )

            215.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_caffe_latte,
                R.drawable.picture_caffe_latte,
                R.string.caffe_latte,
                RecipeType.CAFFE_LATTE,
                RecipeKey.CAPPUCCINO,
                213

            )

            216.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_cafe_au_lait,
                R.drawable.picture_cafe_au_lait,
                R.string.cafe_au_lait,
                RecipeType.CAFE_AU_LAIT,
                RecipeKey.CAPPUCCINO,
                213

            )

            217.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_flat_white,
                R.drawable.picture_flat_white,
                R.string.flat_white,
                RecipeType.FLAT_WHITE,
                RecipeKey.CAPPUCCINO,
                213

            )

            218.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_latte_macchiato,
                R.drawable.picture_latte_macchiato,
                R.string.latte_macchiato,
                RecipeType.LATTE_MACCHIATO,
                RecipeKey.MACCHIATO,
                218

            )

            219.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_latte_macchiato_extra,
                R.drawable.picture_latte_macchiato_extra,
                R.string.latte_macchiato_extra,
                RecipeType.LATTE_MACCHIATO_EXTRA,
                RecipeKey.MACCHIATO,
                218

            )

            220.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_latte_macchiato_triple,
                R.drawable.picture_latte_macchiato_triple,
                R.string.latte_macchiato_triple,
                RecipeType.LATTE_MACCHIATO_TRIPLE,
                RecipeKey.MACCHIATO,
                218

            )

            221.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_milk,
                R.drawable.picture_milk,
                R.string.warm_milk,
                RecipeType.MILK,
                RecipeKey.MILK,
                221

            )

            // Milk froth keeps its own key, MILK_FROTH, but is grouped under warm milk, 221.
            222.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_milk_froth,
                R.drawable.picture_milk_froth,
                R.string.milk_froth,
                RecipeType.MILK_FROTH,
                RecipeKey.MILK_FROTH,
                221

            )

            223.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_water,
                R.drawable.picture_water,
                R.string.hot_water,
                RecipeType.WATER,
                RecipeKey.WATER,
                223

            )

            // Ids 210 to 212 are listed after water but belong to the coffee group, with parent
            // 205.
            210.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_red_eye,
                R.drawable.picture_red_eye,
                R.string.red_eye,
                RecipeType.RED_EYE,
                RecipeKey.COFFEE,
                205

            )

            211.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_black_eye,
                R.drawable.picture_black_eye,
                R.string.black_eye,
                RecipeType.BLACK_EYE,
                RecipeKey.COFFEE,
                205

            )

            212.toShort() -> BaseRecipe(
                recipeId,
                R.drawable.icon_dead_eye,
                R.drawable.picture_dead_eye,
                R.string.dead_eye,
                RecipeType.DEAD_EYE,
                RecipeKey.COFFEE,
                205

            )

            else -> null
        }
    }
}
