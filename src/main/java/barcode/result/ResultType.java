/*
 * Categories that a ParsedResult is tagged with, set through the ParsedResult constructor.
 */
package barcode.result;

public enum ResultType {

  ADDRESSBOOK,
  EMAIL_ADDRESS,
  PRODUCT,
  URI,
  TEXT,
  GEO,
  TEL,
  SMS,
  CALENDAR,
  WIFI,
  ISBN,
  VIN

}
