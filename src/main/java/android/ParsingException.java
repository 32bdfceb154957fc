/*
 * Checked exception whose localized message is always the exact string passed to its constructor.
 */
package android;

public final class ParsingException extends Exception {
    private static final long serialVersionUID = 6798827566637277804L;
    private String parsingError;

    public ParsingException(String str) {
        super(str);
        this.parsingError = str;
    }

    public String getLocalizedMessage() {
        return this.parsingError;
    }
}
