/*
 * Parses text starting with smtp: or SMTP: into an h_2 result; mixed-case prefixes are rejected.
 * After the five-character prefix, the text up to the first colon becomes the single-element array
 * argument. The next colon splits the rest into the last two arguments.
 */
package barcode.result;

import barcode.result.h_2;

public final class EmailParser extends ResultParser {

  @Override
  public ParsedResult parse(l8.p_2 result) {
    String rawText = getTextWithoutBom(result);
    if (!(rawText.startsWith("smtp:") ||
          rawText.startsWith("SMTP:"))) {
      return null;
    }
    String tempText = rawText.substring(5);
    int colonStart = tempText.indexOf(':');
    String emailID = null;
    String body = null;
    if (colonStart >= 0) {
      // For example, "smtp:a@b:Hi:Text" gives "a@b", "Hi" and "Text". With no colon, both later
      // values stay null.
      emailID = tempText.substring(colonStart + 1);
      tempText = tempText.substring(0, colonStart);
      colonStart = emailID.indexOf(':');
      if (colonStart >= 0) {
        body = emailID.substring(colonStart + 1);
        emailID = emailID.substring(0, colonStart);
      }
    }
    return new h_2(new String[]{tempText}, null, null, emailID, body);
  }
}
