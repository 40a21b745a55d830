/*
 * Exercises the other part's applet with the same page helpers and shared Controls checks as the
 * first part's tests. Opens take parameter changes, and a bare name leaves that parameter off. The
 * differences tested are frame numbers counted from one, both missing buttons reported while only
 * imageButton4 leaves the bar, a bar panel built but never added, and destroy() giving up the
 * input context.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static testsupport.Screen.STARTUP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.im.InputContext;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import testsupport.Controls;
import testsupport.Pages;
import testsupport.Screen;

/** Animator v1.2 run from a page in the applet host, as a page author runs it. */
public class Applet1Test {

    private Applet1 applet;

    private Applet1 open(String... changes) throws Exception {
        applet = (Applet1) Pages.open(changes);
        return applet;
    }

    @After
    public void close() throws Exception {
        if (applet != null) Pages.close(applet);
    }

    @Test
    public void playsTheListedFrames() throws Exception {
        open("firstDwell=100", "middleDwell=100", "lastDwell=100");
        assertTrue(Screen.cycles(applet.imageAnimator1));
        close();

        // Without isAnimating the startup image shows within a second and holds for 900 ms until
        // the state button is clicked.
        open("isAnimating");
        assertTrue(Screen.shows(applet.imageAnimator1, STARTUP, 1000));
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 900).size());
        Screen.click(applet.stateButton1);
        assertTrue(Screen.framesOver(applet.imageAnimator1, 1500).size() > 1);
    }

    @Test
    public void namesFramesFromImageNameAndANumberFromOne() throws Exception {
        open("imageNames", "imageName=frame", "imageType=.png", "numImages=3", "numDigits=2",
             "firstDwell=100", "middleDwell=100", "lastDwell=100");
        assertTrue(Screen.cycles(applet.imageAnimator1));
        close();

        // Twelve frames with numDigits left off: image0 is frame01 and image11 is frame12, so
        // numbering starts at one.
        open("imageNames", "imageName=frame", "imageType=.png", "numImages=12", "isAnimating");
        assertTrue(((String) applet.hashTable.get("image0")).endsWith("/images/frame01.png"));
        assertTrue(((String) applet.hashTable.get("image11")).endsWith("/images/frame12.png"));
    }

    @Test
    public void theControlBarHoldsTheStateButtonAndTheFiveButtons() throws Exception {
        open();
        assertArrayEquals(new Component[] {applet.stateButton1, applet.imageButton1, applet.imageButton2,
                                           applet.imageButton3, applet.imageButton4, applet.imageButton5},
                          applet.imagePanel1.getComponents());
        assertSame(applet.imagePanel1.getParent(), applet.borderPanel1);
        assertEquals(BorderLayout.SOUTH, ((BorderLayout) applet.getLayout()).getConstraints(applet.borderPanel1));
        close();

        // With defineControls=false, borderPanel1 is still created but is never added to anything.
        open("defineControls=false");
        assertTrue(applet.borderPanel1.getParent() == null);
        close();

        // With restartbutton, fastbutton and buttonDirectory left off, both missing buttons are
        // reported. The backward button's URL is printed at the server root.
        String out = Screen.printed(() -> open("restartbutton", "fastbutton", "buttonDirectory", "debugLevel=1"));
        assertTrue(out.contains("*** Animator-> restart button not defined ***"));
        assertTrue(out.contains("*** Animator-> fast button not defined ***"));
        assertTrue(out.matches("(?s).*backward button = http://127.0.0.1:\\d+/backward.png.*"));
        // Only imageButton4 leaves the bar; imageButton1 stays even though the restart button is
        // reported missing.
        assertEquals(Arrays.asList(applet.stateButton1, applet.imageButton1, applet.imageButton2,
                                   applet.imageButton3, applet.imageButton5),
                     Arrays.asList(applet.imagePanel1.getComponents()));
    }

    @Test
    public void theStateButtonStopsAndStartsAndFlipsItsImage() throws Exception {
        open();
        Controls.stateButtonStopsAndStarts(applet.imageAnimator1, applet.stateButton1);
    }

    @Test
    public void restartAndStepsShowFramesWrappingAtBothEnds() throws Exception {
        open();
        Controls.restartAndStepsWrap(applet.imageAnimator1, applet.stateButton1, applet.imageButton1,
                                     applet.imageButton2, applet.imageButton3);
    }

    @Test
    public void fastAndSlowChangeTheDwellsAndTheWindowStaysResponsive() throws Exception {
        open("firstDwell=300", "middleDwell=300", "lastDwell=400", "minimumDwell=150",
             "maximumDwell=500", "dwellIncrement=100");
        // Each fast and slow pair moves the first dwell 300 to 200 and back, so four pairs end
        // where it started.
        for (int i = 0; i < 4; i++) { // each click fails if the event thread is stuck
            Screen.click(applet.imageButton4);
            Screen.click(applet.imageButton5);
        }
        assertEquals(300, applet.imageAnimator1.getFirstDwellSpeed());

        // The first fast click takes middle 300 to 200 and last 400 to 300; the second is refused
        // because 200 - 100 is not above 150.
        Screen.click(applet.imageButton4);
        Screen.click(applet.imageButton4);
        assertEquals("200 - 100 is not above 150", 200, applet.imageAnimator1.getMiddleDwellSpeed());
        assertEquals(300, applet.imageAnimator1.getLastDwellSpeed());
        assertTrue(Screen.cycles(applet.imageAnimator1));
        // The first slow click takes last 300 to 400; the second is refused because 500 is not
        // below the ceiling.
        Screen.click(applet.imageButton5);
        Screen.click(applet.imageButton5);
        assertEquals("400 + 100 is not below 500", 400, applet.imageAnimator1.getLastDwellSpeed());

        // Once stopped, fast must leave the first dwell at 300.
        Screen.click(applet.stateButton1);
        Screen.click(applet.imageButton4);
        assertEquals("no change while stopped", 300, applet.imageAnimator1.getFirstDwellSpeed());
    }

    @Test
    public void dwellsAreClampedAndTheDebugLevelPrintsSettingsAndSteps() throws Exception {
        String out = Screen.printed(() -> {
            // 10 is clamped to 100 and 5000 to 1000, and level 3 prints the settings, the pause
            // button line and each step's index.
            open("firstDwell=10", "lastDwell=5000", "debugLevel=3");
            Screen.framesOver(applet.imageAnimator1, 1500);
        });
        assertEquals(100, applet.imageAnimator1.getFirstDwellSpeed());
        assertEquals(1000, applet.imageAnimator1.getLastDwellSpeed());
        assertTrue(out.contains("ImageAnimator-> firstDwell      100"));
        assertTrue(out.contains("Animator-> pausebutton    http://"));
        assertTrue(out.contains("ImageAnimator-> currentIndex = 1"));
    }

    @Test
    public void infoStopAndDestroy() throws Exception {
        open();
        assertEquals("Animator v1.2 written by Alex Sample, asample@animator.example", applet.getAppletInfo());
        String[][] info = applet.getParameterInfo();
        // Twenty-seven rows here, with the "Animator tags:" heading at index 16.
        assertEquals(27, info.length);
        assertEquals("Animator tags:", info[16][0]);
        assertEquals("middleDwell", info[17][0]);

        applet.stop();
        // The 700 ms sleep comes before the 1500 ms sample that must find one still frame.
        Thread.sleep(700);
        assertEquals(1, Screen.framesOver(applet.imageAnimator1, 1500).size());

        // Repeated calls return the same context until destroy(), and a different one after it.
        InputContext context = applet.getInputContext();
        assertSame(context, applet.getInputContext());
        applet.destroy();
        assertNotSame(context, applet.getInputContext());
    }
}
