/*
 * A single global-layout listener in which typeId picks the popup or view that reacts after a
 * layout pass, and target is cast to that case's class. Most cases show the popup again while its
 * anchor is still shown and dismiss it otherwise, so the popup tracks layout changes on every
 * pass. Cases 1, 4 and 5 remove the listener after running, so each of them acts only once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Must agree with target's class; any unknown value falls to the DropdownOwner default.
	 */
	public final byte typeId;
	public final Object target;

	public GlobalLayoutDispatcher(byte typeId, Object target) {
		this.typeId = typeId;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		switch (typeId) {
		case 0: {
			parser _this = (parser) target;
			// Acts only once ready: a hidden host dismisses its list popup, and a shown one shows
			// it again and tells the provider, if there is one, that it is visible.
			if (_this.isReady()) {
				if (!_this.isShown()) {
					_this.getListPopupWindow().dismiss();
				} else {
					_this.getListPopupWindow().show();
					if (_this.provider != null) {
						_this.provider.subUiVisibilityChanged(true);
					}
				}
			}
			return;
		}
		case 1: {
			AppCompatSpinner _this = (AppCompatSpinner) target;
			// Shows the popup with the spinner's current text direction and alignment only if it
			// is not already showing, then unregisters, because the observer may be null.
			if (!_this.getInternalPopup().isShowing()) {
				_this.mPopup.show(_this.getTextDirection(), _this.getTextAlignment());
			}
			ViewTreeObserver vto = _this.getViewTreeObserver();
			if (vto != null) {
				vto.removeOnGlobalLayoutListener(this);
			}
			return;
		}
		case 2: {
			AnchoredPopup _this = (AnchoredPopup) target;
			View anchor = _this.anchorView;
			// getGlobalVisibleRect writes into visibleRect. The popup is laid out and shown only
			// while its anchor is attached and partly visible; otherwise it is dismissed.
			if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(_this.visibleRect)) {
				_this.prepareLayout();
				_this.show();
			} else {
				_this.dismiss();
			}
			return;
		}
		case 3: {
			MenuPopup _this = (MenuPopup) target;
			ArrayList items = _this.items;
			// The first entry's hidden flag stands for the whole menu, so an empty list or a
			// hidden first popup skips the pass.
			if (_this.isReady()
					&& items.size() > 0
					&& !((SubMenuEntry) items.get(0)).subPopup.hidden) {
				if (_this.anchorView != null && _this.anchorView.isShown()) {
					Iterator i = _this.items.iterator();
					while (i.hasNext()) {
						SubMenuEntry lpm = (SubMenuEntry) i.next();
						lpm.subPopup.show();
					}
				} else {
					_this.dismiss();
				}
			}
			return;
		}
		case 4: {
			EpisodeSearchFragmentArgs _this = (EpisodeSearchFragmentArgs) target;
			View descriptionEllipsizedTextView = ((AppCompatTextView) _this.parts.header.textView);
			View anchor = _this.anchorView;
			// The measured sizes go into static LocaleUtils fields, so other code reading them
			// sees the latest pass; the width also gains the logo padding.
			LocaleUtils.measuredHeight = descriptionEllipsizedTextView.getMeasuredHeight();
			LocaleUtils.adjustedWidth = descriptionEllipsizedTextView.getMeasuredWidth()
					+ anchor.getContext().getResources().getDimensionPixelSize(R.dimen.episode_logo_right_padding);
			ViewVisibility.applySize(_this.parts.container, LocaleUtils.measuredHeight, LocaleUtils.adjustedWidth);
			ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			Context ctx = anchor.getContext();
			View overlayContainer__pp = _this.parts.container;
			float fontScale = ctx.getResources().getConfiguration().fontScale;
			Log2.logger.info("font settings on device= [%f]", fontScale);
			int res;
			// Picks the top margin by font scale: 0.85 gives small, 1.0 normal, 1.15 large and 1.3
			// extra large.
			if (fontScale < 0.86f) {
				res = R.dimen.overlay_container_top_padding_small;
			} else if (fontScale < 1.01f) {
				res = R.dimen.overlay_container_top_padding_normal;
			} else if (fontScale < 1.16f) {
				res = R.dimen.overlay_container_top_padding_large;
			} else {
				res = R.dimen.overlay_container_top_padding_extra_large;
			}
			params.setMargins(0, ctx.getResources().getDimensionPixelSize(res), 0, 0);
			overlayContainer__pp.setLayoutParams(params);
			((AppCompatTextView) _this.parts.header.textView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
			return;
		}
		case 5: {
			SelectableList _this = (SelectableList) target;
			// Unregistered first, so the early return for a null or empty selection also stops
			// later calls.
			_this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if(_this.selectedItems == null || _this.selectedItems.size() == 0){
				_this.refresh(true);
				return;
			}
			boolean started = false;
			OverlayAnimationListener listener = new OverlayAnimationListener((byte) 0, _this);
			int firstVisibleRowIndex = _this.listView.getFirstVisiblePosition();
			for (int i = 0; i < _this.listView.getChildCount(); i++) {
				View listRow = _this.listView.getChildAt(i);
				// Visible child i shows adapter position firstVisible plus i.
				SelectableItem dataItem = (SelectableItem) _this.adapter.getItem(firstVisibleRowIndex + i);
				if (_this.selectedItems.contains(dataItem)) {
					Animation anim = new AlphaAnimation(0, 1);
					anim.setDuration(_this.animationDuration);
					anim.setFillEnabled(true);
					anim.setFillAfter(true);
					// Only the first fade gets the listener, so it fires once per pass rather than
					// once per row.
					if (!started) {
						started = true;
						anim.setAnimationListener(listener);
					}
					listRow.clearAnimation();
					listRow.startAnimation(anim);
				}
			}
			return;
		}
		// Same rule as case 3, but for a single popup.
		default: {
			DropdownOwner _this = (DropdownOwner) target;
			SubPopup popup = _this.popup;
			if (_this.isReady() && !popup.hidden) {
				if (_this.anchorView != null && _this.anchorView.isShown()) {
					popup.show();
				} else {
					_this.dismiss();
				}
			}
			return;
		}
		}
	}
}
