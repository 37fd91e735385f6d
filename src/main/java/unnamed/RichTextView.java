/*
 * A TextView that renders configured rich text. The constructor applies accessibility settings
 * from the config's content, renders an initial state with bind(null) and then registers a
 * ViewBinder on the config. bind builds a state and skips it if it equals the last one applied.
 * Otherwise it sets the icons and style, then either turns markdown-like markup into HTML with
 * restyled spans and links, or sets plain text. onVisibilityAggregated announces live-region
 * content when the view becomes visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class RichTextView extends AppCompatTextView {
   public final RichTextConfig config;
   public RichTextState lastContent;
   
   public RichTextView(final Context ctx, final RichTextConfig config) {
      super(ctx);
      final var source = config.source;
      this.config = config;
      // config must be assigned before this call, because bind reads this.config. lastContent is
      // still null at this point.
      this.bind(null);
      final String desc = config.describe(this.getContext());
      // The content description is set only when it is non-empty.
      if (desc != null && desc.length() != 0) {
         this.setContentDescription(desc);
      }
      RichTextContent content = (RichTextContent)source;
      // objectsEqual against true treats a null flag the same as false.
      if (ObjectsUtil.objectsEqual(content.accessibility.important, true)) {
         this.setImportantForAccessibility(2);
      }
      
      if (ObjectsUtil.objectsEqual(content.liveRegion, true)) {
         this.setAccessibilityLiveRegion(2);
      }
      
      if (content.markTag != null) {
         WeakHashMap viewTags = ViewRegistry.map;
         (new ViewTagSetter(2131362831, Boolean.class, 0, 28, (byte)3)).apply(this, true);
      }
      
      this.setClickable(false);
      this.setFocusable(false);
      // The binder is registered last, after the view is fully configured.
      config.viewBinder = new ViewBinder((byte)21, this);
   }
   
   /**
    * Returns null when spec is null or the factory creates no drawable. Otherwise, textSize and
    * the spec's spacing are converted to pixels through the display metrics in the unit chosen by
    * applyDimension's first argument. The spacing becomes an inset on the side that faces the
    * text: the right side for a START icon and the left side for an END icon.
    */
   public final InsetDrawable createIconDrawable(final IconSpec spec, final int textSize, final HorizontalAlignment alignment) {
      var currentSpec = spec;
      
      if (!(currentSpec instanceof IconSpec))
         currentSpec = null;
      
      IconDrawable drawable = null;
      
      if (currentSpec != null) {
         drawable = currentSpec.factory.create(this.getContext(), this.isEnabled(), alignment);
      }
      
      if (drawable == null) return null;
      
      final int size = (int) TypedValue.applyDimension(2, textSize, this.getContext().getResources().getDisplayMetrics());
      final int spacing = (int) TypedValue.applyDimension(2, currentSpec.spacing, this.getContext().getResources().getDisplayMetrics());
      final int startSpacing = (alignment == HorizontalAlignment.END) ? spacing : 0;
      final int endSpacing = (alignment == HorizontalAlignment.START) ? spacing : 0;
      InsetDrawable insetSpec = new InsetDrawable(drawable, startSpacing, 0, endSpacing, 0);
      // setCompoundDrawables uses each drawable's own bounds, so they are set here. The width
      // includes the spacing. For example, a size of 32 px and spacing of 8 px give bounds of 40
      // by 32.
      insetSpec.setBounds(0, 0, size + spacing, size);
      return insetSpec;
   }
   
   public final void bind(final MediaItem2 mediaItem) {
      var newState = this.config.buildState(this.getContext(), mediaItem);
      // An equal state returns early and skips all icon, style and span work.
      if (newState.equals(this.lastContent)) return;
      
      this.setText(newState.text);
      final int textSize = newState.style.size;
      InsetDrawable startDrawable = this.createIconDrawable(newState.startIcon, textSize, HorizontalAlignment.START);
      InsetDrawable endDrawable = this.createIconDrawable(newState.endIcon, textSize, HorizontalAlignment.END);
      SpannableString spannable = null;
      Integer linkColor = null;
      this.setCompoundDrawables(startDrawable, null, endDrawable, null);
      
      final var style = newState.style;
      final MultiRoleHolder styleHolder = ((RichTextContent) this.config.source).styleHolder;
      var processedText = newState.text;
      TextStyles.apply(this, style);
      
      ToStringBuilder builder;
      // One ToStringBuilder is created lazily under a class lock and shared by every view. Its
      // knownFonts set is what the loop below checks against.
      synchronized (ToStringBuilder.class) {
         builder = ToStringBuilder.instance;
         if (builder == null) {
            builder = new ToStringBuilder(this.getContext(), (byte) 0);
            ToStringBuilder.instance = builder;
         }
      }
      boolean hasUnknownFont = false;
      // hasUnknownFont becomes true as soon as any family is missing from knownFonts. An empty
      // families list leaves it false.
      for (Object family : style.families) {
         if (!((Set) builder.knownFonts).contains((String) family)) {
            hasUnknownFont = true;
            break;
         }
      }
      final boolean isItalic = style.styles.contains(FontStyle.ITALIC);
      // Append a trailing space when an unknown font or an italic style is used
      if (hasUnknownFont && isItalic) {
         // When both conditions hold, U+00A0 is appended. When exactly one holds, the narrower
         // U+202F is appended instead.
         processedText = processedText.concat("\u00A0");
      } else if (hasUnknownFont || isItalic) {
         processedText = processedText.concat("\u202F");
      }
      
      final var ctx = this.getContext();
      
      // The markup path runs unless styleHolder.primary is exactly TRUE. A null holder or a null
      // primary both take this path.
      if (styleHolder == null || !Boolean.TRUE.equals(styleHolder.primary)) {
         // The text is HTML-encoded first, so characters such as < and & stay literal before any
         // tags are added. After that, real newlines and the two-character sequence backslash-n
         // both become <br>.
         var htmlEncoded = TextUtils.htmlEncode(processedText);
         var withBr = Texts.replace(htmlEncoded, false, "\n", "<br>");
         var withBrEscaped = Texts.replace(withBr, false, "\\n", "<br>");
   
         // Each substitution runs on the previous result. Links run first, and the bold-italic
         // patterns run before the plain bold and italic ones, so the combined forms are tried
         // first.
         var linkRegex = HtmlPatterns.link.substitute("<a href=\"$2\">$1</a>", withBrEscaped);
         var bold1 = HtmlPatterns.boldItalic.substitute("<b><i>$1</i></b>", linkRegex);
         var bold2 = HtmlPatterns.boldItalicAlt.substitute("<b><i>$1</i></b>", bold1);
         var b1 = HtmlPatterns.bold.substitute("<b>$1</b>", bold2);
         var b2 = HtmlPatterns.boldAlt.substitute("<b>$1</b>", b1);
         var i1 = HtmlPatterns.italic.substitute("<i>$1</i>", b2);
         var i2 = HtmlPatterns.italicAlt.substitute("<i>$1</i>", i1);
         var s = HtmlPatterns.strikethrough.substitute("<s>$1</s>", i2);
         var sup = HtmlPatterns.superscript.substitute("<sup>$1</sup>", s);
         var sub = HtmlPatterns.subscript.substitute("<sub>$1</sub>", sup);
         // The background-color span produced here comes back from Html.fromHtml as a
         // BackgroundColorSpan, which is swapped for a RoundedBackgroundSpan below.
         var bg = HtmlPatterns.highlight.substitute("<span style=\"background-color: #4DFFFF00;\">$1</span>", sub);
         
         final CharSequence html = Html.fromHtml(bg);

         // One movement method instance is created lazily and shared by every view. It is set on
         // every markup-path bind, even when the HTML is empty.
         SafeLinkMovementMethod movementMethod = SafeLinkMovementMethod.instance;
         if (movementMethod == null) {
            movementMethod = new SafeLinkMovementMethod();
            SafeLinkMovementMethod.instance = movementMethod;
         }
         this.setMovementMethod(movementMethod);
         // When the parsed HTML is null or empty, spannable stays null and that null is what gets
         // set as the text below.
         if (html != null && html.length() != 0) {
            boolean underlineLinks;
            MarkupStyle markup;
            LinkStyle linkStyle;
            List decorations;
            // Links are underlined only when every level down to the decoration list exists and
            // that list contains UNDERLINE.
            if (styleHolder != null && (markup = (MarkupStyle) styleHolder.secondary) != null
                    && (linkStyle = (LinkStyle) markup.link) != null
                    && (decorations = (ArrayList) linkStyle.decorations) != null) {
               underlineLinks = decorations.contains(FontStyle.UNDERLINE);
            } else {
               underlineLinks = false;
            }
            if (styleHolder != null) {
               MarkupStyle linkMarkup = (MarkupStyle) styleHolder.secondary;
               if (linkMarkup != null) {
                  LinkStyle colorStyle = (LinkStyle) linkMarkup.link;
                  if (colorStyle != null) {
                     ThemeColor color = (ThemeColor) colorStyle.color;
                     if (color != null) {
                        // linkColor stays null if any level is missing, and that null is passed to
                        // StyledUrlSpan and AutoLinker.
                        linkColor = color.resolve(ctx);
                     }
                  }
               }
            }
            int highlightColor;
            MarkupStyle highlightMarkup;
            MultiRoleHolder highlightHolder;
            ThemeColor highlightThemeColor;
            if (styleHolder != null && (highlightMarkup = (MarkupStyle) styleHolder.secondary) != null
                    && (highlightHolder = (MultiRoleHolder) highlightMarkup.highlightStyle) != null
                    && (highlightThemeColor = (ThemeColor) highlightHolder.primary) != null) {
               // A configured highlight color is resolved against the context. Otherwise the fixed
               // default below is used.
               highlightColor = highlightThemeColor.resolve(ctx);
            } else {
               highlightColor = 1308612106;
            }
            float highlightRadius;
            MarkupStyle radiusMarkup;
            MultiRoleHolder radiusHolder;
            Number radius;
            if (styleHolder != null && (radiusMarkup = (MarkupStyle) styleHolder.secondary) != null
                    && (radiusHolder = (MultiRoleHolder) radiusMarkup.highlightStyle) != null
                    && (radius = (Float) radiusHolder.secondary) != null) {
               // A configured radius is converted to pixels in the unit chosen by the first
               // argument, and a missing one gives 0.
               highlightRadius = TypedValue.applyDimension(1, radius.floatValue(),
                       ctx.getResources().getDisplayMetrics());
            } else {
               highlightRadius = 0.0F;
            }
            spannable = SpannableString.valueOf(html);
            // Replace plain link and highlight spans with styled ones
            URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            if (urlSpans == null) {
               urlSpans = new URLSpan[0];
            }
            // Each URLSpan is replaced by a StyledUrlSpan over the same range with the same flags.
            // The old span's positions are read as arguments before it is removed.
            for (URLSpan span : urlSpans) {
               spannable.setSpan(new StyledUrlSpan(Objects.requireNonNull(span.getURL()), underlineLinks, linkColor),
                       spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span));
               spannable.removeSpan(span);
            }
            BackgroundColorSpan[] backgroundSpans = spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class);
            if (backgroundSpans == null) {
               backgroundSpans = new BackgroundColorSpan[0];
            }
            for (BackgroundColorSpan span : backgroundSpans) {
               // Start, end and flags are read before removeSpan, because a detached span's start
               // and end read as -1.
               int spanStart = spannable.getSpanStart(span);
               int spanEnd = spannable.getSpanEnd(span);
               int spanFlags = spannable.getSpanFlags(span);
               RoundedBackgroundSpan roundedSpan = new RoundedBackgroundSpan(highlightColor, highlightRadius);
               spannable.removeSpan(span);
               spannable.setSpan(roundedSpan, spanStart, spanEnd, spanFlags);
            }
            // Autolinking runs after the restyling, with the same underline and color settings,
            // once for each of the two patterns.
            AutoLinker.linkify(spannable, AutoLinker.primaryPattern, underlineLinks, linkColor, new LinkTransform((byte) 7));
            AutoLinker.linkify(spannable, AutoLinker.secondaryPattern, underlineLinks, linkColor, new LinkTransform((byte) 8));
         }
         this.setText(spannable);
      } else {
         // On this path the text is set without HTML parsing, and the movement method is not
         // touched.
         this.setText(processedText);
      }
      
      // lastContent is updated only after every step completes, so a throw part-way leaves the old
      // state and the next bind tries again.
      this.lastContent = newState;
   }
   
   @Override
   public final void onVisibilityAggregated(final boolean isVisible) {
      super.onVisibilityAggregated(isVisible);
      // The event is sent only when the view becomes visible and liveRegion is exactly TRUE.
      if (isVisible && ObjectsUtil.objectsEqual(((RichTextContent) this.config.source).liveRegion, Boolean.TRUE)) {
         this.sendAccessibilityEvent(2048);
      }
   }
}
