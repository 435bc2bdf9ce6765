/*
 * A mutable int box, starting at 0, that a callee can overwrite.
 */
package kr.co.evvovo.engine.wrap;

public class WrapInt {
  public int value = 0;
  public WrapInt() {}
}
