/*
 * Holds two parsers in one class, chosen by variant. Variant 0 turns digit-only UPC or EAN scans
 * into a ProductResult. Any other value parses WIFI: text into a g0_2 result. PARSERS registers
 * variant 1 earlier than variant 0.
 */
package barcode.result;

import barcode.result.g0_2;

public final class ProductOrWifiParser extends ResultParser {

    public final int variant;

    public ProductOrWifiParser(int variant) {
        this.variant = variant;
    }

    @Override
    public ParsedResult parse(l8.p_2 result) {
        switch (variant) {
            case 0: {
                l8.a_2 format = result.d;
                // Only these four barcode formats count as products; any other format returns null
                // so later parsers can try.
                if (format == l8.a_2.UPC_A || format == l8.a_2.UPC_E ||
                        format == l8.a_2.EAN_8 || format == l8.a_2.EAN_13) {
                    String rawText = getTextWithoutBom(result);
                    // The length passed is the text's own length, so this only checks that the
                    // text is non-empty and made of ASCII digits.
                    if (!isDigitsOfLength(rawText, rawText.length())) {
                        return null;
                    }
                    String normalizedProductID;
                    // Only an 8-digit UPC-E is converted through b9.x.s; every other product code
                    // is used as scanned.
                    if (format == l8.a_2.UPC_E && rawText.length() == 8) {
                        normalizedProductID = b9.x.s(rawText);
                    } else {
                        normalizedProductID = rawText;
                    }
                    return new ProductResult(rawText, normalizedProductID);
                }
                return null;
            }
            default: {
                String rawText = getTextWithoutBom(result);
                String prefix = "WIFI:";
                if (!rawText.startsWith(prefix)) {
                    return null;
                }
                String content = rawText.substring(prefix.length());
                // Fields are name:value pairs ending in ';'. For example,
                // "WIFI:S:Home;T:WPA;P:pw;;" gives SSID Home, type WPA and password pw. A network
                // without an SSID returns null.
                String ssid = getFirstField("S:", content, ';', false);
                if (ssid == null || ssid.isEmpty()) {
                    return null;
                }
                String pass = getFirstField("P:", content, ';', false);
                String type = getFirstField("T:", content, ';', false);
                if (type == null) {
                    // A missing T: field defaults to the open-network type.
                    type = "nopass";
                }
                String ph2 = getFirstField("PH2:", content, ';', false);
                String hidden = getFirstField("H:", content, ';', false);
                boolean hiddenBoolean = false;
                if (hidden != null) {
                    // An H: value other than true or false is taken as the PH2 value when no PH2:
                    // field was given. Otherwise it is parsed as the hidden flag, where anything
                    // but "true" in any case becomes false.
                    if (ph2 == null && !"true".equalsIgnoreCase(hidden) && !"false".equalsIgnoreCase(hidden)) {
                        ph2 = hidden;
                    } else {
                        hiddenBoolean = Boolean.parseBoolean(hidden);
                    }
                }
                String identity = getFirstField("I:", content, ';', false);
                String anonymousIdentity = getFirstField("A:", content, ';', false);
                String eapMethod = getFirstField("E:", content, ';', false);
                return new g0_2(type, ssid, pass, hiddenBoolean, identity, anonymousIdentity, eapMethod, ph2);
            }
        }
    }
}
