/*
 * Parses tel: or TEL: text into a TelResult whose number is the text after the prefix, up to any
 * '?'.
 */
package barcode.result;

public final class TelParser extends ResultParser {

  @Override
  public ParsedResult parse(l8.p_2 result) {
    String rawText = getTextWithoutBom(result);
    if (!(rawText.startsWith("tel:") ||
          rawText.startsWith("TEL:"))) {
      return null;
    }
    // An upper-case prefix is rewritten to lower case for the URI form. For example, "TEL:123?x"
    // gives the number "123".
    String telURI = rawText.startsWith("TEL:") ? "tel:" + rawText.substring(4) : rawText;
    int queryStart = rawText.indexOf('?', 4);
    String telNumber = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
    return new TelResult(telNumber, telURI, null);
  }

}
