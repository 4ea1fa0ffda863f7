/*
 * SMS result holding numbers, a subject and a body. Its display text lists each number, then the
 * subject and the body, one per line, skipping null or empty parts.
 */
package barcode.result;

public final class SmsResult extends ParsedResult {

  public final String[] numbers;
  public final String subject;
  public final String body;

  /**
   * Single-number form: the number becomes a one-element array and the subject is null.
   */
  public SmsResult(String number, String via, String subject, String body) {
    super(ResultType.SMS);
    this.numbers = new String[]{number};
    this.subject = null;
    this.body = body;
  }

  /**
   * Array form: the numbers array, subject and body are stored as given.
   */
  public SmsResult(String[] numbers, String[] vias, String subject, String body) {
    super(ResultType.SMS);
    this.numbers = numbers;
    this.subject = subject;
    this.body = body;
  }

  @Override
  public String getDisplayText() {
    StringBuilder result = new StringBuilder(100);
    appendAll(numbers, result);
    appendLine(subject, result);
    appendLine(body, result);
    return result.toString();
  }
}
