/*
 * Runs one of many small, mostly unrelated callbacks behind a single Action, chosen by the byte
 * kind fixed at construction and applied to the stored target and the argument passed to invoke.
 * Branches include toString helpers for self-referencing collections and maps, listener and
 * continuation forwarding, layout and inset propagation, a two-pass read of the schedules table,
 * an outline-stroking draw path in layoutImage, percent-encoding of one byte, and collapsing
 * queued registration operations into pending updates. The caller must pair each kind with a
 * target of the exact type that branch casts to. invoke catches every throwable and passes it on
 * unchanged through rethrow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Size;

import com.urbanairship.Airship;
import com.urbanairship.UALog;
import com.urbanairship.android.layout.assets.AirshipCachedAssets;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.json.JsonElement;

/**
 * Each instance binds one kind code to one target, so a single class can stand in for many
 * lambdas; a target of the wrong type fails at the cast inside the chosen branch with
 * ClassCastException.
 */
public final class DispatchingFunction implements Action {
    /**
     * Selects the branch of invoke: codes 0 to 28 each have their own case, and any other value
     * falls through to the default registration case.
     */
    public final byte kind;
    /**
     * Receiver captured for the selected branch; it is read on every call and never reassigned, so
     * state kept between calls lives inside it.
     */
    public final Object target;

    public DispatchingFunction(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles kind 18: from a DrawRequest it derives a stroke width from the request radius and
     * state.scale, builds an outline for the current size, and completes the request with a result
     * picked by the outline's runtime type (image, shape or rect). It completes with an
     * EmptyResult when the radius is negative or the size has a zero side.
     */
    private final Object layoutImage(Object value) {
        LayoutState state = (LayoutState) this.target;
        DrawRequest request = (DrawRequest) value;
        float scale = state.scale;
        // Guard: the scaled radius must be non-negative and the smaller side of the size positive;
        // otherwise the method skips to the empty result at the end.
        if (request.getRadius() * scale >= 0.0F && SizeUtil.minDimension(request.scope.getSize()) > 0.0F) {
            float strokeWidth;
            // A scale near zero uses a fixed width of 1 rather than ceil(radius * 0); otherwise,
            // for example, radius 2.5 at scale 2 gives ceil(5.0) = 5.
            if (FloatUtil.approxEquals(state.scale, 0.0F)) {
                strokeWidth = 1.0F;
            } else {
                float scaleValue = state.scale;
                strokeWidth = (float) Math.ceil(request.getRadius() * scaleValue);
            }
            // Caps the stroke at ceil(half the smaller side): for a 30 x 20 size and stroke 15
            // this is min(15, ceil(10)) = 10.
            float min = Math.min(strokeWidth, (float) Math.ceil(SizeUtil.minDimension(request.scope.getSize()) / 2.0F));
            // Half the capped stroke, used as the inset of a stroke centred on the edge; min 10
            // gives 5.
            float half = min / 2.0F;
            // two floats packed into one long: high 32 bits first, low 32 bits second
            long packedHalf = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
            // Width minus the stroke and, next, height minus the stroke: 30 x 20 with min 10 gives
            // 20 and 10.
            float left = Float.intBitsToFloat((int) (request.scope.getSize() >> 32)) - min;
            float top = Float.intBitsToFloat((int) (request.scope.getSize() & 0xffffffffL)) - min;
            long leftBits = Float.floatToRawIntBits(left);
            // Packs the reduced width into the high 32 bits and the reduced height into the low 32
            // bits, the same layout getSize uses.
            long packedLeftTop = Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32;
            // When twice the stroke is wider than the smaller side, the stroke fills the whole
            // shape: a 30 x 19 size gives min = ceil(9.5) = 10, diameter 20 > 19, so coversShape
            // is true; at 30 x 20 it is false because 20 is not greater than 20.
            float diameter = min * 2.0F;
            boolean coversShape;
            if (diameter > SizeUtil.minDimension(request.scope.getSize())) {
                coversShape = true;
            } else {
                coversShape = false;
            }
            // The outline is built for the current size and layout direction, and its runtime type
            // alone decides which of the three branches below completes the request.
            ViewVisibility layout = state.factory.create(request.scope.getSize(), request.scope.getLayoutDirection(), request);
            if (layout instanceof ImageNode) {
                SolidColor brush = state.brush;
                ImageNode imageNode = (ImageNode) layout;
                Picture picture = imageNode.picture;
                // A stroke that covers the shape needs no offscreen mask, so the outline picture
                // is drawn directly as a block tagged 13.
                if (coversShape) {
                    return request.complete(new DrawBlock(imageNode, brush, (byte) 13));
                }
                int configCode;
                ColorParams colorParams;
                // With a brush, colorParams carries the brush colour forced to full alpha and
                // configCode becomes 1; without one configCode is 0 and no colour params are
                // passed on. configCode also sets the bitmap config and is compared with the
                // cached bitmap's config below.
                if (brush != null) {
                    long alpha = Color2.withAlpha(1.0F, brush.value);
                    colorParams = new ColorParams(alpha, 5);
                    configCode = 1;
                } else {
                    configCode = 0;
                    colorParams = null;
                }
                // The bounds' top edge goes into sizeWidth and its left edge into sizeHeight; both
                // are later used, negated, as the translation that moves the outline to the bitmap
                // origin.
                ImageSize imageSize = picture.size();
                float sizeWidth = imageSize.top;
                float sizeHeight = imageSize.left;
                // The cache lives on state, so the picture, bitmap, canvas and draw pass made here
                // are reused by later calls on the same state.
                LayoutCache cache = state.cache;
                if (cache == null) {
                    cache = new LayoutCache();
                    state.cache = cache;
                }
                Picture cachedPicture = cache.picture;
                if (cachedPicture == null) {
                    cachedPicture = PictureFactory.create();
                    cache.picture = cachedPicture;
                }
                // The cached picture is cleared on every call before the bounds and the outline
                // are copied in, so nothing from a previous outline remains.
                cachedPicture.reset();
                Picture.copySize(cachedPicture, imageSize);
                cachedPicture.copyFrom(cachedPicture, picture, 0);
                ImageResult result = new ImageResult();
                // Bitmap size is the bounds rounded up, width in the high bits and height in the
                // low bits: bounds left 2, top 3, right 12.5, bottom 8 give ceil(10.5) = 11 by
                // ceil(5) = 5.
                int heightPx = (int) (float) Math.ceil(imageSize.right - sizeHeight);
                long packedSize = (int) (float) Math.ceil(imageSize.bottom - sizeWidth) & 0xffffffffL | (long) heightPx << 32;
                LayoutCache cache2 = state.cache;
                cache2.getClass();
                // Bitmap and canvas left in the cache by an earlier call; either may be null on
                // the first call.
                BitmapHolder bitmapHolder = cache2.bitmapHolder;
                DrawCanvas drawCanvas = cache2.canvasHolder;
                ConfigKey configKey;
                // Config code of the cached bitmap, or null when there is none.
                if (bitmapHolder != null) {
                    Bitmap.Config config = bitmapHolder.bitmap.getConfig();
                    config.getClass();
                    int code = BitmapConfigs.toCode(config);
                    configKey = new ConfigKey(code);
                } else {
                    configKey = null;
                }
                int sameConfig;
                // sameConfig is 1 when the cached bitmap's code is 0 or equals configCode, and 0
                // when there is no cached bitmap or the codes differ.
                if (configKey == null || configKey.code != 0) {
                    ConfigKey configKey1;
                    if (bitmapHolder != null) {
                        Bitmap.Config config = bitmapHolder.bitmap.getConfig();
                        config.getClass();
                        int code1 = BitmapConfigs.toCode(config);
                        configKey1 = new ConfigKey(code1);
                    } else {
                        configKey1 = null;
                    }
                    if (configKey1 == null || configCode != configKey1.code) {
                        sameConfig = 0;
                    } else {
                        sameConfig = 1;
                    }
                } else {
                    sameConfig = 1;
                }
                // The cached bitmap and canvas are kept only when both exist, the request size
                // fits within the bitmap in both directions, and the configs match; in every other
                // case a new bitmap of packedSize with configCode and a canvas over it replace
                // them in the cache.
                reuse: {
                    if (bitmapHolder != null && drawCanvas != null) {
                        float intBitsToFloat = Float.intBitsToFloat((int) (request.scope.getSize() >> 32));
                        Bitmap bitmap = bitmapHolder.bitmap;
                        if (!(intBitsToFloat > bitmap.getWidth())
                                && !(Float.intBitsToFloat((int) (request.scope.getSize() & 0xffffffffL)) > bitmap.getHeight()) && sameConfig != 0) {
                            break reuse;
                        }
                    }
                    bitmapHolder = BitmapUtils.createBitmap((int) (packedSize >> 32), (int) (packedSize & 0xffffffffL), configCode);
                    cache2.bitmapHolder = bitmapHolder;
                    Canvas canvas = CanvasHolder.canvas;
                    drawCanvas = new DrawCanvas();
                    drawCanvas.canvas = new Canvas(bitmapHolder.bitmap);
                    cache2.canvasHolder = drawCanvas;
                }
                // The draw pass is created once per cache and shared by all later calls, which is
                // why its params are saved and restored around the drawing.
                DrawPass pass = cache2.pass;
                if (pass == null) {
                    pass = new DrawPass();
                    cache2.pass = pass;
                }
                ResourceHolder2 holder = pass.holder;
                DrawParams params = pass.params;
                long packedRect = Conversions.toRect(packedSize);
                ComposeScope scope = pass;
                LayoutDirection layoutDirection = request.scope.getLayoutDirection();
                // The pass params are saved here, pointed at the request, direction, offscreen
                // canvas and bitmap rect for this draw, and put back once drawing ends so the
                // shared pass is left as it was found.
                DrawMode savedMode = params.mode;
                LayoutDirection savedDirection = params.direction;
                ComposeCanvasContext savedCanvas = params.canvas;
                long savedSize = params.size;
                params.mode = request;
                params.direction = layoutDirection;
                params.canvas = drawCanvas;
                params.size = packedRect;
                drawCanvas.reset();
                // Clears the offscreen area to Color2.zero across the whole bitmap rect so that a
                // reused bitmap holds no pixels from the previous outline.
                ComposeScope.reset(scope, Color2.zero, packedRect, 58);
                // Translating by minus the bounds' left and top puts the outline's bounds origin
                // at the bitmap's 0,0; for bounds starting at (2, 3) the shift is (-2, -3).
                float negX = -sizeHeight;
                float negY = -sizeWidth;
                ((TaggedDelegate) holder.primary).setTranslation(negX, negY);
                // The outer finally undoes the translation even when a draw throws, so the shared
                // pass keeps no stray offset.
                try {
                    // First pass draws the outline picture with a ScaleSpec built from diameter;
                    // the second pass below draws the cached picture under a slightly enlarged
                    // transform.
                    ComposeScope.draw(scope, imageNode.picture, brush, 0.0F, new ScaleSpec(diameter, 0.0F, 0, 0, 30), 52);
                    // Scale factors grow each side by one pixel: an 11 x 5 pass gives 12/11 ≈ 1.09
                    // and 6/5 = 1.2.
                    float scaleX = (Float.intBitsToFloat((int) (scope.getSize() >> 32)) + 1.0F)
                            / Float.intBitsToFloat((int) (scope.getSize() >> 32));
                    float scaleY = (Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) + 1.0F)
                            / Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
                    long offset = scope.getOffset();
                    // The holder's state is reset and its duration saved so the enlarged transform
                    // applies only to the second draw; the inner finally releases the state and
                    // restores the duration whatever happens.
                    long savedDuration = holder.getDuration();
                    holder.getState().reset();
                    try {
                        ((TaggedDelegate) holder.primary).translateBy(scaleX, scaleY, offset);
                        ComposeScope.draw(scope, cachedPicture, brush, 0.0F, null, 28);
                    } finally {
                        holder.getState().release();
                        holder.setDuration(savedDuration);
                    }
                } finally {
                    ((TaggedDelegate) holder.primary).setTranslation(-negX, -negY);
                }
                // Releases the offscreen canvas and restores the pass params saved before drawing.
                drawCanvas.release();
                params.mode = savedMode;
                params.direction = savedDirection;
                params.canvas = savedCanvas;
                params.size = savedSize;
                // The bitmap is prepared for drawing before being returned, and the request
                // completes with the bounds, bitmap, packed size and colour params.
                bitmapHolder.bitmap.prepareToDraw();
                result.bitmap = bitmapHolder;
                return request.complete(new ResultWrapper(imageSize, result, packedSize, colorParams));
            }
            // Shape outlines: when NodeCheck.isEmpty accepts the shape, the precomputed inset,
            // sizes and stroke spec are handed over in a ShapeWrapper without building any
            // picture.
            if (layout instanceof ShapeNode) {
                SolidColor brush = state.brush;
                ShapeData shape = ((ShapeNode) layout).shape;
                if (NodeCheck.isEmpty(shape)) {
                    long shapeSize = shape.topLeftRadius;
                    ScaleSpec spec = new ScaleSpec(min, 0.0F, 0, 0, 30);
                    return request.complete(new ShapeWrapper(coversShape, brush, shapeSize, half, min, packedHalf, packedLeftTop, spec));
                }
                // Same lazily created cache and picture as the image branch; the picture is
                // cleared before the shape is copied in.
                LayoutCache cache = state.cache;
                if (cache == null) {
                    cache = new LayoutCache();
                    state.cache = cache;
                }
                Picture picture = cache.picture;
                if (picture == null) {
                    picture = PictureFactory.create();
                    cache.picture = picture;
                }
                picture.reset();
                Picture.copyShape(picture, shape);
                // Unless the stroke covers the shape, a second shape is built from min, the
                // shape's left and top each reduced by min, and every corner radius passed through
                // clampBounds with min, then combined into the picture; a left of 30 with min 10
                // becomes 20.
                if (!coversShape) {
                    Picture shapePicture = PictureFactory.create();
                    float shapeLeft = shape.left() - min;
                    float shapeTop = shape.top() - min;
                    long topLeftRadius = MathUtils.clampBounds(min, shape.topLeftRadius);
                    long topRightRadius = MathUtils.clampBounds(min, shape.topRightRadius);
                    long bottomLeftRadius = MathUtils.clampBounds(min, shape.bottomLeftRadius);
                    long bottomRightRadius = MathUtils.clampBounds(min, shape.bottomRightRadius);
                    Picture.copyShape(shapePicture, new ShapeData(min, min, shapeLeft, shapeTop, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                    picture.copyFrom(picture, shapePicture, 0);
                }
                // Covering strokes leave the picture as the plain shape; either way it is
                // completed as a block tagged 12.
                return request.complete(new DrawBlock(picture, brush, (byte) 12));
            }
            // Rect outlines: a covering stroke fills the whole size from the origin with
            // DefaultValues.NONE; otherwise the rect is inset by half and shrunk by min, so 30 x
            // 20 with min 10 draws a 20 x 10 rect at (5, 5) with a stroke spec of min.
            if (layout instanceof RectNode) {
                SolidColor brush = state.brush;
                long topLeft = coversShape ? 0L : packedHalf;
                long rectSize = coversShape ? request.scope.getSize() : packedLeftTop;
                ScaleParams scaleParams = coversShape ? DefaultValues.NONE : new ScaleSpec(min, 0.0F, 0, 0, 30);
                return request.complete(new RectWrapper(brush, topLeft, rectSize, scaleParams));
            }
            // Any other outline type goes to ErrorMessage.unreachable; the null return after it
            // only satisfies the compiler.
            ErrorMessage.unreachable();
            return null;
        }
        // Reached when the guard fails, for example a size with a zero side or a negative scaled
        // radius.
        return request.complete(new EmptyResult((byte) 4));
    }

    /**
     * Runs the branch chosen by kind on target and value and returns its result, or the unit value
     * for branches that only act.
     */
    @Override
    public final Object invoke(Object value) {
        // Every throwable, including a ClassCastException from a mismatched target, is caught here
        // and passed to rethrow, which throws it again unchanged.
        try {
            byte kind = this.kind;
            // Shared return value for branches that only have side effects.
            UnitValue unit = UnitValue.INSTANCE;
            Object target = this.target;
            switch (kind) {
                case 0:
                    // An element that is the collection itself is printed as "(this Collection)"
                    // rather than being formatted through String.valueOf.
                    return value == (SelfCollection) target ? "(this Collection)" : String.valueOf(value);
                case 1:
                    {
                        ElementSink sink = (ElementSink) target;
                        JsonElement element = (JsonElement) value;
                        // Forwards the element to the sink under the first entry of the sink's own
                        // keys array.
                        sink.accept((String) ArrayUtils.first(sink.keys), element);
                        return unit;
                    }
                case 2:
                    {
                        SelfMap map = (SelfMap) target;
                        Map.Entry entry = (Map.Entry) value;
                        Object key = entry.getKey();
                        // Formats an entry as key=value, replacing either side with "(this Map)"
                        // when it is the map itself: an entry ("a", map) gives "a=(this Map)".
                        StringBuilder builder = new StringBuilder(key == map ? "(this Map)"
                                : String.valueOf(key)).append('=');
                        Object entryValue = entry.getValue();
                        return builder.append(entryValue != map ? String.valueOf(entryValue) : "(this Map)").toString();
                    }
                case 3:
                    {
                        RequestKey requestKey = (RequestKey) target;
                        RequestBinding binding = (RequestBinding) value;
                        // Matches a binding by identity of its request, not by equals.
                        return binding.request == requestKey;
                    }
                case 4:
                    {
                        AirshipReadyListener listener = (AirshipReadyListener) target;
                        Airship airship = (Airship) value;
                        Airship airshipInstance = Airship.a;
                        // Passes the ready Airship instance straight to the listener.
                        listener.onAirshipReady(airship);
                        return unit;
                    }
                case 5:
                    {
                        Propagator propagator = (Propagator) target;
                        TreeNode node = (TreeNode) value;
                        // Nodes at depth Integer.MAX_VALUE are skipped entirely. Otherwise the
                        // node is marked clean if dirty, each of its recorded entries is visited
                        // against its owner, and then every ancestor owner's keys are visited
                        // while walking parents.
                        if (node.getDepth() != Integer.MAX_VALUE) {
                            if (node.getState().dirty) {
                                node.markClean();
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) node.getState().entries.entrySet()) {
                                propagator.visit((PropertyKey) entry.getKey(), ((Number) entry.getValue()).intValue(), node.getOwner());
                            }
                            LayoutOwner owner = node.getOwner().parent;
                            // The walk stops only when an owner equals the root's owner, so it
                            // relies on the root's owner being an ancestor of the node's owner.
                            while (!owner.equals(propagator.root.getOwner())) {
                                for (PropertyKey key : (Set<PropertyKey>) propagator.childrenOf(owner).keySet()) {
                                    propagator.visit(key, propagator.valueOf(owner, key), owner);
                                }
                                owner = owner.parent;
                            }
                        }
                        return unit;
                    }
                case 6:
                    {
                        ChildFactory factory = (ChildFactory) target;
                        // Reports the factory's current focus state to the focus node and returns
                        // what that call returns.
                        return ((FocusNode) value).onFocusChanged(factory.focusState);
                    }
                case 7:
                    {
                        InsetsHolder holder = (InsetsHolder) target;
                        ScrollState scrollState = (ScrollState) value;
                        InsetsView view = holder.view;
                        // Insets are recorded only while the listener's ratio is above zero;
                        // otherwise the scroll state is left unchanged.
                        if (view.getInsetsListener().ratio.getIntValue() > 0) {
                            InsetDefaults defaults = InsetsSupport.DEFAULTS;
                            scrollState.changed = true;
                            LayoutNodeRef node = scrollState.node;
                            Coordinates coordinates = node.getCoordinates();
                            // the sentinel marks an origin that has not been measured yet
                            if (PackedIntPair.isEqual(scrollState.origin, 9223372034707292159L)) {
                                // Origin (in window coordinates) and size are captured only while
                                // the origin still holds the sentinel, so later calls keep the
                                // first measured values.
                                scrollState.origin = NodeElement.toLocal(coordinates.localToWindow(0L));
                                scrollState.size = coordinates.getSize();
                            }
                            // Marks the root's measure state invalid before the new inset values
                            // are recorded.
                            node.getRoot().measureState.invalidate();
                            long size = coordinates.getSize();
                            InsetMap insets = view.getInsetsListener().insets;
                            // Size is packed with width in the high 32 bits and height in the low
                            // 32 bits.
                            int width = (int) (size >> 32);
                            int height = (int) (size & 0xffffffffL);
                            // For each inset key, the current insets are applied under the pair's
                            // first key and the ignoring insets under its second; while an
                            // animation runs, the source and target insets are also applied under
                            // their own keys.
                            for (InsetKey key : InsetsSupport.keys) {
                                InsetValue insetValue = (InsetValue) insets.get(key);
                                InsetsSupport.applyInset(scrollState, ((InsetKeyPair) key).first, insetValue.insets, width, height);
                                if ((Boolean) insetValue.animating.getValue()) {
                                    InsetsSupport.applyInset(scrollState, insetValue.sourceKey, insetValue.source, width, height);
                                    InsetsSupport.applyInset(scrollState, insetValue.targetKey, insetValue.target, width, height);
                                }
                                InsetsSupport.applyInset(scrollState, ((InsetKeyPair) key).second, insetValue.ignoring, width, height);
                            }
                            StateList rects = view.getInsetsListener().rects;
                            // Rect states and rectSides are paired by index, so the sides list
                            // must have at least as many entries as rects; each rect contributes
                            // its four edges.
                            if (rects.isNotEmpty()) {
                                List sides = view.getInsetsListener().rectSides;
                                Object[] content = rects.content;
                                int count = rects.size;
                                for (int index = 0; index < count; index++) {
                                    ValueState rectState = (RectState) content[index];
                                    RectSides rectSides = (RectSides) sides.get(index);
                                    Rect rect = (Rect) rectState.getValue();
                                    scrollState.record(rectSides.left(), rect.left);
                                    scrollState.record(rectSides.top(), rect.top);
                                    scrollState.record(rectSides.right(), rect.right);
                                    scrollState.record(rectSides.bottom(), rect.bottom);
                                }
                            }
                        }
                        return unit;
                    }
                case 8:
                    // Maps the measurable's key through the target mapper.
                    return ((Mapper) target).map(((Measurable) value).key);
                case 9:
                    {
                        Resources resources = (Resources) target;
                        // Resolves the measurable against the captured resources.
                        return Conversions.resolve((Measurable) value, resources);
                    }
                case 10:
                    {
                        Application application = (Application) target;
                        ChannelInvoker invoker = (ChannelInvoker) value;
                        // Registers the captured Application as a singleton binding keyed by the
                        // Application type, built through a ContextFactory wrapping it.
                        ContextFactory contextFactory = new ContextFactory((byte) 4, application);
                        invoker.createSession(TypeFactoryHolder.INSTANCE.typeOf(Application.class), Mode.Singleton, contextFactory);
                        return unit;
                    }
                case 11:
                    ((DrawOwner) target).setMode((DrawMode) value);
                    return unit;
                case 12:
                    {
                        Uri uri = (Uri) target;
                        String path = (String) value;
                        // Builds a location entry from the URI's string form and the given path,
                        // tagged with the APP source.
                        return new LocationEntry(String.valueOf(uri), path, EventSource.APP, null);
                    }
                case 13:
                    {
                        AirshipCachedAssets assets = (AirshipCachedAssets) target;
                        String url = (String) value;
                        // Returns null when the URL has no cached URI or that URI has no path; a
                        // media size is attached only when both dimensions are positive.
                        Uri uri = assets.cacheUri(url);
                        if (uri != null) {
                            String path = uri.getPath();
                            if (path != null) {
                                Size mediaSize = assets.getMediaSize(url);
                                return new MediaFile(path,
                                        mediaSize.getWidth() > 0 && mediaSize.getHeight() > 0 ? mediaSize : null);
                            }
                        }
                        return null;
                    }
                case 14:
                    {
                        ListenerHolder2 listenerHolder = (ListenerHolder2) target;
                        StateEvent event = (StateEvent) value;
                        // With dispatch not deferred, each listener is called synchronously on
                        // this thread; iterating a CopyOnWriteArrayList walks a snapshot, so
                        // listeners added or removed during dispatch do not change this pass.
                        FlagState deferDispatch = listenerHolder.deferDispatch;
                        PendingDispatch pendingDispatch = listenerHolder.pendingDispatch;
                        if (!(Boolean) deferDispatch.getValue()) {
                            for (Action listener : (CopyOnWriteArrayList<Action>) listenerHolder.listeners) {
                                listener.invoke(event);
                            }
                        } else {
                            // only the latest event is kept until the posted dispatch runs
                            Handler handler = (Handler) listenerHolder.handler.getValue();
                            // Removing the pending runnable before posting it again keeps at most
                            // one queued post of it on the handler.
                            handler.removeCallbacks(pendingDispatch);
                            ((AtomicReference) pendingDispatch.pending).set(event);
                            handler.post(pendingDispatch);
                        }
                        return unit;
                    }
                case 15:
                    {
                        ScheduleCache cache = (ScheduleCache) target;
                        DatabaseConnection connection = (DatabaseConnection) value;
                        // Reads every schedule with its triggers; columnIndexOrThrow fails the
                        // whole read if any expected column is absent, and the statement is closed
                        // in the finally even on failure.
                        SqlStatement statement = connection.prepare("SELECT * FROM schedules");
                        ArrayList list;
                        try {
                            int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
                            int scheduleIdIndex = StatementUtil.columnIndexOrThrow(statement, "scheduleId");
                            int groupIndex = StatementUtil.columnIndexOrThrow(statement, "group");
                            int metadataIndex = StatementUtil.columnIndexOrThrow(statement, "metadata");
                            int limitIndex = StatementUtil.columnIndexOrThrow(statement, "limit");
                            int priorityIndex = StatementUtil.columnIndexOrThrow(statement, "priority");
                            int triggeredTimeIndex = StatementUtil.columnIndexOrThrow(statement, "triggeredTime");
                            int scheduleStartIndex = StatementUtil.columnIndexOrThrow(statement, "scheduleStart");
                            int scheduleEndIndex = StatementUtil.columnIndexOrThrow(statement, "scheduleEnd");
                            int editGracePeriodIndex = StatementUtil.columnIndexOrThrow(statement, "editGracePeriod");
                            int intervalIndex = StatementUtil.columnIndexOrThrow(statement, "interval");
                            int scheduleTypeIndex = StatementUtil.columnIndexOrThrow(statement, "scheduleType");
                            int dataIndex = StatementUtil.columnIndexOrThrow(statement, "data");
                            int countIndex = StatementUtil.columnIndexOrThrow(statement, "count");
                            int executionStateIndex = StatementUtil.columnIndexOrThrow(statement, "executionState");
                            int executionStateChangeDateIndex = StatementUtil.columnIndexOrThrow(statement, "executionStateChangeDate");
                            int triggerContextIndex = StatementUtil.columnIndexOrThrow(statement, "triggerContext");
                            int appStateIndex = StatementUtil.columnIndexOrThrow(statement, "appState");
                            int screensIndex = StatementUtil.columnIndexOrThrow(statement, "screens");
                            int secondsIndex = StatementUtil.columnIndexOrThrow(statement, "seconds");
                            int regionIdIndex = StatementUtil.columnIndexOrThrow(statement, "regionId");
                            int audienceIndex = StatementUtil.columnIndexOrThrow(statement, "audience");
                            int campaignsIndex = StatementUtil.columnIndexOrThrow(statement, "campaigns");
                            int reportingContextIndex = StatementUtil.columnIndexOrThrow(statement, "reportingContext");
                            int frequencyConstraintIdsIndex = StatementUtil.columnIndexOrThrow(statement, "frequencyConstraintIds");
                            int messageTypeIndex = StatementUtil.columnIndexOrThrow(statement, "messageType");
                            int bypassHoldoutGroupsIndex = StatementUtil.columnIndexOrThrow(statement, "bypassHoldoutGroups");
                            int newUserEvaluationDateIndex = StatementUtil.columnIndexOrThrow(statement, "newUserEvaluationDate");
                            int productIdIndex = StatementUtil.columnIndexOrThrow(statement, "productId");
                            KeyedLists triggersBySchedule = new KeyedLists(0);
                            // first pass collects the schedule ids whose related rows are fetched below
                            while (statement.step()) {
                                String scheduleId;
                                if (statement.isNull(scheduleIdIndex)) {
                                    scheduleId = null;
                                } else {
                                    scheduleId = statement.getText(scheduleIdIndex);
                                }
                                // Null ids are skipped and repeats are not re-added, so each
                                // schedule id gets exactly one list for fetchTriggers to fill.
                                if (scheduleId != null && !triggersBySchedule.containsKey(scheduleId)) {
                                    triggersBySchedule.put(scheduleId, new ArrayList<>());
                                }
                            }
                            // Rewinds the statement so the second loop reads from the first row
                            // again.
                            statement.reset();
                            // Trigger rows are loaded into the per-id lists before any schedule
                            // row is built.
                            cache.fetchTriggers(connection, triggersBySchedule);
                            list = new ArrayList<>();
                            while (statement.step()) {
                                ScheduleRow row = new ScheduleRow();
                                row.id = (int) statement.getLong(idIndex);
                                if (statement.isNull(scheduleIdIndex)) {
                                    row.scheduleId = null;
                                } else {
                                    row.scheduleId = statement.getText(scheduleIdIndex);
                                }
                                if (statement.isNull(groupIndex)) {
                                    row.group = null;
                                } else {
                                    row.group = statement.getText(groupIndex);
                                }
                                String metadataText;
                                if (statement.isNull(metadataIndex)) {
                                    metadataText = null;
                                } else {
                                    metadataText = statement.getText(metadataIndex);
                                }
                                JsonObjectMap metadata;
                                // Metadata that fails to parse is logged and replaced by an empty
                                // map, so one bad row does not fail the whole read.
                                if (metadataText == null) {
                                    metadata = null;
                                } else {
                                    try {
                                        // keeps the checked catch below compilable
                                        if (false) {
                                            throw (JsonException) null;
                                        }
                                        metadata = JsonValue.Companion.a(metadataText).optMap();
                                    } catch (JsonException e) {
                                        UALog.e(e, "Unable to parse json value: ".concat(metadataText));
                                        metadata = JsonObjectMap.EMPTY;
                                    }
                                }
                                row.metadata = metadata;
                                row.limit = (int) statement.getLong(limitIndex);
                                row.priority = (int) statement.getLong(priorityIndex);
                                row.triggeredTime = statement.getLong(triggeredTimeIndex);
                                row.scheduleStart = statement.getLong(scheduleStartIndex);
                                row.scheduleEnd = statement.getLong(scheduleEndIndex);
                                row.editGracePeriod = statement.getLong(editGracePeriodIndex);
                                row.interval = statement.getLong(intervalIndex);
                                if (statement.isNull(scheduleTypeIndex)) {
                                    row.scheduleType = null;
                                } else {
                                    row.scheduleType = statement.getText(scheduleTypeIndex);
                                }
                                // Nullable text columns are passed as null to the converters
                                // rather than read as text.
                                row.data = JsonConverters.toJsonValue(statement.isNull(dataIndex) ? null : statement.getText(dataIndex));
                                row.count = (int) statement.getLong(countIndex);
                                row.executionState = (int) statement.getLong(executionStateIndex);
                                row.executionStateChangeDate = statement.getLong(executionStateChangeDateIndex);
                                if (statement.isNull(triggerContextIndex)) {
                                    row.triggerContext = null;
                                } else {
                                    row.triggerContext = statement.getText(triggerContextIndex);
                                }
                                row.appState = (int) statement.getLong(appStateIndex);
                                row.screens = ListConverters.toStringList(statement.isNull(screensIndex) ? null : statement.getText(screensIndex));
                                row.seconds = statement.getLong(secondsIndex);
                                if (statement.isNull(regionIdIndex)) {
                                    row.regionId = null;
                                } else {
                                    row.regionId = statement.getText(regionIdIndex);
                                }
                                if (statement.isNull(audienceIndex)) {
                                    row.audience = null;
                                } else {
                                    row.audience = statement.getText(audienceIndex);
                                }
                                row.campaigns = JsonConverters.toJsonValue(statement.isNull(campaignsIndex) ? null : statement.getText(campaignsIndex));
                                row.reportingContext = JsonConverters.toJsonValue(statement.isNull(reportingContextIndex) ? null : statement.getText(reportingContextIndex));
                                row.frequencyConstraintIds = ListConverters.toStringList(statement.isNull(frequencyConstraintIdsIndex) ? null : statement.getText(frequencyConstraintIdsIndex));
                                if (statement.isNull(messageTypeIndex)) {
                                    row.messageType = null;
                                } else {
                                    row.messageType = statement.getText(messageTypeIndex);
                                }
                                // Any nonzero stored value reads as true.
                                row.bypassHoldoutGroups = (int) statement.getLong(bypassHoldoutGroupsIndex) != 0;
                                row.newUserEvaluationDate = statement.getLong(newUserEvaluationDateIndex);
                                if (statement.isNull(productIdIndex)) {
                                    row.productId = null;
                                } else {
                                    row.productId = statement.getText(productIdIndex);
                                }
                                String scheduleId;
                                if (statement.isNull(scheduleIdIndex)) {
                                    scheduleId = null;
                                } else {
                                    scheduleId = statement.getText(scheduleIdIndex);
                                }
                                List triggers;
                                // Rows with an id get the list filled by fetchTriggers, which the
                                // first pass guarantees exists; rows without an id get a fresh
                                // empty list.
                                if (scheduleId != null) {
                                    Object found = MapUtil.getValue(scheduleId, triggersBySchedule);
                                    triggers = (List) found;
                                } else {
                                    triggers = new ArrayList<>();
                                }
                                ScheduleEntry entry = new ScheduleEntry();
                                entry.schedule = row;
                                entry.triggers = triggers;
                                list.add(entry);
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                case 16:
                    {
                        JsonValue json = (JsonValue) target;
                        SessionRef ref = (SessionRef) value;
                        // Sets the JSON on the passed reference and returns that same reference.
                        ref.json = json;
                        return ref;
                    }
                case 17:
                    {
                        ResultHolder2 resultHolder = (ResultHolder2) target;
                        Outcome outcome = (Outcome) value;
                        Resumable continuation = resultHolder.continuation;
                        // Resumes the continuation with the outcome only when one is present;
                        // otherwise the outcome is dropped.
                        if (continuation != null) {
                            continuation.resumeWith(outcome);
                        }
                        return unit;
                    }
                case 18:
                    // Drawing for kind 18 is kept in its own method.
                    return layoutImage(value);
                case 19:
                    {
                        AttachedNode node = (AnimatedNode) target;
                        ImageSize bounds = (ImageSize) value;
                        // A coroutine is launched with the node and new bounds only while the node
                        // is attached; detached nodes ignore the update.
                        if (node.attached) {
                            Launcher.launch(node.getCoroutineScope(), null, null, new SuspendBlock(node, bounds, null, (byte) 16), 3);
                        }
                        return unit;
                    }
                case 20:
                    {
                        ResourceProvider provider = (ResourceProvider) target;
                        Context context = (Context) value;
                        // Obtains the shared resource named by the provider, in its mode, for the
                        // given context.
                        return SharedUtils.obtain(context, provider.resourceName, provider.resourceMode);
                    }
                case 21:
                    {
                        CompletableTask task = (CompletableTask) target;
                        Throwable cause = (Throwable) value;
                        // Only a non-null cause fails the task, and only while it is not yet done,
                        // so a normal completion or a second failure changes nothing.
                        if (cause != null && !task.isDone()) {
                            task.fail(cause);
                        }
                        return unit;
                    }
                case 22:
                    {
                        FragmentBinding binding = (FragmentBinding) target;
                        Throwable cause = (Throwable) value;
                        ((CancelHandle) binding.job).cancel(null);
                        return unit;
                    }
                case 23:
                    {
                        Dependency dependency = (Dependency) target;
                        Dependency other = (Dependency) value;
                        return other.equals(dependency);
                    }
                case 24:
                    {
                        ScopeDelegate delegate = (ScopeDelegate) target;
                        Throwable cause = (Throwable) value;
                        // Finishes the delegate with null whatever the cause.
                        delegate.finish(null);
                        return unit;
                    }
                case 25:
                    {
                        StringBuilder builder = (StringBuilder) target;
                        Byte boxed = (Byte) value;
                        byte byteValue = boxed;
                        // Percent-encodes one byte into the builder: 32 becomes "%20", a byte in
                        // neither the unreserved nor the reserved set is written via
                        // ByteSets.encode, and any other byte is appended as a char.
                        if (byteValue == 32) {
                            builder.append("%20");
                        } else if (!ByteSets.unreserved.contains(boxed) && !ByteSets.reserved.contains(boxed)) {
                            builder.append(ByteSets.encode(byteValue));
                        } else {
                            builder.append((char) byteValue);
                        }
                        return unit;
                    }
                case 26:
                    {
                        CancellationSignal signal = (CancellationSignal) target;
                        // Cancels the signal only when completion carries a throwable.
                        if ((Throwable) value != null) {
                            signal.cancel();
                        }
                        return unit;
                    }
                case 27:
                    {
                        CoroutineHolder coroutineHolder = (CoroutineHolder) target;
                        CoroutineScope4 scopeKey = (CoroutineScope4) value;
                        Scope scope = coroutineHolder.scope;
                        // The scope is created on first use from the holder's context and stored,
                        // so later calls return the same Scope.
                        if (scope == null) {
                            scope = new Scope(coroutineHolder.context);
                            coroutineHolder.scope = scope;
                        }
                        return scope;
                    }
                case 28:
                    {
                        TaskDispatcher2 dispatcher = (TaskDispatcher2) target;
                        // Runs the dispatcher and returns unit.
                        dispatcher.invoke();
                        return unit;
                    }
                default:
                    {
                        DispatchingSupplier2 supplier = (DispatchingSupplier2) target;
                        String channelId = (String) value;
                        // Without channel state, or when the requested channel id differs from the
                        // state's, the result has all four parts null.
                        ChannelState channelState = supplier.getChannelState();
                        Result2 result;
                        if (channelState == null) {
                            result = new Result2(null, null, null, null);
                        } else {
                            Iterable queued = supplier.getQueuedOperations();
                            // Copies the operation out of each queued entry, keeping queue order;
                            // the list is presized from the iterable's size, or 10 if unknown.
                            ArrayList operations = new ArrayList<>(CollectionSizes.sizeOrDefault(queued, 10));
                            for (QueuedOperation queuedOperation : (Iterable<QueuedOperation>) queued) {
                                operations.add(queuedOperation.operation);
                            }
                            if (channelId.equals(channelState.channelId)) {
                                ArrayList tagUpdates = new ArrayList<>();
                                ArrayList attributeUpdates = new ArrayList<>();
                                ArrayList subscriptionUpdates = new ArrayList<>();
                                ArrayList pending = new ArrayList<>();
                                // Holds the identifier of the first named user request accepted in
                                // this scan.
                                String namedUserId = null;
                                for (RegistrationOperation operation : (ArrayList<RegistrationOperation>) operations) {
                                    // A disassociate registration ends the scan; operations after
                                    // it contribute nothing.
                                    if (operation instanceof DisassociateRegistration) {
                                        break;
                                    }
                                    if (!(operation instanceof NamedUserRequest)) {
                                        // Association updates merge their non-null tag, attribute
                                        // and subscription lists into the running totals.
                                        if (operation instanceof AssociateRegistration) {
                                            AssociateRegistration update = (AssociateRegistration) operation;
                                            List tags = update.tagUpdates;
                                            if (tags != null) {
                                                tagUpdates.addAll(tags);
                                            }
                                            List attributes = update.attributeUpdates;
                                            if (attributes != null) {
                                                attributeUpdates.addAll(attributes);
                                            }
                                            List subscriptions = update.subscriptionUpdates;
                                            if (subscriptions != null) {
                                                subscriptionUpdates.addAll(subscriptions);
                                            }
                                            continue;
                                        }
                                        // Tag, email, disassociate-channel and SMS operations each
                                        // become one pending entry; any other operation type is
                                        // passed over.
                                        if (operation instanceof TagRegistration) {
                                            TagRegistration tagRegistration;
                                            pending.add(new PendingWrapper(new PendingTag(new TagDetail((tagRegistration = (TagRegistration) operation).tags, tagRegistration.groups))));
                                            continue;
                                        }
                                        if (operation instanceof EmailRegistration) {
                                            EmailRegistration emailRegistration;
                                            pending.add(new PendingWrapper(new PendingEmail(new PendingRegistration((emailRegistration = (EmailRegistration) operation).email, emailRegistration.options))));
                                            continue;
                                        }
                                        if (operation instanceof DisassociateChannel) {
                                            pending.add(new PendingDisassociate(((DisassociateChannel) operation).channelId, null));
                                            continue;
                                        }
                                        if (operation instanceof SmsRegistration) {
                                            SmsRegistration smsRegistration;
                                            pending.add(new PendingSms((smsRegistration = (SmsRegistration) operation).msisdn, smsRegistration.options));
                                        }
                                        continue;
                                    }
                                    // stop at a named user change that does not match the current one
                                    if (!channelState.anonymous && !SharedUtils.areEqual(((NamedUserRequest) operation).identifier, channelState.namedUserId) || namedUserId != null && !namedUserId.equals(((NamedUserRequest) operation).identifier)) {
                                        break;
                                    }
                                    namedUserId = ((NamedUserRequest) operation).identifier;
                                }
                                // Returns only what was gathered before the scan stopped, in queue
                                // order.
                                return new Result2(tagUpdates, attributeUpdates, subscriptionUpdates, pending);
                            }
                            result = new Result2(null, null, null, null);
                        }
                        return result;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked ones included, is thrown
        // unchanged without being wrapped; the RuntimeException return type only lets callers
        // write throw rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
