/*
 * Tests the geo classes on a repere with origin (300, 200), 100 pixels per x unit and 50 per y
 * unit, with traced worked numbers.
 */
package geo;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GeoTest
{ Repere R = new Repere(300, 200, 600, 400, 100, 50);

  /**
   * X(1.5) = 300 + 150 = 450, and Y(-1) = 200 + 50 = 250 because y grows upward.
   */
  @Test public void repere() // pixels <-> unites, y vers le haut
  { assertEquals(450, R.X(1.5)); assertEquals(250, R.Y(-1)); assertEquals(1.5, R.x(450), 0); assertEquals(-1, R.y(250), 0); }

  @Test public void bougeSiDeplace()
  { PointLibre A = new PointLibre(1, 1); A.bouge(500, 300, R); assertEquals(1, A.x, 0);
    // (500, 300) maps to ((500 - 300) / 100, (200 - 300) / 50) = (2, -2), but only once deplace is
    // true.
    A.deplace = true; A.bouge(500, 300, R); assertEquals(2, A.x, 0); assertEquals(-2, A.y, 0);
  }

  @Test public void projectionSurDroite() // x + y - 2 = 0 : la souris en (3, 3) donne (1, 1)
  { PointSurDroite A = new PointSurDroite(2, 0, new Droite(1, 1, -2)); A.bouge(R.X(3), R.Y(3), R); assertEquals(2, A.x, 0);
    // k = (3 + 3 - 2) / (1 + 1) = 2, so the projection is (3 - 2, 3 - 2) = (1, 1).
    A.deplace = true; A.bouge(R.X(3), R.Y(3), R); assertEquals(1, A.x, 1e-12); assertEquals(1, A.y, 1e-12);
  }

  @Test public void courbeCoupee() // f(t) = (t, 0), pas definie pour 1 <= t <= 2
  { BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB); Graphics g = img.getGraphics();
    // With dt = 0.5, t = 1, 1.5 and 2 are undefined, so only the pieces from 0 to 0.5 and from 2.5
    // to 3 are joined.
    new CourbeFonction2(new Fonction2()
    { public boolean defini(double t) { return t < 1 || t > 2; }
      public double[] Image(double t) { return new double[] {t, 0}; }
    }, 0, 3, 0.5).trace("", R, g);
    assertNotEquals(0, img.getRGB(R.X(0.25), 200) & 0xFFFFFF); assertNotEquals(0, img.getRGB(R.X(2.75), 200) & 0xFFFFFF);
    // The gap stays black because TYPE_INT_RGB starts at 0 and nothing is drawn between x = 0.5
    // and x = 2.5.
    assertEquals(0, img.getRGB(R.X(1), 200) & 0xFFFFFF); assertEquals(0, img.getRGB(R.X(2), 200) & 0xFFFFFF);
  }
}
