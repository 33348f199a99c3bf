package app.milarex

/**
 * Mode 0 deletes the state's cached image, any other mode imports the pending image.
 */
class ProfileStateAction(val viewModel: MilaRexViewModel, val mode: Int) : Function1<MilaRexState, Unit> {
    /**
     * Mode 0 runs on teardown and mode 1 after a pick, so a cached image never outlives the view
     * model.
     */
    override operator fun invoke(state: MilaRexState) {
        when (mode) {
            0 -> {
                state.image?.let {
                    viewModel.fileUtils.deleteAndEvict(it)
                }
            }

            else -> {
                state.importImage?.let {
                    viewModel.replaceImage(it)
                }
            }
        }
    }
}
