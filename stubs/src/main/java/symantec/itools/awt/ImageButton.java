/*
 * Stand-in for symantec.itools.awt.ImageButton, an outside AWT component that no registry serves.
 * Written from the calls that Applet1 and StateButton make: a button face in the button colour
 * with a raised bevel (sunken while pressed), a border and the image from setImageURL centred on
 * it. A click sends an ActionEvent to the action listeners.
 */
package symantec.itools.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageButton extends Canvas {

    protected Image image;
    protected int bevelHeight = 2;
    protected Color borderColor = Color.black;
    protected Color buttonColor = Color.lightGray;
    private boolean pressed;
    private ActionListener actionListener;

    public ImageButton() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Loads the image and waits for it, so the button's preferred size is known to the layout.
     * A null URL leaves the face without an image.
     */
    public void setImageURL(URL url) throws PropertyVetoException {
        image = (url == null) ? null : getToolkit().getImage(url);
        if (image != null) {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(image, 0);
            try {
                tracker.waitForID(0);
            } catch (InterruptedException e) {
            }
        }
        invalidate();
        repaint();
    }

    public void setBevelHeight(int height) throws PropertyVetoException {
        bevelHeight = height;
    }

    public void setBorderColor(Color color) throws PropertyVetoException {
        borderColor = color;
    }

    public void setButtonColor(Color color) throws PropertyVetoException {
        buttonColor = color;
    }

    // Accepted for Applet1's calls; the stand-in always centres the image, draws no focus mark,
    // shows no status text and sends one event a click.
    public void setImageStyle(int style) throws PropertyVetoException {
    }

    public void setShowFocus(boolean show) throws PropertyVetoException {
    }

    public void setShowURLStatus(boolean show) throws PropertyVetoException {
    }

    public void setNotifyDelay(int delay) throws PropertyVetoException {
    }

    public void addActionListener(ActionListener listener) {
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public Dimension getPreferredSize() {
        int edge = 2 * (bevelHeight + 1);
        if (image == null || image.getWidth(this) < 0) return new Dimension(36, 21);
        return new Dimension(image.getWidth(this) + edge, image.getHeight(this) + edge);
    }

    public void paint(Graphics g) {
        Dimension size = getSize();
        g.setColor(buttonColor);
        g.fillRect(0, 0, size.width, size.height);
        for (int i = 1; i <= bevelHeight; i++) {
            g.draw3DRect(i, i, size.width - 2 * i - 1, size.height - 2 * i - 1, !pressed);
        }
        g.setColor(borderColor);
        g.drawRect(0, 0, size.width - 1, size.height - 1);
        if (image != null) {
            int shift = pressed ? 1 : 0;
            g.drawImage(image, (size.width - image.getWidth(this)) / 2 + shift,
                        (size.height - image.getHeight(this)) / 2 + shift, this);
        }
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            pressed = true;
            repaint();
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED && pressed) {
            pressed = false;
            repaint();
            if (actionListener != null && contains(e.getPoint())) {
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
            }
        }
        super.processMouseEvent(e);
    }
}
