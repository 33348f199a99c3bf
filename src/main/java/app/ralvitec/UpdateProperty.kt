/*
 * Index syntax, UpdateProperty[state], returns an AutoOffAfterState's update value.
 */
package app.ralvitec

object UpdateProperty {
    operator fun get(state: AutoOffAfterState) = state.update
}
