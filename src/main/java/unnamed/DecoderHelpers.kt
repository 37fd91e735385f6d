package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.View

import com.google.android.gms.internal.ads.zzat
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Episode

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.OutputStream
import java.io.Serializable
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.Callable
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Base decoder that serves as its own element decoder, so beginStructure hands back the same
 * instance and every element call forwards to the matching plain decode call. Subclasses must
 * supply byte, short, int and long reads; boolean, float, double, char and string reads reach
 * throwUnsupportedUntyped unless overridden.
 */
abstract class DecoderHelpers : Decoder, ElementDecoder {
    /**
     * Routes through v(), which throws in this class, so boolean elements only work in subclasses
     * that override v().
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, i: Int): Boolean = v()

    /**
     * Returning true means decodeNullableSerializableElement always runs the deserializer here; a
     * subclass has to override this to let the null branch be taken.
     */
    override fun B(): Boolean = true

    override fun decodeShortElement(descriptor: SerialDescriptor, i: Int): Short = decodeShort()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, i: Int): Double = decodeDouble()

    abstract override fun decodeByte(): Byte

    /**
     * Single failure point for every typeless read; the message names the runtime class so the
     * decoder that lacks the read shows up in the error.
     */
    open fun throwUnsupportedUntyped() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * No per-structure state is kept, so nesting shares this one decoder and endStructure has
     * nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): ElementDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * Looks up the element's own descriptor by index and decodes it inline, which here returns
     * this same decoder.
     */
    override fun decodeInlineElement(af: IndexedDescriptor, i: Int): Decoder = decodeInline(af.getElementDescriptor(i))

    /**
     * The NullPointerException after the call only gives the method a value path for the compiler;
     * it is reached only if an override of throwUnsupportedUntyped returns normally.
     */
    override fun g(descriptor: SerialDescriptor): Int {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, i: Int): Long = decodeLong()

    /**
     * Yields null without reading anything only when both the descriptor's b() and this decoder's
     * B() are false; the o argument is ignored.
     */
    override fun decodeNullableSerializableElement(descriptor: SerialDescriptor, i: Int, tt: ValueDeserializer, o: Any?): Any? =
        if (!tt.descriptor.b() && !B()) null else decodeSerializableValue(tt)

    override fun decodeByteElement(af: IndexedDescriptor, i: Int): Byte = decodeByte()

    abstract override fun decodeInt(): Int

    override fun decodeIntElement(descriptor: SerialDescriptor, i: Int): Int = decodeInt()

    abstract override fun decodeLong(): Long

    override fun decodeStringElement(descriptor: SerialDescriptor, i: Int): String = decodeString()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    abstract override fun decodeShort(): Short

    /**
     * Same pattern as the other typeless reads: the error comes from throwUnsupportedUntyped and
     * the later throw only covers an override that returns.
     */
    override fun decodeFloat(): Float {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, i: Int): Float = decodeFloat()

    override fun decodeDouble(): Double {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    override fun v(): Boolean {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    /**
     * The previous value o is ignored; the element is always decoded fresh through the
     * deserializer.
     */
    override fun decodeSerializableElement(descriptor: SerialDescriptor, i: Int, tt: ValueDeserializer, o: Any?): Any? =
        decodeSerializableValue(tt)

    override fun decodeString(): String {
        throwUnsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, i: Int): Char = decodeChar()

    companion object {
        // Plain object used only for its identity, suitable as a monitor for synchronized blocks.
        val LOCK = Any()

        val FORM_TAGS = arrayOf(
            "input",
            "keygen",
            "object",
            "select",
            "textarea"
        )

        val MARKER = ByteMarker(8.toByte())

        // Table lookup with fixed results per level; several levels share a value (6 and 18, 8 and
        // 30), and any level not listed, such as 13 or 19, yields -0x7fffffff as a marker for an
        // unknown level.
        fun getBitrateForLevel(level: Int): Int = when (level) {
            5 -> 80000
            6 -> 768000
            7 -> 192000
            8 -> 2250000
            9 -> 40000
            10 -> 100000
            11 -> 16000
            12 -> 7000
            14 -> 3062500
            15 -> 8000
            16 -> 256000
            17 -> 336000
            18 -> 768000
            20 -> 63750
            30 -> 2250000
            else -> -0x7fffffff
        }

        // On API 26 and later the creator receives the raw config and the sRGB color space; older
        // versions only get the config mapped through BitmapConfigs and have alpha forced on, so
        // nativeConfig is used only on that older path.
        fun createBitmap(width: Int, height: Int, config: Int): BitmapImage {
            val colorSpace = ColorSpaceDefaults.srgb
            val nativeConfig = BitmapConfigs.toConfig(config)
            val bitmap: Bitmap
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = BitmapCreatorApi26.create(width, height, config, colorSpace)
            } else {
                // Passing null display metrics leaves the bitmap without a display density taken
                // from any screen.
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, nativeConfig)
                bitmap.setHasAlpha(true)
            }
            return BitmapImage(bitmap)
        }

        // Compose content for the offer screen: a vertically scrolling column holding the benefit
        // list, then an inner padded column with one item per offer, the login section, an
        // optional close button and a bottom spacer. The three strings and two click handlers come
        // from PrimeScreen, and i carries the caller's change flags.
        fun PrimeScreenContent(
            ve: PrimeScreenState,
            v: OfferClickHandler,
            s: String,
            s1: String,
            s2: ClickHandler,
            s3: ClickHandler,
            wa: UiComposer,
            i: Int
        ) {
            wa.startRestartGroup(-1016843970)
            // Builds three change bits per parameter in order: ve uses 2/4, v uses 16/32, s uses
            // 128/256, s1 uses 1024/2048, s2 uses 8192/16384 and s3 uses 65536/131072, so the
            // higher value of each pair marks that argument as changed since the last run.
            val i1 = i or (if (wa.changed(ve)) 4 else 2) or (if (wa.changedInstance(v)) 32 else 16) or
                    (if (wa.changed(s)) 256 else 128) or (if (wa.changed(s1)) 2048 else 1024) or
                    (if (wa.changedInstance(s2)) 16384 else 8192) or (if (wa.changedInstance(s3)) 131072 else 65536)
            // 74898 is the sum of every parameter's unchanged bit (2+16+128+1024+8192+65536); when
            // the masked flags equal it and bit 0 is clear, every input is unchanged and
            // shouldExecute may let the body be skipped.
            if (wa.shouldExecute(i1 and 1, (74899 and i1) != 74898)) {
                val color = SharedUtils.colorResource(2131100670, wa)
                val shape = PrimeComponents.rectangleShape
                val modifierRoot = ModifierRoot.INSTANCE
                val scrollModifier = ComposeEffects.verticalScroll(
                    BackgroundModifiers.background(modifierRoot, color, shape),
                    ComposeEffects.rememberScrollState(wa)
                )
                val alignment = Alignments.start
                val arrangement = Arrangements.top
                val measurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, wa, 0)
                // The key hash, local map and materialized modifier are read before
                // startReusableNode because they describe the node that is about to be created or
                // reused.
                val keyHash = wa.compoundKeyHash.hashCode()
                val localMap = wa.currentLocalMap()
                val materialized = ComposedModifiers.materialize(wa, scrollModifier)
                wa.startReusableNode()
                val nodeConstructor = NodeFactories.nodeConstructor
                // On first composition a new layout node is created; on recomposition the existing
                // node is reused, and the setters below refresh its properties either way.
                if (wa.inserting) {
                    wa.createNode(nodeConstructor)
                } else {
                    wa.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(setMeasurePolicy, wa, measurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                NodeUpdater.set(setLocalMap, wa, localMap)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                NodeUpdater.set(setCompositeKeyHash, wa, keyHash)
                NodeUpdater.updateCompositeKeyHash(wa)
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(setModifier, wa, materialized)
                val benefits = ve.benefits
                // showCloseButton is read once and used twice, for the close button and for the
                // bottom inset padding, so both parts always agree.
                val showCloseButton = ve.showCloseButton
                PrimeBenefits.BenefitList(benefits, wa, 0)
                val paddedModifier = PaddingModifiers.paddingSymmetric(
                    modifierRoot,
                    Dimensions.dimensionResource(2131166505, wa),
                    0.0f,
                    2
                )
                // The inner column repeats the outer node setup with its own padded modifier; the
                // setters are reused because they do not depend on the node.
                val innerMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, alignment, wa, 0)
                val innerKeyHash = wa.compoundKeyHash.hashCode()
                val innerLocalMap = wa.currentLocalMap()
                val innerMaterialized = ComposedModifiers.materialize(wa, paddedModifier)
                wa.startReusableNode()
                if (wa.inserting) {
                    wa.createNode(nodeConstructor)
                } else {
                    wa.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, wa, innerMeasurePolicy)
                NodeUpdater.set(setLocalMap, wa, innerLocalMap)
                NodeUpdater.set(setCompositeKeyHash, wa, innerKeyHash)
                NodeUpdater.updateCompositeKeyHash(wa)
                NodeUpdater.set(setModifier, wa, innerMaterialized)
                // Replace group around the loop so the number of offer items can change between
                // recompositions without breaking the group structure.
                wa.startReplaceGroup(-2081144051)
                for (offer in ve.offers) {
                    PrimeComponents.OfferItem(
                        offer as OfferModel,
                        v,
                        SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSides(modifierRoot, 0.0f, 24.0f, 0.0f, 0.0f, 13), 1.0f),
                        wa,
                        (i1 and 0x70) or 0x188
                    )
                }
                wa.endGroup(false)
                PrimeLogin.LoginSection(
                    ve.loginState,
                    s2,
                    s,
                    s1,
                    PaddingModifiers.paddingSides(modifierRoot, 0.0f, 16.0f, 0.0f, 0.0f, 13),
                    wa,
                    (i1 shr 9 and 0x70) or 0x6000 or (i1 and 0x380) or (i1 and 0x1c00)
                )
                if (showCloseButton) {
                    wa.startReplaceGroup(-90331458)
                    val title = StringResources.stringResource(2132018331, wa)
                    // True only when s3 carries its changed bit (131072 within 0x70000), which
                    // forces a fresh close action below.
                    val closeChanged = (i1 and 0x70000) == 131072
                    var closeAction = wa.rememberedValue()
                    // Reuses the remembered wrapper around s3 unless s3 changed or nothing has
                    // been remembered yet, so the button does not receive a new lambda on every
                    // recomposition.
                    if (closeChanged || closeAction === ComposerCompanion.empty) {
                        closeAction = ActionLambda(s3, 5.toByte())
                        wa.updateRememberedValue(closeAction)
                    }
                    Buttons.StyledButton(
                        title,
                        closeAction as ClickHandler,
                        ButtonStyle.OUTLINE_MEDIUM,
                        PaddingModifiers.paddingSides(SizeModifiers.fillMaxWidth(modifierRoot, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13),
                        false,
                        wa,
                        3456,
                        16
                    )
                    wa.endGroup(false)
                } else {
                    // The empty replace group keeps the group sequence the same shape as the
                    // branch that shows the button.
                    wa.startReplaceGroup(-89975888)
                    wa.endGroup(false)
                }
                wa.startReplaceGroup(-2081107427)
                var bottomModifier = PaddingModifiers.paddingSides(modifierRoot, 0.0f, 40.0f, 0.0f, 20.0f, 5)
                // The bottom spacer gets navigation-bar insets added only when the close button is
                // shown.
                if (showCloseButton) {
                    wa.startReplaceGroup(121245144)
                    bottomModifier = InsetsModifiers.windowInsetsPadding(bottomModifier, InsetsAccess.current(wa).navigationBars)
                    wa.endGroup(false)
                }
                wa.endGroup(false)
                Spacers.Spacer(bottomModifier, wa, 0)
                wa.endGroup(true)
                wa.endGroup(true)
            } else {
                wa.skipToGroupEnd()
            }
            // A non-null restart scope means this call can be recomposed on its own; the restarter
            // stores all original arguments, including the unchanged flags i, to rerun it.
            val tv = wa.endRestartGroup()
            if (tv != null) {
                tv.updateBlock = PrimeContentRestarter(ve, v, s, s1, s2, s3, i)
            }
        }

        // Collects the fragment's screen state and builds stable handlers that call the fragment's
        // offer, login and close methods, then hands everything to PrimeScreenContent with change
        // flags of 0.
        fun PrimeScreen(fragment: PrimeScreenFragment, wa: UiComposer, i: Int) {
            wa.startRestartGroup(1956749215)
            // 4 marks the fragment as changed and 2 as unchanged; (i1 and 3) != 2 asks
            // shouldExecute to run the body when the fragment changed or a flag from the caller is
            // set.
            val i1 = (if (wa.changed(fragment)) 4 else 2) or i
            if (wa.shouldExecute(i1 and 1, (i1 and 3) != 2)) {
                val value = StateCollectors.collectAsState(fragment.screenState, wa).value as PrimeScreenState
                val i3 = i1 and 0xe
                val empty = ComposerCompanion.empty
                var offerHandler = wa.rememberedValue()
                // Each handler is rebuilt only when the fragment changed (i3 == 4) or its slot is
                // still empty, so the handlers always point at the current fragment. The three
                // remembered slots are read in a fixed order and must stay in that order.
                if (i3 == 4 || offerHandler === empty) {
                    val reference = FunctionReference1(
                        1, fragment, PrimeScreenFragment::class.java, "onOfferClicked",
                        "onOfferClicked(Lde/calteto/android/user/play/SubscriptionOfferModel;)V", 0, 3.toByte()
                    )
                    wa.updateRememberedValue(reference)
                    offerHandler = reference
                }
                val v = offerHandler as FunctionRefBase as OfferClickHandler
                // The two string resources are resolved here and passed down as s and s1, which
                // PrimeScreenContent forwards to LoginSection.
                val s = StringResources.stringResource(2132018006, wa)
                val s1 = StringResources.stringResource(2132018185, wa)
                var loginHandler = wa.rememberedValue()
                if (i3 == 4 || loginHandler === empty) {
                    val reference = FunctionReference0(
                        0, fragment, PrimeScreenFragment::class.java, "onLoginClicked", "onLoginClicked()V", 0,
                        12.toByte()
                    )
                    wa.updateRememberedValue(reference)
                    loginHandler = reference
                }
                val s2 = loginHandler as FunctionRefBase as ClickHandler
                var closeHandler = wa.rememberedValue()
                if (i3 == 4 || closeHandler === empty) {
                    closeHandler = FunctionReference0(
                        0, fragment, PrimeScreenFragment::class.java, "onPrimeCloseClicked", "onPrimeCloseClicked()V", 0,
                        13.toByte()
                    )
                    wa.updateRememberedValue(closeHandler)
                }
                // Passing 0 as flags lets PrimeScreenContent work out from its own change checks
                // which arguments differ.
                PrimeScreenContent(value, v, s, s1, s2, closeHandler as FunctionRefBase as ClickHandler, wa, 0)
            } else {
                wa.skipToGroupEnd()
            }
            val tv = wa.endRestartGroup()
            if (tv != null) {
                tv.updateBlock = PrimeScreenRestarter(fragment, i)
            }
        }

        // Reads the required "attribute_name" field and parses it; a missing field, a non-map
        // value or any other exception returns null instead of throwing.
        fun parseAttribute(fd: JsonMapData): ChannelContact? = try {
            parseChannelContact(fd.require("attribute_name"))
        } catch (e: Exception) {
            null
        }

        /**
         * Builds the [InnerTypeChain] for [kg] and its containing inner classifiers,
         * taking the arguments of [tz] starting at index [i].
         */
        fun buildNestedWrapper(
            tz: ArgumentsOwner,
            kg: ClassifierWithParameters?,
            i: Int
        ): InnerTypeChain? {
            // Null or error classifiers end the chain, and the outer wrapper then gets null as its
            // parent.
            if (kg == null || ErrorTypes.isError(kg)) return null

            // Example: if tz has arguments [A, B, C] and kg is inner with one parameter inside a
            // class with two, the first call takes [A] with nextIndex 1, and the recursive call on
            // the outer class takes [B, C] and ends at index 3.
            val nextIndex = kg.declaredTypeParameters().size + i

            // A non-inner classifier ends the chain and takes every remaining argument; a count
            // mismatch is reported, but the wrapper is still built from i to the end.
            if (!kg.isInner()) {
                if (nextIndex != tz.getArguments().size) {
                    TypeChecks.argumentCountMismatch(kg)
                }
                return InnerTypeChain(kg, tz.getArguments().subList(i, tz.getArguments().size), null)
            }

            // Inner classifiers take only their own slice, so the innermost class uses the first
            // arguments and each containing class uses the ones after it.
            val typeParameters = tz.getArguments().subList(i, nextIndex)

            val containingDeclaration = kg.containingDeclaration()

            return InnerTypeChain(
                kg,
                typeParameters,
                buildNestedWrapper(tz, containingDeclaration as? ClassifierWithParameters, nextIndex)
            )
        }

        /**
         * Checks that the parallelism level [i] is at least 1.
         */
        fun checkParallelism(i: Int) {
            // Zero and negative levels are reported through argumentError with the rejected value
            // in the message.
            if (i >= 1) {
                return
            }
            Checks.argumentError("Expected positive parallelism level, but got $i")
        }

        // Remembers two values in a fixed order: a holder created from false, then a collector
        // tied to the flow g and that holder. runEffect is keyed on g and returns the holder so
        // callers can read the collected flag.
        fun rememberBooleanState(g: InteractionFlow, wa: UiComposer): BooleanStateHolder {
            var o = wa.rememberedValue()
            val empty = ComposerCompanion.empty
            if (o === empty) {
                // Created only on first composition; later calls return the same holder, which
                // keeps its value across recompositions.
                o = androidx.compose.runtime.e.e(false)
                wa.updateRememberedValue(o)
            }
            val g1 = o as BooleanStateHolder
            var o1 = wa.rememberedValue()
            if (o1 === empty) {
                o1 = InteractionCollector(g, g1, null, 1.toByte())
                wa.updateRememberedValue(o1)
            }
            ComposeEffects.runEffect(o1 as EffectBlock, wa, g)
            return g1
        }

        /**
         * Method compresses [bs] by DEFLATE algorithm.
         */
        fun deflate(bs: ByteArray): ByteArray {
            // BEST_SPEED trades compression ratio for speed; the deflater is created outside the
            // stream so it can be ended explicitly.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                // Closing the stream through use finishes the deflate output, so every compressed
                // byte is in the buffer before toByteArray is called.
                DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterStream ->
                    deflaterStream.write(bs)
                }
            } finally {
                // Ends the deflater in finally so its native memory is freed even if writing
                // fails.
                deflater.end()
            }
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Returns the declared type parameters of [kg], preceded by the type parameters
         * captured from its enclosing declarations when [kg] is inner or local.
         */
        fun getAllTypeArguments(kg: ClassifierWithParameters): List<*> {
            // For a top-level or nested non-inner class that is not declared inside a function,
            // the declared parameters are the whole answer.
            val typeParameters = kg.declaredTypeParameters()
            if (!kg.isInner() && kg.containingDeclaration() !is CallableDeclaration) {
                return typeParameters
            }
            val parentFn = ContainingDeclarationFn.INSTANCE
            // Walks the containing declarations starting from the parent (drop 1), keeps only the
            // run of callable parents closest to kg, skips constructors and collects their type
            // parameters.
            val parents = SeqOps.drop(SeqOps.generate(parentFn, kg), 1)
            val callableParents = TakeWhileSeq(parents, DeclarationFns.isCallable)
            val nonConstructorParents = FilterSeq(callableParents, true, DeclarationFns.isNotConstructor)
            val capturedParameters = SeqOps.toList(
                FlatMapSeq(nonConstructorParents, DeclarationFns.typeParametersOf, IteratorFn.INSTANCE)
            )
            var classDeclaration: ClassDeclaration? = null
            // Looks for the nearest enclosing class; its type constructor's parameters are also
            // captured.
            for (parent in SeqOps.drop(SeqOps.generate(parentFn, kg), 1)) {
                if (parent is ClassDeclaration) {
                    classDeclaration = parent
                    break
                }
            }
            val classifier: ClassifierDeclaration? = classDeclaration
            val classParameters = classifier?.getTypeConstructor()?.parameters ?: emptyList()
            // When nothing was captured, the plain declared list is returned just as in the early
            // exit.
            if (capturedParameters.isEmpty() && classParameters.isEmpty()) {
                return kg.declaredTypeParameters()
            }
            // Captured parameters come first, class parameters before function ones, each wrapped
            // with kg and the count of declared parameters, followed by kg's own parameters.
            return (classParameters + capturedParameters).map { extraTypeParameter ->
                CapturedTypeParameter(extraTypeParameter as TypeParameterRef, kg, typeParameters.size)
            } + typeParameters
        }

        fun createHashTable(i: Int): Any? {
            // Only powers of two from 2 to 2^30 are allowed; the smallest array type that fits is
            // chosen, for example 256 gives a ByteArray, 512 a ShortArray and 131072 an IntArray.
            if (i >= 2 && i <= 1073741824 && Integer.highestOneBit(i) == i) {
                if (i <= 256) {
                    return ByteArray(i)
                }
                if (i <= 65536) {
                    return ShortArray(i)
                }
                return IntArray(i)
            }
            // Any other size, such as 3 or 1, is reported through illegalArgument and yields null.
            Checks.illegalArgument("must be power of 2 between 2^1 and 2^30: $i")
            return null
        }

        // Decodes either a Java object stream or the tagged format written by toByteArray. Inputs
        // larger than 10240 bytes are rejected and an empty array gives WorkData.EMPTY.
        fun dataFromByteArray(bs: ByteArray): WorkData? {
            if (bs.size <= 10240) {
                if (bs.isEmpty()) {
                    return WorkData.EMPTY
                }
                val map = LinkedHashMap<String, Any?>()
                try {
                    val input = ByteArrayInputStream(bs)
                    // Reads up to two bytes to check for the object-stream header; with a one-byte
                    // input the second header byte stays 0, so the check fails.
                    val header = ByteArray(2)
                    input.read(header)
                    // Java serialization streams start with 0xACED
                    val isObjectStream = header[0] == (-84).toByte() && header[1] == (-19).toByte()
                    // ByteArrayInputStream's mark starts at position 0, so reset rewinds to the
                    // start and the chosen stream sees the header again.
                    input.reset()
                    if (isObjectStream) {
                        ObjectInputStream(input).use { stream ->
                            val count = stream.readInt()
                            for (i in 0 until count) {
                                map[stream.readUTF()] = stream.readObject()
                            }
                        }
                    } else {
                        DataInputStream(input).use { stream ->
                            val magic = stream.readShort()
                            // The tagged format must start with the magic short and version 1; a
                            // mismatch goes through StateChecks.fail with the value read.
                            if (magic.toInt() == -21521) {
                                val version = stream.readShort()
                                if (version.toInt() != 1) {
                                    StateChecks.fail("Unsupported version number: $version")
                                }
                            } else {
                                StateChecks.fail("Magic number doesn't match: $magic")
                            }
                            val count = stream.readInt()
                            for (i in 0 until count) {
                                // Each record stores the tag byte and the value before its key,
                                // matching writeValue, so readValue must run before readUTF.
                                val value = readValue(stream, stream.readByte())
                                map[stream.readUTF()] = value
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Read failures are only logged; the map keeps the entries decoded before the
                    // error and is still wrapped and returned.
                    WorkLogger.get().error(e, DataTags.TAG, "Error in Data#fromByteArray: ")
                } catch (e: ClassNotFoundException) {
                    WorkLogger.get().error(e, DataTags.TAG, "Error in Data#fromByteArray: ")
                }
                return WorkData(map)
            }
            Checks.illegalState("Data cannot occupy more than 10240 bytes when serialized")
            return null
        }

        // Reverses writeValue's tags: 0 is null, 1 to 7 are single values, and 8 to 14 are boxed
        // arrays preceded by an int length.
        fun readValue(stream: DataInputStream, b: Byte): Serializable? {
            return when (b.toInt()) {
                0 -> null
                1 -> stream.readBoolean()
                2 -> stream.readByte()
                3 -> stream.readInt()
                4 -> stream.readLong()
                5 -> stream.readFloat()
                6 -> stream.readDouble()
                7 -> stream.readUTF()
                8 -> Array<Boolean>(stream.readInt()) { stream.readBoolean() }
                9 -> Array<Byte>(stream.readInt()) { stream.readByte() }
                10 -> Array<Int>(stream.readInt()) { stream.readInt() }
                11 -> Array<Long>(stream.readInt()) { stream.readLong() }
                12 -> Array<Float>(stream.readInt()) { stream.readFloat() }
                13 -> Array<Double>(stream.readInt()) { stream.readDouble() }
                // The fixed marker string written for null elements of string arrays is turned
                // back into null here.
                14 -> Array<String?>(stream.readInt()) {
                    val s = stream.readUTF()
                    if (s == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else s
                }
                else -> {
                    // Unknown tags, for example 15 or a negative byte, are reported with the tag
                    // value and read as null.
                    Checks.illegalState("Unsupported type $b")
                    null
                }
            }
        }

        // Expects a JSON map; when neither "channel" nor "contact" is present the result is null,
        // and a single field is enough to build a contact.
        fun parseChannelContact(value: JsonValue): ChannelContact? {
            val map = value.requireMap()
            val channel: String? = map.optionalField("channel")
            val contact: String? = map.optionalField("contact")
            if (channel == null && contact == null) {
                return null
            }
            return ChannelContact(channel, contact)
        }

        // Missing keys give null; otherwise the reified T picks the JsonValue accessor, with
        // false, 0 or 0.0 passed as fallbacks. Types not listed, such as Short, throw
        // JsonException naming the type and key.
        private inline fun <reified T> JsonMapData.optionalField(key: String): T? {
            val field = opt(key) ?: return null
            return when (T::class) {
                String::class -> field.optString() as T
                CharSequence::class -> field.optString() as T
                Boolean::class -> field.getBoolean(false) as T
                Long::class -> field.getLong(0L) as T
                ULong::class -> field.getLong(0L).toULong() as T
                Double::class -> field.getDouble(0.0) as T
                Float::class -> field.getFloat(0.0f) as T
                // Listed apart from Int so a java.lang.Integer type argument also matches.
                java.lang.Integer::class -> field.getInt(0) as T
                Int::class -> field.getInt(0) as T
                UInt::class -> field.getInt(0).toUInt() as T
                JsonListData::class -> field.optList() as T
                JsonMapData::class -> field.optMap() as T
                JsonValue::class -> field.toJsonValue() as T
                else -> throw JsonException("Invalid type '${T::class.simpleName}' for field '$key'")
            }
        }

        // Example: a locale printing as "de_DE" gives "?loc=de_de", and the URL becomes the base
        // resource string + "/share/podcast/" + s1 + "/" + the second part of s split by
        // EpisodeIds + the query.
        fun buildPodcastShareUrl(context: Context, s: String, s1: String): String {
            val locale = LocaleUtils.currentLocale(context).toString()
            val query = "?loc=" + locale.lowercase(Locale.ROOT)
            val episodePart = EpisodeIds.split(s).second as String
            return context.resources.getString(2132017557) + "/share/podcast/" + s1 + "/" + episodePart + query
        }

        // Same locale query as buildPodcastShareUrl, but the path carries only the podcast id s.
        fun buildPodcastUrl(context: Context, s: String): String {
            val locale = LocaleUtils.currentLocale(context).toString()
            val query = "?loc=" + locale.lowercase(Locale.ROOT)
            return context.resources.getString(2132017557) + "/share/podcast/" + s + query
        }

        // Station links use a different base string resource and the "/s/" path.
        fun getStationShareUrl(resources: Resources, s: String): String =
            resources.getString(2132018314) + "/s/" + s

        fun getLocationWithTranslation(view: View): Point {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            // The view's translation is added after truncation toward zero, so a translationX of
            // 10.7 adds 10 pixels.
            return Point(location[0] + view.translationX.toInt(), location[1] + view.translationY.toInt())
        }

        // Follows delegate chains recursively until it finds a TargetNode; a node that is neither
        // type ends the search with false.
        fun isTargetNode(hl: ContentNode): Boolean {
            if (hl is TargetNode) {
                return true
            }
            if (hl is DelegatingNode) {
                return isTargetNode(hl.delegate())
            }
            return false
        }

        // The check ignores case, so "A.CLASS" counts as a class file and returns false.
        fun isNotClassFile(ev: ArchiveEntry): Boolean = !ev.entryName().endsWith(".class", ignoreCase = true)

        // The same URL always maps to the same key: the MD5 digest of its UTF-8 bytes as hex.
        fun cacheKey(oq: RequestUrl): String =
            ByteStringFactory.encodeUtf8(oq.url).digest("MD5").hex()

        // Takes bits set in mask i2 from i1 and all other bits from i; for example i=1010,
        // i1=0101, i2=0011 gives 1001.
        fun maskBits(i: Int, i1: Int, i2: Int): Int = (i and i2.inv()) or (i1 and i2)

        // Small sizes grow fourfold and sizes from 32 up double, each after adding one: 10 becomes
        // 44 and 32 becomes 66.
        fun growCapacity(i: Int): Int = (i + 1) * (if (i < 32) 4 else 2)

        /**
         * Loads the schema information for table [s] from [xe].
         */
        fun readTableInfo(
            xe: SqlConnection,
            s: String
        ): TableSchema {

            // Read columns
            val columns = xe.prepare("PRAGMA table_info(`$s`)").use { cursor ->
                if (!cursor.step()) {
                    // table_info returns no rows for a table that does not exist, so the columns
                    // map is empty.
                    emptyMap<String, TableColumn>()
                } else {
                    // Column positions are looked up by name once, before the do-while loop reads
                    // the first row that step() already moved to.
                    val nameIndex = ColumnIndexes.columnIndexOf(cursor, "name")
                    val typeIndex = ColumnIndexes.columnIndexOf(cursor, "type")
                    val notNullIndex = ColumnIndexes.columnIndexOf(cursor, "notnull")
                    val pkIndex = ColumnIndexes.columnIndexOf(cursor, "pk")
                    val defaultValueIndex = ColumnIndexes.columnIndexOf(cursor, "dflt_value")
                    buildMap {
                        do {
                            val name = cursor.getText(nameIndex)
                            val type = cursor.getText(typeIndex)
                            val notNull = cursor.getLong(notNullIndex) != 0L
                            val primaryKeyPosition = cursor.getLong(pkIndex).toInt()
                            val defaultValue = if (cursor.isNull(defaultValueIndex)) {
                                null
                            } else {
                                cursor.getText(defaultValueIndex)
                            }
                            // pk is the column's 1-based position in the primary key, or 0 when
                            // the column is not part of it.
                            put(name, TableColumn(primaryKeyPosition, 2, name, type, defaultValue, notNull))
                        } while (cursor.step())
                    }
                }
            }

            // Read foreign keys
            val foreignKeys = xe.prepare("PRAGMA foreign_key_list(`$s`)").use { cursor ->
                val idIndex = ColumnIndexes.columnIndexOf(cursor, "id")
                // foreign_key_list returns one row per column pair; seq numbers the pairs within
                // one key, and id groups them.
                val seqIndex = ColumnIndexes.columnIndexOf(cursor, "seq")
                val tableIndex = ColumnIndexes.columnIndexOf(cursor, "table")
                val onDeleteIndex = ColumnIndexes.columnIndexOf(cursor, "on_delete")
                val onUpdateIndex = ColumnIndexes.columnIndexOf(cursor, "on_update")

                // The field mappings are read in a first pass, so the cursor must be reset before
                // the second pass that builds one key per id.
                val ordered = SchemaReader.readForeignKeyFieldMappings(cursor)

                cursor.reset()
                buildSet {
                    while (cursor.step()) {
                        // Only the row with seq 0 starts a key, so each multi-column key is added
                        // once and its columns come from the mappings with the same id.
                        if (cursor.getLong(seqIndex) != 0L) continue
                        val id = cursor.getLong(idIndex).toInt()
                        val myColumns = mutableListOf<String>()
                        val refColumns = mutableListOf<String>()
                        for (field in ordered.filter { (it as ForeignKeyField).id == id }) {
                            field as ForeignKeyField
                            myColumns.add(field.from)
                            refColumns.add(field.to)
                        }
                        add(
                            TableForeignKey(
                                cursor.getText(tableIndex),
                                cursor.getText(onDeleteIndex),
                                cursor.getText(onUpdateIndex),
                                myColumns,
                                refColumns
                            )
                        )
                    }
                }
            }

            // Read indices
            val indices = xe.prepare("PRAGMA index_list(`$s`)").use { cursor ->
                val nameIndex = ColumnIndexes.columnIndexOf(cursor, "name")
                val originIndex = ColumnIndexes.columnIndexOf(cursor, "origin")
                val uniqueIndex = ColumnIndexes.columnIndexOf(cursor, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    null
                } else {
                    buildSet {
                        while (cursor.step()) {
                            val origin = cursor.getText(originIndex)
                            // In SQLite's index_list, origin "c" marks an index made by CREATE
                            // INDEX; indices created by UNIQUE or PRIMARY KEY constraints are
                            // skipped.
                            if ("c" != origin) continue
                            val indexName = cursor.getText(nameIndex)
                            val unique = cursor.getLong(uniqueIndex) == 1L
                            val indexInfo = SchemaReader.readIndex(xe, indexName, unique)
                                ?: return@use null
                            add(indexInfo)
                        }
                    }
                }
            }

            return TableSchema(s, columns, foreignKeys, indices)
        }

        /**
         * Reads exactly [i] bytes into a new byte array.
         */
        fun readExactBytes(stream: InputStream, i: Int): ByteArray? {
            // read may return fewer bytes than asked, so the loop keeps filling from offset until
            // all i bytes are in; i of 0 returns an empty array at once.
            val bs = ByteArray(i)
            var offset = 0

            while (offset < i) {
                val read = stream.read(bs, offset, i - offset)
                if (read < 0) {
                    // A stream that ends early is reported with the requested count, and the
                    // partial buffer is dropped.
                    Checks.illegalState("Not enough bytes to read: $i")
                    return null
                }
                offset += read
            }

            return bs
        }

        /**
         * Inflates [i] compressed bytes from [stream] into an array of [i1] bytes.
         *
         * The compressed bytes are fed to the inflater in chunks so that no more than [i]
         * bytes are consumed from the stream.
         */
        fun inflateBytes(stream: FileInputStream, i: Int, i1: Int): ByteArray {
            // The output array has a fixed size i1, and each inflate call gets only the room left,
            // so output can never run past i1 bytes.
            val inflater = Inflater()
            var bs: ByteArray
            try {
                bs = ByteArray(i1)
                val buf = ByteArray(2048)
                var totalIn = 0
                var totalOut = 0
                // Stops as soon as the inflater finishes, needs a preset dictionary, or i
                // compressed bytes have been counted.
                while (!inflater.finished() && !inflater.needsDictionary() && totalIn < i) {
                    val read = stream.read(buf)
                    if (read < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalIn bytes. Expected $i bytes"
                        )
                    } else {
                        inflater.setInput(buf, 0, read)
                        try {
                            // totalIn grows by whole chunks of up to 2048 bytes, and only after
                            // inflate succeeds.
                            totalOut += inflater.inflate(bs, totalOut, i1 - totalOut)
                            totalIn += read
                        } catch (e: DataFormatException) {
                            // Corrupt data surfaces as IllegalStateException carrying the original
                            // message.
                            throw IllegalStateException(e.message)
                        }
                    }
                }
                // Both checks must pass: exactly i bytes counted and a finished inflater; ending
                // early or with extra bytes counted is reported.
                if (totalIn != i) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression. expected=$i actual=$totalIn"
                    )
                } else if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
            } finally {
                // Frees the inflater's native memory whether decompression succeeds or throws.
                inflater.end()
            }
            return bs
        }

        /**
         * Reads a non-negative decimal int from [qt] that must be followed by the end of the line.
         */
        fun readStrictInt(qt: BufferedSourceRef): Int {
            return try {
                val buffer = qt.buffer
                // At least one byte must be buffered, otherwise require fails before any parsing.
                qt.require(1L)
                var pos = 0L
                while (true) {
                    val next = pos + 1L
                    if (!qt.request(next)) {
                        break
                    }
                    val b = buffer.getByte(pos)
                    // Scans buffered digits without consuming them; a '-' is accepted only at
                    // position 0, so readDecimalLong below sees the same prefix.
                    if (b in '0'.code.toByte()..'9'.code.toByte() || pos == 0L && b == '-'.code.toByte()) {
                        pos = next
                        continue
                    }
                    // A first byte that is neither a digit nor '-' is rejected with its hex value,
                    // for example a leading space gives 0x20.
                    if (pos == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x" + b.toString(16))
                    }
                    break
                }

                val result = buffer.readDecimalLong()
                val remainder = qt.readUtf8LineStrict(Long.MAX_VALUE)
                // Example: "42\n" gives 42, while "42 \n" leaves " " as the remainder and "-1\n"
                // is negative, so both throw IOException.
                if (result < 0L || result > Int.MAX_VALUE || remainder.length > 0) {
                    throw IOException("expected an int but was \"$result$remainder\"")
                }
                result.toInt()
            } catch (e: NumberFormatException) {
                // NumberFormatException is passed on as an I/O error through Failures.ioError; the
                // 0 after it only completes the expression.
                Failures.ioError(e.message)
                0
            }
        }

        /**
         * Reads [i] bytes from [stream] as a little-endian long.
         */
        fun readLittleEndianLong(stream: InputStream, i: Int): Long {
            // Example: bytes [0x01, 0x02] give 1 + (2 shl 8) = 513; and 255 stops sign extension,
            // so 0xFF counts as 255, not -1.
            val bs = readExactBytes(stream, i)
            var result: Long = 0
            for (i1 in 0 until i) {
                result += ((bs!![i1].toLong() and 255L) shl 8 * i1)
            }
            return result
        }

        /**
         * Removes the entry for [o] (and [o1] when [os1] is given) from the compact hash table
         * [o2] and returns its index, or -1 when it is not present.
         */
        fun findInHashTable(
            o: Any?,
            o1: Any?,
            i: Int,
            o2: Any?,
            `is`: IntArray,
            os: Array<Any?>,
            os1: Array<Any?>?
        ): Int {
            // Layout: o2 holds, per bucket, a 1-based entry index (0 means empty); each int in
            // `is` holds the high hash bits outside mask i and, inside the mask, the 1-based index
            // of the next entry in the chain.
            val hash = HashSmear.smearedHash(o)
            val index = hash and i
            var next = getArrayEntry(index, o2)
            if (next != 0) {
                // Example with i=7: a hash of 0x2D lands in bucket 5, and only entries whose high
                // bits equal 0x28 are compared by key.
                val hashMask = i.inv()
                val hashPrefix = hash and hashMask
                var prevNodeIndex = -1
                while (true) {
                    // Converts the stored 1-based link to the 0-based slot index.
                    next--
                    val entry = `is`[next]
                    // os1 is compared only when given, so the same routine serves both key-only
                    // and key/value tables.
                    if ((entry and hashMask) == hashPrefix && o == os[next] && (os1 == null || o1 == os1[next])) {
                        val newNext = entry and i
                        // Unlinks the match by pointing the bucket head, or the previous entry's
                        // link bits, at the match's successor; the slot in `is`, os and os1 is
                        // left as it is.
                        if (prevNodeIndex == -1) {
                            setArrayEntry(index, newNext, o2)
                            return next
                        }
                        `is`[prevNodeIndex] = maskBits(`is`[prevNodeIndex], newNext, i)
                        return next
                    }
                    val following = entry and i
                    // A link of 0 ends the chain without a match.
                    if (following == 0) {
                        return -1
                    }
                    prevNodeIndex = next
                    next = following
                }
            }
            return -1
        }

        // Forwards the episode's id, name and parent id to shareEpisodeText, after a debug log.
        fun shareEpisode(context: Context, episode: Episode) {
            DebugLog.tree.debug("shareEpisode with: episode = %s", episode)
            shareEpisodeText(
                context = context,
                id = episode.id,
                title = episode.name,
                podcastId = episode.parentId
            )
        }

        fun shareEpisodeText(context: Context, id: String, title: String, podcastId: String) {
            val resources = context.resources
            // The shared text is a formatted string resource filled with the title and the podcast
            // share URL built from the episode id and podcast id.
            val text = resources.getString(2132018125, title, buildPodcastShareUrl(context, id, podcastId))
            val shareTitle = resources.getString(2132018128)
            val intent = Intent("android.intent.action.SEND")
            val log = DebugLog.tree
            log.debug("prepareTextIntent called with: text = %s, title = %s", text, shareTitle)
            intent.putExtra("android.intent.extra.TEXT", text)
            intent.putExtra("android.intent.extra.TITLE", shareTitle)
            intent.setType("text/plain")
            // The chooser has a null title, so the system picks its own; tracking happens only
            // after startActivity returns without throwing.
            context.startActivity(Intent.createChooser(intent, null))
            log.debug("[%s] called with: %s", "trackShare", Arrays.toString(arrayOf<Any>(MediaType.EPISODE, id)))
            ShareTracker.trackShare(context, MediaType.EPISODE, id)
        }

        fun shareStation(context: Context, s: String) {
            val log = DebugLog.tree
            // Unlike the episode share, only the URL goes out as text, with no title extra.
            log.debug("shareStation called with: id = %s", s)
            val url = getStationShareUrl(context.resources, s)
            val intent = Intent("android.intent.action.SEND")
            log.debug("prepareUrlIntent called with: url = %s", url)
            intent.putExtra("android.intent.extra.TEXT", url)
            intent.setType("text/plain")
            context.startActivity(Intent.createChooser(intent, null))
            log.debug("[%s] called with: %s", "trackShare", Arrays.toString(arrayOf<Any>(PlayableType.STATION, s)))
            ShareTracker.trackShare(context, PlayableType.STATION, s)
        }

        /**
         * Returns the class name of [o] followed by its identity hash code in hex.
         */
        fun objectToDebugString(o: Any): String {
            // Anonymous classes have an empty simple name, so their full binary name is used
            // instead.
            val className =
                if (o.javaClass.isAnonymousClass) o.javaClass.name else o.javaClass.simpleName
            // The identity hash is padded to at least seven hex digits: 0xabc becomes "0000abc".
            return className + "@" + String.format("%07x", System.identityHashCode(o))
        }

        // Reads table entries as unsigned, so a stored byte of -1 gives 255 and a short of -1
        // gives 65535; any other type must be an IntArray or the cast throws.
        fun getArrayEntry(i: Int, o: Any?): Int = when (o) {
            is ByteArray -> o[i].toInt() and 255
            is ShortArray -> o[i].toInt() and 65535
            else -> (o as IntArray)[i]
        }

        // Narrow arrays keep only the low bits: writing 300 into a ByteArray stores 44, which
        // getArrayEntry reads back as 44.
        fun setArrayEntry(i: Int, i1: Int, o: Any?) {
            when (o) {
                is ByteArray -> {
                    o[i] = i1.toByte()
                    return
                }

                is ShortArray -> {
                    o[i] = i1.toShort()
                    return
                }

                else -> {
                    (o as IntArray)[i] = i1
                    return
                }
            }
        }

        // Writes the tagged format that dataFromByteArray reads: magic short, version 1, entry
        // count, then for each entry a tag, the value and finally the key.
        fun WorkData.toByteArray(): ByteArray {
            val map = values
            try {
                val outputStream = ByteArrayOutputStream()
                return DataOutputStream(outputStream).use { dataOutputStream ->
                    dataOutputStream.writeShort(-21521) // Magic identifier for Data.
                    dataOutputStream.writeShort(1)
                    dataOutputStream.writeInt(map.size)
                    for (entry in map.entries) {
                        writeValue(dataOutputStream, entry.key as String, entry.value)
                    }
                    dataOutputStream.flush()
                    // The size limit is checked after writing, and the IllegalStateException is
                    // not the IOException caught below, so it reaches the caller.
                    if (dataOutputStream.size() > 10240) {
                        throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
                    }
                    outputStream.toByteArray()
                }
            } catch (e: IOException) {
                // I/O failures are logged and turned into an empty array, which dataFromByteArray
                // reads back as WorkData.EMPTY.
                WorkLogger.get().error(e, DataTags.TAG, "Error in Data#toByteArray: ")
                return ByteArray(0)
            }
        }

        // Writes a type tag, then the payload, then key s; the tag numbers must match readValue's
        // branches exactly.
        fun writeValue(dataOutputStream: DataOutputStream, s: String, value: Any?) {
            when (value) {
                null -> {
                    dataOutputStream.writeByte(0)
                }
                is Boolean -> {
                    dataOutputStream.writeByte(1)
                    dataOutputStream.writeBoolean(value)
                }
                is Byte -> {
                    dataOutputStream.writeByte(2)
                    dataOutputStream.writeByte(value.toInt())
                }
                is Int -> {
                    dataOutputStream.writeByte(3)
                    dataOutputStream.writeInt(value)
                }
                is Long -> {
                    dataOutputStream.writeByte(4)
                    dataOutputStream.writeLong(value)
                }
                is Float -> {
                    dataOutputStream.writeByte(5)
                    dataOutputStream.writeFloat(value)
                }
                is Double -> {
                    dataOutputStream.writeByte(6)
                    dataOutputStream.writeDouble(value)
                }
                is String -> {
                    dataOutputStream.writeByte(7)
                    dataOutputStream.writeUTF(value)
                }
                else -> {
                    if (value !is Array<*>) {
                        Failures.unsupported(value::class.qualifiedName, "Unsupported value type ")
                        return
                    }
                    // Picks the tag from the array's runtime class, so only boxed arrays like
                    // Array<Int> are accepted and primitive IntArray ends in the unsupported
                    // branch above.
                    val type = when (value::class) {
                        Array<Boolean>::class -> 8
                        Array<Byte>::class -> 9
                        Array<Int>::class -> 10
                        Array<Long>::class -> 11
                        Array<Float>::class -> 12
                        Array<Double>::class -> 13
                        Array<String>::class -> 14
                        else -> {
                            Failures.unsupported(value::class.simpleName, "Unsupported value type ")
                            return
                        }
                    }
                    dataOutputStream.writeByte(type)
                    dataOutputStream.writeInt(value.size)
                    for (element in value) {
                        when (type) {
                            // Null or mistyped elements are written as the type's zero value, and
                            // strings as a marker string, which readValue turns back into null.
                            8 -> dataOutputStream.writeBoolean((element as? Boolean) ?: false)
                            9 -> dataOutputStream.writeByte((element as? Byte)?.toInt() ?: 0)
                            10 -> dataOutputStream.writeInt((element as? Int) ?: 0)
                            11 -> dataOutputStream.writeLong((element as? Long) ?: 0L)
                            12 -> dataOutputStream.writeFloat((element as? Float) ?: 0.0f)
                            13 -> dataOutputStream.writeDouble((element as? Double) ?: 0.0)
                            14 -> dataOutputStream.writeUTF(
                                (element as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                            )
                        }
                    }
                }
            }
            dataOutputStream.writeUTF(s)
        }

        /**
         * Parse the values from a "Vary" header.
         */
        fun parseVaryHeader(mi: HeaderList): Set<String> {
            // Collects every header named "Vary", ignoring case, and splits each value on commas
            // with trimming.
            val size: Int = mi.size()
            var result: MutableSet<String>? = null
            for (i in 0 until size) {
                if (!"Vary".equals(HeaderAccess.nameAt(mi, i), ignoreCase = true)) {
                    continue
                }
                val value = HeaderAccess.valueAt(mi, i)
                if (result == null) {
                    // A case-insensitive TreeSet drops duplicates that differ only in case, so
                    // "Accept-Encoding, accept-encoding" gives one entry.
                    result = TreeSet(Objects.requireNonNull(String.CASE_INSENSITIVE_ORDER))
                }
                for (fieldValue in value.split(',')) {
                    result.add(fieldValue.trim())
                }
            }
            // Responses without any Vary header get an empty set, not null.
            return result ?: emptySet()
        }

        /**
         * Writes the low [width] bytes of [value] to [out] in little-endian order.
         */
        fun writeLongBytes(out: OutputStream, value: Long, width: Int) {
            val size = ByteArray(width)
            for (i in size.indices) {
                // Byte i takes bits 8*i to 8*i+7; for example 0x0102 with width 2 is written as
                // [0x02, 0x01].
                size[i] = ((value shr 8 * i) and 0xFFL).toByte()
            }
            out.write(size)
        }

        /**
         * Writes [value] as two little-endian bytes to [stream].
         */
        fun writeShortBytes(stream: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits of value are written; higher bits are dropped.
            writeLongBytes(stream, value.toLong(), 2)
        }

        /**
         * Runs [callable] with a lax StrictMode thread policy and restores the previous policy afterwards.
         */
        fun <T> callWithLaxThreadPolicy(callable: Callable<T>): T {
            // The current policy is saved before switching so the finally block can restore it
            // even if the callable throws.
            val threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
                return callable.call()
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        /**
         * Throws a [zzat] with message [s] when [z] is false.
         */
        fun checkCondition(s: String, z: Boolean) {
            if (!z) {
                throw zzat.a(null, s)
            }
        }

        /**
         * Returns `this` / [i] rounded towards positive infinity.
         *
         * @throws ArithmeticException if [i] == 0.
         */
        infix fun Int.divideCeiling(i: Int): Int {
            // The mode is fixed to CEILING, so of the branches below only the CEILING one is ever
            // taken.
            val mode = RoundingMode.CEILING
            if (i == 0) {
                throw ArithmeticException("/ by zero")
            }
            var div = this / i
            val rem = this - i * div
            if (rem != 0) {
                // signum is 1 when both operands have the same sign and -1 otherwise, because the
                // xor sign bit shifted by 31 is either 0 or -1.
                val signum = ((this xor i) shr 31) or 1
                val increment = when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        MathChecks.checkRoundingUnnecessary(false)
                        false
                    }
                    RoundingMode.DOWN -> false
                    RoundingMode.FLOOR -> signum < 0
                    RoundingMode.UP -> true
                    // Example: 7 / 2 gives div 3, remainder 1 and signum 1, so the result is 4; -7
                    // / 2 gives -3 with signum -1, so it stays -3, the ceiling of -3.5.
                    RoundingMode.CEILING -> signum > 0
                    RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                        val absRem = Math.abs(rem)
                        // subtracting two nonnegative ints can't overflow
                        // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(i) / 2).
                        val cmpRemToHalfDivisor = absRem - (Math.abs(i) - absRem)
                        cmpRemToHalfDivisor > 0
                    }
                }
                if (increment) {
                    div += signum
                }
            }
            return div
        }

        // Starts from one byte per char and adds the extra bytes: 1 more for each char below
        // U+0800 but above ASCII, and the rest is handled by encodedLengthGeneral.
        fun utf8Length(sequence: String): Int {
            val len = sequence.length
            var i = 0
            // The ASCII prefix needs no extra count, since each char there is one byte.
            while (i < len && sequence[i] < '\u0080') {
                i++
            }
            var count = len

            while (i < len) {
                val c = sequence[i]
                if (c < '\u0800') {
                    // (127 - c) >>> 31 is 1 only when c is above 127; for example "aé" gives 2 + 1
                    // = 3 bytes.
                    count += (127 - c.code).ushr(31)
                    i++
                } else {
                    try {
                        count += encodedLengthGeneral(sequence, i)
                    } catch (e: UnpairedSurrogateException) {
                        // An unpaired surrogate makes the count undefined, so the length of the
                        // library's own UTF-8 encoding of the string is returned instead.
                        return sequence.toByteArray(StandardCharsets.UTF_8).size
                    }
                    break
                }
            }
            // A count below len can only come from int overflow; adding 2^32 gives the true length
            // for the tooLong report.
            if (count >= len) {
                return count
            }
            RuntimeFailures.tooLong(count + 4294967296L)
            return 0
        }

        // Counts extra bytes from start onward: 1 for chars from U+0080 to U+07FF, 2 for other
        // chars (3 bytes each), and 2 for a surrogate pair plus 2 more for its second half, so a
        // pair totals 4 bytes.
        private fun encodedLengthGeneral(sequence: String, start: Int): Int {
            val len = sequence.length
            var i = start
            var count = 0
            while (i < len) {
                val c = sequence[i]
                if (c < '\u0800') {
                    count += (127 - c.code).ushr(31)
                } else {
                    count += 2
                    if (c in '\uD800'..'\uDFFF') {
                        // codePointAt returns the lone surrogate itself (below 0x10000) when no
                        // valid pair starts here, so that case throws; a valid pair skips its low
                        // half with the extra i++.
                        if (Character.codePointAt(sequence, i) < 0x10000) {
                            throw UnpairedSurrogateException("Unpaired surrogate at index $i of $len")
                        }
                        i++
                    }
                }
                i++
            }
            return count
        }

    }
}
