package de.calteto.android.domain.models.pagestates;

import de.calteto.android.domain.models.DataModel;

/**
 * State, a model which represents data state of a page representation.
 */
public interface PageState extends DataModel {
}
