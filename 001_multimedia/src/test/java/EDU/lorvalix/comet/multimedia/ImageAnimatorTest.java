/*
 * Uses ImageAnimator with no applet, in a Frame the test owns. The animator is fed either from a
 * Hashtable of parameters or from an Image array, and each test checks that it cycles. served()
 * builds frame URLs from the local page server's port. The @After method stops the animation and
 * disposes the window.
 */
package EDU.lorvalix.comet.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import testsupport.Pages;
import testsupport.Printing;
import testsupport.Screen;

/** The animator used on its own, in a Frame of its user's. */
public class ImageAnimatorTest {

    private final Frame frame = new Frame("animator");
    private final ImageAnimator animator = new ImageAnimator();

    /**
     * Full URL of a file in the server's images folder; the port is read on each call.
     */
    private String served(String name) throws Exception {
        return "http://127.0.0.1:" + Pages.port() + "/images/" + name;
    }

    /**
     * The animator is added before the frame is shown, and Screen.idle() waits after showing it.
     */
    private void show() throws Exception {
        frame.add("Center", animator);
        frame.setSize(300, 250);
        frame.setVisible(true);
        Screen.idle();
    }

    @After
    public void close() {
        animator.stopAnimation();
        frame.dispose();
    }

    @Test
    public void mainRuns() throws Exception {
        assertEquals("ImageAnimator-> main()", Screen.printed(() -> ImageAnimator.main(new String[0])).trim());
    }

    @Test
    public void animatesFromAHashTable() throws Exception {
        // Keys as the applet fills them: startupURL, numImages, then image0 to image2, each a full
        // URL.
        Hashtable table = new Hashtable();
        table.put("startupURL", served("startup.png"));
        table.put("numImages", "3");
        for (int i = 0; i < 3; i++) table.put("image" + i, served("frame0" + (i + 1) + ".png"));
        table.put("isAnimating", "true");
        table.put("middleDwell", "100");
        // The table is read by initializeParameters before the frame is shown, and init() runs
        // only after show().
        animator.setHashTable(table);
        animator.initializeParameters();
        show();
        animator.init();
        assertTrue(Screen.cycles(animator));

        // A second startAnimation on another thread must return within 5 seconds while playback is
        // already running, and playback must go on.
        Thread again = new Thread(animator::startAnimation);
        again.start();
        again.join(5000);
        assertFalse("startAnimation returns while animating", again.isAlive());
        assertTrue(Screen.cycles(animator));
    }

    @Test
    public void printImagePrintsTheEnclosingFrame() throws Exception {
        assertTrue(Printing.printsAFrame(ImageAnimatorTest.class));
    }

    /** Run by the test above in a VM of its own: printImage ends the VM. */
    public static void main(String[] args) throws Exception {
        ImageAnimatorTest test = new ImageAnimatorTest();
        test.animatesFromAHashTable();
        Printing.clickPrintWhenAsked();
        test.animator.printImage();
    }

    @Test
    public void animatesFromAnImageArray() throws Exception {
        // The caller builds the images itself; setNumImages gives their count, and the preferred
        // size is 100 by 100 before anything is shown.
        Image[] images = new Image[3];
        for (int i = 0; i < 3; i++) images[i] = Toolkit.getDefaultToolkit().getImage(new URL(served("frame0" + (i + 1) + ".png")));
        animator.setImages(images);
        animator.setNumImages(3);
        animator.setStartupURL(new URL(served("startup.png")));
        animator.setAnimationState(true);
        assertEquals(new Dimension(100, 100), animator.getPreferredSize());
        show();
        // When frames come from setImages, initFromImageArray stands where init() does, and
        // startAnimation then begins playback.
        animator.initFromImageArray();
        animator.startAnimation();
        assertTrue(Screen.cycles(animator));
    }
}
