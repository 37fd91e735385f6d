/*
 * Implements ScaleProvider with a density and a font scale of 1.0 for every kind value, including
 * values other than 0, so the stored kind never changes either result.
 */
package unnamed;

public final class ConstantSpeedScale implements ScaleProvider {
    public final byte kind;

    public ConstantSpeedScale(byte b) {
        this.kind = b;
    }

    @Override // unnamed.ScaleProvider
    public final float density() {
        switch (this.kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override // unnamed.ScaleProvider
    public final float fontScale() {
        switch (this.kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
