/*
 * Singleton Token for an opening parenthesis, printed as "(" by toString.
 */
package token;

public final class LeftParen implements Token {
    public static final LeftParen INSTANCE = new LeftParen();

    @Override
    public String toString() {
        return "(";
    }
}
