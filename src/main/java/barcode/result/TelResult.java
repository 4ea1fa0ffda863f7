/*
 * Phone-number result whose display text is the number, followed on a new line by the title if one
 * is non-empty.
 */
package barcode.result;

public final class TelResult extends ParsedResult {

  public final String telephone;
  public final String title;

  public TelResult(String telephone, String telURI, String title) {
    super(ResultType.TEL);
    this.telephone = telephone;
    this.title = null;
  }

  @Override
  public String getDisplayText() {
    StringBuilder result = new StringBuilder(20);
    appendLine(telephone, result);
    appendLine(title, result);
    return result.toString();
  }
}
