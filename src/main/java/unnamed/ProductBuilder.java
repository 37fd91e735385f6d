/*
 * Mutable holder for a product id and type, which build validates before creating ProductParams
 * from this builder. The no-argument constructor leaves both fields null, so build then fails on
 * the missing id.
 */
package unnamed;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public ProductParams build() {
        // A first_party type throws before any other check, so only other types can produce
        // ProductParams.
        if ("first_party".equals(this.productType)) {
            CoroutineErrors.throwIllegalArgument("Serialized doc id must be provided for first party products.");
            return null;
        }
        if (this.productId == null) {
            CoroutineErrors.throwIllegalArgument("Product id must be provided.");
            return null;
        }
        if (this.productType == null) {
            CoroutineErrors.throwIllegalArgument("Product type must be provided.");
            return null;
        }
        return new ProductParams(this);
    }

    public ProductBuilder() {}
}
