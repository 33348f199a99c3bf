package app.files

import android.content.Context

/**
 * Gives the image helpers the context whose content resolver reads picked files.
 */
class FileUtils(val context: Context)
