/*
 * Mutable holder for one ControllerHandle, null until a caller assigns it.
 */
package unnamed;

public final class MediaSessionHolder2 {

    public ControllerHandle controller;

}
