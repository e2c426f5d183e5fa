/*
 * Holds one SecureRandom instance that the whole process shares for random values.
 */
package app.uuid;

import java.security.SecureRandom;

public final class SecureRandomHolder {

    /**
     * Secure random.
     */
    public static final SecureRandom RANDOM = new SecureRandom();
}
