/*
 * Immutable holder of an owner, a BigInteger amount, a descriptor and an Integer rank; owner, rank
 * and descriptor are exposed through DescriptorBase2's getters while amount is read only as a
 * field.
 */
package unnamed;

import java.math.BigInteger;

public final class RankedDescriptor extends DescriptorBase2 {
    public final OwnerRef owner;
    public final BigInteger amount;
    public final Descriptor descriptor;
    public final Integer rank;

    public RankedDescriptor(OwnerRef ownerRef, BigInteger bigInteger, Descriptor descriptor, Integer num) {
        this.owner = ownerRef;
        this.amount = bigInteger;
        this.descriptor = descriptor;
        this.rank = num;
    }

    @Override
    public final Owner getOwner() {
        // OwnerRef is handed out through the wider Owner type.
        return this.owner;
    }

    @Override
    public final Integer getRank() {
        return this.rank;
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.descriptor;
    }
}
