/*
 * An immutable carousel entry that pairs a target recipe with three int resource values for its
 * image, title and description, and gives them field-by-field equality, hashing and a readable
 * string.
 */
package app.coffee.menu;

public final class CarouselItem
{
    public final RecipeIdAndFlag target;

    public final int image;
    public final int title;
    public final int description;

    public CarouselItem(RecipeIdAndFlag target, int image, int title, int description)
    {
        this.target = target;
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof CarouselItem))
            return false;
        CarouselItem item = (CarouselItem) other;
        // The target is compared by reference, so two items whose targets are equal but distinct
        // objects are unequal.
        if (target != item.target)
            return false;
        if (image != item.image)
            return false;
        if (title != item.title)
            return false;
        return description == item.description;
    }

    @Override
    public final int hashCode()
    {
        // Folds the fields with factor 31 as ((target*31 + image)*31 + title)*31 + description;
        // for hashes 1, 2, 3 and 4 that gives 33, then 1026, then 31810. A null target throws
        // here.
        return Integer.hashCode(description) + ((Integer.hashCode(title) +
                ((Integer.hashCode(image) + (this.target.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString()
    {
        return "Item(target=" + this.target + ", image=" + this.image + ", title=" + this.title + ", description=" + this.description + ')';
    }
}
