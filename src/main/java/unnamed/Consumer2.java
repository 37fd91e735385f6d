package unnamed;

/** Takes a value and acts on it (as media3's and androidx.core's Consumer). */
public interface Consumer2<T> {
    void accept(T value);
}
