package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public final LocaleListHolder wrapper;

    public LocaleListCompat(LocaleListHolder wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Shared by every null or empty input, so callers get one instance for "no locales".
     */
    public static final LocaleListCompat EMPTY = wrap(LocaleListFactory.create());

    /**
     * Returns a {@link LocaleListCompat} corresponding to the provided language tags.
     *
     * These tags should be compliant with the well formed tags of <code>BCP
     * 47</code>. For example, <code>Locale.forLanguageTag(String)</code> documentation.
     *
     * @param tags a list of languages separated by commas.
     */
    public static LocaleListCompat forTags(String tags) {
        // A null or empty string gives EMPTY instead of a list holding one blank locale.
        if (tags == null || tags.isEmpty()) {
            return getEmptyLocaleList();
        } else {
            // The limit of -1 keeps trailing empty entries, so "en," yields two locales, the
            // second empty.
            String[] tagsArray = tags.split(",", -1);
            int len = tagsArray.length;
            Locale[] localeArr = new Locale[len];
            for (int i = 0; i < len; i++) {
                localeArr[i] = LocaleUtils.parseLocaleTag(tagsArray[i]);
            }
            return wrap(LocaleListFactory.create(localeArr));
        }
    }

    private static LocaleListCompat wrap(LocaleList list) {
        return new LocaleListCompat(new LocaleListHolder(list));
    }

    private static LocaleListCompat getEmptyLocaleList() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash code come from the wrapped list, so two lists with the same locales in
        // the same order are equal.
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        LocaleListHolder otherWrapper = ((LocaleListCompat) other).wrapper;
        return wrapper.equals(otherWrapper);
    }

    @Override
    public int hashCode() {
        return wrapper.hashCode();
    }

    @Override
    public String toString() {
        return wrapper.toString();
    }
}
