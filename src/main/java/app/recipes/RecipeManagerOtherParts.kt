// RecipeManager's recipe lists from another version, which kept the machine's recipes by type and
// filtered them for the CARAT and CALYPSO machines (MachineType.CARAT/CALYPSO and
// RecipeType.isCaratVersion exist nowhere). This version's screens read fixed recipes
// (RecipeManager.getRecipesForMachine). Kept out of the build (tools/excludes.txt, README).
    private val recipeMap = mutableMapOf<RecipeType, MachineRecipe>()

    /**
     * Reads the map at subscription time, so a subscription after a disconnect sees an empty or
     * partial result.
     */
    fun getRecipesForMachine(coffeeMachineType: MachineType): Single<Map<RecipeType, MachineRecipe>> {
        // fromCallable reads recipeMap once per subscription. The filtered result is a new map;
        // the unfiltered branch hands out the live map itself.
        return Single.fromCallable {
            when (coffeeMachineType) {
                // CARAT and CALYPSO only get entries whose key passes isCaratVersion; every other
                // machine type gets the whole map.
                MachineType.CARAT,
                MachineType.CALYPSO -> recipeMap.filter { entry -> entry.key.isCaratVersion() }
                else -> recipeMap
            }
        }
    }

    /**
     * Fails with NoSuchElementException when the machine did not report this type or the filter
     * for the machine type removed it.
     */
    fun getRecipeForType(
        recipeType: RecipeType,
        coffeeMachineType: MachineType
    ): Single<MachineRecipe> {
        return getRecipesForMachine(coffeeMachineType).map {
            // A missing type fails the Single instead of emitting null, which a Single cannot
            // emit.
            it[recipeType] ?: throw NoSuchElementException("RecipeType ($recipeType) not found")
        }
    }
