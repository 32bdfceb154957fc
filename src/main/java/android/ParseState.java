/*
 * Mutable parse cursor: the text, a position into it, and the tokens collected so far, starting
 * empty at 0.
 */
package android;

import java.util.ArrayList;

public final class ParseState {
    public String text = "";
    public int index = 0;
    public final ArrayList tokens = new ArrayList();
}
