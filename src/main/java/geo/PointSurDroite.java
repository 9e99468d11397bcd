package geo;

/**
 * Point libre qui reste sur sa droite D.
 */
public class PointSurDroite extends PointLibre
{ Droite D;

  public PointSurDroite(double x, double y, Droite D) { super(x, y); this.D = D; }

  public void bouge(int X, int Y, Repere R) // pied de la perpendiculaire menee de la souris a D
  { if (!deplace) return;
    double x1 = R.x(X), y1 = R.y(Y), k = (D.a * x1 + D.b * y1 + D.c) / (D.a * D.a + D.b * D.b);
    MAJ(x1 - k * D.a, y1 - k * D.b);
  }
}
