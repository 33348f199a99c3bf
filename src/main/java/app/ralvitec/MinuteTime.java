/*
 * Immutable value holding a count of minutes, compared and hashed by that count alone.
 */
package app.ralvitec;

public final class MinuteTime {
    /**
     * No range check: negative or large values are stored as given.
     */
    public final int totalMinutes;

    public MinuteTime(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MinuteTime)) {
            return false;
        }
        if (this.totalMinutes != ((MinuteTime) other).totalMinutes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.totalMinutes);
    }

    @Override
    public final String toString() {
        // Prints with the label Time, so a value of 90 renders as Time(totalMinutes=90).
        return "Time(totalMinutes=" + this.totalMinutes + ")";
    }
}
