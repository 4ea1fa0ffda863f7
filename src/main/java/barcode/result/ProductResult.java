/*
 * Product-code result whose display text is the first constructor argument, the scanned digits.
 */
package barcode.result;

public final class ProductResult extends ParsedResult {

  public final String productID;

  public ProductResult(String productID, String normalizedProductID) {
    super(ResultType.PRODUCT);
    this.productID = productID;
  }

  @Override
  public String getDisplayText() {
    return productID;
  }
}
