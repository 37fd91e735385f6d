/*
 * Dagger binding that builds ErrorReporter instances. attach asks the linker for the Bus binding,
 * getDependencies reports it, and get creates a reporter from the supplied Bus, so attach must run
 * before get.
 */
package de.calteto.android.error;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ErrorReporter$$InjectAdapter extends Binding<ErrorReporter> implements Provider<ErrorReporter> {
  private Binding<Bus> bus;

  public ErrorReporter$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new reporter.
    super("de.calteto.android.error.ErrorReporter", "members/de.calteto.android.error.ErrorReporter", false, ErrorReporter.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ErrorReporter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
  }

  @Override
  public ErrorReporter get() {
    return new ErrorReporter(bus.get());
  }

}
