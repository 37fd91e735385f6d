/*
 * Contract for an entity that is itself a list of other entities, exposed through getElements.
 */
package de.calteto.android.data.entities;

import java.util.List;

public interface DataListEntity<T extends DataEntity> extends DataEntity {

    List<T> getElements();

}
