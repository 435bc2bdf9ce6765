/*
 * Mutable box for one long value, zero unless given, that callers can share and change in place.
 */
package kr.co.evvovo.engine.wrap;

public class WrapLong {
  public long value = 0;
  public WrapLong() {}
  public WrapLong(long nValue) {
    value = nValue;
  }
}
