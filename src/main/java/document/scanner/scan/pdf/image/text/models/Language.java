package document.scanner.scan.pdf.image.text.models;

/**
 * One row of the language list: the name shown and the code stored and applied.
 */
public class Language {
    private final String name;
    private final String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
