/*
 * Immutable value of three ints with field-by-field equality and a hash that combines them in
 * image, title, description order.
 */
package app.ralvitec;

public final class SettingData {
    public final int description;
    public final int image;
    public final int title;

    /**
     * The constructor takes image first, title second and description third, which differs from
     * the field declaration order.
     */
    public SettingData(int image, int title, int description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingData)) {
            return false;
        }
        SettingData settingData = (SettingData) other;
        if (this.image != settingData.image || this.title != settingData.title || this.description != settingData.description) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31: image 1, title 2, description 3 gives (1*31+2)*31+3
        // = 1026; large values wrap on int overflow.
        return Integer.hashCode(this.description) + ((Integer.hashCode(this.title) + (Integer.hashCode(this.image) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SettingData(image=" + this.image + ", title=" + this.title + ", description=" + this.description + ")";
    }
}
