package testsupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import javax.swing.JButton;

/**
 * Printing as a person does it: the print dialog's Print button is clicked, and the page goes to
 * the system's PDF printer (CUPS with cups-pdf, which writes to ~/PDF). The program under test
 * ends its VM after printing, so it runs in a VM of its own.
 */
public final class Printing {

    private Printing() {
    }

    /**
     * Runs the class's main in a new VM and tells whether it printed a page that shows one of the
     * example's frames.
     */
    public static boolean printsAFrame(Class<?> main) throws Exception {
        File folder = new File(System.getProperty("user.home"), "PDF");
        long start = System.currentTimeMillis();
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process vm = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                        "-cp", classpath, main.getName()).inheritIO().start();
        if (!vm.waitFor(60, TimeUnit.SECONDS)) vm.destroyForcibly();
        if (vm.exitValue() != 0) return false;
        for (long end = start + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            File[] printed = folder.listFiles(f -> f.lastModified() >= start - 1000 && f.getName().endsWith(".pdf"));
            if (printed != null && printed.length > 0) {
                Thread.sleep(500);
                File page = File.createTempFile("printed", "");
                new ProcessBuilder("pdftoppm", "-png", "-r", "30", "-singlefile", printed[0].getPath(),
                                   page.getPath()).inheritIO().start().waitFor();
                BufferedImage image = ImageIO.read(new File(page.getPath() + ".png"));
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) {
                        Color c = new Color(image.getRGB(x, y));
                        for (Color frame : Arrays.asList(Screen.RED, Screen.GREEN, Screen.BLUE)) {
                            if (Math.abs(c.getRed() - frame.getRed()) + Math.abs(c.getGreen() - frame.getGreen())
                                + Math.abs(c.getBlue() - frame.getBlue()) < 40) return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /** Clicks Print in the print dialog when it comes up. */
    public static void clickPrintWhenAsked() {
        Thread clicker = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(200);
                    for (Window window : Window.getWindows()) {
                        JButton print = find(window);
                        if (print != null && print.isShowing()) {
                            EventQueue.invokeLater(print::doClick);
                            return;
                        }
                    }
                }
            } catch (InterruptedException e) {
            }
        });
        clicker.setDaemon(true);
        clicker.start();
    }

    private static JButton find(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JButton && "Print".equals(((JButton) c).getText())) return (JButton) c;
            if (c instanceof Container) {
                JButton found = find((Container) c);
                if (found != null) return found;
            }
        }
        return null;
    }
}
