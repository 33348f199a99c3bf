// Branches of MachineRecipeTask from another version: nothing constructs kinds 1 and 5, and they
// call members that exist nowhere (ConnectionManager.execution, the `d {}` logger,
// MachineType.fromVersion, FavoriteRepositoryImpl.saveFavorite). Kept out of the build
// (tools/excludes.txt, README).
            1 -> {
                val owner = owner as ConnectionManager
                val argument = argument as MachineType?
                return if (argument == null) {
                    d { "forwarding version query" }
                    // Reads numerical value 6 and maps it through MachineType.fromVersion before
                    // executing for that type.
                    owner.coffeeMachineRepository.get()
                        .bluetoothRepository.get()
                        .readNumericalValue(6)
                        .map { MachineType.fromVersion(it.toUInt()) }
                        .doOnSuccess { d { "machine type read: $it" } }
                        .flatMapCompletable { owner.execution(it) }
                } else {
                    d { "Forwarding machinetype=$argument" }
                    // firstOrError takes only the first emission and errors if the stream
                    // completes empty.
                    owner.coffeeMachineRepository.get().observeMachinesByType(argument).firstOrError()
                        .flatMapCompletable {
                            owner.execution(it)
                        }
                }
            }
            5 -> {
                val owner = owner as FavoriteRepositoryImpl
                val argument = argument as Favorite
                return FavoriteRepositoryImpl.saveFavorite(owner, argument)
            }
