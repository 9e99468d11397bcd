/*
 * Draws a circle by converting the corners of its bounding square to pixels and handing them to
 * drawOval.
 */
package geo;

import java.awt.Graphics;

public class Cercle
{ double xc, yc, r;

  public Cercle(double xc, double yc, double r) { this.xc = xc; this.yc = yc; this.r = r; }

  public void trace(String nom, Repere R, Graphics g)
  { int X = R.X(xc - r), Y = R.Y(yc + r);
    g.drawOval(X, Y, R.X(xc + r) - X, R.Y(yc - r) - Y);
  }
}
