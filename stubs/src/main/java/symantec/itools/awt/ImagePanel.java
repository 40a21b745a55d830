/*
 * Stand-in for symantec.itools.awt.ImagePanel, an outside AWT component that no registry serves.
 * Written from Applet1's calls: a Panel that draws the image from setImageURL behind its
 * children, scaled to fill the panel in style 2 (the one Applet1 asks for), else tiled.
 */
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImagePanel extends Panel {

    protected Image image;
    protected int style;

    public void setImageURL(URL url) throws PropertyVetoException {
        image = getToolkit().getImage(url);
        repaint();
    }

    public void setStyle(int style) throws PropertyVetoException {
        this.style = style;
        repaint();
    }

    public void paint(Graphics g) {
        int width = getSize().width;
        int height = getSize().height;
        if (image != null && style == 2) {
            g.drawImage(image, 0, 0, width, height, this);
        } else if (image != null && image.getWidth(this) > 0) {
            for (int x = 0; x < width; x += image.getWidth(this)) {
                for (int y = 0; y < height; y += image.getHeight(this)) {
                    g.drawImage(image, x, y, this);
                }
            }
        }
        super.paint(g);
    }
}
