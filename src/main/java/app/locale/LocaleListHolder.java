/*
 * Wraps an android LocaleList, cast from any object passed in, and delegates equality, hashing and
 * text to that list.
 */
package app.locale;

import android.os.LocaleList;

public final class LocaleListHolder {

    public final LocaleList list;

    public LocaleListHolder(Object locales) {
        list = (LocaleList) locales;
    }

    @Override
    public boolean equals(Object other) {
        LocaleList otherList = ((LocaleListHolder) other).list;
        return list.equals(otherList);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
