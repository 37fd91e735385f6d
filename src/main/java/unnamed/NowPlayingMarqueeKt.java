/*
 * Renders a now-playing header in Compose. It is a row holding a scrolling copy of the title
 * string, followed by a column with a progress bar and a scrolling station or episode name.
 * NowPlayingTitle measures both texts against a width state handed to the row's draw callback,
 * decides which lines overflow, and packs each line's animation handler into one derived state.
 * HorizontallyMovingText reads one side of that state and slides two copies of the text sideways
 * in a loop; HorizontallyMovingText$drawTextLayer paints one copy at a given x offset. All of them
 * use the composer's remembered slots, so their calls must keep the same order on every pass.
 */
package unnamed;

import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Streamable;

public abstract class NowPlayingMarqueeKt {
   /**
    * Delay handed to each scrolling line, derived from a two-second duration. It is a float
    * because it is added to float durations below.
    */
   public static final float textGap;
   /**
    * Second padding argument of the lower line, applied after the icon-size inset.
    */
   public static final float edgePadding;

   static {
      textGap = DurationSupport.toMillis(ExtensionFunctions.toDuration(2, DurationUnit.SECONDS));
      edgePadding = 6.0F;
   }

   /**
    * $changed carries the caller's change state in 3-bit slots, with parameter n at bits 3n+1 to
    * 3n+3. A slot value of 4 means changed, 2 means unchanged, and bit 0 forces the body to run.
    */
   public static final void NowPlayingTitle(String title, Streamable station, ColorSet nowPlayingColors, ColorSet titleColors, float iconSize, HorizontalBias alignment, boolean showProgressbar, ComposeModifier modifier, Composer composer, int $changed) {
      composer.startRestartGroup(-1416709283);
      // Only six parameters are probed here; the iconSize and alignment slots keep whatever bits
      // the caller put in $changed. Example: a changed title sets slot 0 to 4, and an unchanged
      // station puts 16 in slot 1.
      int dirty = $changed | (composer.changed(title) ? 4 : 2) | (composer.changed(station) ? 32 : 16)
         | (composer.changed(nowPlayingColors) ? 256 : 128) | (composer.changed(titleColors) ? 2048 : 1024)
         | (composer.changedBoolean(showProgressbar) ? 1048576 : 524288) | (composer.changed(modifier) ? 8388608 : 4194304);
      // 0x492493 keeps bit 0 plus the unchanged bit of all eight slots. The body is skipped only
      // when the masked value equals 0x492492, meaning every slot is unchanged and the force bit
      // is clear; any slot holding 4 clears its bit and the body runs.
      if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
         FontResolver fontResolver = (FontResolver)composer.consume(CompositionLocalsKt.localFontResolver);
         ProvidableCompositionLocal localDensity = CompositionLocalsKt.localDensity;
         Density density = (Density)composer.consume(localDensity);
         LayoutDirection layoutDirection = (LayoutDirection)composer.consume(CompositionLocalsKt.localLayoutDirection);
         // The measurer is rebuilt when the font resolver, density or layout direction changes.
         // changedInt(8) compares a constant, so after the first pass only those three inputs can
         // trigger a rebuild.
         boolean inputsChanged = composer.changed(fontResolver) | composer.changed(density) | composer.changedInt(layoutDirection.ordinal());
         boolean measurerChanged = composer.changedInt(8) | inputsChanged;
         Object rememberedMeasurer = composer.rememberedValue();
         EmptyValue empty = ComposerConstants.EMPTY;
         if (measurerChanged || rememberedMeasurer == empty) {
            rememberedMeasurer = new TextMeasureHelper(fontResolver, density, layoutDirection);
            composer.updateRememberedValue(rememberedMeasurer);
         }

         TextMeasureHelper textMeasurer = (TextMeasureHelper)rememberedMeasurer;
         Density currentDensity = (Density)composer.consume(localDensity);
         long defaultSize = ProgressBarKt.defaultSize;
         // reservedWidth is the progress bar's default size converted with toPx. densityValue is
         // the raw density factor that scales the durations when both lines scroll.
         float reservedWidth = ((Density)composer.consume(localDensity)).toPx(defaultSize);
         float densityValue = ((Density)composer.consume(localDensity)).getDensity();
         Object rememberedWidth = composer.rememberedValue();
         // The width state is created once at 0 and survives recomposition; the row's draw
         // callback receives it below.
         if (rememberedWidth == empty) {
            rememberedWidth = androidx.compose.runtime.e.a(0.0F);
            composer.updateRememberedValue(rememberedWidth);
         }

         FloatState availableWidth = (FloatState)rememberedWidth;
         String nameOfEpisodeOrStation;
         // Episodes show their parent title and other streamables their name. A null station or a
         // null name becomes "", so measuring and change checks never see null.
         if (station instanceof Episode) {
            nameOfEpisodeOrStation = ((Episode)station).getParentTitle();
         } else if (station != null) {
            nameOfEpisodeOrStation = station.getName();
         } else {
            nameOfEpisodeOrStation = null;
         }

         if (nameOfEpisodeOrStation == null) {
            nameOfEpisodeOrStation = "";
         }

         float availableWidthValue = availableWidth.getFloatValue();
         // (dirty & 0xe) == 4 tests the title slot alone. The states are rebuilt only when the
         // title slot reports a change, the displayed name changes, the recorded width changes, or
         // nothing is remembered yet; color or icon-size changes alone reuse the remembered
         // states.
         boolean valuesChanged = (dirty & 0xe) == 4 | composer.changed(nameOfEpisodeOrStation) | composer.changedFloat(availableWidthValue);
         Object rememberedStates = composer.rememberedValue();
         if (valuesChanged || rememberedStates == empty) {
            Logger logger = LoggerHolder.LOGGER;
            logger.debug("values have changed: nowPlaying = %s, title = %s, availableWidth = %s", title, nameOfEpisodeOrStation, availableWidth);
            MeasuredText nowPlayingMeasuredText = TextMeasureHelper.measure(textMeasurer, title, nowPlayingColors);
            long nowPlayingSize = nowPlayingMeasuredText.size;
            MeasuredText titleMeasuredText = TextMeasureHelper.measure(textMeasurer, nameOfEpisodeOrStation, titleColors);
            // MeasuredText.size packs the pixel width into the high 32 bits and the height into
            // the low 32 bits. Widths are converted to dp so that every comparison below works in
            // dp.
            float nowPlayingWidth = currentDensity.toDp((int)(nowPlayingSize >> 32));
            float titleWidth = currentDensity.toDp((int)(titleMeasuredText.size >> 32));
            float availableWidthDp = currentDensity.toDp((int)availableWidth.getFloatValue());
            // The lower line shares the width with the icon inset and the progress bar
            // reservation, so its limit is smaller than the upper line's.
            float titleAvailableWidth = availableWidthDp - iconSize - reservedWidth;
            // the gap between the repeated texts is twice the text height
            float durationMult = currentDensity.toDp((int)((int)(nowPlayingSize & 0xffffffffL) * 2.0F));
            // Both handlers start as plain wrappers of their measured text; the branches below
            // replace only the lines that do not fit.
            ObjectRef nowPlayingFocusState = new ObjectRef();
            nowPlayingFocusState.element = new FocusHandler(nowPlayingMeasuredText);
            ObjectRef titleFocusState = new ObjectRef();
            titleFocusState.element = new FocusHandler(titleMeasuredText);
            // The scroll distance is the text width plus the gap. The trailing copy therefore
            // enters exactly one distance behind the leading one.
            if (DpMath.compare(nowPlayingWidth, availableWidthDp) > 0 && DpMath.compare(titleWidth, titleAvailableWidth) > 0) {
               logger.debug("nowPlaying and title text are bigger than available width");
               float nowPlayingDistance = nowPlayingWidth + durationMult;
               float titleDistance = titleWidth + durationMult;
               if (DpMath.compare(nowPlayingDistance, titleDistance) >= 0) {
                  float duration = 25.0F * nowPlayingDistance / densityValue;
                  float offset = currentDensity.dpToPx(nowPlayingDistance);
                  float delay = textGap;
                  nowPlayingFocusState.element = new FocusHandler(true, duration, delay, offset, nowPlayingMeasuredText);
                  // the shorter text moves slower and waits so that both loops end together
                  float otherDuration = titleDistance / nowPlayingDistance * duration;
                  float otherOffset = currentDensity.dpToPx(titleDistance);
                  titleFocusState.element = new FocusHandler(true, otherDuration, duration + delay - otherDuration, otherOffset, titleMeasuredText);
               } else {
                  // Mirror of the branch above, with the name line as the longer one.
                  float duration = 25.0F * titleDistance / densityValue;
                  float offset = currentDensity.dpToPx(titleDistance);
                  float delay = textGap;
                  titleFocusState.element = new FocusHandler(true, duration, delay, offset, titleMeasuredText);
                  float otherDuration = nowPlayingDistance / titleDistance * duration;
                  float otherOffset = currentDensity.dpToPx(nowPlayingDistance);
                  nowPlayingFocusState.element = new FocusHandler(true, otherDuration, duration + delay - otherDuration, otherOffset, nowPlayingMeasuredText);
               }
            } else if (DpMath.compare(nowPlayingWidth, availableWidthDp) > 0) {
               logger.debug("Only nowPlaying is bigger than available width");
               float distance = nowPlayingWidth + durationMult;
               float delay = textGap;
               float offset = currentDensity.dpToPx(distance);
               nowPlayingFocusState.element = new FocusHandler(true, distance * 25.0F, delay, offset, nowPlayingMeasuredText);
            } else if (DpMath.compare(titleWidth, titleAvailableWidth) > 0) {
               logger.debug("Only title is bigger than available width");
               float distance = titleWidth + durationMult;
               float delay = textGap;
               float offset = currentDensity.dpToPx(distance);
               titleFocusState.element = new FocusHandler(true, distance * 25.0F, delay, offset, titleMeasuredText);
            }

            // The derived state wraps both refs. Each selector below reads one side of it, so a
            // new pair reaches both lines through a single remembered object.
            rememberedStates = SnapshotStates.derivedStateOf(new PairStateLambda(nowPlayingFocusState, titleFocusState, (byte)3));
            composer.updateRememberedValue(rememberedStates);
         }

         DerivedState focusStates = (DerivedState)rememberedStates;
         // The remembered width callback is created once with the width state and stays attached
         // to the full-width row across recompositions.
         ComposeModifier fullWidthModifier = LayoutDefaults.fillMaxWidth(modifier, 1.0F);
         Object rememberedWidthRecorder = composer.rememberedValue();
         if (rememberedWidthRecorder == empty) {
            rememberedWidthRecorder = new WidthRecorderLambda(availableWidth, (byte)0);
            composer.updateRememberedValue(rememberedWidthRecorder);
         }

         ComposeModifier rowModifier = ExtensionFunctions.drawWithCache(fullWidthModifier, (Function1)rememberedWidthRecorder);
         RowLayout rowLayout = RowPolicy.create(Arrangements.rowArrangement, alignment, composer, 54);
         int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
         ComposeModifier materializedRowModifier = ModifierMaterializer.materialize(composer, rowModifier);
         // Emitting a layout node: create it when inserting, otherwise reuse the existing one.
         // Then set the measure policy, locals and key hash, flush pending updates, and set the
         // materialized modifier. The column below repeats the same sequence.
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         NodeConstructor constructor = LayoutNodeConstructors.CONSTRUCTOR;
         if (inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, composer, rowLayout);
         NodeSetter setLocals = NodeSetters.SET_LOCALS;
         NodeUpdater.set(setLocals, composer, rowLocalMap);
         Integer rowKeyHashValue = rowKeyHash;
         NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, composer, rowKeyHashValue);
         NodeUpdater.applyPending(composer);
         NodeSetter setModifier = NodeSetters.SET_MODIFIER;
         NodeUpdater.set(setModifier, composer, materializedRowModifier);
         // Distinct replace-group keys keep the slot table consistent when the title switches
         // between empty and non-empty. An empty title emits no upper line at all.
         if (title.length() > 0) {
            composer.startReplaceGroup(-1148453663);
            boolean statesChanged = composer.changed(focusStates);
            Object rememberedSelector = composer.rememberedValue();
            // The selector is rebuilt only when a new derived state object has been remembered
            // above.
            if (statesChanged || rememberedSelector == empty) {
               rememberedSelector = new StateSelectorLambda(focusStates, (byte)0);
               composer.updateRememberedValue(rememberedSelector);
            }

            HorizontallyMovingText((Function0)rememberedSelector, null, composer, 0, 2);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-1148336421);
            composer.end(false);
         }

         HorizontalAlignment columnAlignment = Alignments.COLUMN_ALIGNMENT;
         ColumnLayout columnLayout = ColumnPolicy.create(Arrangements.columnArrangement, columnAlignment, composer, 48);
         int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
         CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
         FillModifier baseModifier = FillModifier.INSTANCE;
         ComposeModifier materializedColumnModifier = ModifierMaterializer.materialize(composer, baseModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, columnLayout);
         NodeUpdater.set(setLocals, composer, columnLocalMap);
         NodeUpdater.set(setKeyHash, composer, columnKeyHash);
         NodeUpdater.applyPending(composer);
         NodeUpdater.set(setModifier, composer, materializedColumnModifier);
         // dirty >> 18 & 0xe moves showProgressbar's slot (bits 19 to 21) into ProgressBar's first
         // slot, and 0x30 supplies a fixed state for its modifier slot.
         ProgressBarKt.ProgressBar(showProgressbar, ComposeSpacing.padding(baseModifier, 0.0F, 0.0F, 0.0F, 5.0F, 7), composer, dirty >> 18 & 0xe | 0x30, 0);
         boolean titleStatesChanged = composer.changed(focusStates);
         Object rememberedTitleSelector = composer.rememberedValue();
         if (titleStatesChanged || rememberedTitleSelector == empty) {
            // Selector 1 reads the lower line's handler from the same derived state.
            rememberedTitleSelector = new StateSelectorLambda(focusStates, (byte)1);
            composer.updateRememberedValue(rememberedTitleSelector);
         }

         HorizontallyMovingText((Function0)rememberedTitleSelector, ComposeSpacing.padding(baseModifier, iconSize, edgePadding, 0.0F, 0.0F, 12), composer, 0, 0);
         // The two ends close the column and then the row, matching the two startReusableNode
         // calls.
         composer.end(true);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdater scopeUpdater = composer.endRestartGroup();
      // When a scope is returned, the restarter stores every argument plus the original $changed,
      // so this function can be re-invoked on its own.
      if (scopeUpdater != null) {
         scopeUpdater.block = new NowPlayingTitleRestarter(title, station, nowPlayingColors, titleColors, iconSize, alignment, showProgressbar, modifier, $changed);
      }
   }

   /**
    * Bit 1 of $default marks the modifier as omitted. focusState is a function, so each call reads
    * the current handler from the derived state.
    */
   public static final void HorizontallyMovingText(Function0 focusState, ComposeModifier modifier, Composer composer, int $changed, int $default) {
      composer.startRestartGroup(-1740197665);
      int dirty = (composer.changedInstance(focusState) ? 4 : 2) | $changed;
      int modifierDefault = $default & 2;
      int dirtyWithModifier;
      ComposeModifier actualModifier;
      if (modifierDefault != 0) {
         // An omitted modifier counts as a fixed value (0x30), so it cannot cause recomposition;
         // the default is substituted only inside the executing branch.
         dirtyWithModifier = dirty | 0x30;
         actualModifier = modifier;
      } else {
         actualModifier = modifier;
         dirtyWithModifier = dirty | (composer.changed(modifier) ? 32 : 16);
      }

      // Mask 0x13 keeps the force bit and the unchanged bits of both slots. The body is skipped
      // only when the result is 0x12, meaning both parameters are unchanged.
      if (composer.shouldExecute(dirtyWithModifier & 1, (dirtyWithModifier & 0x13) != 18)) {
         if (modifierDefault != 0) {
            actualModifier = FillModifier.INSTANCE;
         }

         Object[] logArgs = new Object[1];
         // Invoking the selector here reads the derived state during composition, so a new handler
         // pair recomposes this function.
         FocusHandler state = (FocusHandler)focusState.invoke();
         logArgs[0] = state;
         LoggerHolder.LOGGER.debug("draw HorizontallyMovingText with: %s", logArgs);
         // Height and width come from the low and high halves of the packed pixel size and are
         // converted to dp, so the box matches the text exactly.
         int heightPx = (int)(state.measuredText.size & 0xffffffffL);
         ProvidableCompositionLocal localDensity = CompositionLocalsKt.localDensity;
         float height = ((Density)composer.consume(localDensity)).toDp(heightPx);
         int widthPx = (int)(state.measuredText.size >> 32);
         float width = ((Density)composer.consume(localDensity)).toDp(widthPx);
         int durationMillis = (int)state.durationMillis;
         int delayMillis = (int)state.delayMillis;
         Easing easing = Easings.DEFAULT;
         TweenSpec tween = new TweenSpec(durationMillis, delayMillis, easing);
         // Restart mode jumps both values back to their start after each cycle, so the movement
         // always runs in one direction.
         RepeatableSpec repeatable = new RepeatableSpec(tween, RepeatMode.Restart);
         Object rememberedTransition = composer.rememberedValue();
         EmptyValue empty = ComposerConstants.EMPTY;
         if (rememberedTransition == empty) {
            rememberedTransition = new ComposeOverlay();
            composer.updateRememberedValue(rememberedTransition);
         }

         ComposeOverlay anim = (ComposeOverlay)rememberedTransition;
         anim.run(0, composer);
         // The two copies move in step: the left one goes from 0 to -offset and the right one from
         // offset to 0. When the left copy has moved a full distance, the right one sits where the
         // left began, so the restart does not show. Example: with an offset of 400 px, the copies
         // are at -200 and 200 halfway through.
         AnimatedFloatState leftBoxOffsetXAnimatedValue = TaskTarget.animateFloat(anim, 0.0F, -state.offset, repeatable, "leftBoxOffsetXAnimatedValue", composer, 28728);
         AnimatedFloatState rightBoxOffsetXAnimatedValue = TaskTarget.animateFloat(anim, state.offset, 0.0F, repeatable, "rightBoxOffsetXAnimatedValue", composer, 29064);
         ComposeModifier sizedModifier = LayoutDefaults.size(actualModifier, width, height);
         Object rememberedLayer = composer.rememberedValue();
         if (rememberedLayer == empty) {
            // The layer callback is created once and does not depend on the handler.
            rememberedLayer = new LayerLambda((byte)16);
            composer.updateRememberedValue(rememberedLayer);
         }

         ComposeModifier layeredModifier = LayerModifiers.graphicsLayer(sizedModifier, (Function1)rememberedLayer);
         // The draw callback is rebuilt when the handler instance or either animated value object
         // changes.
         boolean drawChanged = composer.changedInstance(state) | composer.changed(leftBoxOffsetXAnimatedValue) | composer.changed(rightBoxOffsetXAnimatedValue);
         Object rememberedDraw = composer.rememberedValue();
         if (drawChanged || rememberedDraw == empty) {
            rememberedDraw = new DrawLambda(state, leftBoxOffsetXAnimatedValue, rightBoxOffsetXAnimatedValue, (byte)3);
            composer.updateRememberedValue(rememberedDraw);
         }

         Boxes.box(composer, ExtensionFunctions.drawWithCache(layeredModifier, (Function1)rememberedDraw));
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdater scopeUpdater = composer.endRestartGroup();
      if (scopeUpdater != null) {
         // The restarter saves the resolved modifier, so a re-invocation that took the default
         // carries FillModifier.INSTANCE, along with the original $default bits.
         scopeUpdater.block = new HorizontallyMovingTextRestarter(focusState, actualModifier, $changed, $default);
      }
   }

   /**
    * Draws one copy of the text shifted horizontally by offsetX(), which is read at draw time. The
    * canvas is saved before the translate and restored, together with the size, on every exit
    * path, so the shift and the clip never reach later drawing.
    */
   public static final void HorizontallyMovingText$drawTextLayer(ComposeScope drawScope, MeasuredText measuredText, Function0 offsetX) {
      try {
         long color = ColorValues.UNSPECIFIED;
         // Packs x into the high 32 bits and y = 0 into the low bits as raw float bits; translate
         // below unpacks the same layout.
         long offset = (long)Float.floatToRawIntBits(((Number)offsetX.invoke()).floatValue()) << 32
            | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
         LayoutInput layoutInput = measuredText.layoutInput;
         Paragraphs paragraphs = measuredText.paragraphs;
         TextSpanStyle spanStyle = layoutInput.colors.spanStyle;
         TextShadow shadow = spanStyle.shadow;
         TextDecoration decoration = spanStyle.decoration;
         DrawStyle drawStyle = spanStyle.drawStyle;
         DrawContext drawContext = drawScope.getDrawContext();
         long previousSize = drawContext.getSize();
         drawContext.getCanvas().save();
         DrawTransform transform;
         boolean hasOverflow;
         Throwable failure;
         try {
            transform = (DrawTransform)drawContext.transform;
            transform.translate(Float.intBitsToFloat((int)(offset >> 32)), Float.intBitsToFloat((int)(offset & 0xffffffffL)));
            hasOverflow = measuredText.hasVisualOverflow();
         } catch (Throwable e) {
            failure = e;
            drawContext.getCanvas().restore();
            drawContext.setSize(previousSize);
            throw failure;
         }

         LayoutInput input = measuredText.layoutInput;
         // Clips to the measured size only when the text overflows visually and the layout's
         // overflow mode is not 3.
         if (hasOverflow) {
            try {
               if (input.overflow != 3) {
                  long size = measuredText.size;
                  DrawTransform.clipRect(transform, (int)(size >> 32), (int)(size & 0xffffffffL), 16);
               }
            } catch (Throwable e) {
               failure = e;
               drawContext.getCanvas().restore();
               drawContext.setSize(previousSize);
               throw failure;
            }
         }

         try {
            ColorSet colors = input.colors;
            Brush brush = colors.spanStyle.foreground.getBrush();
            // alpha is NaN, so the isNaN test below always passes the foreground's own alpha on
            // the brush path.
            float alpha = Float.NaN;
            // The brush path runs only when a brush exists and color equals 16L. Otherwise the
            // text is painted with a solid color, which is taken from the colors when color equals
            // 16L.
            if (brush != null && color == 16L) {
               ParagraphPainter.paintWithBrush(paragraphs, drawScope.getDrawContext().getCanvas(), brush, Float.isNaN(Float.NaN) ? colors.spanStyle.foreground.getAlpha() : alpha, shadow, decoration, drawStyle);
            } else {
               ComposeCanvasContext canvas = drawScope.getDrawContext().getCanvas();
               if (color == 16L) {
                  color = colors.getColor();
               }

               paragraphs.paint(canvas, ColorMath.withAlpha(Float.NaN, color), shadow, decoration, drawStyle);
            }
         } catch (Throwable e) {
            failure = e;
            drawContext.getCanvas().restore();
            drawContext.setSize(previousSize);
            throw failure;
         }

         // The success path restores in the same order as the failure paths: the canvas first,
         // then the saved size.
         drawContext.getCanvas().restore();
         drawContext.setSize(previousSize);
      } catch (Throwable thrown) {
         // Rethrows any Throwable, checked ones included, without wrapping, even though this
         // method declares no throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The cast to T is erased, so the original throwable propagates unchanged. The RuntimeException
    * return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
