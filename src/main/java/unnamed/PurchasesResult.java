/*
 * Immutable pair of a billing result and its purchase list with value equality. Both fields take
 * part in equals, hashCode and toString.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List<Purchase> purchasesList;

    public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
        // The getClass calls throw NullPointerException on a null argument, so neither field is
        // ever null and hashCode can call them directly.
        billingResult.getClass();
        purchasesList.getClass();
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasesResult)) {
            return false;
        }
        PurchasesResult otherResult = (PurchasesResult) other;
        if (!java.util.Objects.equals(this.billingResult, otherResult.billingResult)) {
            return false;
        }
        return java.util.Objects.equals(this.purchasesList, otherResult.purchasesList);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the billing hash plus the list hash: hashes 2 and 5 give 67.
        int hash = 31 * this.billingResult.hashCode();
        return hash + this.purchasesList.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PurchasesResult(billingResult=");
        sb.append(this.billingResult);
        sb.append(", purchasesList=");
        return MessageHelpers.appendListAndString(sb, this.purchasesList, ")");
    }
}
