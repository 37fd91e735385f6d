/*
 * Defines default text-style values and mergeTextStyle, which lays explicit arguments over an
 * existing StateSnapshot. An argument counts as not given when it is null, when a color or
 * background equals 16, or when a font size or letter spacing has zero in its 0xff00000000 bits.
 * If no given argument differs from the receiver, the receiver itself is returned. Otherwise a new
 * snapshot takes each given value, falls back to the receiver for the rest, and folds brush, color
 * and alpha into one style delegate; a NaN alpha with a brush never matches, so it always builds a
 * new snapshot.
 */
package unnamed;

public abstract class TextStyleDefaults {
    public static final long defaultFontSize = TextUnits.of(14);
    public static final long defaultLetterSpacing = TextUnits.of(0);
    public static final long defaultColor = Color2.defaultValue;
    public static final PlaybackSnapshot defaultBrush;

    static {
        long foreground = Color2.foregroundValue;
        // The default brush is a SolidColorStyle of the foreground value, unless that value is 16,
        // in which case it is the unspecified style.
        defaultBrush = foreground != 16 ? new SolidColorStyle(foreground) : SerializerDescriptor.unspecified;
    }

    public static final StateSnapshot mergeTextStyle(StateSnapshot self, long color, Brush brush, float alpha, long fontSize, FontWeight fontWeight, FontStyleSpec fontStyle, FontSynthesisSpec fontSynthesis, FontFamilies fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShiftSpec baselineShift, GeometricTransform textGeometricTransform, LocaleListSpec localeList, long background, TextDecorationSpec textDecoration, ShadowSpec shadow, HttpUtils drawStyle) {
        FontStyleSpec style = fontStyle;
        FontSynthesisSpec synthesis = fontSynthesis;
        // family is compared with == in the check below, so an equal but different FontFamilies
        // instance still produces a new snapshot.
        FontFamilies family = fontFamily;
        String featureSettings = fontFeatureSettings;
        // Starts as the unspecified style and is replaced once the merge path is taken.
        PlaybackSnapshot delegate = SerializerDescriptor.unspecified;
        // When no argument would change the receiver, the receiver itself is returned.
        if (!(((0xff00000000L & fontSize) == 0 || TextUnitValues.same(fontSize, self.fontSize))
                && (brush != null || color == 16 || DurationValue.same(color, self.playback.getPositionMs()))
                && (fontStyle == null || fontStyle.equals(self.fontStyle))
                && (fontWeight == null || fontWeight.equals(self.fontWeight))
                && (fontFamily == null || family == self.fontFamily)
                && ((0xff00000000L & letterSpacing) == 0 || TextUnitValues.same(letterSpacing, self.letterSpacing))
                && (textDecoration == null || textDecoration.equals(self.textDecoration))
                && ObjectsUtil.objectsEqual(brush, self.playback.getCurrentItem())
                && (brush == null || alpha == self.playback.getVolume())
                && (fontSynthesis == null || fontSynthesis.equals(self.fontSynthesis))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(self.fontFeatureSettings))
                && (baselineShift == null || baselineShift.equals(self.baselineShift))
                && (textGeometricTransform == null || textGeometricTransform.equals(self.textGeometricTransform))
                && (localeList == null || localeList.equals(self.localeList))
                && (background == 16 || DurationValue.same(background, self.background))
                && (shadow == null || shadow.equals(self.shadow))
                && (drawStyle == null || drawStyle.equals(self.drawStyle)))) {
            // A non-null brush takes priority over color. A SolidColor brush has alpha applied to
            // its value and becomes unspecified if the result is 16. A ShaderBrushSpec keeps alpha
            // alongside it, and any other brush type goes to Unreachable.fail. Without a brush, a
            // color other than 16 becomes a SolidColorStyle.
            if (brush != null) {
                if (brush instanceof SolidColor) {
                    long modulated = PreferenceUtils.applyAlpha(alpha, ((SolidColor) brush).value);
                    delegate = modulated != 16 ? new SolidColorStyle(modulated) : SerializerDescriptor.unspecified;
                } else {
                    if (!(brush instanceof ShaderBrushSpec)) {
                        Unreachable.fail();
                        return null;
                    }
                    delegate = new BrushStyle((ShaderBrushSpec) brush, alpha);
                }
            } else if (color != 16) {
                delegate = new SolidColorStyle(color);
            } else {
                delegate = SerializerDescriptor.unspecified;
            }
            PlaybackSnapshot playback = self.playback;
            playback.getClass();
            // If both old and new delegates are brush styles, the result keeps the new brush and
            // inherits the old alpha when the new alpha is NaN. A delegate that is not a brush
            // style gives way to the receiver's delegate when that holds a brush style or the new
            // one is unspecified, so a new solid color never replaces an existing brush style.
            boolean isBrushStyle = delegate instanceof BrushStyle;
            if (isBrushStyle && (playback instanceof BrushStyle)) {
                BrushStyle brushStyle = (BrushStyle) delegate;
                delegate = new BrushStyle(((BrushStyle) delegate).brush, Float.isNaN(brushStyle.alpha) ? ((BrushStyle) playback).alpha : brushStyle.alpha);
            } else if (!isBrushStyle && ((playback instanceof BrushStyle) || delegate.equals(SerializerDescriptor.unspecified))) {
                delegate = playback;
            }
            FontFamilies fontFamilies = fontFamily == null ? self.fontFamily : family;
            // Font size and letter spacing fall back to the receiver's values when their
            // 0xff00000000 bits are zero.
            long mergedFontSize = (0xff00000000L & fontSize) == 0 ? self.fontSize : fontSize;
            FontWeight fontWeight2 = fontWeight == null ? self.fontWeight : fontWeight;
            FontStyleSpec mergedStyle = fontStyle == null ? self.fontStyle : style;
            FontSynthesisSpec mergedSynthesis = fontSynthesis == null ? self.fontSynthesis : synthesis;
            String mergedFeatureSettings = fontFeatureSettings == null ? self.fontFeatureSettings : featureSettings;
            long mergedLetterSpacing = (letterSpacing & 0xff00000000L) == 0 ? self.letterSpacing : letterSpacing;
            BaselineShiftSpec mergedBaselineShift = baselineShift == null ? self.baselineShift : baselineShift;
            GeometricTransform mergedTransform = textGeometricTransform == null ? self.textGeometricTransform : textGeometricTransform;
            LocaleListSpec mergedLocales = localeList == null ? self.localeList : localeList;
            // A background of 16 keeps the receiver's background.
            long mergedBackground = background == 16 ? self.background : background;
            TextDecorationSpec mergedDecoration = textDecoration == null ? self.textDecoration : textDecoration;
            return new StateSnapshot(delegate, mergedFontSize, fontWeight2, mergedStyle, mergedSynthesis, fontFamilies, mergedFeatureSettings, mergedLetterSpacing, mergedBaselineShift, mergedTransform, mergedLocales, mergedBackground, mergedDecoration, shadow == null ? self.shadow : shadow, drawStyle == null ? self.drawStyle : drawStyle);
        }
        // Reached only when every given argument already matched the receiver.
        return self;
    }
}
