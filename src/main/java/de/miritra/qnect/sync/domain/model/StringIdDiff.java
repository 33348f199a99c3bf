/*
 * Narrows Diff to String keys, so deleted yields a list of Strings.
 */
package de.miritra.qnect.sync.domain.model;

import java.util.List;

public interface StringIdDiff<T> extends Diff<T, String> {
     List<String> deleted();
     List<T> changed();
}
