package geo;

/**
 * Fonction de t dont la valeur est un point {x, y}.
 */
public abstract class Fonction2
{ public abstract boolean defini(double t);
  public abstract double[] Image(double t);
}
