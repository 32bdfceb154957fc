/*
 * Contract for turning a named input stream into a ParsedResult.
 */
package android;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
  ParsedResult parse(String name, InputStream inputStream) throws IOException, ParsingException;
}
