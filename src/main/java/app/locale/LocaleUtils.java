package app.locale;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] pseudoLocales =
            new Locale[] {
            new Locale("en", "XA"), new Locale("ar", "XB")
    };

    public static Locale parseLocaleTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
    }

    /**
     * Both locales must be non-null; matching is not symmetric because only the app locale's
     * country is checked.
     */
    public static boolean matchesLocale(Locale appLocale, Locale systemLocale) {
        if (appLocale.equals(systemLocale)) {
            // Equal locales definitely match.
            return true;
        }
        // Only locales of the same language can match.
        if (!appLocale.getLanguage().equals(systemLocale.getLanguage())) {
            // For example, en-US and de-DE never match.
            return false;
        }
        // Exclude pseudolocales from constraint matching.
        for (Locale pseudoLocale : pseudoLocales) {
            if (pseudoLocale.equals(appLocale)) {
                return false;
            }
        }
        for (Locale pseudoLocale : pseudoLocales) {
            if (pseudoLocale.equals(systemLocale)) {
                return false;
            }
        }
        String appScript = N.d_2.c(N.d_2.a(N.d_2.b(appLocale)));
        // With no script, an app locale of plain en matches en-GB, but en-US does not match en-GB.
        if (appScript.isEmpty()) {
            // Language-only locales match anything with the same language.
            String country = appLocale.getCountry();
            return country.isEmpty() || country.equals(systemLocale.getCountry());
        } else {
            // Locales with non-empty script must match exactly.
            return appScript.equals(
                    N.d_2.c(N.d_2.a(N.d_2.b(systemLocale))));
        }
    }
}
