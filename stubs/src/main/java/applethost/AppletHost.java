/*
 * Stand-in for the applet host (a browser's applet plug-in or appletviewer), which this JDK no
 * longer ships. It does the host's part and no more: reads a page, takes its first <applet> tag
 * with its <param> tags, creates the applet class from the classpath, and runs init(), start(),
 * and on closing the window stop() and destroy().
 *
 * Usage: java -cp <part>/target/classes:stubs/target/classes applethost.AppletHost <page URL>
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class AppletHost implements AppletStub {

    private final URL page;
    private final Map<String, String> parameters = new HashMap<>();
    private String code;
    private int width = 400;
    private int height = 400;
    private boolean active;

    AppletHost(URL page) throws Exception {
        this.page = page;
        try (Reader reader = new InputStreamReader(page.openStream(), "UTF-8")) {
            new ParserDelegator().parse(reader, new HTMLEditorKit.ParserCallback() {
                boolean inApplet;

                public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
                    if (tag == HTML.Tag.APPLET && code == null) {
                        inApplet = true;
                        code = (String) attributes.getAttribute(HTML.Attribute.CODE);
                        width = Integer.parseInt((String) attributes.getAttribute(HTML.Attribute.WIDTH));
                        height = Integer.parseInt((String) attributes.getAttribute(HTML.Attribute.HEIGHT));
                    }
                }

                public void handleEndTag(HTML.Tag tag, int pos) {
                    if (tag == HTML.Tag.APPLET) inApplet = false;
                }

                public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
                    if (tag == HTML.Tag.PARAM && inApplet) {
                        String name = (String) attributes.getAttribute(HTML.Attribute.NAME);
                        parameters.put(name.toLowerCase(), (String) attributes.getAttribute(HTML.Attribute.VALUE));
                    }
                }
            }, true);
        }
        if (code == null) throw new IllegalArgumentException("no <applet> tag in " + page);
    }

    /**
     * Opens the page's applet in a window, in a real host's order: the applet is displayable
     * before init(), and the window is laid out and shown after it, then start() runs.
     */
    public static Applet open(URL page) throws Exception {
        AppletHost host = new AppletHost(page);
        Applet applet = (Applet) Class.forName(host.code.replaceFirst("\\.class$", ""))
                .getDeclaredConstructor().newInstance();
        applet.setStub(host);
        Frame frame = new Frame(page.toString());
        frame.add("Center", applet);
        frame.addNotify();
        applet.setSize(host.width, host.height);
        applet.init();
        // The window takes the tag's size only now: resizing it makes the toolkit lay it out,
        // and a layout during init() would leave 002's loading label over the animation.
        Insets insets = frame.getInsets();
        frame.setSize(host.width + insets.left + insets.right, host.height + insets.top + insets.bottom);
        frame.validate();
        frame.setVisible(true);
        host.active = true;
        applet.start();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                host.active = false;
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        return applet;
    }

    public static void main(String[] args) throws Exception {
        open(new URL(args[0]));
    }

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return page;
    }

    public URL getCodeBase() {
        try {
            return new URL(page, ".");
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getParameter(String name) {
        return parameters.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
        // The window keeps the tag's size, as a page keeps the applet's box.
    }
}
