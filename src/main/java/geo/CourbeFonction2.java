package geo;

import java.awt.Graphics;

/**
 * Courbe de f pour t = tmin, tmin + dt, ... jusqu'a tmax, coupee la ou f n'est pas definie.
 */
public class CourbeFonction2
{ Fonction2 f;
  double tmin, tmax, dt;

  public CourbeFonction2(Fonction2 f, double tmin, double tmax, double dt) { MAJ(f, tmin, tmax, dt); }

  public void MAJ(Fonction2 f, double tmin, double tmax, double dt) { this.f = f; this.tmin = tmin; this.tmax = tmax; this.dt = dt; }

  public void trace(String nom, Repere R, Graphics g)
  { int X0 = 0, Y0 = 0; boolean suite = false;
    for (int i = 0; tmin + i * dt <= tmax; i++)
    { double t = tmin + i * dt;
      if (!f.defini(t)) { suite = false; continue; }
      double[] xy = f.Image(t); int X = R.X(xy[0]), Y = R.Y(xy[1]);
      if (suite) g.drawLine(X0, Y0, X, Y);
      X0 = X; Y0 = Y; suite = true;
    }
  }
}
