package app.milarex

import io.reactivex.Completable
import java.util.concurrent.Callable

/**
 * The write that switches a profile on or off, made when subscribed.
 */
class WriteActiveValueCallable(
    private val repository: ProfileRepository,
    private val profile: Short,
    private val active: Boolean,
) : Callable<Completable> {
    /**
     * The repository must be the Impl, or this cast fails.
     */
    override fun call(): Completable = (repository as ProfileRepositoryImpl).writeActive(profile, active)
}
