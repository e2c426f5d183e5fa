/*
 * Stateless Token marker exposed as one shared INSTANCE, so callers can compare tokens by
 * identity.
 */
package token;

public final class StartToken implements Token {
    public static final StartToken INSTANCE = new StartToken();
}
