package de.miritra.melitta.connect.milarex

/**
 * The main screen's profile spinner holds the machine's profiles under this name.
 */
typealias MilaRexProfile = app.milarex.ProfileItem
