/*
 * Parses a markup string into a Document through an HtmlTreeBuilder, using a FragmentParser on the
 * same builder as its context, and then tears down the builder's input state once tokenizing has
 * finished.
 */
package android;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class MarkupParser {
    public static Document parse(String content) {
        HtmlTreeBuilder htmlTreeBuilder = new HtmlTreeBuilder();
        StringReader reader = new StringReader(content);
        FragmentParser contextElement = new FragmentParser(htmlTreeBuilder);
        htmlTreeBuilder.parseInput(reader, "", contextElement);
        htmlTreeBuilder.runTokenizer();
        CharReader charReader = htmlTreeBuilder.inputReader;
        Reader source = charReader.reader;
        // Closing the reader may throw; that error is ignored, and the finally block still drops
        // the reader and its buffers.
        if (source != null) {
            try {
                source.close();
            } catch (IOException ignored) {
            } finally {
                charReader.reader = null;
                charReader.buffer = null;
                charReader.cache = null;
            }
        }
        // Dropping the reader, tokenizer and formatting list means the returned document does not
        // keep them reachable.
        htmlTreeBuilder.inputReader = null;
        htmlTreeBuilder.tokenizer = null;
        htmlTreeBuilder.formattingElements = null;
        return htmlTreeBuilder.document;
    }
}
