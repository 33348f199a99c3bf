package app.milarex

/**
 * The owner of a profile page's list: the taps on the header and on the direct keys go to it.
 */
interface MilaRexClickListener
