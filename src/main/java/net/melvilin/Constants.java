/*
 * Holds two shared zero-length byte arrays, which no caller can modify.
 */
package net.melvilin;

// Shared byte-array constants.
public abstract class Constants {
    public static final byte[] EMPTY_BYTES = {};
    public static final byte[] EMPTY_KEY = {};
}
