// A branch of MachineRecipeTask from another version: nothing constructs kind 5, and it calls a
// member that exists nowhere (FavoriteRepositoryImpl.saveFavorite). Kept out of the build
// (tools/excludes.txt, README).
            5 -> {
                // A wrong owner or argument type throws ClassCastException here, before anything
                // is saved.
                val owner = owner as FavoriteRepositoryImpl
                val argument = argument as Favorite
                return FavoriteRepositoryImpl.saveFavorite(owner, argument)
            }
