/*
 * Connects an AboutRadioFragment to its layout for Butter Knife. bind looks up the version text
 * view and five clickable views, sends each click to a fragment method, and returns an unbinder.
 * The unbinder keeps references to the clickable views so that unbind can later clear the field
 * and detach every listener. An unbinder can be used only once.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class AboutRadioFragment$$ViewBinder<T extends AboutRadioFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to exist in source, and castView casts the view to
    // TextView. The quoted text describes the binding in Butter Knife's error message when the
    // view is missing or has the wrong type.
    target.mTvVersionInfo = finder.castView(finder.findRequiredView(source, R.id.tvVersionInfo, "field 'mTvVersionInfo'"), R.id.tvVersionInfo, "field 'mTvVersionInfo'");
    view = finder.findRequiredView(source, R.id.tvImpressum, "method 'openImpressum'");
    // Kept in the unbinder so that unbind can remove this listener later.
    unbinder.impressumView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap calls openImpressum only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openImpressum();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTermsAndConds, "method 'openTermsAndConditions'");
    unbinder.termsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openTermsAndConditions();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrivacy, "method 'openPrivacyPolicy'");
    unbinder.privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeedbackAndFaq, "method 'openFeedbackAndFaq'");
    unbinder.feedbackAndFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFeedbackAndFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.rateThisApp, "method 'openRateThisApp'");
    unbinder.rateThisAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openRateThisApp();
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses: a binder for a fragment subclass can return its own InnerUnbinder that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplifies the unbinding code for subclasses.
   */
  protected static class InnerUnbinder<T extends AboutRadioFragment> implements Unbinder {
    private T target;

    View impressumView;
    View termsAndConditionsView;
    View privacyPolicyView;
    View feedbackAndFaqView;
    View rateThisAppView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound field, then removes all five click listeners so the views stop holding the
     * anonymous listeners, which reference target.
     */
    protected void unbind(T target) {
      target.mTvVersionInfo = null;

      impressumView.setOnClickListener(null);
      termsAndConditionsView.setOnClickListener(null);
      privacyPolicyView.setOnClickListener(null);
      feedbackAndFaqView.setOnClickListener(null);
      rateThisAppView.setOnClickListener(null);
    }
  }
}
