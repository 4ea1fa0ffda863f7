/*
 * Base for the text parsers and home of parseResult, which tries each entry of PARSERS in array
 * order and returns the first non-null result. When none matches, it falls back to an a0_2 built
 * from the raw text. Because the first match wins, the order of the array decides which parser
 * claims text that several could accept. The static helpers strip a leading byte-order mark, test
 * digit strings, pull ';'-terminated fields out of prefix-tagged text with backslash unescaping,
 * split URI query strings and read hex digits.
 */
package barcode.result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import barcode.result.a0_2;
import barcode.result.b_2;
import barcode.result.c;
import barcode.result.c0_2;
import barcode.result.d0_2;
import barcode.result.e_2;
import barcode.result.f0_2;
import barcode.result.f_2;
import barcode.result.i_2;
import barcode.result.j_2;
import barcode.result.l_2;
import barcode.result.n_2;
import barcode.result.p_2;

public abstract class ResultParser {

  /**
   * Read in this order by parseResult. Some classes appear twice with different constructor
   * arguments, and each instance acts as a separate parser.
   */
  public static final ResultParser[] PARSERS = {
          new f_2(),
          new c(),
          new j_2(),
          new b_2(0),
          new d0_2(),
          new e_2(),
          new p_2(1),
          new i_2(),
          new EmailParser(),
          new TelParser(),
          new b_2(1),
          new SmsParser(),
          new n_2(),
          new ProductOrWifiParser(1),
          new l_2(1),
          new c0_2(),
          new p_2(0),
          new ProductOrWifiParser(0),
          new l_2(0),
          new f0_2()
  };

  public static final Pattern DIGITS = Pattern.compile("\\d+");
  public static final Pattern AMPERSAND = Pattern.compile("&");
  public static final Pattern EQUALS = Pattern.compile("=");
  /**
   * Passed to toArray so it returns a String[]; being empty, it is never written to.
   */
  public static final String[] EMPTY_STR_ARRAY = new String[0];

  /**
   * Drops one leading U+FEFF byte-order mark, so prefix checks such as "WIFI:" still match text
   * that starts with one.
   */
  public static String getTextWithoutBom(l8.p_2 result) {
    String rawText = result.a;
    if (rawText.startsWith("\ufeff")) {
      return rawText.substring(1);
    }
    return rawText;
  }

  public abstract ParsedResult parse(l8.p_2 result);

  public static boolean isDigitsOfLength(CharSequence s, int length) {
    // Without the UNICODE_CHARACTER_CLASS flag, \d means only 0-9. For example, ("12345", 5) is
    // true, while ("12a45", 5) and ("123", 5) are false.
    return s != null && length > 0 && length == s.length() && DIGITS.matcher(s).matches();
  }

  /**
   * Collects every value that follows prefix and ends at an unescaped field character, removing
   * backslash escapes and optionally trimming. Empty values are dropped, and null is returned when
   * none remain. For example, prefix "P:" on P:a\;b; gives the single value "a;b". The first ';'
   * is escaped, so the search moves on to the second.
   */
  public static String[] splitField(String prefix, String value, char field, boolean trim) {
    int prefixLength = prefix.length();
    int valueLength = value.length();
    List<String> tokens = null;
    int start = 0;
    while (start < valueLength) {
      int first = value.indexOf(prefix, start);
      if (first < 0) {
        break;
      }
      int nameStart = prefixLength + first;
      start = nameStart;
      boolean more = true;
      while (more) {
        start = value.indexOf(field, start);
        if (start < 0) {
          // A field without a closing separator is not taken
          start = valueLength;
        } else {
          int escapeLength = 0;
          // Counts the backslashes directly before the separator. An odd count means the separator
          // itself is escaped; an even count means the backslashes escape each other.
          for (int lastPreEscape = start - 1; lastPreEscape >= 0 && value.charAt(lastPreEscape) == '\\'; lastPreEscape--) {
            escapeLength++;
          }
          if (escapeLength % 2 != 0) {
            start++; // The field separator was escaped, continue looking
            continue;
          }
          if (tokens == null) {
            tokens = new ArrayList<>(3); // lazy init
          }
          String token = value.substring(nameStart, start);
          int escape = token.indexOf('\\');
          if (escape >= 0) {
            int max = token.length();
            StringBuilder unescaped = new StringBuilder(max - 1);
            unescaped.append(token.toCharArray(), 0, escape);
            boolean nextIsEscaped = false;
            // Each backslash is dropped and the character after it is kept literally, so two
            // backslashes in a row become one.
            for (int i = escape; i < max; i++) {
              char tokenChar = token.charAt(i);
              if (nextIsEscaped || tokenChar != '\\') {
                unescaped.append(tokenChar);
                nextIsEscaped = false;
              } else {
                nextIsEscaped = true;
              }
            }
            token = unescaped.toString();
          }
          if (trim) {
            token = token.trim();
          }
          if (!token.isEmpty()) {
            tokens.add(token);
          }
          // Moves past the separator so the next prefix search starts after this field.
          start++;
        }
        // The inner loop repeats only through the continue for an escaped separator; a found or
        // missing separator ends it.
        more = false;
      }
    }
    if (tokens == null || tokens.isEmpty()) {
      return null;
    }
    return tokens.toArray(EMPTY_STR_ARRAY);
  }

  /**
   * Returns only the first value, or null when splitField found none.
   */
  public static String getFirstField(String prefix, String rawText, char field, boolean trim) {
    String[] fields = splitField(prefix, rawText, field, trim);
    if (fields == null) return null;
    return fields[0];
  }

  /**
   * Returns null when there is no '?'; otherwise returns a map of URL-decoded values. Pairs
   * without '=' are skipped, and only the first '=' splits a pair. A repeated key keeps its last
   * value. A value that URLDecoder rejects with IllegalArgumentException is left out. For example,
   * "x?a=1&b=%20+&c" gives a="1" and b="  ".
   */
  public static Map<String, String> parseQueryParams(String uri) {
    int hasParams = uri.indexOf('?');
    if (hasParams < 0) {
      return null;
    }
    Map<String, String> result = new HashMap<>(3);
    for (String keyValue : AMPERSAND.split(uri.substring(hasParams + 1))) {
      String[] keyValueTokens = EQUALS.split(keyValue, 2);
      if (keyValueTokens.length == 2) {
        String key = keyValueTokens[0];
        try {
          String value;
          String rawValue = keyValueTokens[1];
          try {
            value = URLDecoder.decode(rawValue, "UTF-8");
          } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
          }
          result.put(key, value);
        } catch (IllegalArgumentException iae) {
          // values that cannot be decoded are skipped
        }
      }
    }
    return result;
  }

  /**
   * The fallback uses theResult.a as given, so a leading byte-order mark stays in the plain-text
   * result.
   */
  public static ParsedResult parseResult(l8.p_2 theResult) {
    for (ResultParser parser : PARSERS) {
      ParsedResult result = parser.parse(theResult);
      if (result != null) {
        return result;
      }
    }
    return new a0_2(theResult.a, null);
  }

  /**
   * Wraps a non-null string in a one-element array; null stays null rather than becoming an array
   * that holds null.
   */
  public static String[] singletonArray(String string) {
    if (string == null) {
      return null;
    }
    return new String[]{string};
  }

  /**
   * Maps 0-9, a-f and A-F to 0 to 15, so 'c' gives 12; any other character gives -1.
   */
  public static int hexDigitValue(char c) {
    if (c <= '9' && c >= '0') {
      return c - '0';
    }
    if (c >= 'a' && c <= 'f') {
      return c - 'a' + 10;
    }
    if (c >= 'A' && c <= 'F') {
      return c - 'A' + 10;
    }
    return -1;
  }
}
