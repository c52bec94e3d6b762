/*
 * Provides one static method that accepts any value, including null, and does nothing with it.
 */
package app.discard;

public class Discard {
  public static void discard(Object value){}
}
