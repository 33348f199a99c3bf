package app.freestyle.recipe

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Runs a request in a view model, its Async going through one of the code's two-argument reducers
 * (state, Async) -> new state.
 */
@Suppress("UNCHECKED_CAST")
fun <S : MavericksState> BaseMvRxViewModel<S>.execute(request: Completable, reducer: (S, Async<Unit>) -> Any?): Disposable =
    request.execute { reducer(this, it) as S }

/**
 * The reducer's result is cast to S without a check, so each reducer must return the view model's
 * own state type.
 */
@Suppress("UNCHECKED_CAST")
fun <S : MavericksState, T> BaseMvRxViewModel<S>.execute(request: Single<T>, reducer: (S, Async<T>) -> Any?): Disposable =
    request.execute { reducer(this, it) as S }
