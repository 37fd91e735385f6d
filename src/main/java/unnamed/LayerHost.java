package unnamed;

/**
 * An activity that can show a prime layer over its content (the main activity: deep links,
 * settings and the preroll's prime banner ask it to).
 */
public interface LayerHost {

    /** Shows the layer; extra is what the asking link or screen passes along, or null. */
    void showLayer(LayerType type, String extra);
}
