/*
 * Renders a symbol's name in one of three styles chosen by the style byte: 0 and 1 go through the
 * renderer, and 2 or any other value builds a dotted name directly. Type parameters are rendered
 * by their name alone in every style.
 */
package unnamed;

import java.util.ArrayList;

public final class NameFormatter {
   public static final NameFormatter SIMPLE = new NameFormatter((byte)0);
   public static final NameFormatter CHAIN = new NameFormatter((byte)1);
   public static final NameFormatter QUALIFIED = new NameFormatter((byte)2);
   public final byte style;

   public NameFormatter(byte style) {
      this.style = style;
   }

   public final String format(NamedSymbol symbol, LookupService renderer) {
      String result;
      switch(this.style) {
      case 0:
         if (symbol instanceof TypeParameterSymbol) {
            result = renderer.renderName(((TypeParameterSymbol)symbol).getName(), false);
         } else {
            // Other symbols render their full qualified name from its path segments.
            result = renderer.renderQualifiedName(CollectionUtils2.renderNames(QualifiedName.pathSegments(SymbolUtils.qualifiedNameOf(symbol))));
         }

         return result;
      case 1:
         if (symbol instanceof TypeParameterSymbol) {
            result = renderer.renderName(((TypeParameterSymbol)symbol).getName(), false);
         } else {
            ArrayList names = new ArrayList();
            DeclarationNode current = symbol;

            // collect names up through the enclosing classes, innermost first
            do {
               names.add(current.getName());
               current = current.getContainer();
            } while(current instanceof ContentItem);

            // Names are collected until the container is no longer a ContentItem; for example
            // Inner nested in Outer collects [Inner, Outer], which reversed renders as Outer then
            // Inner.
            result = CollectionUtils2.renderNames(new ReversedList(names));
         }

         return result;
      default:
         return buildQualifiedName(symbol);
      }
   }

   /**
    * Escapes the name, then prefixes it with the parent's dotted name: nested containers recurse,
    * an ElementMeta contributes its joined path, and any other container or an empty parent leaves
    * the name alone; for example parent a.b and name C give a.b.C.
    */
   public static String buildQualifiedName(NamedSymbol symbol) {
      String name = AppUtils.escapeIdentifier(symbol.getName());
      if (!(symbol instanceof TypeParameterSymbol)) {
         DeclarationNode container = symbol.getContainer();
         String parent;
         if (container instanceof ContentItem) {
            parent = buildQualifiedName((NamedSymbol)container);
         } else if (container instanceof ElementMeta) {
            parent = AppUtils.joinPath(((ElementMetaImpl)container).qualifiedName.segments);
         } else {
            parent = null;
         }

         if (parent != null && !parent.equals("")) {
            return NumberUtils.joinWith('.', parent, name);
         }
      }

      return name;
   }
}
