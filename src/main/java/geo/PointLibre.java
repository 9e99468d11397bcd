package geo;

/**
 * Point que la souris peut deplacer.
 */
public class PointLibre extends Pt
{ public boolean deplace;	// vrai pendant qu'on le tire

  public PointLibre(double x, double y) { super(x, y); }

  public boolean zone(int X, int Y, Repere R) { return Math.abs(X - R.X(x)) <= 4 && Math.abs(Y - R.Y(y)) <= 4; }
  public void bouge(int X, int Y, Repere R) { if (deplace) MAJ(R.x(X), R.y(Y)); }
}
