/*
 * Dagger binding that builds ErrorHandlerAction instances. The linker calls attach first to
 * resolve the application-qualified Context and the ErrorNotifier, and get then reads both from
 * those bindings. The third argument passed to the superclass is false.
 */
package de.calteto.android.api.rx;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.ErrorNotifier;

import javax.inject.Provider;

public final class ErrorHandlerAction$$InjectAdapter extends Binding<ErrorHandlerAction> implements Provider<ErrorHandlerAction> {
  private Binding<Context> context;
  private Binding<ErrorNotifier> errorNotifier;

  public ErrorHandlerAction$$InjectAdapter() {
    super("de.calteto.android.api.rx.ErrorHandlerAction", "members/de.calteto.android.api.rx.ErrorHandlerAction", false, ErrorHandlerAction.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string includes the ForApplication qualifier, so this resolves the application
    // Context and not an activity Context.
    context = (Binding<Context>) linker.requestBinding("@de.calteto.android.inject.ForApplication()/android.content.Context", ErrorHandlerAction.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>) linker.requestBinding("de.calteto.android.content.ErrorNotifier", ErrorHandlerAction.class, getClass().getClassLoader());
  }

  @Override
  public ErrorHandlerAction get() {
    // Builds a new ErrorHandlerAction on every call; attach must already have run, otherwise both
    // binding fields are still null.
    return new ErrorHandlerAction(context.get(), errorNotifier.get());
  }

}
