package app.freestyle.recipe

/**
 * The device has no room left to keep a picture.
 */
class StorageException : Exception()
