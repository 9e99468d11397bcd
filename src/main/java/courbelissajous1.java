/*
 * Draws the Lissajous curve x = sin(p t), y = sin(q t + phi), with two points P and Q that travel
 * round circles and whose coordinates give the point M on the curve. The top bar's Ok reads p, q,
 * phi and the t range, updates the shared Lissajous function and its curve, and puts P and Q at
 * tmin. The bottom bar starts or stops a thread that advances t step by step. Feuille.paint builds
 * the geometry on its first call, then redraws everything into an offscreen image. Geometry lives
 * in static fields shared by the frame, the canvas and the thread, so a first paint must happen
 * before either Ok is used.
 */
import geo.Cercle;
import geo.CourbeFonction2;
import geo.Droite;
import geo.Fonction2;
import geo.PointLibre;
import geo.PointSurDroite;
import geo.Pt;
import geo.Repere;
import geo.Segment;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class courbelissajous1 extends JFrame implements ActionListener, Runnable
{
  static final long	serialVersionUID	= 220922L;
  JButton	ok;
  JTextField	tp, tq, tphi;
  JTextField	ttmin, ttmax, tdt;

  JButton	animok, animstop;
  JTextField	ttempo;
  JTextField	animtt, animtdt;
  /**
   * Current animation time and its step; they are changed only on Swing's thread, by Ok, animation
   * Ok and each animation step.
   */
  double	animt, animdt;
  /**
   * Volatile because the animation thread reads it for each sleep while animation Ok writes it on
   * Swing's thread.
   */
  volatile long	tempo;

  int	w, h;
  /**
   * One offscreen image for the whole drawing, rebuilt whenever the canvas size differs from w and
   * h.
   */
  static Image g1img;
  static Graphics g1;

  static Repere R;
  static PointLibre O;
  static PointSurDroite U;
  static Pt M, P, Q;
  static Segment PM, QM;
  static Droite OU;
  static Cercle Cx, Cy;
  static CourbeFonction2	cf;
  static Lissajous fxy;

  Feuille dessin;
  /**
   * Volatile because its identity is the animation loop's stop test, written by Ok and Stop and
   * read by the animation thread.
   */
  static volatile Thread animation;
  static { UIManager.put("swing.boldMetal", Boolean.FALSE); } // textes non gras, comme setFont : la barre du haut tient en 900 pixels

  public courbelissajous1(String titre)
  {
    super(titre);
    setFont(new Font("SansSerif", Font.PLAIN, 12));
    setLayout(new BorderLayout());		// pour utiliser BorderLayout
    JPanel hc = new JPanel(); hc.setBackground(Color.LIGHT_GRAY); add(hc, BorderLayout.NORTH);
    JLabel phc = new JLabel("x = Math.sin (p * t); y = Math.sin (q * t + phi)"); 
    phc.setFont (new Font("SansSerif", Font.PLAIN, 10)); hc.add(phc);
    hc.add(new JLabel(" p =")); hc.add(tp = new JTextField("2.0", 5));
    hc.add(new JLabel("q =")); hc.add(tq = new JTextField("3.0", 5));
    hc.add(new JLabel("phi =")); hc.add(tphi = new JTextField("0.0", 5));
    hc.add(new JLabel("tmin =")); hc.add(ttmin = new JTextField("0.0", 5));
    hc.add(new JLabel("tmax =")); hc.add(ttmax = new JTextField("6.3", 5));
    hc.add(new JLabel("dt =")); hc.add(tdt = new JTextField("0.01", 5));
    hc.add(ok = new JButton("Ok")); ok.addActionListener(this);
    add(dessin = new Feuille(), BorderLayout.CENTER);
    JPanel hs = new JPanel(); hs.setBackground(Color.LIGHT_GRAY); add(hs, BorderLayout.SOUTH);
    JLabel phs = new JLabel("Animation"); phs.setFont (new Font("SansSerif", Font.PLAIN, 10)); hs.add(phs);
    hs.add(new JLabel(" tempo =")); hs.add(ttempo = new JTextField("10", 5));
    hs.add(new JLabel("ms     t =")); hs.add(animtt = new JTextField("0.0", 5));
    hs.add(new JLabel(" dt =")); hs.add(animtdt = new JTextField("0.01", 5));
    hs.add(animok = new JButton("Ok")); animok.addActionListener(this);
    hs.add(animstop = new JButton("Stop")); animstop.addActionListener(this);
  }

  protected class Feuille extends Canvas implements MouseListener, MouseMotionListener
  {
	static final long serialVersionUID = 220922L;
	public Feuille()
	{
		setFont(new Font("SansSerif", Font.PLAIN, 10));
		setBackground(Color.WHITE);
		addMouseMotionListener(this); addMouseListener(this);
	}

    /**
     * Skips the default clear before painting, since paint covers the whole area with the
     * offscreen image.
     */
    public void update(Graphics g) { paint(g); }

    public void paint(Graphics g)
    { int w1 = getWidth(), h1 = getHeight();
      if (g1img == null || w1 != w || h1 != h)
      { w = w1; h = h1; g1img = createImage(w, h); g1 = g1img.getGraphics();
        // The geometry is built once and kept across resizes; only the image buffer is remade.
        if (R == null)
        { R = new Repere(w / 2, h / 4, w, h, 100, 100);
          O = new PointLibre(0, 0);
          OU = new Droite(0, 1, 0); U = new PointSurDroite(1, 0, OU);
          // With a = b = 1, these are the same values as the default text fields; Ok later changes
          // only p, q and phi.
          fxy = new Lissajous(1, 1, 2, 3, 0);		// x = a * sin (p * t); y = b * sin (q * t + phi);
          cf = new CourbeFonction2(fxy, 0, 6.3, 0.01);
          Cx = new Cercle(- 2.5, 0, 1); Cy = new Cercle(0, - 2.5, 1);
          // At t = 0 with p = 2, q = 3, phi = 0, the animation formulas give P = (0, 1 - 2.5) and
          // Q = (1 - 2.5, 0), which are these points, and M = (0, 0).
          P = new Pt(0, - 1.5); Q = new Pt(- 1.5, 0); // point de depart
          M = new Pt();
        }
      }
      // R is rebuilt from O's position through R.X and R.Y, with the new size and unitex on both
      // axes, so dragging O moves the frame; O is then reset to (0, 0).
      R.MAJ(R.X(O.x), R.Y(O.y), w, h, R.unitex, R.unitex);
      O.MAJ(0, 0);
      // While U is dragged to the right of O, the scale is multiplied by the distance O to U, e.g.
      // distance 2 turns a unit of 100 into 200; resetting U to (1, 0) makes the next drag start
      // from that new scale.
      if (U.deplace && U.x > 0)
      { R.unitex = R.unitey = O.distance(U) * R.unitex; } // echelle
      U.MAJ(1, 0);
      // M takes its x from P and its y from Q, so it lies on the curve at the current t.
      M.MAJ (P.x, Q.y);
      PM = new Segment (P, M);
      QM = new Segment (Q, M);

      g1.setColor(Color.WHITE); g1.fillRect(0, 0, R.XMAX, R.YMAX);
      g1.setColor(Color.YELLOW);  R.trace(g1);
      g1.setColor(Color.GREEN); Cx.trace("", R, g1); Cy.trace("", R, g1);
      g1.setColor(Color.CYAN);  cf.trace("", R, g1); // courbe
      g1.setColor(Color.BLACK); PM.trace("", R, g1); QM.trace("", R, g1);
      P.trace ("P", R, g1); Q.trace ("Q", R, g1); M.trace ("M", R, g1);
      g1.setColor(Color.RED);   O.trace("O", R, g1); U.trace("U", R, g1);
      g.drawImage(g1img, 0, 0, this);
    }

	public void mousePressed(MouseEvent evt)
	{
      int  x = evt.getX(), y = evt.getY();
      // U is tested first, and O can only be grabbed when the press misses U.
      if (!(U.deplace = U.zone(x, y, R))) O.deplace = O.zone(x, y, R);
    }

	public void mouseDragged(MouseEvent evt) // pas mouseMoved
	{ int  x = evt.getX(), y = evt.getY();
      U.bouge(x, y, R); O.bouge(x, y, R); repaint();
    }

    public void mouseReleased(MouseEvent evt) { O.deplace = U.deplace = false; }

    public void mouseMoved(MouseEvent evt)
    { int  x = evt.getX(), y = evt.getY();
      // The null checks cover mouse moves before the first paint has created U and O.
      if ((U != null && U.zone(x, y, R)) || (O != null && O.zone(x, y, R))) setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
      else setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseClicked(MouseEvent evt) { }
	public void mouseEntered(MouseEvent evt) { }
	public void mouseExited(MouseEvent evt) { }
  }    

  public void run()
  { Thread courant = Thread.currentThread();
    // The loop runs only while this thread is still the one stored in animation: Stop sets the
    // field to null, and the loop ends after its current step and sleep. Each step runs in Swing's
    // thread, like Ok and paint, which read and write the same animt, P and Q.
    while (courant == animation)
    { try { SwingUtilities.invokeAndWait(() -> {
      // P stays at distance 1 from (0, -2.5) and Q at distance 1 from (-2.5, 0); P.x and Q.y are
      // the curve's x and y at animt.
      P.MAJ (Math.sin (fxy.p * animt), Math.cos (fxy.p * animt) - 2.5);
      Q.MAJ(Math.cos (fxy.q * animt + fxy.phi) - 2.5, Math.sin (fxy.q * animt + fxy.phi)); 
      dessin.repaint(); animt += animdt;
      animtt.setText(Double.toString(animt)); }); } catch (Exception e) { }
      // The sleep happens outside invokeAndWait, so Swing's thread is free between steps.
      try { Thread.sleep(tempo); } catch (InterruptedException e) { }
    }
  }

  public void actionPerformed(ActionEvent evt)
  { if (evt.getSource() == ok)
    { double p = Double.parseDouble(tp.getText()), q = Double.parseDouble(tq.getText()), phi = Double.parseDouble(tphi.getText());
      double tmin = Double.parseDouble(ttmin.getText()), tmax = Double.parseDouble(ttmax.getText()), dt = Double.parseDouble(tdt.getText());
	  // Rewrites each field in Double's own form, e.g. "2" becomes "2.0".
	  tp.setText(Double.toString(p)); tq.setText(Double.toString(q)); tphi.setText(Double.toString(phi));	// format
	  ttmin.setText(Double.toString(tmin)); ttmax.setText(Double.toString(tmax)); tdt.setText(Double.toString(dt));
	  fxy.p = p; fxy.q = q; fxy.phi = phi;
      cf.MAJ(fxy, tmin, tmax, dt);
      // Restarts the animation time at tmin so a running animation continues from the new curve's
      // start.
      animt = tmin; animtt.setText(Double.toString(animt));
      P.MAJ (Math.sin (p * tmin), Math.cos (p * tmin) - 2.5);
      Q.MAJ(Math.cos (q * tmin + phi) - 2.5, Math.sin (q * tmin + phi));
      dessin.repaint(); // dessine
	}
    else if (evt.getSource() == animok)
    { tempo = Long.parseLong(ttempo.getText());
      animt = Double.parseDouble(animtt.getText()); animdt = Double.parseDouble(animtdt.getText());
      // A thread is started only when none is stored; a running one picks up the new tempo, t and
      // dt on its next step. After Stop, a new thread can start while the old one ends its sleep,
      // and the old one then exits because it no longer matches animation.
      if (animation == null) { animation = new Thread(this); animation.start(); }
      ttempo.setText(Long.toString(tempo));
      animtt.setText(Double.toString(animt)); animtdt.setText(Double.toString(animdt));
    }
    else if (evt.getSource() == animstop) animation = null;
  }

  public static void main(String[] args)
  { courbelissajous1 lcourbelissajous = new courbelissajous1("Lissajous 1");
    lcourbelissajous.setDefaultCloseOperation(EXIT_ON_CLOSE);
    lcourbelissajous.setSize(900, 600);
    lcourbelissajous.setVisible(true);
  }

  protected class Lissajous extends Fonction2
  { public double p = 2, q = 3, phi = 0;
    public double a = 1, b = 1;

    /**
     * a and b scale x and y; the rest of the program keeps both at 1.
     */
    public Lissajous (double xa, double yb, double xp, double yq, double phase) {a = xa; b = yb; p = xp; q = yq; phi  = phase;}
    /**
     * Every t is defined, so the curve takes every sample between tmin and tmax.
     */
    public boolean defini(double t) { return (true); }
    /**
     * Returns a new array each call, e.g. t = 0 with phi = 0 gives (0, 0).
     */
    public double[] Image (double t) { double[] xy = new double[2]; xy[0] = a * Math.sin (p * t); xy[1] = b * Math.sin (q * t + phi); return xy; }
  }
}
