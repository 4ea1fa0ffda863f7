/*
 * Parses text starting with smsto: or mmsto: (all lower or all upper case) into an SmsResult.
 * After the six-character prefix, the text before the first colon is the number and the rest is
 * the body.
 */
package barcode.result;

public final class SmsParser extends ResultParser {

    @Override
    public ParsedResult parse(l8.p_2 result) {
        String rawText = getTextWithoutBom(result);
        if (!(rawText.startsWith("smsto:") ||
                rawText.startsWith("SMSTO:") ||
                rawText.startsWith("mmsto:") ||
                rawText.startsWith("MMSTO:"))) {
            return null;
        }

        String number = rawText.substring(6);
        String body = null;
        int bodyStart = number.indexOf(':');
        // For example, "SMSTO:12345:Hi" gives number "12345" and body "Hi". With no colon, the
        // body stays null.
        if (bodyStart >= 0) {
            body = number.substring(bodyStart + 1);
            number = number.substring(0, bodyStart);
        }

        return new SmsResult(number, null, null, body);
    }
}
