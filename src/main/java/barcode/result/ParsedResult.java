/*
 * Base for typed scan results. Each result carries a ResultType and builds its own display text,
 * which toString returns. The two helpers join non-null, non-empty strings with newlines, so no
 * blank lines appear.
 */
package barcode.result;

public abstract class ParsedResult {
  public final ResultType type;

  public ParsedResult(ResultType type) {
    this.type = type;
  }

  public abstract String getDisplayText();

  @Override
  public final String toString() {
    return getDisplayText();
  }

  public static void appendLine(String s, StringBuilder result) {
    if (s != null && !s.isEmpty()) {
      // A newline goes only between entries, never before the first one.
      if (result.length() > 0) {
        result.append('\n');
      }
      result.append(s);
    }
  }

  public static void appendAll(String[] s, StringBuilder result) {
    if (s != null) {
      for (String item : s) {
        appendLine(item, result);
      }
    }
  }
}
