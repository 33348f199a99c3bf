package app.camera;

/**
 * A picked file whose type cannot be told, so it cannot be checked against the supported formats.
 */
public final class MimeTypeMissingException extends RuntimeException {
}
