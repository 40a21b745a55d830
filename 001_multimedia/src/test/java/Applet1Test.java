/*
 * Drives the page's applet through the shared page helpers. Each test opens the page with a list
 * of parameter changes, checks the applet's fields, its drawn frames or its printed output, and
 * closes it again. Tests that try several settings call close() between opens, and the @After
 * method closes whatever is still open. In the tests named after a missing setting, a bare name
 * such as isAnimating or fastbutton leaves that parameter off the page. Control checks go through
 * Controls, which the other part's tests use as well.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static testsupport.Screen.RED;
import static testsupport.Screen.STARTUP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import testsupport.Controls;
import testsupport.Pages;
import testsupport.Screen;

/** Java Animator v2.0 run from a page in the applet host, as a page author runs it. */
public class Applet1Test {

    /**
     * The applet opened last; a test that reopens keeps only the newest one here, and that is the
     * one close() shuts.
     */
    private Applet1 applet;

    private Applet1 open(String... changes) throws Exception {
        applet = (Applet1) Pages.open(changes);
        return applet;
    }

    /**
     * Runs after each test and is also called mid-test between opens; it does nothing when no open
     * ever ran.
     */
    @After
    public void close() throws Exception {
        if (applet != null) Pages.close(applet);
    }

    @Test
    public void playsTheListedFrames() throws Exception {
        // Short dwells of 100 ms on every frame let the frames turn over quickly enough for the
        // cycle check.
        open("firstDwell=100", "middleDwell=100", "lastDwell=100");
        assertTrue(Screen.cycles(applet.imageAnimator1));
        close();

        // The second page gives its startup image and frame names relative to the page, in an
        // images folder; the message says they must resolve beside the page.
        open("subdirectory", "startupURL=images/startup.png", "firstDwell=100", "middleDwell=100", "lastDwell=100",
             "imageNames=images/frame01.png,images/frame02.png,images/frame03.png");
        assertTrue("names are beside the page", Screen.cycles(applet.imageAnimator1));
    }

    @Test
    public void withoutIsAnimatingTheFirstStateClickStarts() throws Exception {
        // With isAnimating left off, the animator starts stopped: one frame in 900 ms, the startup
        // image, and the state button on its play image, index 1.
        open("isAnimating");
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 900).size());
        assertEquals(STARTUP, Screen.frame(applet.imageAnimator1));
        assertTrue(Screen.showsPlay(applet.stateButton1));

        // One click starts playback, so more than one frame shows within 1500 ms and the button
        // leaves its play image.
        Screen.click(applet.stateButton1);
        assertTrue(Screen.framesOver(applet.imageAnimator1, 1500).size() > 1);
        assertFalse(Screen.showsPlay(applet.stateButton1));
    }

    @Test
    public void theStartupImageStaysWithoutFramesAndAMissingOneShowsTheError() throws Exception {
        // Without imageNames the startup image stays on, and the control bar is still shown.
        open("imageNames");
        assertEquals(STARTUP, Screen.frame(applet.imageAnimator1));
        assertTrue(applet.stateButton1.isShowing());
        close();

        // An unloadable startup image leaves a single still frame, and the error text is found as
        // any red pixel in the band x 10 to 119, y 8 to 21.
        open("startupURL=missing.png");
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 1500).size());
        boolean red = false;
        // Both loops stop at the first red pixel found.
        for (int x = 10; x < 120 && !red; x++) {
            for (int y = 8; y < 22 && !red; y++) {
                red = Screen.color(applet.imageAnimator1, x, y).equals(Color.red);
            }
        }
        assertTrue("Error loading image ... is drawn in red", red);
    }

    @Test
    public void namesFramesFromImageNameAndAZeroPaddedNumber() throws Exception {
        // Frame names are imageName, a number padded to numDigits, and imageType; three frames
        // must still cycle.
        open("imageNames", "imageName=frame", "imageType=.png", "numImages=3", "numDigits=2",
             "firstDwell=100", "middleDwell=100", "lastDwell=100");
        assertTrue(Screen.cycles(applet.imageAnimator1));
        close();

        // With startIndex=9 and three digits, image0 is frame009 and image2 is frame011, counting
        // up one per frame.
        open("imageNames", "imageName=frame", "imageType=.png", "numImages=3", "numDigits=3",
             "startIndex=9");
        // hashTable maps image0, image1 and so on to full URLs; only the endings are checked,
        // since the server's port changes from run to run.
        assertTrue(((String) applet.hashTable.get("image0")).endsWith("/images/frame009.png"));
        assertTrue(((String) applet.hashTable.get("image2")).endsWith("/images/frame011.png"));
        close();

        // Padding is only a minimum width: with numDigits=1, image1 is 9 + 1 = 10 and gives
        // frame10, not a number cut to one digit.
        open("imageNames", "imageName=frame", "imageType=.png", "numImages=2", "numDigits=1",
             "startIndex=9");
        assertTrue(((String) applet.hashTable.get("image1")).endsWith("/images/frame10.png"));
        close();

        // Here imageName itself carries the images folder, and the names must still resolve beside
        // the page.
        open("subdirectory", "startupURL=images/startup.png", "imageNames", "imageName=images/frame",
             "imageType=.png", "numImages=3", "firstDwell=100", "middleDwell=100", "lastDwell=100");
        assertTrue("names are beside the page", Screen.cycles(applet.imageAnimator1));
    }

    @Test
    public void theControlBarHoldsTheStateButtonAndTheFiveButtons() throws Exception {
        open();
        // By default the state button comes first, then the five image buttons in order, all in
        // imagePanel1 inside borderPanel1 at the applet's south edge.
        assertArrayEquals(new Component[] {applet.stateButton1, applet.imageButton1, applet.imageButton2,
                                           applet.imageButton3, applet.imageButton4, applet.imageButton5},
                          applet.imagePanel1.getComponents());
        assertSame(applet.imagePanel1.getParent(), applet.borderPanel1);
        assertEquals(BorderLayout.SOUTH, ((BorderLayout) applet.getLayout()).getConstraints(applet.borderPanel1));
        close();

        // The upper-case TRUE is accepted, and the bar moves to the north edge.
        open("controlsAtTop=TRUE");
        assertEquals(BorderLayout.NORTH, ((BorderLayout) applet.getLayout()).getConstraints(applet.borderPanel1));
        close();

        // Without backgroundImage the panel nesting stays the same and the last button is still on
        // screen.
        open("backgroundImage");
        assertSame(applet.imagePanel1.getParent(), applet.borderPanel1);
        assertTrue(applet.imageButton5.isShowing());
        close();

        // defineControls=false builds no bar: borderPanel1 stays null and the applet holds a
        // single component.
        open("defineControls=false");
        assertNull(applet.borderPanel1);
        assertEquals(1, applet.getComponentCount());
        close();

        // With fastbutton and buttonDirectory left off, debug level 1 reports the missing button
        // and builds button paths from the page (.html/../images). imageButton4 is then left out
        // of the bar, and the animation still reaches the red frame within 3000 ms.
        String out = Screen.printed(() -> open("fastbutton", "buttonDirectory", "debugLevel=1"));
        assertTrue(out.contains("*** Animator-> fast button not defined ***"));
        assertTrue(out.contains(".html/../images/restart.png"));
        assertEquals(5, applet.imagePanel1.getComponentCount());
        assertFalse(Arrays.asList(applet.imagePanel1.getComponents()).contains(applet.imageButton4));
        assertTrue(Screen.shows(applet.imageAnimator1, RED, 3000));
    }

    @Test
    public void theStateButtonStopsAndStartsAndFlipsItsImage() throws Exception {
        open();
        Controls.stateButtonStopsAndStarts(applet.imageAnimator1, applet.stateButton1);
    }

    @Test
    public void restartAndStepsShowFramesWrappingAtBothEnds() throws Exception {
        open();
        // The shared check gets the state button and the first three image buttons in this order.
        Controls.restartAndStepsWrap(applet.imageAnimator1, applet.stateButton1, applet.imageButton1,
                                     applet.imageButton2, applet.imageButton3);

        // A state-button click leaves the animation running; imageButton3 then stops it, shows the
        // play image and holds one frame for 1000 ms.
        Screen.click(applet.stateButton1);
        assertTrue(Screen.framesOver(applet.imageAnimator1, 1500).size() > 1);
        Screen.click(applet.imageButton3);
        assertTrue(Screen.showsPlay(applet.stateButton1));
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 1000).size());
    }

    @Test
    public void fastAndSlowMoveTheDwellsWhileAnimatingWithinTheLimits() throws Exception {
        // Dwells of 300, 300 and 400, limits of 150 and 500, and a step of 100.
        open("firstDwell=300", "middleDwell=300", "lastDwell=400", "minimumDwell=150",
             "maximumDwell=500", "dwellIncrement=100");
        // Fast (imageButton4) takes 100 off each dwell: 300 becomes 200 and 400 becomes 300.
        Screen.click(applet.imageButton4);
        assertEquals(200, applet.imageAnimator1.getFirstDwellSpeed());
        assertEquals(200, applet.imageAnimator1.getMiddleDwellSpeed());
        assertEquals(300, applet.imageAnimator1.getLastDwellSpeed());
        // A further step would give 100, not above the 150 floor, so the first dwell stays at 200
        // and playback goes on.
        Screen.click(applet.imageButton4);
        assertEquals("200 - 100 is not above 150", 200, applet.imageAnimator1.getFirstDwellSpeed());
        assertTrue(Screen.cycles(applet.imageAnimator1));

        // Slow (imageButton5) adds 100: the last dwell goes from 300 to 400, and then 500 is
        // refused as not below the ceiling.
        Screen.click(applet.imageButton5);
        assertEquals(400, applet.imageAnimator1.getLastDwellSpeed());
        Screen.click(applet.imageButton5);
        assertEquals("400 + 100 is not below 500", 400, applet.imageAnimator1.getLastDwellSpeed());

        // Once stopped, fast must leave the first dwell at the 300 it reached through the slow
        // clicks.
        Screen.click(applet.stateButton1);
        Screen.click(applet.imageButton4);
        assertEquals("no change while stopped", 300, applet.imageAnimator1.getFirstDwellSpeed());
    }

    @Test
    public void dwellsAreClampedAndTheDebugLevelPrintsSettingsAndSteps() throws Exception {
        String out = Screen.printed(() -> {
            // Out-of-range dwells are clamped: 10 becomes 100 and 5000 becomes 1000. Debug level 3
            // prints the settings, the button URLs and each step's index.
            open("firstDwell=10", "lastDwell=5000", "debugLevel=3");
            Screen.framesOver(applet.imageAnimator1, 1500);
        });
        assertEquals(100, applet.imageAnimator1.getFirstDwellSpeed());
        assertEquals(1000, applet.imageAnimator1.getLastDwellSpeed());
        assertTrue(out.contains("ImageAnimator-> firstDwell      100"));
        assertTrue(out.contains("Animator-> pause button = http://"));
        assertTrue(out.contains("ImageAnimator-> currentIndex = 1"));
        close();

        // Level 1 still prints the settings but no per-step index lines.
        out = Screen.printed(() -> open("debugLevel=1"));
        assertTrue(out.contains("ImageAnimator-> lastDwell       600"));
        assertFalse(out.contains("ImageAnimator-> currentIndex"));
    }

    @Test
    public void backgroundColorAndSmallAnimation() throws Exception {
        open();
        assertEquals(Color.black, applet.getBackground());
        close();

        // backgroundColor is read as comma-separated red, green and blue, and smallAnimation fills
        // the west and east places of the applet's BorderLayout.
        open("backgroundColor=0,0,64", "smallAnimation=true");
        assertEquals(new Color(0, 0, 64), applet.getBackground());
        BorderLayout layout = (BorderLayout) applet.getLayout();
        assertTrue(layout.getLayoutComponent(BorderLayout.WEST) != null);
        assertTrue(layout.getLayoutComponent(BorderLayout.EAST) != null);
    }

    @Test
    public void infoAndTheHostsStopHaltsTheAnimation() throws Exception {
        open();
        assertEquals("Java Animator v2.0 written by Jordan Sample @ExampleLab", applet.getAppletInfo());
        String[][] info = applet.getParameterInfo();
        // Twenty-five rows, with the heading row "Animator tags:" at index 14 between two groups
        // of parameters.
        assertEquals(25, info.length);
        assertEquals("Animator tags:", info[14][0]);
        assertEquals("middleDwell", info[15][0]);
        assertEquals("startupURL", info[24][0]);

        // stop(), called as the host calls it, halts playback: after Screen.idle() only one frame
        // shows in 1500 ms.
        applet.stop();
        Screen.idle();
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 1500).size());
    }
}
