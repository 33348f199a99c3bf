package common

/**
 * The application's injector (Hilt's generated App injector): App casts its component to it
 * before it reads the component's providers.
 */
interface ComponentBuilder
