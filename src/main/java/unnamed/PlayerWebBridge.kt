/*
 * Controls the web player held by viewState and styles its host view. play and pause choose a
 * JavaScript snippet by the widget type's ordinal and pass it to evaluateScript.
 * applyBackgroundAndTint styles the WebView if present, else the player view, else it stores the
 * style on viewState. onContentChanged always records the new item but only notifies when the
 * resolved display text changes.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.urbanairship.UALog

/**
 * [PlayerBridge] implementation for HTML5 player web widgets (HTML5 video, YouTube embed, Vimeo).
 * Controls playback via JavaScript evaluation on the underlying WebView.
 */
class PlayerWebBridge(
    val viewState: WebViewHolder,
    val playerState: PlayerConfig,
    val context: Context,
) : PlayerBridge {

    /**
     * The cast throws if widget is not a PlayerKind, and ordinals other than 1 to 3 do nothing.
     * Only the ordinal-2 script checks that its object and method exist before calling.
     */
    fun play() {
        val script = when ((playerState.widget as PlayerKind).type.ordinal) {
            1 -> "videoElement.play();"
            2 -> "if (player && player.playVideo) player.playVideo();"
            3 -> "vimeoPlayer.play();"
            else -> null
        }
        script?.let { evaluateScript(it) }
    }

    fun pause() {
        val script = when ((playerState.widget as PlayerKind).type.ordinal) {
            1 -> "videoElement.pause();"
            2 -> "if (player && player.pauseVideo) player.pauseVideo();"
            3 -> "vimeoPlayer.pause();"
            else -> null
        }
        script?.let { evaluateScript(it) }
    }

    override fun applyBackgroundAndTint(previous: StyleResult, resolvedBlock: StyleResult) {
        val bgColor = resolvedBlock.backgroundColor
        val bgShape = resolvedBlock.shape
        val webView = viewState.webView

        if (webView != null) {
            val originalFg = webView.background
            val colorStates = DrawableStates.defaultState
            val ctx = viewState.getContext()
            if (bgShape == null) {
                if (bgColor != null) {
                    val backgroundColor = bgColor.resolveColor(ctx)
                    ViewDrawableUtils.replaceBackground(viewState, originalFg, ColorDrawable(backgroundColor))
                }
            } else {
                // One builder carrying the shape's corners produces both drawables, so their
                // outlines match.
                val builder = DrawableBuilder()
                bgShape.applyCorners(builder, ContextSupplier(ctx))
                val bgDrawable = TintedShapeDrawable(builder.build())

                if (viewState is ClipTarget) {
                    bgShape.applyClipPath(viewState, ContextSupplier(ctx))
                }

                val fgDrawable = TintedShapeDrawable(builder.build())

                // Despite the names, bgColors holds the state sets and bgStates the colors. The
                // foreground fill is color 0, which is transparent in ARGB, so this drawable shows
                // only its stroke.
                val bgStates = mutableListOf<Int>()
                val bgColors = mutableListOf<IntArray>()
                bgStates.add(0)
                bgColors.add(colorStates)
                fgDrawable.setFillColor(
                    ColorStateList(bgColors.toTypedArray(), ArrayUtils.toIntArray(bgStates))
                )

                val borderWidthDp = bgShape.sizeFallback
                var borderWidthPx: Int? = null
                if (borderWidthDp != null) {
                    // toInt() drops any fraction, so 1.5 becomes 1 before conversion. The pixel
                    // value is kept for the padding below.
                    borderWidthPx = ViewDrawableUtils.dpToPx(ctx, borderWidthDp.toInt())
                    fgDrawable.state.strokeWidth = borderWidthPx
                    fgDrawable.invalidateSelf()
                }

                val fgBorderConfig = bgShape.borderConfig
                if (fgBorderConfig != null) {
                    val borderColor = fgBorderConfig.resolveColor(ctx)
                    val strokeStates = mutableListOf<Int>()
                    val strokeColors = mutableListOf<IntArray>()
                    // ColorStateList uses the first matching state set, so the disabledColor entry
                    // must stay ahead of the defaultState entry.
                    strokeStates.add(ViewDrawableUtils.disabledColor(borderColor))
                    strokeColors.add(intArrayOf(-16842910))
                    strokeStates.add(borderColor)
                    strokeColors.add(colorStates)
                    fgDrawable.setStrokeColor(
                        ColorStateList(strokeColors.toTypedArray(), ArrayUtils.toIntArray(strokeStates))
                    )
                }

                // With no background color the fill falls back to 0, still using the same
                // two-entry order as the stroke.
                val finalColor = bgColor?.resolveColor(ctx) ?: 0
                val finalStates = mutableListOf<Int>()
                val finalColors = mutableListOf<IntArray>()
                finalStates.add(ViewDrawableUtils.disabledColor(finalColor))
                finalColors.add(intArrayOf(-16842910))
                finalStates.add(finalColor)
                finalColors.add(colorStates)
                bgDrawable.setFillColor(
                    ColorStateList(finalColors.toTypedArray(), ArrayUtils.toIntArray(finalStates))
                )

                ViewDrawableUtils.replaceBackground(viewState, originalFg, bgDrawable)

                viewState.setForeground(fgDrawable)
                // Padding equals the stroke width on every side. For example, a 6 px stroke gives
                // 6 px of padding, which keeps content inside the border.
                if (borderWidthPx != null) {
                    val px = borderWidthPx.toInt()
                    ViewDrawableUtils.applyPadding(viewState, px, px, px, px)
                }
            }
        } else {
            val playerView = viewState.playerView
            if (playerView != null) {
                ViewDrawableUtils.applyBackground(playerView, playerView.background, bgShape, bgColor)
            } else {
                // With neither view present, the resolved style is kept on viewState instead of
                // being applied.
                viewState.pendingStyle = resolvedBlock
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        viewState.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setEnabled(enabled: Boolean) {
        viewState.setEnabled(enabled)
    }

    override fun onContentChanged(mediaItem: MediaItem) {
        val view = viewState

        view.currentItem = mediaItem
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val resolved = playerState.resolveDisplayText(mediaItem, nightMode)

        // When the text is equal, only currentItem changes, so repeated calls for the same item
        // fire no callback.
        if (resolved != view.displayText) {
            view.displayText = resolved
            val resolver = view.model.titleResolver as TitleResolver?
            val title = resolver?.resolveTitle(resolved)

            val callback = view.sourceCallback
            if (callback != null) {
                // The resolved title takes precedence over the raw text. reloadAction runs only
                // when no callback is set.
                callback(if (title != null) title.value else resolved)
            } else {
                view.reloadAction?.run()
            }
        }
    }

    /**
     * Does nothing without a WebView. WebView requires evaluateJavascript to be called on its UI
     * thread, so play and pause must be called there. The returned result is only logged.
     */
    fun evaluateScript(script: String) {
        UALog.v { "Evaluating player script: $script" }
        val web = viewState.webView
        web?.evaluateJavascript(script) { result ->
            UALog.v { "Player script result: $result" }
        }
    }
}
