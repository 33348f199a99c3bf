package app.network

/**
 * The three hosts the app reaches: the sync API, the file host (images, PDF manuals) and the
 * manual host (EPUB downloads). Each is a setting, a Java system property defaulting to the
 * code's own host; the start and the tests point them at the stand-in server in stubs/server.
 */
object Hosts {
    /**
     * Read on each access, so a property set later still takes effect.
     */
    val api: String get() = System.getProperty("melitta.api.url", "https://api.appliance.example/api/")

    val files: String get() = System.getProperty("melitta.files.url", "https://connect.vendor.example/")

    val manuals: String get() = System.getProperty("melitta.manuals.url", "https://manuals.example/")
}
