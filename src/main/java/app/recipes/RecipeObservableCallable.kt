/*
 * Builds, per kind, a deferred recipe read or name write. Kind 0 emits a first recipe for a key,
 * from the map, the database or the machine. It then emits the map entry again each time the
 * manager's subject announces that key. Kind 1 writes an alphanumeric payload; other kinds write a
 * profile name and record it afterwards.
 */
package app.recipes

import app.coffeemachine.data.MachineType
import app.util.AppUtils.Companion.wrapNullable
import app.milarex.NameSaveAction
import app.milarex.ProfileRepositoryImpl
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.RecipeType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

@SuppressWarnings("DuplicatedCode", "RedundantVisibilityModifier")
class RecipeObservableCallable(val owner: Any?, val directKey: Short, val extra: Any?, val kind: Int) : Callable<Any?>{
    public override fun call(): Any? {
        when(kind){
            0 -> {
                val owner = owner as RecipeManager
                val fromMachine = { key: Short -> owner.readMachineRecipe(key) }
                val directKey = directKey
                // StoreRecipeAction pushes the wrapped key here after updating the map, so each
                // store for this key re-emits. The Maybe is empty if the map lacks the key at that
                // moment.
                val filterRecipe = owner.subject.filter { it == wrapNullable(directKey) }
                    .flatMapMaybe { Maybe.fromCallable { owner.recipeMap[directKey] } }
                val recipe = owner.recipeMap
                val type = extra as RecipeType?
                // keys from 302 on may have a custom recipe stored in the database
                val observable = when {
                    // A cached entry is used only when no type is requested; with a type, even a
                    // cached key is looked up again.
                    recipe.containsKey(directKey) && type == null -> Observable.just(
                        recipe.getValue(directKey)
                    )
                    // Looks up the custom recipe by key and type. If none is stored, it reads from
                    // the machine the recipeId of the BARISTA_TS base recipe for that type.
                    directKey >= 302 && type != null -> owner.customRecipeDao
                        .getRecipeByType(directKey, type)
                        .subscribeOn(Schedulers.io())
                        .map { it.toMachineRecipe() }
                        .switchIfEmpty(owner.getRecipeForType(type, MachineType.BARISTA_TS).flatMap {
                            recipe -> fromMachine(recipe.recipeId)
                        }).toObservable()
                    // Without a type, a missing database row falls back to the machine value for
                    // the same key, e.g. key 305 reads machine recipe 305.
                    directKey >= 302 -> owner.customRecipeDao
                        .getRecipe(directKey)
                        .subscribeOn(Schedulers.io())
                        .map { it.toMachineRecipe() }
                        .switchIfEmpty(fromMachine(directKey)).toObservable()
                    else -> fromMachine(directKey).toObservable()
                }
                // startWith puts the initial recipe ahead of every update from the subject.
                return filterRecipe.startWith(observable)
            }
        1 -> {
            val directKey = directKey
            val extra2 = extra as BluetoothRepositoryImpl
            return BluetoothRepositoryImpl.writeAlphanumericPayload(owner as String, directKey, extra2)
        }
        else -> {
            val owner = owner as ProfileRepositoryImpl
            val name = extra as String
            val directKey = directKey
            // If nameKey returns null, nothing is written and the Completable completes at once;
            // otherwise NameSaveAction runs only after the write completes.
            return ProfileRepositoryImpl.nameKey(directKey)?.let {
                _nameKey: Short ->
                owner.bluetooth.writeAlphanumericValue(_nameKey, name).doOnComplete(
                    NameSaveAction(owner, _nameKey, name, directKey)
                )
            } ?: Completable.complete()
        }
        }
    }
}
