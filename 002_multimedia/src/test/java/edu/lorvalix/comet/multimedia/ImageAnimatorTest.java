/*
 * Runs ImageAnimator on its own in a Frame. animate() builds the parameter table, drops any keys
 * named, shows the frame and calls init(). The tests check cycling, frames still playing around a
 * missing one, printing through a separate VM, and the class's nested Test program run as a
 * process of its own.
 */
package edu.lorvalix.comet.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import testsupport.Pages;
import testsupport.Printing;
import testsupport.Screen;

/** The animator used on its own, in a Frame of its user's or of its Test class. */
public class ImageAnimatorTest {

    private final Frame frame = new Frame("animator");
    private final ImageAnimator animator = new ImageAnimator();

    @After
    public void close() {
        animator.stopAnimation();
        frame.dispose();
    }

    /**
     * Keys in leftOut are removed after the full table is built, so a test can take out one
     * frame's URL; init() runs after the frame is visible.
     */
    private void animate(String... leftOut) throws Exception {
        String images = "http://127.0.0.1:" + Pages.port() + "/images/";
        Hashtable table = new Hashtable();
        table.put("startupURL", images + "startup.png");
        table.put("numImages", "3");
        for (int i = 0; i < 3; i++) table.put("image" + i, images + "frame0" + (i + 1) + ".png");
        table.put("isAnimating", "true");
        table.put("middleDwell", "100");
        for (String key : leftOut) table.remove(key);
        animator.setHashTable(table);
        animator.initializeParameters();
        frame.add("Center", animator);
        frame.setSize(300, 250);
        frame.setVisible(true);
        animator.init();
        Screen.idle();
    }

    @Test
    public void animatesFromAHashTable() throws Exception {
        // Checked before animate(), with nothing loaded: 100 by 100.
        assertEquals(new Dimension(100, 100), animator.getPreferredSize());
        animate();
        assertTrue(Screen.cycles(animator));
    }

    @Test
    public void aMissingFrameLeavesTheOthersPlaying() throws Exception {
        // With image1 removed, the other frames still play: red and blue each appear within 3000
        // ms.
        animate("image1");
        assertTrue(Screen.shows(animator, Screen.RED, 3000) && Screen.shows(animator, Screen.BLUE, 3000));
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
    public void testMainAnimatesThreeFramesThroughAProxy() throws Exception {
        // The nested Test program asks for startimage.gif and test01 to test03.gif; these aliases
        // make the page server answer those paths with the png frames.
        Pages.alias("/images/startimage.gif", "images/startup.png");
        for (int i = 1; i <= 3; i++) Pages.alias("/images/test0" + i + ".gif", "images/frame0" + i + ".png");
        // A child VM from the running java.home uses the page server as its HTTP proxy, so its
        // image requests reach the aliases; its output is discarded.
        Process main = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + Pages.port(), "-cp",
                System.getProperty("surefire.test.class.path"), ImageAnimator.Test.class.getName())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // Two seconds for the child to open its window before sampling.
            Thread.sleep(2000);
            // The anonymous Component only supplies a screen origin for Screen.cycles to sample
            // at.
            assertTrue(Screen.cycles(new Component() { // main's frame: at 0, 0 with no window manager
                public Point getLocationOnScreen() {
                    return new Point(0, 0);
                }
            }));
        } finally {
            // The child is killed even when the check fails, so its window does not outlive the
            // test.
            main.destroy();
        }
    }
}
