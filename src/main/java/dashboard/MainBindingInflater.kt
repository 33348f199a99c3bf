/*
 * Inflates activity_main and builds an ActivityMainBinding from its child views. Each required
 * view is looked up beneath the root in a fixed order, and any lookup that returns null drops out
 * of the nested checks. The ID last stored in i then names the missing view in the thrown
 * exception. The binding is built only when every lookup succeeds, with the root DrawerLayout and
 * a ToolbarBinding wrapping the toolbar.
 */
package dashboard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ActivityMainBinding
import de.miritra.melitta.connect.databinding.ToolbarBinding

/**
 * Function reference to `ActivityMainBinding.inflate(LayoutInflater)` for the layout `activity_main`.
 */
object MainBindingInflater : Function1<LayoutInflater, ActivityMainBinding> {
  public override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
    // With no parent and attachToRoot false, inflate returns the layout's own root view, which is
    // later cast to DrawerLayout.
    val root = inflater.inflate(R.layout.activity_main, null, false)
    // i is reassigned before every lookup, so after a failed check it still holds the failing ID,
    // for example R.id.container when only the FrameLayout is absent.
    var i = R.id.backdrop
    val backdrop = ViewBindings.findChildViewById<AppBarLayout>(root, i)
    if (backdrop != null) {
      i = R.id.backgroundImage
      val backgroundImage = ViewBindings.findChildViewById<SimpleDraweeView>(root, i)
      if (backgroundImage != null) {
        i = R.id.collapseToolbar
        val collapseToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, i)
        if (collapseToolbar != null) {
          i = R.id.container
          val container = ViewBindings.findChildViewById<FrameLayout>(root, i)
          if (container != null) {
            // A root of any other type throws ClassCastException here, not the missing-view error.
            val drawer = root as DrawerLayout
            i = R.id.navigationView
            val navigationView = ViewBindings.findChildViewById<NavigationView>(root, i)
            if (navigationView != null) {
              // activity_main's second drawer menu is the settings one: it fills the binding's
              // secondary slot.
              i = R.id.settingsNavigationView
              val profileNavigationView = ViewBindings.findChildViewById<NavigationView>(root, i)
              if (profileNavigationView != null) {
                i = R.id.settingsNavigationView
                val settingsNavigationView = ViewBindings.findChildViewById<NavigationView>(root, i)
                if (settingsNavigationView != null) {
                  i = R.id.title
                  val title = ViewBindings.findChildViewById<ImageView>(root, i)
                  if (title != null) {
                    i = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(root, i)
                    if (toolbarView != null) {
                      // The included toolbar's root view is itself the Toolbar, so it fills both
                      // the root slot and the toolbar slot of ToolbarBinding.
                      val toolbar = toolbarView as Toolbar
                      val toolbar1 = ToolbarBinding(toolbar, toolbar)
                      return ActivityMainBinding(
                        drawer,
                        backgroundImage,
                        collapseToolbar,
                        drawer,
                        navigationView,
                        profileNavigationView,
                        toolbar1,
                      )
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message names the view rather than printing a bare integer.
    val missingId = root.resources.getResourceName(i)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
