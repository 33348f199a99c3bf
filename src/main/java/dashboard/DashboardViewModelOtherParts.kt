// Out of the build (tools/excludes.txt, README): two statements of the dashboard view model's init
// from another version. They name members that exist nowhere (a favorite setting,
// observeAllFavorites, a profile scan, a `profile` state field) and the first stores nothing.
// DashboardViewModel.kt reads the direct keys of the selected profile in the second one's place.
package dashboard

/**
 * With the setting true the favorites are observed, otherwise a profile scan runs.
 */
private fun DashboardViewModel.otherVersionInit(appSettings: AppSettingsRepositoryImpl) {
        // switchMap drops the favorites or scan stream of the previous setting value when the
        // setting changes, so only the latest choice emits.
        AppSettingsRepositoryImpl.observe(appSettings.favoriteSetting)
            .map { it }
            .switchMap {
                if (it) {
                    favoriteRepository.observeAllFavorites()
                } else {
                    profileRepository.scan().toObservable()
                }
            }
            .execute {
                copy()
            }

        // Each profile id change starts a new scan and drops the one still running.
        appSettings.profileIdSetting.asObservable().switchMapSingle {
            profileRepository.scan()
        }.execute { copy(profile = it) }
}
