/*
 * Draws a segment between two Pt references, read at each trace so moving either point moves it.
 */
package geo;

import java.awt.Graphics;

public class Segment
{ Pt A, B;

  public Segment(Pt A, Pt B) { this.A = A; this.B = B; }

  public void trace(String nom, Repere R, Graphics g)
  { g.drawLine(R.X(A.x), R.Y(A.y), R.X(B.x), R.Y(B.y)); }
}
