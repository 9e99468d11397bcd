/*
 * Opens the Lissajous window through courbelissajous1.main before each test and checks it through
 * its fields and statics. Each check reads colours from the static image g1img through the
 * window's static Repere. Widgets are driven on the Swing thread with invokeAndWait, and the mouse
 * is driven with synthetic events. The shared static animation thread is cleared and joined after
 * each test, so the next test starts without it. Polling through attend absorbs the delay before
 * the window redraws.
 */
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import geo.Pt;
import geo.Repere;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Les travaux de la fenetre, ouverte par main (il faut un ecran : xvfb-run).
 */
public class courbelissajous1Test
{ courbelissajous1 f;
  /**
   * Repere published by the window in the static courbelissajous1.R, cached once it is no longer
   * null.
   */
  Repere R;

  /**
   * Clearing R first lets the wait below tell the new figure from one left by an earlier test.
   */
  @Before public void ouvre() throws Exception
  { courbelissajous1.R = null; courbelissajous1.main(null); // figure neuve a chaque test
    // Keeps the last visible frame, and the cast requires it to be the Lissajous window.
    for (Frame c : Frame.getFrames()) if (c.isVisible()) f = (courbelissajous1) c;
    attend(() -> courbelissajous1.R != null); R = courbelissajous1.R;
  }

  /**
   * The thread is read before the field is cleared, and join then waits for it to end before the
   * frame is disposed.
   */
  @After public void ferme() throws Exception
  { Thread a = courbelissajous1.animation; courbelissajous1.animation = null; if (a != null) a.join();
    SwingUtilities.invokeAndWait(f::dispose);
  }

  /**
   * Polls up to 500 times every 10 ms (about 5 s), then drains the event queue with an empty
   * invokeAndWait and asserts the condition once more, so a condition that never holds fails the
   * test.
   */
  static void attend(BooleanSupplier c) throws Exception
  { for (int i = 0; i < 500 && !c.getAsBoolean(); i++) Thread.sleep(10);
    SwingUtilities.invokeAndWait(() -> { }); assertTrue(c.getAsBoolean());
  }
  /**
   * Converts units to pixels with R and masks off alpha, so 0 is black and 0xFFFFFF is white; the
   * cast requires g1img to be a BufferedImage.
   */
  int pixel(double x, double y) { return ((BufferedImage) courbelissajous1.g1img).getRGB(R.X(x), R.Y(y)) & 0xFFFFFF; }
  /**
   * Sends one event with the left button held and click count 1 straight to the drawing panel on
   * the Swing thread.
   */
  void souris(int id, int x, int y) throws Exception
  { SwingUtilities.invokeAndWait(() -> f.dessin.dispatchEvent(new MouseEvent(f.dessin, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false)));
  }

  @Test public void demarre()
  { assertEquals("Lissajous 1 900 600 2.0 3.0 0.0 0.0 6.3 0.01 10 0.0 0.01", f.getTitle() + " " + f.getWidth() + " " + f.getHeight() + " " + f.tp.getText() + " " + f.tq.getText() + " "
      + f.tphi.getText() + " " + f.ttmin.getText() + " " + f.ttmax.getText() + " " + f.tdt.getText() + " " + f.ttempo.getText() + " " + f.animtt.getText() + " " + f.animtdt.getText());
    // The bottom edge of the upper Ok button must fit inside its container.
    assertTrue(f.ok.getY() + f.ok.getHeight() <= f.ok.getParent().getHeight()); // Ok du haut visible
    // The origin sits at half the panel width and a quarter of its height, with 100 pixels per
    // unit.
    assertEquals(f.dessin.getWidth() / 2, R.X(0)); assertEquals(f.dessin.getHeight() / 4, R.Y(0)); assertEquals(100, R.X(1) - R.X(0));
    assertEquals(0xFFFF00, pixel(3.8, 0)); assertEquals(0x00FF00, pixel(-2.5, 1)); assertEquals(0x00FF00, pixel(1, -2.5));
    // With p = 2, q = 3 and phi = 0, t = 0.5 gives the point (sin 1, sin 1.5).
    assertEquals(0x00FFFF, pixel(Math.sin(1), Math.sin(1.5))); // courbe en t = 0.5
    assertEquals(0, pixel(0, -1.5)); assertEquals(0, pixel(-0.7, 0)); assertEquals(0xFF0000, pixel(1, 0)); // P, QM, U
  }

  /**
   * doClick(0) presses Ok without the usual pause.
   */
  @Test public void okHaut() throws Exception
  { SwingUtilities.invokeAndWait(() -> { f.tp.setText("1"); f.tq.setText("1"); f.ttmin.setText("1"); f.ttmax.setText("2"); f.tdt.setText("0.5"); f.ok.doClick(0); });
    // Numbers come back formatted as doubles, and the animation time is reset to the new tmin of
    // 1.0.
    assertEquals("1.0 1.0 2.0 0.5 1.0", f.tp.getText() + " " + f.ttmin.getText() + " " + f.ttmax.getText() + " " + f.tdt.getText() + " " + f.animtt.getText());
    attend(() -> pixel(Math.sin(1.5), Math.sin(1.5)) == 0x00FFFF); // y = x, de t = 1 a 2
    // A point of the old curve at t = 0.3, (sin 0.6, sin 0.9), must now be white.
    assertEquals(0xFFFFFF, pixel(Math.sin(0.6), Math.sin(0.9))); // l'ancienne courbe est effacee
    // M is placed on the curve at tmin = 1.
    assertEquals(Math.sin(1), courbelissajous1.M.x, 1e-12); assertEquals(Math.sin(1), courbelissajous1.M.y, 1e-12);
  }

  @Test public void anime() throws Exception
  { SwingUtilities.invokeAndWait(() -> { f.ttempo.setText("5"); f.animtdt.setText("0.02"); f.animok.doClick(0); });
    // A 5 ms tempo with steps of 0.02 passes t = 0.5 after about 26 steps.
    Thread a = courbelissajous1.animation; attend(() -> f.animt > 0.5);
    // P and Q stay at distance 1 from (0, -2.5) and (-2.5, 0).
    assertEquals(1, courbelissajous1.P.distance(new Pt(0, -2.5)), 1e-9); assertEquals(1, courbelissajous1.Q.distance(new Pt(-2.5, 0)), 1e-9);
    SwingUtilities.invokeAndWait(() -> { f.ttempo.setText("300"); f.animtdt.setText("0.01"); f.animok.doClick(0); });
    // A change in the field means the thread has just written t and sleeps 300 ms, which leaves
    // time for the next click.
    String t = f.animtt.getText(); attend(() -> !f.animtt.getText().equals(t)); // le thread vient d'ecrire t et dort 300 ms
    SwingUtilities.invokeAndWait(() -> { f.animtt.setText("10"); f.animok.doClick(0); });
    // Ok during a run keeps the same thread and sets animt to 10 at once.
    assertSame(a, courbelissajous1.animation); assertEquals(10, f.animt, 0); attend(() -> f.animt > 10);
    courbelissajous1.animation = null; a.join(); // M est le point de la courbe en t
    // The expected point is taken one step behind the counter, at animt - animdt.
    double[] xy = courbelissajous1.fxy.Image(f.animt - f.animdt); Pt M = courbelissajous1.M;
    // The wait lets the final drawing align M with P.x and Q.y before the coordinates are
    // compared.
    attend(() -> M.x == courbelissajous1.P.x && M.y == courbelissajous1.Q.y); assertEquals(xy[0], M.x, 1e-9); assertEquals(xy[1], M.y, 1e-9);
  }

  @Test public void stop() throws Exception
  { SwingUtilities.invokeAndWait(f.animok::doClick); Thread a = courbelissajous1.animation;
    // After stop the thread must end within one second.
    SwingUtilities.invokeAndWait(f.animstop::doClick); a.join(1000); assertFalse(a.isAlive());
    SwingUtilities.invokeAndWait(() -> { f.animtt.setText("3.0"); f.animok.doClick(0); });
    // Restarting from 3.0 must pass 3.05 without reaching 4, so time resumes from the typed value.
    attend(() -> f.animt > 3.05); assertTrue(f.animt < 4);
  }

  @Test public void tireO() throws Exception
  { int x0 = R.X(0), y0 = R.Y(0);
    // The press lands 2 pixels from O on each axis, inside its 4-pixel grab zone, and the drag
    // moves it by (50, 30).
    souris(MOUSE_PRESSED, x0 + 2, y0 - 2); souris(MOUSE_DRAGGED, x0 + 50, y0 + 30); souris(MOUSE_RELEASED, x0 + 50, y0 + 30);
    // The green pixel at (-2.5, 1) is checked again after the origin moves.
    attend(() -> R.X(0) == x0 + 50 && R.Y(0) == y0 + 30); assertEquals(0x00FF00, pixel(-2.5, 1));
  }

  @Test public void tireU() throws Exception
  { int x0 = R.X(0), y0 = R.Y(0);
    // Pressing at x0 + 100 grabs U at (1, 0); dragging to (150, 40) keeps U on the axis and sets
    // the scale from the horizontal offset.
    souris(MOUSE_PRESSED, x0 + 100, y0); souris(MOUSE_DRAGGED, x0 + 150, y0 + 40); // U reste sur l'axe
    // Both axes share the new scale of 150 pixels per unit.
    attend(() -> R.unitex == 150 && R.unitey == 150); assertEquals(0x00FF00, pixel(1, -2.5));
    souris(MOUSE_DRAGGED, x0 - 60, y0); // a gauche de O : echelle gardee
    // Left of O the drag leaves U at x = 1 and keeps the scale of 150.
    attend(() -> courbelissajous1.U.x == 1); assertEquals(150, R.unitex, 0);
  }

  @Test public void curseur() throws Exception
  { souris(MOUSE_MOVED, R.X(0) + 2, R.Y(0) - 2); assertEquals(Cursor.CROSSHAIR_CURSOR, f.dessin.getCursor().getType());
    // (0.5, 0.5) lies 50 pixels from both O and U, outside every grab zone.
    souris(MOUSE_MOVED, R.X(0.5), R.Y(0.5)); assertEquals(Cursor.DEFAULT_CURSOR, f.dessin.getCursor().getType());
    souris(MOUSE_MOVED, R.X(1), R.Y(0)); assertEquals(Cursor.CROSSHAIR_CURSOR, f.dessin.getCursor().getType());
  }

  @Test public void redimensionne() throws Exception
  { int x0 = R.X(0), y0 = R.Y(0);
    SwingUtilities.invokeAndWait(() -> f.setSize(1100, 700));
    attend(() -> f.dessin.getWidth() > 1000 && R.XMAX == f.dessin.getWidth() && R.YMAX == f.dessin.getHeight());
    // Pixels, not units, fix the origin when the window grows; (XMAX - 1 - x0) / 100 units maps to
    // the last column XMAX - 1.
    assertEquals(x0, R.X(0)); assertEquals(y0, R.Y(0)); assertEquals(0xFFFF00, pixel((R.XMAX - 1 - x0) / 100.0, 0));
  }
}
