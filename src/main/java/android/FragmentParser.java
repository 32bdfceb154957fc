/*
 * Parses an HTML string as a fragment within an optional context element. The tokenizer's starting
 * state is chosen from the context tag, and a new root element with that tag name is pushed onto
 * the stack. The insertion mode is then reset and the nearest form ancestor is recorded before
 * parsing runs. parseFragment needs an instance made by the HtmlParser constructor, because the
 * no-argument constructor fills all three fields with ArrayLists.
 */
package android;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FragmentParser {
    /**
     * Declared as Object, but parseFragment casts it to HtmlTreeBuilder.
     */
    public Object state;
    public ArrayList parseErrors;
    public Object settings;

    public FragmentParser(HtmlParser htmlParser) {
        this.state = htmlParser;
        this.settings = OpenElements.DEFAULT_SETTINGS;
        this.parseErrors = BoundedErrorList.noTracking();
    }

    public final List parseFragment(String str, Element element, String str2) {
        Tokenizer tokenizer;
        TokenizerState tokenizerState;
        HtmlTreeBuilder htmlTreeBuilder = (HtmlTreeBuilder) this.state;
        Objects.requireNonNull(htmlTreeBuilder);
        // The insertion mode is reset and the builder reinitialised with a new reader on every
        // call, so one builder can serve several fragments.
        htmlTreeBuilder.insertionMode = InsertionMode.Initial;
        htmlTreeBuilder.initialiseParse(new StringReader(str), str2, this);
        htmlTreeBuilder.contextElement = element;
        htmlTreeBuilder.fragmentParsing = true;
        Element element2 = null;
        if (element != null) {
            if (element.getFormElement() != null) {
                htmlTreeBuilder.openElements.formElement = element.getFormElement().formElement;
            }
            String str3 = element.tag.name;
            // Text inside title and textarea is read as RCDATA, where tags are not recognised but
            // character references are still decoded.
            if (StringUtils.containsAny(str3, "title", "textarea")) {
                tokenizer = ((HtmlParser) htmlTreeBuilder).tokenizer;
                tokenizerState = TokenizerState.Rcdata;
            } else if (!StringUtils.containsAny(str3, "iframe", "noembed", "noframes", "style", "xmp")) {
                if (str3.equals("script")) {
                    tokenizer = ((HtmlParser) htmlTreeBuilder).tokenizer;
                    tokenizerState = TokenizerState.ScriptData;
                } else {
                    if (!str3.equals("noscript")) {
                        str3.equals("plaintext");
                    }
                    // Every other tag, including noscript and plaintext, starts in the plain Data
                    // state.
                    tokenizer = ((HtmlParser) htmlTreeBuilder).tokenizer;
                    tokenizerState = TokenizerState.Data;
                }
            } else {
                tokenizer = ((HtmlParser) htmlTreeBuilder).tokenizer;
                tokenizerState = TokenizerState.Rawtext;
            }
            tokenizer.state = tokenizerState;
            // A new element with the same tag name is pushed instead of the context element
            // itself, so parsed nodes do not attach to the caller's tree while parsing runs.
            element2 = new Element(Tag.valueOf(str3, htmlTreeBuilder.settings), str2, null);
            htmlTreeBuilder.openElements.push(element2);
            htmlTreeBuilder.formattingElements.add(element2);
            htmlTreeBuilder.resetInsertionMode();
            ElementList elementList = new ElementList();
            Element.collectAncestors(element, elementList);
            // The context is placed first so the search starts from it and climbs outward; the
            // loop stops at the first FormElement, which is the nearest one.
            elementList.add(0, element);
            Iterator it = elementList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Element element3 = (Element) it.next();
                    if (element3 instanceof FormElement) {
                        htmlTreeBuilder.formElement = (FormElement) element3;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        htmlTreeBuilder.finishParsing();
        if (element == null) {
            // With no context element, the open elements collected by the builder are returned.
            return htmlTreeBuilder.openElements.getElements();
        }
        // element2 is non-null here because a context element was given. Nodes the builder placed
        // beside it, such as a block element pushed out of a paragraph, are moved to its end.
        List siblingNodes = element2.siblingNodes();
        if (!siblingNodes.isEmpty()) {
            int childNodeSize = element2.childNodeSize();
            int i = childNodeSize + 1 - 1;
            Validate.isTrue(i >= 0 && i <= childNodeSize, "Insert position out of bounds.");
            element2.insertChildren(i, (TreeNode[]) new ArrayList(siblingNodes).toArray(new TreeNode[0]));
        }
        return element2.getChildNodes();
    }

    public FragmentParser() {
        this.state = new ArrayList();
        this.parseErrors = new ArrayList();
        this.settings = new ArrayList();
    }
}
