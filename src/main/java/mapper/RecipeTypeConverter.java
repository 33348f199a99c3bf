package mapper;

/**
 * Room type converter for recipe types; the CustomRecipe columns store RecipeType.value.
 */
public final class RecipeTypeConverter {
}
