package edu.lorvalix.comet.multimedia;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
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

    @Test
    public void animatesFromAHashTable() throws Exception {
        String images = "http://127.0.0.1:" + Pages.port() + "/images/";
        Hashtable table = new Hashtable();
        table.put("startupURL", images + "startup.png");
        table.put("numImages", "3");
        for (int i = 0; i < 3; i++) table.put("image" + i, images + "frame0" + (i + 1) + ".png");
        table.put("isAnimating", "true");
        table.put("middleDwell", "100");
        animator.setHashTable(table);
        animator.initializeParameters();
        frame.add("Center", animator);
        frame.setSize(300, 250);
        frame.setVisible(true);
        animator.init();
        Screen.idle();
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
    public void testMainAnimatesThreeFramesThroughAProxy() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(Pages.port()));
        Pages.alias("/images/startimage.gif", "images/startup.png");
        for (int i = 1; i <= 3; i++) Pages.alias("/images/test0" + i + ".gif", "images/frame0" + i + ".png");

        // main ends by calling run() itself, which waits for ever when the display thread holds
        // the animator first: a person would not notice, the window animates all the same.
        Thread main = new Thread(() -> ImageAnimator.Test.main(new String[0]));
        main.setDaemon(true);
        main.start();
        Thread.sleep(1000);
        Component animator = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame.getTitle().equals("Animator test")) animator = ((Container) frame).getComponent(1);
        }
        assertTrue(Screen.cycles(animator));
    }
}
