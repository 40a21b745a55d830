/*
 * Stand-in for symantec.itools.awt.BorderPanel, an outside AWT component that no registry serves.
 * Written from Applet1's calls: a Panel whose insets are its padding, a one pixel border and its
 * inner pad, with the border drawn between the padding and the inner pad.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.beans.PropertyVetoException;

public class BorderPanel extends Panel {

    protected int paddingTop, paddingBottom, paddingLeft, paddingRight;
    protected int iPadTop, iPadBottom, iPadSides;

    public void setPaddingTop(int pad) throws PropertyVetoException {
        paddingTop = pad;
    }

    public void setPaddingBottom(int pad) throws PropertyVetoException {
        paddingBottom = pad;
    }

    public void setPaddingLeft(int pad) throws PropertyVetoException {
        paddingLeft = pad;
    }

    public void setPaddingRight(int pad) throws PropertyVetoException {
        paddingRight = pad;
    }

    public void setIPadTop(int pad) throws PropertyVetoException {
        iPadTop = pad;
    }

    public void setIPadBottom(int pad) throws PropertyVetoException {
        iPadBottom = pad;
    }

    public void setIPadSides(int pad) throws PropertyVetoException {
        iPadSides = pad;
    }

    public Insets getInsets() {
        return new Insets(paddingTop + 1 + iPadTop, paddingLeft + 1 + iPadSides,
                          paddingBottom + 1 + iPadBottom, paddingRight + 1 + iPadSides);
    }

    public void paint(Graphics g) {
        g.setColor(Color.gray);
        g.drawRect(paddingLeft, paddingTop, getSize().width - paddingLeft - paddingRight - 1,
                   getSize().height - paddingTop - paddingBottom - 1);
        super.paint(g);
    }
}
