/*
 * Supplies a SelectStationDialogFragment with its alarm station list view model. The value is
 * taken from one provider each time injectMembers or the static setter runs.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;

import de.calteto.android.viewmodel.AlarmStationListViewModel;

import javax.inject.Provider;

public final class SelectStationDialogFragment_MembersInjector implements MembersInjector<SelectStationDialogFragment> {
  private final Provider<AlarmStationListViewModel> mAlarmStationListViewModelProvider;

  public SelectStationDialogFragment_MembersInjector(
      Provider<AlarmStationListViewModel> mAlarmStationListViewModelProvider) {
    this.mAlarmStationListViewModelProvider = mAlarmStationListViewModelProvider;
  }

  public static MembersInjector<SelectStationDialogFragment> create(
      Provider<AlarmStationListViewModel> mAlarmStationListViewModelProvider) {
    return new SelectStationDialogFragment_MembersInjector(mAlarmStationListViewModelProvider);
  }

  @Override
  public void injectMembers(SelectStationDialogFragment instance) {
    // The null check runs first, so a null fragment never reaches the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAlarmStationListViewModel = mAlarmStationListViewModelProvider.get();
  }

  public static void injectMAlarmStationListViewModel(SelectStationDialogFragment instance,
      Provider<AlarmStationListViewModel> mAlarmStationListViewModelProvider) {
    // This is the same write without the null check, so a null instance fails on the field access.
    instance.mAlarmStationListViewModel = mAlarmStationListViewModelProvider.get();
  }
}
