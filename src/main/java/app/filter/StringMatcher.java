/*
 * A single-method test for whether a given string matches.
 */
package app.filter;

public interface StringMatcher
{
    boolean matches(String value);
}
