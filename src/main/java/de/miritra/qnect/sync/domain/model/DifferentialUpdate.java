/*
 * Pairs one diff with the Class token of the data type it describes. Each of the three
 * constructors accepts only one kind of diff: numeric id, String id or UUID. Equality and hashing
 * use both the type token and the diff.
 */
package de.miritra.qnect.sync.domain.model;

/**
 * A differential data update message for a single data type.
 */
public final class DifferentialUpdate<T> {
      private final Class<T> clazz;
      /**
       * The wildcard key type lets one field hold any of the three diff kinds; no constructor
       * checks it, so it may be null.
       */
      private final Diff<T, ?> data;


      public DifferentialUpdate(Class<T> clazz, IdDiff<T> idDiff) {
            this.clazz = clazz;
            this.data = idDiff;
      }


      public DifferentialUpdate(Class<T> clazz, StringIdDiff<T> stringIdDiff) {
            this.clazz = clazz;
            this.data = stringIdDiff;
      }


      public DifferentialUpdate(Class<T> clazz, UuidDiff<T> uuidDiff) {
            this.clazz = clazz;
            this.data = uuidDiff;
      }


      public Class<T> clazz() {
            return clazz;
      }


      public Diff<T, ?> data() {
            return data;
      }


      @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DifferentialUpdate<?> that = (DifferentialUpdate<?>) o;

            // clazz must not be null, because equals and hashCode dereference it directly, while
            // data is null-checked.
            return clazz.equals(that.clazz) &&
                  (data != null ? data.equals(that.data) : that.data == null);

      }


      @Override public int hashCode() {
            int result = clazz.hashCode();
            // A null diff contributes 0, so two updates with null data and equal classes hash
            // alike, as equals requires.
            result = 31 * result + (data != null ? data.hashCode() : 0);
            return result;
      }
}
