package unnamed;

/**
 * Look of a state check box (its {@code checkboxStyle} attribute: 0 muted, 1 accentuated); the
 * buttons' drawable functions pick their icons by it.
 */
public enum CheckBoxStyle {
    MUTED,
    ACCENTUATED
}
