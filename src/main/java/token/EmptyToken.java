/*
 * Stateless Token marker exposed as one shared INSTANCE, so callers can compare tokens by
 * identity.
 */
package token;

public final class EmptyToken implements Token {
    public static final EmptyToken INSTANCE = new EmptyToken();
}
