package strings;

// Stands for the code's hidden-string decoder: the hidden strings stay hidden, so it decodes nothing.
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String string) {
        // Returns the given string itself, null included.
        return string;
    }
}
