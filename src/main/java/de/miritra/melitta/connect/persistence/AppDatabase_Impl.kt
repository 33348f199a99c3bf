/*
 * Room's database implementation: it builds the SQLite open helper, tracks changes to eight
 * tables, and hands out one DAO of each kind per database instance. createOpenHelper runs first
 * and stores the configuration's callbacks. AppDatabaseOpenDelegate later calls back into
 * onOpened. There, table tracking starts before those stored callbacks get their onOpen event.
 * Each DAO is built lazily from this instance on its first request, and later calls reuse it. No
 * auto-migrations or migration specs are declared.
 */
package de.miritra.melitta.connect.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.coffeemachine.data.CoffeeMachineDao
import app.coffeemachine.data.CoffeeMachineDaoImpl
import common.AppDatabaseOpenDelegate
import de.miritra.melitta.connect.service.ExportContactDao
import de.miritra.melitta.connect.service.ExportContactDao_Impl
import de.miritra.melitta.connect.service.FavoriteDao
import de.miritra.melitta.connect.service.FavoriteDao_Impl
import app.freestyle.recipe.ServiceContactDao
import java.util.Collections
import app.recipes.RecipeDao
import app.staticcontent.ui.ContentDao
import app.staticcontent.ui.ContentDaoImpl
import app.tutorial.dao.ContactRepository
import app.tutorial.dao.TutorialDaoImpl

public class AppDatabase_Impl : AppDatabase() {
  private val _coffeeMachineDao: Lazy<CoffeeMachineDaoImpl> = lazy {
    CoffeeMachineDaoImpl(this)
  }

  private val _contentDao: Lazy<ContentDao> = lazy { ContentDaoImpl(this) }

  private val _contactRepository: Lazy<ContactRepository> = lazy { TutorialDaoImpl(this) }

  private val _serviceContactDao: Lazy<ServiceContactDao> = lazy { ServiceContactDao(this) }

  private val _recipeDao: Lazy<RecipeDao> = lazy { RecipeDao(this) }

  private val _exportContactDao: Lazy<ExportContactDao> = lazy { ExportContactDao_Impl(this) }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy { FavoriteDao_Impl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // A null callback list becomes empty, so callbacks() and onOpened never see null. This must be
    // set here, before the helper can open the file and reach onOpened.
    openCallbacks = config.callbacks ?: emptyList()
    // RoomOpenHelper compares the stored identity hash with the one given here to detect a schema
    // mismatch. The same hash fills both the identity and legacy slots, and the delegate is built
    // with version 1.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, AppDatabaseOpenDelegate(1, this), AppDatabaseOpenDelegate.IDENTITY_HASH, AppDatabaseOpenDelegate.IDENTITY_HASH)
    val _helper: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // Throws if the configuration has no open-helper factory. Otherwise the factory turns the
    // name, context and callback into the actual helper.
    val _result: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_helper)
    return _result
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // The database has no shadow tables or views, so both maps are empty. Only the eight tables
    // named here are observed for invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CoffeeMachine",
        "CustomRecipe", "ExportContact", "FreestyleRecipe", "StaticContent", "Tutorial",
        "TutorialStep", "Favorite")
  }

  /**
   * Maps each DAO interface to the type converters it needs. Five of them need none, while the
   * export-contact and favorite DAOs report their own lists.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CoffeeMachineDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ContentDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ContactRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(ServiceContactDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ExportContactDao::class.java,
        ExportContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class.java, FavoriteDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // A new empty set on each call, as no auto-migration specs exist.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // A new empty list on each call, so the given spec map is not consulted.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun coffeeMachineDao(): CoffeeMachineDao =
      _coffeeMachineDao.value

  public override fun staticContentDao(): ContentDao = _contentDao.value

  public override fun tutorialDao(): ContactRepository = _contactRepository.value

  public override fun freestyleRecipeDao(): ServiceContactDao = _serviceContactDao.value

  public override fun recipeDao(): RecipeDao = _recipeDao.value

  public override fun exportContactDao(): ExportContactDao = _exportContactDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  override fun clearAllTables() {
    // Empties every table listed in AppDatabaseOpenDelegate.TABLES through Room's performClear,
    // passing false as its first argument.
    performClear(false, *AppDatabaseOpenDelegate.TABLES)
  }

  /** The callbacks of the configuration, for [AppDatabaseOpenDelegate] to hand the open-helper events to. */
  private var openCallbacks: List<RoomDatabase.Callback> = emptyList()

  internal fun callbacks(): List<RoomDatabase.Callback> = openCallbacks

  /** Room's own work when the file is opened: start tracking its tables. */
  internal fun onOpened(db: SupportSQLiteDatabase) {
    // Tracking is started before the configured callbacks run, so their onOpen sees table tracking
    // already in place.
    internalInitInvalidationTracker(db)
    callbacks().forEach { it.onOpen(db) }
  }
}
