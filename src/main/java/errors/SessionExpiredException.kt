package errors

/**
 * The session key material was not made in time (App.onCreate gives it 250 ms); [code] tells
 * which step ran late.
 */
class SessionExpiredException(val code: Int) : Exception("Session expired ($code)")
