/*
 * Enumerates the tag system names, and each one reports its own constant name through the
 * ApiSystemName getName contract.
 */
package de.calteto.android.domain.consts;

import de.calteto.android.domain.consts.api.ApiSystemName;

public enum TagSystemName implements ApiSystemName {

    TAG_TOPICS,
    TAG_GENRES,
    TAG_COUNTRIES,
    TAG_CITIES,
    TAG_LANGUAGES,
    ;

    @Override
    public String getName() {
        return name();
    }
}
