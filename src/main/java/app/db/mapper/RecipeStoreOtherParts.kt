// Branches of RecipeStore (the merged reducers) from another version: nothing constructs them and
// the fields they write (shareRecipeResult, deleteRecipeResult) exist on no state. Kept out of the
// build (tools/excludes.txt, README).
            14 -> {
                // The share outcome is stored as given, Loading and Fail included; the rest of the
                // detail state is kept.
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(shareRecipeResult = result)
            }
            /**
             * Same pattern for the delete outcome.
             */
            15 -> {
                val s = p0 as BaseRecipeDetailState
                val result = p1 as Async<Nothing>
                return s.copy(deleteRecipeResult = result)
            }
