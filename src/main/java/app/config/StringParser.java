package app.config;

/**
 * Interface defining a string parser implementation.
 */
public interface StringParser<I> {

    /**
     * Parse string to the output.
     *
     * @param value string.
     * @return output item.
     */
    I parse(String value);
}
