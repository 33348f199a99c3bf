/*
 * Checked exception that adds no members; only its distinct type sets it apart.
 */
package app.camera;

public final class UnsupportedMimeTypeException extends Exception {
}
