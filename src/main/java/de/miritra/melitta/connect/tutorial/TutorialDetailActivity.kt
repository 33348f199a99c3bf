/*
 * Hosts the tutorial detail screen: it takes the tutorial UUID from the launching intent, hands it
 * to TutorialDetailFragment, sets the tutorials title and keeps the screen on.
 */
package de.miritra.melitta.connect.tutorial

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import de.miritra.melitta.connect.R
import app.tutorial.dao.TutorialDetailFragment
import app.camera.ToolbarActivity
import java.util.UUID

public class TutorialDetailActivity : ToolbarActivity() {

  public override fun createFragment(): Fragment {
    // The !! makes a missing extra, or one that is not a UUID, throw NullPointerException when the
    // fragment is created.
    val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra(EXTRA_ID, UUID::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getSerializableExtra(EXTRA_ID) as? UUID
    }!!

    return TutorialDetailFragment().apply {
      arguments = Bundle().apply {
        putSerializable("mavericks:arg", id)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.tutorials)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  public companion object {
    private const val EXTRA_ID: String = "id"
  }
}
