/*
 * Dagger binding that builds ErrorHandlerAction through its injected constructor. The linker first
 * calls attach, which resolves the application-qualified Context binding and the ErrorNotifier
 * binding. getDependencies then reports both so the graph can check them, and get asks each for a
 * value to construct the action.
 */
package de.calteto.android.api.rx.actions;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.ErrorNotifier;

import java.util.Set;

import javax.inject.Provider;

public final class ErrorHandlerAction$$InjectAdapter extends Binding<ErrorHandlerAction> implements Provider<ErrorHandlerAction> {
  private Binding<Context> context;
  private Binding<ErrorNotifier> errorNotifier;

  public ErrorHandlerAction$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a fresh
    // instance.
    super("de.calteto.android.api.rx.actions.ErrorHandlerAction", "members/de.calteto.android.api.rx.actions.ErrorHandlerAction", false, ErrorHandlerAction.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("@de.calteto.android.inject.interfaces.ForApplication()/android.content.Context", ErrorHandlerAction.class, getClass().getClassLoader());
    errorNotifier = (Binding<ErrorNotifier>)linker.requestBinding("de.calteto.android.content.ErrorNotifier", ErrorHandlerAction.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(errorNotifier);
  }

  @Override
  public final ErrorHandlerAction get() {
    return new ErrorHandlerAction(context.get(), errorNotifier.get());
  }
}
