/*
 * Flow collector whose mode byte, fixed at construction, picks one of three reactions for a
 * SettingsViewModel. Mode 0 pushes each emitted SettingsState into the switch element, and mode 1
 * writes the configured selection into the view model's mutable state. Any other mode reports a
 * tap. Each branch finishes without suspending and returns Unit.
 */
package unnamed;

public final class StateUpdateCollector implements FlowCollector3 {
    public final byte mode;
    public final SettingsViewModel viewModel;

    public StateUpdateCollector(SettingsViewModel settingsViewModel, byte b) {
        this.mode = b;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        final SettingsViewModel settingsViewModel = this.viewModel;
        switch (b) {
            case 0: {
                SettingsState settingsState = (SettingsState) obj;
                boolean selected = SettingsState.isSelected(settingsState, null,
                        ((SettingsConfig) settingsViewModel.config).selectionKey, 1);
                // The element may be absent, so each update is skipped when it is null. It is read
                // again before setEnabled, so each step uses the element current at that point.
                SwitchSettingElement element = (SwitchSettingElement) settingsViewModel.element;
                if (element != null) {
                    element.setChecked(selected);
                }

                boolean enabled = settingsState.enabled;
                element = (SwitchSettingElement) settingsViewModel.element;
                if (element != null) {
                    element.setEnabled(enabled);
                }

                return unit;
            }

            case 1: {
                MutableState state = settingsViewModel.stateHolder.state;
                Object value;
                SettingsConfig config;
                // retry until the state is replaced without a concurrent change
                do {
                    value = state.getValue();
                    config = (SettingsConfig) settingsViewModel.config;
                } while (!state.compareAndSet(value, SettingsState.copy((SettingsState) value,
                        new SettingSelection(null, config.selectionKey, config.selectionValue), false, 5)));

                return unit;
            }

            default: {
                int flags = ViewNodeParent.flags;
                // Every mode other than 0 and 1 lands here, so an unexpected mode byte is treated
                // as a tap.
                settingsViewModel.onInteraction(InteractionType.TAP, null);
                return unit;
            }
        }
    }
}
