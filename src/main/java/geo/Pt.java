/*
 * Point in user units, changed through MAJ, measured by Euclidean distance and drawn as a 5-pixel
 * dot labelled at its upper right.
 */
package geo;

import java.awt.Graphics;

public class Pt
{ public double x, y;

  public Pt() { }
  public Pt(double x, double y) { MAJ(x, y); }

  public void MAJ(double x, double y) { this.x = x; this.y = y; }
  public double distance(Pt A) { return Math.hypot(A.x - x, A.y - y); }

  public void trace(String nom, Repere R, Graphics g)
  { int X = R.X(x), Y = R.Y(y); g.fillOval(X - 2, Y - 2, 5, 5); g.drawString(nom, X + 4, Y - 4); }
}
