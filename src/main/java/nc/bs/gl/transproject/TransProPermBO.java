/*
 * Declares no state or logic; it has only a no-argument constructor.
 */
package nc.bs.gl.transproject;

public class TransProPermBO {

  public TransProPermBO() {
    super();
  }
}
