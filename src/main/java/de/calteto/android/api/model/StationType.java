/*
 * Kind of station entry; its constant names must match the JSON values that Gson reads.
 */
package de.calteto.android.api.model;

public enum StationType {
    radio_station,
    podcast
}
