package unnamed;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sanitizes user HTML against one fixed allow list and reduces HTML to capped plain text. It has
 * no instance state.
 */
public abstract class HtmlSanitizer {
    /**
     * Built once in the static block and used by every sanitize call. It is a mutable
     * PolicyBuilder, so changing it affects all later calls.
     */
    public static final PolicyBuilder SAFELIST;

    /**
     * Returns null for null input. Otherwise it returns the trimmed, cleaned body markup, at most
     * 32000 characters long.
     */
    public static final String sanitize(final String dirtyHTML) {
        if (dirtyHTML == null) {
            return null;
        }

        PolicyBuilder policy = SAFELIST;

        // A bare html/head/body skeleton provides the body element that serves as parsing context
        // and later receives the parsed nodes.
        Document dirtyDocument = new Document("", 0);
        Element html = dirtyDocument.appendElement("html");
        html.appendElement("head");
        html.appendElement("body");

        Element dirtyBody = dirtyDocument.body();

        // Parse the input as a fragment in the context of the body element
        TreeBuilder treeBuilder = new TreeBuilder();
        treeBuilder.parse(new StringReader(dirtyHTML), new TokenSource(treeBuilder));
        treeBuilder.insertionMode = InsertionMode.Initial;
        treeBuilder.fragmentParsing = true;

        boolean htmlNamespace;
        ElementTag contextTag = dirtyBody.tag;
        String tagName = contextTag.name;
        // The context element copies the body's tag and attributes but is a separate Element built
        // here.
        treeBuilder.contextElement = new Element(contextTag, treeBuilder.baseUri, null);
        treeBuilder.contextElement.attributes().addAll(dirtyBody.attributes());
        if (dirtyBody.ownerDocument() != null) {
            treeBuilder.document.quirksMode = dirtyBody.ownerDocument().quirksMode;
        }

        ElementTag rootTag = treeBuilder.contextElement.tag;
        htmlNamespace = "http://www.w3.org/1999/xhtml".equals(rootTag.namespace);

        // The tokenizer starts in the state the context tag reports, or Data if it reports none.
        // The switch below then overrides this for template, script and plaintext contexts.
        TokenizerState origState = rootTag.contentState();
        if (origState == null) {
            origState = TokenizerState.Data;
        }
        switch (tagName) {
            case "template":
                if (htmlNamespace) {
                    origState = TokenizerState.Data;
                    treeBuilder.transition(InsertionMode.InTemplate);
                }
                break;
            case "script":
                if (htmlNamespace) {
                    origState = TokenizerState.ScriptData;
                    break;
                }
                if ("http://www.w3.org/2000/svg".equals(rootTag.namespace)) {
                    origState = TokenizerState.Data;
                }
                break;
            case "plaintext":
                if (htmlNamespace) {
                    origState = TokenizerState.PLAINTEXT;
                }
                break;
            default:
                break;
        }

        // Tokenizer state, document context and the open-element stack are all set before
        // resetInsertionMode and runParser. Keep that order.
        treeBuilder.tokeniser.setState(origState);
        treeBuilder.document.setContextElement(treeBuilder.contextElement);
        Element stack = treeBuilder.contextElement;
        treeBuilder.stack.add(stack);
        treeBuilder.resetInsertionMode();

        // Use the nearest enclosing form of the context, if any
        for (Node formSearch = dirtyBody; formSearch != null; formSearch = formSearch.parent) {
            if (formSearch instanceof FormElement) {
                treeBuilder.formElement = (FormElement) formSearch;
                break;
            }
        }

        if (htmlNamespace && tagName.equals("noscript")) {
            treeBuilder.parseNoscript(treeBuilder.contextElement);
        }

        treeBuilder.runParser();

        // The nodes to keep are the context element's children plus any siblings the parser placed
        // beside it. Without a context element, the whole document's children are kept.
        List roots;
        Node contextNode = treeBuilder.contextElement;
        if (contextNode != null) {
            Element contextParent = contextNode.parent;
            List siblings;
            if (contextParent == null) {
                siblings = Collections.EMPTY_LIST;
            } else {
                List parentChildren = contextParent.childNodes();
                // The sibling list excludes the context element itself.
                ArrayList otherChildren = new ArrayList<>(parentChildren.size() - 1);
                for (Node sibling : (List<Node>) parentChildren) {
                    if (sibling != contextNode) {
                        otherChildren.add(sibling);
                    }
                }
                siblings = otherChildren;
            }

            if (!siblings.isEmpty()) {
                treeBuilder.contextElement.addChildren(siblings);
            }

            roots = treeBuilder.contextElement.childNodesCopy();
        } else {
            roots = treeBuilder.document.childNodesCopy();
        }

        dirtyBody.addChildren(roots);

        MultiAdapter defaultHolder = new MultiAdapter(policy);

        // The clean document reuses the dirty document's base URI. Its body only receives what the
        // traversal carries across from the dirty body.
        String baseUri = dirtyDocument.baseUri();
        Document maybeSourceBody = new Document(baseUri, 0);
        Element cleanHtml = maybeSourceBody.appendElement("html");
        cleanHtml.appendElement("head");
        cleanHtml.appendElement("body");
        Element source = dirtyDocument.body();
        Element destination = maybeSourceBody.body();
        MultiTypeHolder3 result = new MultiTypeHolder3();
        result.secondary = defaultHolder;
        result.primary = destination;
        BoolValueFactory.traverse(result, source);

        // The clean document gets a clone of the dirty document's output settings rather than the
        // same object.
        maybeSourceBody.outputSettings = dirtyDocument.outputSettings.clone();
        Node cleanBody = maybeSourceBody.body();

        // releaseBuilder both returns the accumulated text and hands the builder back, so call it
        // once, after serialization.
        StringBuilder accum = BuilderPool.borrow();
        OutputWriter serializable = OutputWriter.wrap(accum);
        // An empty clean body skips serialization entirely.
        Node firstChild = cleanBody.firstChild();
        if (firstChild != null) {
            Document ownderDocument = firstChild.ownerDocument();
            if (ownderDocument == null) {
                ownderDocument = new Document("", 0);
            }

            OutputSettings settings = ownderDocument.outputSettings;

            Node curNode = firstChild;
            NodeSerializer serialiser = new NodeSerializer(firstChild, serializable, settings);
            serialiser.preserveWhitespace = false;

            // Keep whitespace when the nodes sit inside a tag flagged to preserve it
            Node node;
            // This checks the first node and every ancestor. One tag with flag 64 turns on
            // whitespace preservation for all top-level nodes.
            for(node = curNode; node != null; node = node.parent) {
                if (node instanceof Element) {
                    Element element = (Element)node;
                    if (element.tag.hasFlag(64)) {
                        serialiser.preserveWhitespace = true;
                        break;
                    }
                }
            }

            node = curNode;

            // This serializes every top-level node of the clean body in order, not only the first.
            while(node != null) {
                BoolValueFactory.traverse(serialiser, node);
                node = node.nextSibling();
            }
        }

        String serialized = BuilderPool.releaseBuilder(accum);
        Document outputDocument = cleanBody.ownerDocument();
        if (outputDocument == null) {
            outputDocument = new Document("", 0);
        }

        OutputSettings outputSettings = outputDocument.outputSettings;
        // The cap counts the ellipsis: a 40000-character result becomes its first 31997 characters
        // plus "...", 32000 in all.
        String trimmed = serialized.trim();
        return trimmed.length() > 32000 ? trimmed.substring(0, 31997).concat("...") : trimmed;
    }
    /**
     * Parses html as a whole document and collects its text, trimmed and capped at 2048
     * characters.
     */
    public final static String toPlainText(final String html) {
        TreeBuilder treeBuilder = new TreeBuilder();
        treeBuilder.parse(new StringReader(html), new TokenSource(treeBuilder));
        treeBuilder.runParser();
        Document document = treeBuilder.document;
        StringBuilder accum = BuilderPool.borrow();
        DisplayConfig textCollector = new DisplayConfig((byte) 15, accum);
        BoolValueFactory.traverse(textCollector, document);
        String value = BuilderPool.releaseBuilder(accum).trim();
        // For example, a 3000-character text becomes its first 2045 characters plus "...", 2048 in
        // total.
        return value.length() > 2048 ? StringPrefix.take(2045, value).concat("...") : value;
    }

    static {
        // The allow list is built in three parts: elements, then attributes per element, then URL
        // protocols per element attribute.
        PolicyBuilder policy = new PolicyBuilder();
        policy.allowElements("a", "b", "blockquote", "br", "caption", "cite", "code", "col", "colgroup", "dd", "div", "dl", "dt", "em", "h1", "h2", "h3", "h4", "h5", "h6", "i", "img", "li", "ol", "p", "pre", "q", "small", "span", "strike", "strong", "sub", "sup", "table", "tbody", "td", "tfoot", "th", "thead", "tr", "u", "ul");
        policy.allowAttributes("a", "href", "title");
        policy.allowAttributes("blockquote", "cite");
        policy.allowAttributes("col", "span", "width");
        policy.allowAttributes("colgroup", "span", "width");
        policy.allowAttributes("img", "align", "alt", "height", "src", "title", "width");
        policy.allowAttributes("ol", "start", "type");
        policy.allowAttributes("q", "cite");
        policy.allowAttributes("table", "summary", "width");
        policy.allowAttributes("td", "abbr", "axis", "colspan", "rowspan", "width");
        policy.allowAttributes("th", "abbr", "axis", "colspan", "rowspan", "scope", "width");
        policy.allowAttributes("ul", "type");
        policy.allowUrlProtocols("a", "href", "ftp", "http", "https", "mailto");
        policy.allowUrlProtocols("blockquote", "cite", "http", "https");
        policy.allowUrlProtocols("cite", "cite", "http", "https");
        policy.allowUrlProtocols("img", "src", "http", "https");
        policy.allowUrlProtocols("q", "cite", "http", "https");

        // Remove the "style" attribute from every element
        String[] disallowAttributes = {"style"};
        Validator.validate(":all");
        ElementName target = ElementName.of(":all");
        Set attributesToRemove = new HashSet<>();
        String attributeName = disallowAttributes[0];
        Validator.validate(attributeName);
        attributesToRemove.add(new AttributeName(KeyNormalizer.normalize(attributeName)));

        HashSet allowedElements = policy.allowedElements;
        boolean contains = allowedElements.contains(target);
        HashMap allowedAttributes = policy.allowedAttributes;
        // The ":all" entry is touched here only if it is listed as allowed. The loop below strips
        // style from every entry, ":all" included.
        if (contains && allowedAttributes.containsKey(target)) {
            Set targetAttributes = (Set)allowedAttributes.get(target);
            targetAttributes.removeAll(attributesToRemove);
            if (targetAttributes.isEmpty()) {
                allowedAttributes.remove(target);
            }
        }

        Iterator iterator = allowedAttributes.entrySet().iterator();

        while(iterator.hasNext()) {
            Set elementAttributes = (Set)((Map.Entry)iterator.next()).getValue();
            elementAttributes.removeAll(attributesToRemove);
            // An element whose attribute set becomes empty loses its entry entirely instead of
            // keeping an empty set.
            if (elementAttributes.isEmpty()) {
                iterator.remove();
            }
        }

        // Images are not allowed at all
        String imageTag = (new String[]{"img"})[0];
        Validator.validate(imageTag);
        ElementName image = ElementName.of(imageTag);
        // This runs after the lists above, so it discards the img attributes, src protocols and
        // enforced attributes registered there along with the element.
        if (allowedElements.remove(image)) {
            allowedAttributes.remove(image);
            policy.protocols.remove(image);
            policy.enforcedAttributes.remove(image);
        }

        // Assigned last, so the field only ever holds the policy after all removals.
        SAFELIST = policy;
    }

}
