package geo;

import java.awt.Graphics;

/**
 * Repere de l'ecran : origine au pixel (x0, y0), zone de XMAX x YMAX pixels, unitex et unitey
 * pixels par unite ; l'axe des y monte.
 */
public class Repere
{ int x0, y0;
  public int XMAX, YMAX;
  public double unitex, unitey;

  public Repere(int x0, int y0, int XMAX, int YMAX, double unitex, double unitey) { MAJ(x0, y0, XMAX, YMAX, unitex, unitey); }

  public void MAJ(int x0, int y0, int XMAX, int YMAX, double unitex, double unitey)
  { this.x0 = x0; this.y0 = y0; this.XMAX = XMAX; this.YMAX = YMAX; this.unitex = unitex; this.unitey = unitey; }

  public int X(double x) { return x0 + (int) Math.round(x * unitex); }
  public int Y(double y) { return y0 - (int) Math.round(y * unitey); }
  public double x(int X) { return (X - x0) / unitex; } // pixel -> unites
  public double y(int Y) { return (y0 - Y) / unitey; }

  public void trace(Graphics g) { g.drawLine(0, y0, XMAX, y0); g.drawLine(x0, 0, x0, YMAX); } // axes
}
