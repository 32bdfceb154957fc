/*
 * Base for a tokenizing HTML parser. Subclasses decide what to do with each token in processToken,
 * while this class drives the tokenizer and builds tag-name and comment tokens from text, reusing
 * shared builders where it can. runTokenizer pulls tokens until one of type 6 has been processed.
 */
package android;

import java.util.ArrayList;

public abstract class HtmlParser {
    public Token.CommentBuilder commentBuffer = new Token.CommentBuilder();
    public Document errorHandler;
    public ArrayList<Element> formattingElements;
    public InputReader inputReader;
    public OpenElements openElements;
    public Token pendingToken;
    public String pendingText;
    public Token.TagBuilder tagBuffer = new Token.TagBuilder();
    public Tokenizer tokenizer;
    public FragmentParser treeBuilder;

    public abstract boolean handleCharacters(String text);

    public abstract boolean processToken(Token token);

    public final boolean emitTagName(String text) {
        Token.TagBuilder builder = this.tagBuffer;
        // The shared builder is reused only when it is not the token still pending. Otherwise a
        // new one is made, so the pending token is not overwritten.
        if (this.pendingToken == builder) {
            builder = new Token.TagBuilder();
        } else {
            builder.reset();
        }
        builder.append(text);
        return processToken(builder);
    }

    public final boolean emitComment(String data) {
        Token token = this.pendingToken;
        Token.Builder builder = this.commentBuffer;
        if (token == builder) {
            Token.Builder comment = new Token.CommentBuilder();
            comment.append(data);
            return processToken(comment);
        }
        builder.reset();
        builder.append(data);
        return processToken(builder);
    }

    public final void runTokenizer() {
        Token token;
        Tokenizer tk = this.tokenizer;
        while (true) {
            // Buffered text is emitted first, then pendingCharacters. Only when both are empty is
            // the end token produced, which also clears emitReady. The character token object is
            // shared, so its data is replaced on each emission.
            if (tk.emitReady) {
                StringBuilder b = tk.textBuffer;
                if (b.length() != 0) {
                    String emitData = b.toString();
                    b.delete(0, b.length());
                    tk.pendingCharacters = null;
                    token = tk.characterToken;
                    ((Token.CharacterToken) token).data = emitData;
                } else {
                    String emitData2 = tk.pendingCharacters;
                    if (emitData2 != null) {
                        ((Token.CharacterToken) tk.characterToken).data = emitData2;
                        tk.pendingCharacters = null;
                        token = tk.characterToken;
                    } else {
                        tk.emitReady = false;
                        token = tk.eofToken;
                    }
                }
                processToken(token);
                token.finish();
                if (token.type == 6) {
                    return;
                }
            } else {
                // Otherwise the current state consumes input, and the loop continues until the
                // state marks data as ready.
                tk.state.read(tk, tk.reader);
            }
        }
    }

    public final Element peekFormattingElement() {
        int size = this.formattingElements.size();
        if (size > 0) {
            // Returns the most recently added formatting element, or null when the list is empty.
            return this.formattingElements.get(size - 1);
        }
        return null;
    }
}
