package di

import android.app.Application
import app.camera.ComponentContainer
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplies App's component: the application component over the application's context. App
 * passes false for [flag]; the component is the same either way.
 */
class AppComponentSupplier(private val application: Application, @Suppress("unused") private val flag: Boolean) :
    ComponentSupplier {

    /**
     * Each call builds a new container over the application's context; nothing here keeps it.
     */
    override fun get(): Any = ComponentContainer(ApplicationContextModule(application))
}
