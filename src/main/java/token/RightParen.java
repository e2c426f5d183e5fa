/*
 * Singleton Token for a closing parenthesis, printed as ")" by toString.
 */
package token;

public final class RightParen implements Token {
    public static final RightParen INSTANCE = new RightParen();

    @Override
    public String toString() {
        return ")";
    }
}
