/*
 * Immutable description of one subscription offer: product and base-plan ids, offer token,
 * formatted base price, current price, billing period and a list of discounts. equals, hashCode
 * and toString each cover all seven fields, so instances behave as values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionOfferModel {
    public final String productId;
    public final String basePlanId;
    public final String offerToken;
    public final String basePriceFormatted;
    public final Price currentPrice;
    public final BillingPeriodInfo billingPeriod;
    public final List discounts;

    public SubscriptionOfferModel(String productId, String basePlanId, String offerToken, String basePriceFormatted, Price currentPrice, BillingPeriodInfo billingPeriod, ArrayList discounts) {
        // Only basePlanId and offerToken are null-checked; getClass throws NullPointerException on
        // null.
        basePlanId.getClass();
        offerToken.getClass();
        this.productId = productId;
        this.basePlanId = basePlanId;
        this.offerToken = offerToken;
        this.basePriceFormatted = basePriceFormatted;
        this.currentPrice = currentPrice;
        this.billingPeriod = billingPeriod;
        this.discounts = discounts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionOfferModel)) {
            return false;
        }
        SubscriptionOfferModel other = (SubscriptionOfferModel) obj;
        // basePlanId, offerToken and discounts go through PayloadUtils.objectsEqual while the rest
        // call equals directly, so a null productId, basePriceFormatted, currentPrice or
        // billingPeriod on this side throws here.
        if (!this.productId.equals(other.productId) || !PayloadUtils.objectsEqual(this.basePlanId, other.basePlanId) || !PayloadUtils.objectsEqual(this.offerToken, other.offerToken) || !this.basePriceFormatted.equals(other.basePriceFormatted) || !this.currentPrice.equals(other.currentPrice) || !this.billingPeriod.equals(other.billingPeriod) || !PayloadUtils.objectsEqual(this.discounts, other.discounts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order; every field compared in equals feeds the hash, so
        // equal objects hash equally.
        int stringsHash = (((this.productId.hashCode() * 31 + this.basePlanId.hashCode()) * 31 + this.offerToken.hashCode()) * 31 + this.basePriceFormatted.hashCode()) * 31;
        int priceHash = (stringsHash + this.currentPrice.hashCode()) * 31;
        // Only discounts is null-guarded here; a null list contributes 0.
        return ((priceHash + this.billingPeriod.hashCode()) * 31) + (this.discounts == null ? 0 : this.discounts.hashCode());
    }

    @Override
    public final String toString() {
        // The labels appended in order give the form SubscriptionOfferModel(productId=...,
        // basePlanId=..., offerToken=..., ..., discounts=...).
        StringBuilder builder = new StringBuilder("SubscriptionOfferModel(productId=").append(this.productId).append(", basePlanId=").append(this.basePlanId).append(", offerToken=");
        MessageHelpers.appendFourStrings(builder, this.offerToken, ", basePriceFormatted=", this.basePriceFormatted, ", currentPrice=");
        builder.append(this.currentPrice);
        builder.append(", billingPeriod=");
        builder.append(this.billingPeriod);
        builder.append(", discounts=");
        return MessageHelpers.appendListAndString(builder, this.discounts, ")");
    }
}
