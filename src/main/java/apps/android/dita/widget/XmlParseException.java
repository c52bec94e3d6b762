/*
 * Checked exception with an optional detail message for XML parsing errors.
 */
package apps.android.dita.widget;

public class XmlParseException extends Exception {
  public XmlParseException() {
    super();
  }

  public XmlParseException(String detailMessage) {
    super(detailMessage);
  }
}
