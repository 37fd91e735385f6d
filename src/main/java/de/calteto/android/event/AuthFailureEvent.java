/*
 * Event class with no fields, so an instance carries nothing beyond its type.
 */
package de.calteto.android.event;

public class AuthFailureEvent {

}
