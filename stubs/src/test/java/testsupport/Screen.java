package testsupport;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Reads the screen and clicks it, as a person at the page would. */
public final class Screen {

    public static final Color STARTUP = new Color(230, 230, 230);
    public static final Color RED = new Color(200, 40, 40);
    public static final Color GREEN = new Color(40, 160, 60);
    public static final Color BLUE = new Color(40, 70, 200);
    private static Robot robot;

    private Screen() {
    }

    private static synchronized Robot robot() {
        try {
            if (robot == null) robot = new Robot();
        } catch (AWTException e) {
            throw new IllegalStateException(e);
        }
        return robot;
    }

    /** Lets the window take in what happened; fails if its event thread is stuck. */
    public static void idle() throws Exception {
        Thread.sleep(250);
        FutureTask<Void> done = new FutureTask<>(() -> null);
        EventQueue.invokeLater(done);
        try {
            done.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new AssertionError("the event thread is stuck");
        }
        Thread.sleep(250);
    }

    public static Color color(Component c, int x, int y) {
        Point p = c.getLocationOnScreen();
        return robot().getPixelColor(p.x + x, p.y + y);
    }

    /** The colour of the frame an animator shows, read beside its number. */
    public static Color frame(Component animator) {
        return color(animator, 20, 150);
    }

    /** The frame colours an animator shows over the given time, in order of first sight. */
    public static Set<Color> framesOver(Component animator, long millis) throws InterruptedException {
        Set<Color> seen = new LinkedHashSet<>();
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(40)) {
            seen.add(frame(animator));
        }
        return seen;
    }

    /** Waits up to the given time for the animator to show a frame of this colour. */
    public static boolean shows(Component animator, Color color, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(40)) {
            if (frame(animator).equals(color)) return true;
        }
        return false;
    }

    /** True if the animator shows each of the example's three frames within a few seconds. */
    public static boolean cycles(Component animator) throws InterruptedException {
        return shows(animator, RED, 3000) && shows(animator, GREEN, 3000) && shows(animator, BLUE, 3000);
    }

    /** True if the button's face shows the play image (a triangle over its centre). */
    public static boolean showsPlay(Component button) {
        return color(button, button.getWidth() / 2, button.getHeight() / 2).equals(Color.black);
    }

    public static void click(Component c) throws Exception {
        Point p = c.getLocationOnScreen();
        robot().mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
        robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        idle();
    }

    /** Runs the action and returns what it, and any thread meanwhile, printed. */
    public static String printed(Action action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        old.print(out);
        return out.toString();
    }

    public interface Action {
        void run() throws Exception;
    }
}
