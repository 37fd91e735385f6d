/*
 * Packs two composable callbacks into one g94 object, chosen by the constructor used. Both receive
 * the composer as the first argument and an Integer of flags as the second. Kind 0 uses the flags
 * to decide whether to emit content or skip. Kind 1 always forwards to the owner's content method.
 */
package unnamed;

public final class ComposeLambda implements g94 {
    // 0 draws the image, 1 recomposes the card's content.
    public final byte kind;
    public final aj painter;
    public final ImageCard owner;
    public final ln1 contentScale;

    public ComposeLambda(aj argPainter, ImageCard title, ln1 contentScale) {
        this.kind = (byte)0;
        this.painter = argPainter;
        this.owner = title;
        this.contentScale = contentScale;
    }

    /**
     * This overload sets kind 1; param is not stored or read.
     */
    public ComposeLambda(ImageCard owner, aj argPainter, ln1 contentScale, int param) {
        this.kind = (byte)1;
        this.owner = owner;
        this.painter = argPainter;
        this.contentScale = contentScale;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0:
                final wa4 composer = (wa4) o;
                final int intValue = ((Integer) o2).intValue();
                // The flags decide between emitting and Q(). For example, 3 gives N(1, true) and 2
                // gives N(0, false); only the low two bits are read.
                if (composer.N(intValue & 0x1, (0x3 & intValue) != 2)) {
                    // The call to ip1.a is bracketed between V with this fixed key and p(false),
                    // so these two must stay paired on this path.
                    composer.V(866651995);
                    // The label comes from the owner at call time, not at construction, so later
                    // changes to owner.label are seen here.
                    ip1.a(this.painter, this.owner.label, this.contentScale, composer, 0);
                    composer.p(false);
                }
                else {
                    composer.Q();
                }
                return agb.a;
            default:
                ((Integer) o2).intValue();
                this.owner.content(this.painter, this.contentScale, (wa4)o, ld4.S(1));
                return agb.a;
        }
    }
}
