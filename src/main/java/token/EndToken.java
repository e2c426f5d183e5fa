/*
 * Stateless Token marker exposed as one shared INSTANCE, so callers can compare tokens by
 * identity.
 */
package token;

public final class EndToken implements Token {
    public static final EndToken INSTANCE = new EndToken();
}
