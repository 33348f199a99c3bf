/*
 * Wraps a Room DAO for freestyle recipes and a helper that holds a thumbnail directory. Reads come
 * back as Rx streams, and writes come back as Completables that run on the io scheduler.
 * Thumbnails are files named by recipe id. saveImage copies a picked picture there, drops the id
 * from recipesById and pushes the id into changes. observeById joins the table-backed stream for
 * one id with the items of changes, so a new picture reaches subscribers without any table write.
 * No work happens until something subscribes, since every method only assembles a stream.
 */
package app.freestyle.recipe

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.ble.internal.BleCleanupAction
import app.bluetooth.setup.ConnectionListener
import app.camera.CameraImageHelper
import app.functions.RecipeChangeMapper
import app.melitta.sync.ResultMapper as RxFunction
import app.recipes.CleanupCallable
import app.recipes.DatabaseCallable
import app.util.AppUtils
import app.recipes.ZipFunction as RxBiFunction
import app.recipes.FilterPredicate as RxPredicate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.io.File
import java.util.concurrent.Callable

class FreestyleRecipeRepository(freestyleRecipeDao: ServiceContactDao, fileUtils: CameraImageHelper) : RecipeRepository, ConnectionListener {
    val dao = freestyleRecipeDao
    val fileUtils = fileUtils
    /**
     * Keyed by recipe id and shared: saveImage removes entries, and RecipeListMapper kind 1 hands
     * out this same instance.
     */
    val recipesById = LinkedHashMap<Any?, Any?>()
    /**
     * A PublishSubject does not replay, so a subscriber sees only ids pushed after it subscribed.
     */
    val changes: PublishSubject<Any> = PublishSubject.create()

    override fun syncAll(): Completable {
        // Both jobs run at once on io threads; the result completes when both finish and fails as
        // soon as either one fails.
        return Completable.merge(listOf(
                Completable.fromCallable(CleanupCallable(1, dao)).subscribeOn(Schedulers.io()),
                Completable.fromAction(BleCleanupAction(2, this)).subscribeOn(Schedulers.io())))
    }

    fun observeById(id: UUID): Observable<FreestyleRecipe> {
        val dao = this.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FreestyleRecipe WHERE id = ?", 1)
        val idString: String? = id.toString()
        if (idString == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, idString)
        }
        val tables = arrayOf("FreestyleRecipe")
        // Room re-runs the query each time the FreestyleRecipe table is invalidated, so a write to
        // any row emits again.
        val stored = RxRoom.createObservable(dao.database, tables, FreestyleRecipeQuery(dao, query, 1))
                .subscribeOn(Schedulers.io())
        val updates = changes.filter(RxPredicate(1, MatchFreestyleIdAction(id, 1)))
                .map<Any>(RxFunction(22, RecipeChangeMapper(this, 4, id)))
        val completable = Completable.fromAction(FreestyleRecipeAction(Collections.singleton(id), 0, this))
        // merge subscribes its sources in order, so updates is listening to the subject before the
        // action runs; the completable adds no items, only completion or error.
        val merged = Observable.merge<Any>(updates, completable.toObservable<Any>())
        // combineLatest emits nothing until both sides have produced an item, and the completable
        // produces none, so output starts only once updates emits; each result is StateReducer
        // kind 0 applied to the latest recipe and the latest change.
        return Observable.combineLatest(stored, merged, RxBiFunction(StateReducer(0), 2)) as Observable<FreestyleRecipe>
    }

    /**
     * A reset from the connection layer starts the same two jobs as syncAll.
     */
    override fun onReset(): Completable = syncAll()

    @Suppress("UNCHECKED_CAST")
    override fun get(id: UUID): Observable<FreestyleRecipe> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FreestyleRecipe WHERE id = ?", 1)
        query.bindString(1, id.toString())
        // Unlike observeById, this stream follows table changes only, not items of changes.
        return RxRoom.createObservable(dao.database, arrayOf("FreestyleRecipe"), FreestyleRecipeQuery(dao, query, 1) as Callable<FreestyleRecipe>)
            .subscribeOn(Schedulers.io())
    }

    override fun save(recipe: FreestyleRecipe): Completable =
        Completable.fromCallable(DatabaseCallable(dao, 1, recipe)).subscribeOn(Schedulers.io())

    /** The picture is kept as the recipe's thumbnail file, named by its id. */
    override fun saveImage(id: UUID, image: File): Completable = Completable.fromAction {
        val thumbnail = File(fileUtils.thumbDir, id.toString())
        // The copy runs before the source is deleted, so a failed copy leaves the picked file in
        // place; overwrite replaces an earlier thumbnail for the same id.
        image.copyTo(thumbnail, overwrite = true)
        fileUtils.deleteAndEvict(image)
        recipesById.remove(id)
        // Publishing the id reaches current subscribers of changes, such as the updates branch of
        // observeById.
        changes.onNext(AppUtils.wrapNullable(id))
    }.subscribeOn(Schedulers.io())

    /**
     * andThen starts the thumbnail removal only after the database step completes, so a failed
     * delete leaves the file in place.
     */
    override fun delete(id: UUID): Completable = Completable.fromCallable(DatabaseCallable(dao, 2, id))
        .andThen(Completable.fromAction { fileUtils.deleteAndEvict(File(fileUtils.thumbDir, id.toString())) })
        .subscribeOn(Schedulers.io())
}
