package app.list

/**
 * An item that a list screen shows.
 */
interface ListItem
