package de.calteto.android.domain.models;

/**
 * These are all possible types of first time dialogs
 */
public enum FirstTimeDialogType
{
    NONE,
    SEARCH,
    LISTS;


    /**
     * Matches the enum name ignoring case, so "search" gives SEARCH. Returns null for unknown or
     * null input rather than NONE.
     */
    public static FirstTimeDialogType from(final String mode)
    {
        for (FirstTimeDialogType dialogType : FirstTimeDialogType.values())
        {
            if (dialogType.name().equalsIgnoreCase(mode))
            {
                return dialogType;
            }
        }

        return null;
    }

}
