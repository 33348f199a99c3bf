/*
 * Reuses DiffImpl with String keys; deleted just returns the inherited result to meet
 * StringIdDiff.
 */
package de.miritra.qnect.sync.domain.model;

import java.util.List;

public class StringIdDiffImpl<DataType> extends DiffImpl<DataType, String> implements StringIdDiff<DataType> {
     public List<String> deleted() {
          return super.deleted();
     }
}
