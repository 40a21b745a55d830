package edu.lorvalix.comet.awt;

import java.beans.PropertyVetoException;
import java.net.URL;

import symantec.itools.awt.ImageButton;

/**
 *  StateButton is an image button with one image for each state.
 *  Index 0 is the pause image and index 1 the play image.
 */
public class StateButton extends ImageButton {

    protected URL urls[];
    private int currentIndex;
    private int debugLevel;

    public void setDebugLevel(int level) {
        debugLevel = level;
    }

    // A null entry shows no image.
    public void setImages(URL[] list) {
        urls = list;
    }

    public void setInitialImage() {
        setIndexedImage(0);
    }

    public void setIndexedImage(int index) {

        currentIndex = index;

        if (debugLevel > 1) {
            System.out.println("StateButton-> setIndexedImage(): " + urls[currentIndex]);
        }

        try {
            setImageURL(urls[currentIndex]);
        } catch (PropertyVetoException e) {
        }
    }

    public void nextImage() {
        setIndexedImage((currentIndex + 1) % urls.length);
    }
}
