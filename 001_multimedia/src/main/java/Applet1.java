/*
 * Builds an applet that plays a frame animation through an ImageAnimator, with an optional strip
 * of control buttons below or above it. init() reads applet parameters and gathers the animator's
 * settings and the frame URLs into a shared Hashtable of strings. It hands that table to the
 * animator, then builds the border panel, the image panel and the buttons inside it. Every file
 * URL is built from the page's document base plus a subdirectory or button directory. One action
 * listener sends each button press to the animator's play, step, rewind and speed methods by event
 * source, and a mouse listener advances the play/pause button's image.
 */
import EDU.lorvalix.comet.awt.StateButton;
import EDU.lorvalix.comet.multimedia.ImageAnimator;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.ImagePanel;

//*****************************************************************************//

public class Applet1 extends Applet {

    /**
     * Maps string keys to string values. initialize() and formImageList() fill it, and it is then
     * handed to the animator, so numbers and booleans stay as their raw parameter text.
     */
    Hashtable hashTable = new Hashtable();

    String version = "2.0";
    String subdirectory;
    String buttonDirectory;
    String backgroundColor;

    URL htmlFile;
    /**
     * Scratch URL shared by create_imagepanel() and create_imagebuttons(). Each button block
     * resets it to null, so a missing parameter shows up as null when the image is loaded.
     */
    URL url;
    /**
     * Set from the debugLevel parameter inside initialize() and 0 until then. Tracing turns on
     * above 0, 1 and 2, with more output at each level.
     */
    int debugLevel;
    int buttonHGap;
    /**
     * Gaps for the image panel's FlowLayout. No parameter sets them, so buttons sit 0 pixels apart
     * horizontally and 5 vertically.
     */
    int buttonVGap = 5;
    boolean smallAnimation = false;
    boolean defineControls = true;
    /**
     * Read from isAnimating in initialize() and used only to pick the state button's first image.
     */
    boolean animationState;

    ImageAnimator imageAnimator1;
    BorderPanel borderPanel1;
    ImagePanel imagePanel1;
    StateButton stateButton1;
    ImageButton imageButton1;
    ImageButton imageButton2;
    ImageButton imageButton3;
    ImageButton imageButton4;
    ImageButton imageButton5;

    //-------------------------------------------------------------------------

    public void init() {

        System.out.println(getAppletInfo());
        setLayout(new BorderLayout(0,0));
        setSize(600,600);

        String param;
        int[] rgb;

        // backgroundColor holds three comma-separated integers, so "0,0,64" gives Color(0,0,64).
        // Without it the applet is black.
        param = this.getParameter("backgroundColor");
        if (param != null) {
            rgb = parseColors(param);
            setBackground(new Color(rgb[0], rgb[1], rgb[2]));
	}
        else setBackground(Color.black);

        // The wait cursor stays until every component is built, at the end of init().
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        initialMessage();

        // Read before initialize() runs, because the startup URL and every frame URL formed there
        // are placed under this subdirectory.
        this.subdirectory = this.getParameter("subdirectory");
        this.buttonDirectory = this.getParameter("buttonDirectory");

        param = this.getParameter("defineControls");
        if (param != null) this.defineControls = Boolean.valueOf(param).booleanValue();
        // debugLevel is only read later, in initialize(), so it still holds 0 at this point.
        if (this.debugLevel > 1) System.out.println("defineControls = " + this.defineControls);

        // The border panel must exist before create_imagepanel() adds into it.
        if (this.defineControls) create_borderpanel();
        
	// Created before initialize(), which hands it the parameter table and calls its init().
	imageAnimator1 = new ImageAnimator();

        initialize();
   
        add("Center", imageAnimator1);

        param = this.getParameter("smallAnimation");
        if (param != null) smallAnimation = Boolean.valueOf(param).booleanValue();
        // smallAnimation fills the West and East regions with empty panels, so the Center animator
        // no longer spans every region of the BorderLayout.
        if (smallAnimation) {
            Panel panel1 = new Panel();
            Panel panel2 = new Panel();
            panel1.setSize(0,0);
            panel2.setSize(0,0);
            add("West",panel1);
            add("East",panel2);
        }

        // Order matters: the image panel must exist to receive the buttons, and listeners are
        // attached only after all six button objects exist.
        if (defineControls) {
            create_imagepanel();
            create_statebutton();
            create_imagebuttons();
            register_listeners();
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    //-------------------------------------------------------------------------

    private void create_imagebuttons() {

        // Each of the five blocks follows one pattern: read the parameter, then build the URL
        // under buttonDirectory if given, else under subdirectory. A missing name or a bad URL
        // leaves url null, so url.toString() throws a NullPointerException. That exception is
        // caught to print a 'not defined' message and skip adding the button, but the button
        // object still exists for register_listeners().
        imageButton1 = new ImageButton();
        url = null;
        String filename = getParameter("restartbutton");
        if (filename != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + filename);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + filename);
              }
            } catch (MalformedURLException e) { }
        }
        try {
            imageButton1.setImageURL(new URL(url.toString()));
            if (debugLevel > 0) System.out.println("Animator-> restart button = "+url.toString());
            // Bounds step 41 pixels per button (36 wide plus 5), starting from the state button at
            // x = 98. The image panel's FlowLayout repositions them when it lays out.
            imageButton1.setBounds(139,5,36,21);
            imagePanel1.add(imageButton1);
        } catch (NullPointerException e) {
            System.out.println("*** Animator-> restart button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

        // Same pattern for the button whose press calls stepBackward() on the animator.
        imageButton2 = new ImageButton();
        url = null;
        filename = getParameter("backwardbutton");
        if (filename != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + filename);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + filename);
              }
            } catch (MalformedURLException e) { }
        }
        try {
            imageButton2.setImageURL(new URL(url.toString()));
            if (debugLevel > 0) System.out.println("Animator-> backward button = "+url.toString());
            imageButton2.setBounds(180,5,36,21);
            imagePanel1.add(imageButton2);
        } catch (NullPointerException e) {
            System.out.println("*** Animator-> backward button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

        // Same pattern for the button whose press calls stepForward().
        imageButton3 = new ImageButton();
        url = null;
        filename = getParameter("forwardbutton");
        if (filename != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + filename);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + filename);
              }
            } catch (MalformedURLException e) { }
        }
        try {
            imageButton3.setImageURL(new URL(url.toString()));
            if (debugLevel > 0) System.out.println("Animator-> forward button = "+url.toString());
            imageButton3.setBounds(221,5,36,21);
            imagePanel1.add(imageButton3);
        } catch (NullPointerException e) {
            System.out.println("*** Animator-> forward button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

        // Same pattern for the button whose press calls speedUp().
        imageButton4 = new ImageButton();
        url = null;
        filename = getParameter("fastbutton");
        if (filename != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + filename);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + filename);
              }
            } catch (MalformedURLException e) { }
        }
        try {
            imageButton4.setImageURL(new URL(url.toString()));
            if (debugLevel > 0) System.out.println("Animator-> fast button = "+url.toString());
            imageButton4.setBounds(262,5,36,21);
            imagePanel1.add(imageButton4);
        } catch (NullPointerException e) {
            System.out.println("*** Animator-> fast button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

        // Same pattern for the button whose press calls slowDown().
        imageButton5 = new ImageButton();
        url = null;
        filename = getParameter("slowbutton");
        if (filename != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + filename);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + filename);
              }
            } catch (MalformedURLException e) { }
        }
        try {
            imageButton5.setImageURL(new URL(url.toString()));
            if (debugLevel > 0) System.out.println("Animator-> slow button = "+url.toString());
            imageButton5.setBounds(303,5,36,21);
            imagePanel1.add(imageButton5);
        } catch (NullPointerException e) {
            System.out.println("*** Animator-> slow button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

    }

    //-------------------------------------------------------------------------

    private void register_listeners () {

        // One SymAction instance serves all six buttons and picks the handler by comparing the
        // event source.
        SymAction listener = new SymAction();
        stateButton1.addActionListener(listener);

        imageButton1.addActionListener(listener);
        imageButton2.addActionListener(listener);
        imageButton3.addActionListener(listener);
        imageButton4.addActionListener(listener);
        imageButton5.addActionListener(listener);

        // Mouse releases on the state button change its image, separately from the action event
        // that calls startStop().
        SymMouse mouseListener = new SymMouse(this);
        stateButton1.addMouseListener(mouseListener);

    }

    //-------------------------------------------------------------------------

    public String getAppletInfo() {

        // Printed to the console at the start of init(); version supplies the number.
        return "Java Animator v"+version+" written by Jordan Sample @ExampleLab";

    }

    //-------------------------------------------------------------------------

    public void initialMessage() {

        // The applet is made visible first so getGraphics() can draw the loading text at once,
        // before initialize() fetches images. The Graphics is disposed because it was obtained
        // here rather than passed in.
        setVisible(true);
        Graphics g = getGraphics();
        g.setColor(Color.red);
        g.drawString("Loading images ...",20,50);
        g.dispose();

    }

    //-------------------------------------------------------------------------

    public void paint(Graphics g) {

        // Repaints draw the same text, so the loading message survives a redraw of the applet
        // area.
        g.setColor(Color.red);
        g.drawString("Loading images ...",20,50);
    }
 
    //-------------------------------------------------------------------------

    public void start() {

        // Only traces; nothing is started here.
        if (debugLevel > 1) System.out.println("Animator-> start()");

    }

    //-------------------------------------------------------------------------

    public void stop() {

        if (debugLevel > 0) System.out.println("Animator-> applet stop()");
        // Halts the animator when the applet stops; start() does not resume it.
        imageAnimator1.stopAnimation();

    }

    //-------------------------------------------------------------------------

    public void destroy() {

        // Only traces; no resources are released here.
        if (debugLevel > 0) System.out.println("Animator-> applet destroy()");
    }

    //-------------------------------------------------------------------------

    public String[][] getParameterInfo() {

        // Rows are name, type and description. The two header rows with blank fields separate this
        // applet's parameters from the animator's.
        String[][] info =
        {
          {"Applet tags:"," "," "},
          {"subdirectory","String","relative to document base"},
          {"buttonDirectory","String","relative to document base"},
          {"imageNames","String","image names"},
          {"imageName","String","base name for images"},
          {"imageType","String","image format"},
          {"backgroundImage","URL","button pane background image"},
          {"playbutton","String","button name"},
          {"pausebutton","String","button name"},
          {"restartbutton","String","button name"},
          {"backwardbutton","String","button name"},
          {"forwardbutton","String","button name"},
          {"fastbutton","String","button name"},
          {"slowbutton","String","button name"},
          {"Animator tags:"," "," "},
        };

        if (this.debugLevel > 1) System.out.println("Animator-> size1 = "+info.length);

        // Reads imageAnimator1, so this expects init() to have run.
        String[][] info2 = imageAnimator1.getParameterInfo();

        if (this.debugLevel > 1) System.out.println("Animator-> size2 = "+info2.length);

        // With this table's 15 rows and, say, 10 from the animator, size is 25 and the animator's
        // rows land at indexes 15 to 24.
        int size = info.length + info2.length;

        String [][] output = new String[size][];

        if (this.debugLevel > 1) System.out.println("Animator-> size1 = "+info.length);
        for (int i=0; i<info.length; i++) {
            // Rows are copied by reference, so the inner arrays are shared with the source tables.
            output[i] = info[i];
            if (this.debugLevel > 2) System.out.println("Animator-> "+i);
        }

        int j = 0;
        for (int i=info.length;i<size;i++) {
            output[i] = info2[j];
            if (this.debugLevel > 2) System.out.println("Animator-> "+j);
            j++;
        }

        return output;
    }

    //-------------------------------------------------------------------------

    void initialize() {

        String param;

        // Dwell settings pass through as raw strings, and an absent parameter leaves no key in the
        // table at all.
        param = this.getParameter("firstDwell");
        if (param != null) hashTable.put("firstDwell",param);
        param = this.getParameter("middleDwell");
        if (param != null) hashTable.put("middleDwell",param);
        param = this.getParameter("lastDwell");
        if (param != null) hashTable.put("lastDwell",param);
        param = this.getParameter("minimumDwell");
        if (param != null) hashTable.put("minimumDwell",param);
        param = this.getParameter("maximumDwell");
        if (param != null) hashTable.put("maximumDwell",param);
        param = this.getParameter("dwellIncrement");
        if (param != null) hashTable.put("dwellIncrement",param);
        param = this.getParameter("isAnimating");
        if (param != null) {
            hashTable.put("isAnimating",param);
            // Kept in a field as well, so create_statebutton() can show the matching starting
            // image.
            this.animationState = Boolean.valueOf(param).booleanValue();
        }
        param = this.getParameter("debugLevel");
        if (param != null) {
            hashTable.put("debugLevel",param);
            // A non-numeric debugLevel throws NumberFormatException out of init().
            this.debugLevel = Integer.parseInt(param);
        }

        // The page's own URL, used as the base for every URL built in this class.
        this.htmlFile = this.getDocumentBase();
        if (debugLevel > 0) System.out.println("Animator-> htmlFile = "+this.htmlFile);

        param = this.getParameter("startupURL");
        // The URL is built even when startupURL is absent, because concatenation turns null into
        // the text "null". It is stored only when the parameter exists.
        try {
            URL url = null;
            if (this.subdirectory != null) {
                url = new URL(this.htmlFile.toString() + "/../" + this.subdirectory + "/" + param);
            }
            else {
                url = new URL(this.htmlFile.toString() + "/../" + param);
            }
            if (param != null) {
                hashTable.put("startupURL",url.toString());
            }
        } catch (MalformedURLException e) {
        }

        // Frame URLs go into the table before it is handed over, so the animator receives them
        // together with its settings.
        formImageList();

        // Order: pass the table, let the animator read its parameters from it, optionally print
        // them, then initialize it.
        imageAnimator1.setHashTable(hashTable);
        imageAnimator1.initializeParameters();
	if (debugLevel > 0) imageAnimator1.printAll();
        imageAnimator1.init();

    }

    //-------------------------------------------------------------------------

    private void create_borderpanel () {

        borderPanel1 = new BorderPanel();
        // Each setter may throw PropertyVetoException. Each one is caught on its own, so one veto
        // does not stop the remaining padding settings.
        try {borderPanel1.setIPadBottom(1);} catch (PropertyVetoException e) { }
        try {borderPanel1.setIPadSides(1);} catch (PropertyVetoException e) { }
        try {borderPanel1.setPaddingRight(1);} catch (PropertyVetoException e) { }
        try {borderPanel1.setPaddingBottom(0);} catch (PropertyVetoException e) { }
        try {borderPanel1.setPaddingTop(1);} catch (PropertyVetoException e) { }
        try {borderPanel1.setIPadTop(1);} catch (PropertyVetoException e) { }
        try {borderPanel1.setPaddingLeft(1);} catch (PropertyVetoException e) { }
        borderPanel1.setLayout(new BorderLayout(0,0));
        // BorderLayout replaces these bounds when the applet is laid out.
        borderPanel1.setBounds(0,355,443,40);
        // Boolean.valueOf gives false for null or any text other than "true" (case ignored), so
        // controls go South unless controlsAtTop is true.
        if (Boolean.valueOf(getParameter("controlsAtTop")).booleanValue()) {
            add("North",borderPanel1);
        }
        else {
            add("South",borderPanel1);
        }

    } 

    //-------------------------------------------------------------------------

    private void create_imagepanel () {

        imagePanel1 = new ImagePanel();
        // backgroundImage is located like a button file: under buttonDirectory when given,
        // otherwise under subdirectory.
        String param = this.getParameter("backgroundImage");
        if (param != null) {
            try {
              if (this.buttonDirectory!= null) {
                url = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + param);
              }
              else {
                url = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + param);
              }
                if (debugLevel > 0) System.out.println("Animator-> backgroundImage = "+url);
            } catch (MalformedURLException e) { }
        }
        try {
            // When backgroundImage is absent, url is still null in init(), and the panel is laid
            // out and added without an image. Any other failure here skips the layout and the add,
            // so the panel and every button placed on it stay out of borderPanel1.
            if (url != null) imagePanel1.setImageURL(new URL(url.toString()));
            else System.out.println("*** Animator-> background image not defined ***");
            if (debugLevel > 0) System.out.println("Animator-> backgroundImage = "+url);
            // Uses the gap fields, so buttons flow centered with 0 horizontal and 5 vertical
            // pixels between them.
            imagePanel1.setLayout(new FlowLayout(FlowLayout.CENTER,this.buttonHGap,this.buttonVGap));
            imagePanel1.setBounds(0,0,40,36);
            borderPanel1.add("Center",imagePanel1);
            try {imagePanel1.setStyle(2);} catch (PropertyVetoException e) { }
        } catch (NullPointerException e) {
          System.out.println("*** Animator-> background image not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) { }

    } 

    //-------------------------------------------------------------------------

    public void create_statebutton () {

        String param;
        // Slot 0 holds the pause image and slot 1 the play image; the StateButton receives both as
        // one array.
        URL[] urlList = new URL[2];
        urlList[0] = null;
        urlList[1] = null;
        // Records whether pausebutton was given. The play image is loaded, and the button added,
        // only when both names exist.
        boolean initialized = false;

        stateButton1 = new StateButton();
        try {stateButton1.setBevelHeight(2);} catch (PropertyVetoException e) { }
        try {stateButton1.setBorderColor(Color.black);} catch (PropertyVetoException e) { }
        try {stateButton1.setButtonColor(Color.lightGray);} catch (PropertyVetoException e) { }
        try {stateButton1.setImageStyle(1);} catch (PropertyVetoException e) { }
        try {stateButton1.setShowFocus(true);} catch (PropertyVetoException e) { }
        try {stateButton1.setShowURLStatus(true);} catch (PropertyVetoException e) { }
        try {stateButton1.setNotifyDelay(1000);} catch (PropertyVetoException e) { }
        // Placed left of the restart button at x = 139, though the image panel's FlowLayout
        // decides its final position.
        stateButton1.setBounds(98,5,36,21);
        // debugLevel is already set here, because init() calls this method after initialize().
        stateButton1.setDebugLevel(this.debugLevel);

        param = getParameter("pausebutton");
        if (param != null) {
            initialized = true;
            try {
              if (this.buttonDirectory!= null) {
                urlList[0] = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + param);
              }
              else {
                urlList[0] = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + param);
              }
                if (debugLevel > 0) System.out.println("Animator-> pause button = "+urlList[0].toString());
            } catch (MalformedURLException e) { }
        }
        else {
            System.out.println("*** Animator-> pause button not defined ***");
        }

        param = getParameter("playbutton");
        // Without a pause name this branch is skipped, and only the 'play button not defined'
        // message prints.
        if (param != null && initialized == true) {
            try {
              if (this.buttonDirectory!= null) {
                urlList[1] = new URL(htmlFile.toString() + "/../" + buttonDirectory + "/" + param);
              }
              else {
                urlList[1] = new URL(htmlFile.toString() + "/../" + subdirectory + "/" + param);
              }
                if (debugLevel > 0) System.out.println("Animator-> play button = "+urlList[1].toString());
                stateButton1.setImages(urlList);
                // isAnimating true starts on image 0 (pause); false or absent starts on image 1
                // (play).
                if (this.animationState == true) stateButton1.setIndexedImage(0);
                else stateButton1.setIndexedImage(1);
                imagePanel1.add(stateButton1);
            } catch (MalformedURLException e) { }
        }
        else {
            System.out.println("*** Animator-> play button not defined ***");
        }

    }

    //-------------------------------------------------------------------------

    private void formImageList() {

        URL url;
        // Defaults for absent startIndex and numDigits: frames count from 1 with two-digit
        // numbers.
        int startValue = 1;
        int numDigits = 2;

        if (debugLevel > 0) System.out.println("Animator-> formImageList()");

        // An explicit comma list takes priority; when it is present, the numbered-name parameters
        // below are never read.
        String imageNames = this.getParameter("imageNames");
        if (imageNames != null) {
            StringTokenizer st = new StringTokenizer(imageNames,",");
            int numImages = 0;
            while (st.hasMoreTokens()) {
                try {
                    if (this.subdirectory != null) {
                        url = new URL(htmlFile.toString() +
                              "/../" + this.subdirectory + 
			      "/" + st.nextToken());
                    }
                    else {
                        // Without a subdirectory, the name sits beside the page.
                        url = new URL(htmlFile.toString() +
		              "/../" + st.nextToken());
                    }
                    // Keys run image0, image1 and so on in list order. A name that fails to form a
                    // URL leaves its key unset, while the count still advances.
                    hashTable.put("image"+numImages,url.toString());
                } catch (MalformedURLException e) { }
                numImages++;
            }
            // numImages equals the token count, so "a.gif,b.gif,c.gif" gives 3 with keys image0 to
            // image2.
            hashTable.put("numImages",String.valueOf(numImages));
            return;
        }

        String imageName = this.getParameter("imageName");
        String imageType = this.getParameter("imageType");

        String param = this.getParameter("startIndex");
        // A non-numeric startIndex or numDigits throws NumberFormatException out of init().
        if (param != null) startValue = Integer.parseInt(param);
        param = this.getParameter("numDigits");
        if (param != null) numDigits = Integer.parseInt(param);

        param = this.getParameter("numImages");
        // Without numImages, no frames are listed and the table gets no numImages key.
        if (param != null) {
            hashTable.put("numImages",param);
            int numImages = Integer.parseInt(param);
            for (int i=0;i<numImages;i++) {
                int value = startValue + i;
                String leadingZeros = "";
                // Pads value to numDigits characters: with 3, value 7 becomes "007" and 42 becomes
                // "042". Values already that wide get no zeros, and 123 with numDigits 2 stays
                // "123".
                switch (numDigits) {
                    case 1:
                        break;
                    case 2:
                        if (value < 10) leadingZeros = "0";
                        break;
                    case 3:
                        if (value < 10) leadingZeros = "00";
                        else if (value < 100) leadingZeros = "0";
                        break;
                    // Any numDigits other than 1 to 3 prints a message and calls stop() and
                    // destroy(). break leaves only the switch, so the loop goes on forming
                    // unpadded names.
                    default:
                        System.out.println("Animator-> too many images to index, exiting.");
                        this.stop();
                        this.destroy();
                        break;
               }
               try {
                    if (this.subdirectory != null) {
                        // imageType is appended as given, so imageName "frame", startIndex 1,
                        // numDigits 2 and ".gif" give frame01.gif, frame02.gif and so on. Keys
                        // start at image0 whatever startIndex is.
                        url = new URL(htmlFile.toString() +
                            "/../" + this.subdirectory + "/" +
                            imageName + leadingZeros + value + imageType);
                    }
                    else {
                        url = new URL(htmlFile.toString() + "/../" +
                            imageName + leadingZeros + value + imageType);
                    }
                    if (debugLevel > 2)
                     System.out.println("Animator-> formImageList(), image="+
                                                               url.toString());
                    hashTable.put("image"+i,url.toString());
                } catch (MalformedURLException e) { }
            }
        }

    }

    //-------------------------------------------------------------------------

    private void setDebugLevel (String param) {

        this.debugLevel = Integer.parseInt(param);

    }

    //-------------------------------------------------------------------------

    private void setInitialAnimationState (String param) {

        // A null parameter leaves animationState unchanged.
        if (param != null) this.animationState = Boolean.valueOf(param).booleanValue();

    }

    //-------------------------------------------------------------------------

    private boolean getInitialAnimationState () {

        return this.animationState;

    }

    //-------------------------------------------------------------------------

    // The code base is reported as the document base.
    public URL getCodeBase() {

        // Prints on every call regardless of debugLevel, and callers get the page URL instead of
        // the applet's code base.
        System.out.println("Animator->getCodeBase()");
        return getDocumentBase();

    }

    //-------------------------------------------------------------------------

    class SymAction implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent event) {

            // Matches the source by identity against the six button fields; events from any other
            // source are ignored.
            Object object = event.getSource();
            if (object == stateButton1)
                stateButton1_actionPerformed(event);
            else if (object == imageButton1)
                imageButton1_actionPerformed(event);
            else if (object == imageButton2)
                imageButton2_actionPerformed(event);
            else if (object == imageButton3)
                imageButton3_actionPerformed(event);
            else if (object == imageButton4)
                imageButton4_actionPerformed(event);
            else if (object == imageButton5)
                imageButton5_actionPerformed(event);

        }

    }

    //-------------------------------------------------------------------------

    void stateButton1_actionPerformed (ActionEvent e) {

        // Clicks toggle the animator here, while SymMouse flips the button's image on mouse
        // release.
        imageAnimator1.startStop();

    }

    //-------------------------------------------------------------------------

    void imageButton1_actionPerformed (ActionEvent e) {

        imageAnimator1.rewind();
        // Image 1 is the play image loaded in create_statebutton(), so the button shows play after
        // a rewind.
        if (stateButton1 != null) stateButton1.setIndexedImage(1);

    }

    //-------------------------------------------------------------------------

    void imageButton2_actionPerformed (ActionEvent e) {

        imageAnimator1.stepBackward();
        // Stepping also sets the play image on the state button.
        if (stateButton1 != null) stateButton1.setIndexedImage(1);

    }

    //-------------------------------------------------------------------------

    void imageButton3_actionPerformed (ActionEvent e) {

        imageAnimator1.stepForward();
        // Same image change as stepping backward.
        if (stateButton1 != null) stateButton1.setIndexedImage(1);

    }

    //-------------------------------------------------------------------------

    void imageButton4_actionPerformed (ActionEvent e) {

        // Speed changes leave the state button's image untouched.
        imageAnimator1.speedUp();

    }

    //-------------------------------------------------------------------------

    void imageButton5_actionPerformed (ActionEvent e) {

        imageAnimator1.slowDown();

    }

    //-------------------------------------------------------------------------

    static class SymMouse extends MouseAdapter {

        /**
         * The class is static, so it reaches the applet's fields through this reference, which
         * register_listeners() passes in.
         */
        private Applet1 owner;
        public void mouseReleased(MouseEvent event) {

            Object object = event.getSource();
            if (object == owner.stateButton1)
                owner.stateButton1_mouseReleased(event);

        }

        SymMouse(Applet1 adaptee) {

            owner = adaptee;

        }

    }

    //-------------------------------------------------------------------------

    void stateButton1_mouseReleased(MouseEvent event){

       // Runs on mouse release over the state button, alongside the action event that calls
       // startStop().
       stateButton1.nextImage();

    }

    //-------------------------------------------------------------------------

    int[] parseColors (String string) {

      // Fills the slots in token order, so "255,128" leaves blue at 0. Integer.parseInt throws on
      // non-numeric or spaced tokens such as " 128".
      int[] output = new int[3];
      int i = 0;

      StringTokenizer st = new StringTokenizer(string,",");
      while (st.hasMoreTokens()) {
          output[i] = Integer.parseInt(st.nextToken());
          i++;
      }

      return output;

    }
    //-------------------------------------------------------------------------

}

//*****************************************************************************//
