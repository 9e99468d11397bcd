package geo;

import java.awt.Graphics;

public class Segment
{ Pt A, B;

  public Segment(Pt A, Pt B) { this.A = A; this.B = B; }

  public void trace(String nom, Repere R, Graphics g)
  { int XA = R.X(A.x), YA = R.Y(A.y), XB = R.X(B.x), YB = R.Y(B.y);
    g.drawLine(XA, YA, XB, YB); g.drawString(nom, (XA + XB) / 2 + 4, (YA + YB) / 2 - 4);
  }
}
