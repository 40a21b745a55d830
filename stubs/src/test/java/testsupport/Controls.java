package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

/** The control bar jobs that both parts share, clicked on screen with the animation running. */
public final class Controls {

    private Controls() {
    }

    /** Each click on the state button stops or starts the animation and flips pause and play. */
    public static void stateButtonStopsAndStarts(Component animator, Component state) throws Exception {
        assertFalse(Screen.showsPlay(state));
        Screen.click(state);
        assertEquals(1, Screen.framesOver(animator, 1500).size());
        assertTrue(Screen.showsPlay(state));
        Screen.click(state);
        assertTrue(Screen.framesOver(animator, 1500).size() > 1);
        assertFalse(Screen.showsPlay(state));
    }

    /** Restart stops on the first frame, the steps wrap at both ends, play is shown. */
    public static void restartAndStepsWrap(Component animator, Component state, Component restart,
                                           Component backward, Component forward) throws Exception {
        Screen.click(restart);
        assertEquals(Screen.RED, Screen.frame(animator));
        assertTrue(Screen.showsPlay(state));
        assertEquals(1, Screen.framesOver(animator, 1000).size());
        Screen.click(backward);
        assertEquals(Screen.BLUE, Screen.frame(animator));
        Screen.click(forward);
        assertEquals(Screen.RED, Screen.frame(animator));
        Screen.click(forward);
        assertEquals(Screen.GREEN, Screen.frame(animator));
    }
}
