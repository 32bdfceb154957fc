/*
 * Text leaf node that writes its escaped value during the outer-HTML opening pass and adds nothing
 * on the closing pass.
 */
package android;

import java.io.IOException;

public class TextNode extends LeafNode {
    /**
     * Returns false for an empty builder; otherwise it checks only the last character for a plain
     * space.
     */
    public static boolean endsWithSpace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    public TextNode(String text) {
        this.value = text;
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }

    /**
     * When pretty-printing, text is indented only if it is the first child of a block-formatted
     * element and is not blank. Whitespace is normalised unless the parent preserves it, and
     * trimming applies only directly under a Document.
     */
    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        boolean pretty = out.prettyPrint;
        if (pretty && this.siblingIndex == 0) {
            TreeNode treeNode = this.parentNode;
            if ((treeNode instanceof Element) && ((Element) treeNode).tag.formatAsBlock && !isBlank()) {
                indent(accum, depth, out);
            }
        }
        boolean normaliseWhite = pretty && !Element.preservesWhitespace(this.parentNode);
        boolean trim = pretty && (this.parentNode instanceof Document);
        HtmlEscaper.escape(accum, coreValue(), out, false, normaliseWhite, trim);
    }

    public final boolean isBlank() {
        return StringUtils.isBlank(coreValue());
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public TreeNode copyNode() {
        return clone();
    }

    @Override
    public TextNode clone() {
        return (TextNode) super.copyNode();
    }

    @Override
    public final String toString() {
        return outerHtml();
    }
}
