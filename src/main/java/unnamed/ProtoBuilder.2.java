/*
 * Each of the four add methods first detaches from a built instance by calling copyOnWrite and
 * clearing isBuilt. Only then does it pass the value to the matching ProtoOps static on the
 * instance. Keeping that order means a write never lands in the instance that was current when
 * isBuilt was set.
 */
package unnamed;

public final class ProtoBuilder extends StringConcatOperand {
    public ProtoBuilder(MessageBase message) {
        super(message);
    }

    public final void addDefault(ProtoValue value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ProtoOps.addDefault((ProtoOps) this.instance, value);
    }

    public final void addSecond(ProtoValue value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ProtoOps.addSecond((ProtoOps) this.instance, value);
    }

    public final void addThird(ProtoValue value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ProtoOps.addThird((ProtoOps) this.instance, value);
    }

    public final void addFourth(ProtoValue value) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        ProtoOps.addFourth((ProtoOps) this.instance, value);
    }
}
