/*
 * Builds an applet that plays an image animation above a row of control buttons. init creates the
 * animator and the state button, then initialize reads the applet parameters, resolves file names
 * against the page's directory, gathers settings and image URLs into a Hashtable and hands it to
 * the animator before calling its init. init then lays out a bottom panel of image buttons whose
 * pictures come from further parameters. SymAction routes each button's action to a handler that
 * drives the animator, and SymMouse advances the state button's picture when the mouse is
 * released; debugLevel gates all console tracing.
 */
import edu.lorvalix.comet.awt.StateButton;
import edu.lorvalix.comet.multimedia.ImageAnimator;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.im.InputContext;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.ImagePanel;

public class Applet1 extends Applet {

    /**
     * Keys filled here are the dwell settings, isAnimating, debugLevel, startupURL, numImages and
     * image0, image1 and so on; the whole table is passed to the animator in initialize, so every
     * key must be in place before that call.
     */
    Hashtable       hashTable = new Hashtable();    // parameter values passed to the ImageAnimator
    String          subdirectory;                   // animation image subdirectory
    String          buttondirectory;                // button image subdirectory
    String          numDigits;                      // number of digits requested for image file numbers
    URL             htmlFile;                       // URL of the directory holding the document
    /**
     * Scratch URL shared by the background image and each control button; init sets it back to
     * null before each button so a URL left over from the step before is not reused.
     */
    URL             url;
    /**
     * Cleared only when the defineControls parameter is exactly "false"; any other value keeps the
     * button panel.
     */
    boolean         defineControls = true;
    /**
     * Above 0 prints general tracing, above 1 also array sizes in getParameterInfo, above 2 also
     * each copied index.
     */
    int             debugLevel = 0;                 // level of info printed in console

    public void destroy() {
        dispose();
    }

    public void dispose() {
        // Shares its lock with getInputContext, so a lazy creation cannot interleave with this
        // release.
        synchronized(inputContextLock) {
            if(inputContext != null) {
                try {
                    // An IllegalStateException here is ignored, because the context is being
                    // discarded anyway.
                    inputContext.dispose();
                } catch(IllegalStateException e) {
                    // No need to print out if we're shutting down.
                }
            }
            // Nulling the field lets a later getInputContext call create a new context.
            inputContext = null;
        }
    }

    /**
    *    Forms a list of image URL's in a hashTable keyed image0, image1, ...
    *    The first one is image0.  The second is image1.  Etc.  The total number
    *    of images is stored under numImages.
    *
    *    @see #getParameterInfo
    *    @see #init
    */
    private void  formImageList() {

        // Names given explicitly in imageNames take precedence; the numbered-name scheme below
        // runs only when that parameter is absent.
        if(debugLevel > 0) System.out.println("Animator-> formImageList()");

        String  imageNames = getParameter("imageNames");
        if(imageNames != null) {

            int         count;
            String      imageName;
            StringTokenizer     st = new StringTokenizer(imageNames, ",");

            // count advances once per comma-separated token, so after the loop it equals the
            // number of names read and is stored as numImages.
            for(count = 0; st.hasMoreTokens(); count++) {

                // start constructing the name of the Nth image file
                imageName = st.nextToken();
                try {
                    URL fileURL;
                    if(subdirectory != null) {
                        // htmlFile already ends with a slash, so subdirectory is appended directly
                        // and a slash separates it from the file name.
                        fileURL = new URL(htmlFile.toString()+subdirectory+"/"+imageName);
                    } else {
                        fileURL = new URL(htmlFile.toString()+"/"+imageName);
                    }
                    hashTable.put("image"+count, fileURL.toString());
                } catch(MalformedURLException e) {
                    continue;
                }
            }
            hashTable.put("numImages", String.valueOf(count));
            return;
        }

        // No imageNames parameter -- build the names from a root image name.
        String  rootName = getParameter("imageName");
        String  imageType = getParameter("imageType");
        String  howManyImages = getParameter("numImages");
        if(howManyImages != null) {
            hashTable.put("numImages", howManyImages);
            // A value that is not a decimal integer makes parseInt throw NumberFormatException;
            // when numImages is absent, no image keys and no numImages entry are written at all.
            int     last = Integer.parseInt(howManyImages);
            for(int count = 0; count < last; count++) {

                // The width of the largest number is the default padding width; for numImages "12"
                // it is 2.
                int leadingZeroLength = Integer.toString(last).length();
                // Numbering starts at 1 while keys start at 0. With numImages "12" and no
                // numDigits, count 0 gets the padding "0", so the name is rootName + "01" +
                // imageType under key image0; with numDigits "3" it becomes rootName + "001" +
                // imageType.
                String  leadingZeros = leadingZeros(count+1, numDigits, leadingZeroLength);

                // start constructing the name of the Nth image file
                try {
                    URL fileURL;
                    if(subdirectory != null) {
                        fileURL = new URL(htmlFile.toString()+subdirectory+"/"+rootName+leadingZeros+String.valueOf(count+1)+imageType);
                    } else {
                        fileURL = new URL(htmlFile.toString()+"/"+rootName+leadingZeros+String.valueOf(count+1)+imageType);
                    }
                    // Keys are zero-based, so the last of N images is stored under image(N-1).
                    hashTable.put("image"+count, fileURL.toString());
                } catch(MalformedURLException e) {
                    continue;
                }
            }
        }
    }

    /**
    *    Returns the applet's description.
    */
    public String getAppletInfo() {
        return "Animator v1.2 written by Alex Sample, asample@animator.example";
    }

    // Input context, created lazily and released in dispose().
    transient InputContext inputContext = null;
    private transient Object inputContextLock = new Object();
    /**
     * Creates the context on first use with double-checked locking: the outer test skips the lock
     * once a context exists, and the inner test stops two threads that both passed the outer test
     * from each creating one.
     */
    public InputContext getInputContext() {
        if (inputContext == null) {
            synchronized(inputContextLock) {
                if (inputContext == null) {
                    inputContext = InputContext.getInstance();
                }
            }
        }
        return inputContext;
    }

    /**
    *    Returns parameter specific information about Applet and Animator tags and those for it's child objects.
    */
    public String[][] getParameterInfo() {

        // Rows whose type and description are single spaces act as section headings; this table
        // has 17 rows and ends with the heading under which the animator's own rows follow.
        String[][] info1 = {
            {"Applet tags:"," "," "},
            {"subdirectory","String","relative to document base"},
            {"buttonDirectory","String","relative to document base"},
            {"numDigits","String","digits in file name"},
            {"imageNames","String","image names"},
            {"imageName","String","base name for images"},
            {"imageType","String","image format"},
            {"defineControls","boolean","display control buttons"},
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
        if(debugLevel > 1) System.out.println("Animator-> size1 = "+info1.length);

        // Relies on imageAnimator1 having been created in init; calling this earlier fails with a
        // NullPointerException.
        String[][] info2 = imageAnimator1.getParameterInfo();

        if(debugLevel > 1) System.out.println("Animator-> size2 = "+info2.length);

        int     j = 0;
        int     len = info1.length + info2.length;
        // Room for both tables: 17 rows here plus however many rows the animator reports.
        String[][] info = new String[len][];

        if(debugLevel > 1) System.out.println("Animator-> size1 = "+info1.length);

        for(int i = 0; i < info1.length; i++) {
            info[i] = info1[i];
            if(debugLevel > 2) System.out.println("Animator-> "+i);
        }
        // i indexes the combined array while j walks info2 from 0; with 17 applet rows and 5
        // animator rows, info2[0..4] land in info[17..21].
        for(int i = info1.length; i < len; i++) {
            info[i] = info2[j];
            if(debugLevel > 2) System.out.println("Animator-> "+j);
            j++;
        }

        return info;
    }
    ImageAnimator imageAnimator1;
    BorderPanel borderPanel1;
    ImagePanel imagePanel1;
    StateButton stateButton1;
    ImageButton imageButton1;
    ImageButton imageButton2;
    ImageButton imageButton3;
    ImageButton imageButton4;
    ImageButton imageButton5;

    void imageButton1_actionPerformed(ActionEvent event) {
        // Index 1 is the slot in which initialize stores the playbutton URL in the array passed to
        // setImages, so rewinding and both step buttons all switch the state button to that
        // picture.
        imageAnimator1.rewind();
        stateButton1.setIndexedImage(1);
    }

    void imageButton2_actionPerformed(ActionEvent event) {
        imageAnimator1.stepBackward();
        stateButton1.setIndexedImage(1);
    }

    void imageButton3_actionPerformed(ActionEvent event) {
        imageAnimator1.stepForward();
        stateButton1.setIndexedImage(1);
    }

    void imageButton4_actionPerformed(ActionEvent event) {
        // Speed buttons change only the animator's rate and leave the state button's picture as it
        // is.
        imageAnimator1.speedUp();
    }

    void imageButton5_actionPerformed(ActionEvent event) {
        imageAnimator1.slowDown();
    }

    /**
    *    Initialize the applet and the Animator.
    *
    *    <p>Define the parameter settings accepted by Animator.
    *    <ul><li>numImages
    *        <li>imageNames
    *        <li>imageName
    *        <li>imageType
    *        <li>numDigits
    *        <li>playbutton
    *        <li>pausebutton
    *        <li>restartbutton
    *        <li>backwardbutton
    *        <li>forwardbutton
    *        <li>fastbutton
    *        <li>slowbutton
    *        <li>backgroundImage
    *        <li>defineControls
    *    </ul>
    *
    *    @see #formImageList
    *    @see #getParameterInfo
    */
    public void init() {

        System.out.println(getAppletInfo());

        // BorderLayout with no gaps: the animator takes the center and the optional button panel
        // the south.
        this.setLayout(new BorderLayout(0,0));
        // 395 is the animator's 355-pixel height plus the 40-pixel button panel below it.
        this.setSize(443,395);
        Label label = new Label("Loading animation ...");
        // A component added without a constraint goes to the BorderLayout center, the same region
        // the animator is added to below.
        this.add(label);
        imageAnimator1 = new ImageAnimator();
        stateButton1 = new StateButton();
        // Must run after both constructors above, since initialize calls methods on imageAnimator1
        // and stateButton1; it also sets defineControls, htmlFile and buttondirectory, which the
        // rest of init reads.
        initialize();
        imageAnimator1.setBounds(0,0,443,355);
        this.add("Center", imageAnimator1);
        borderPanel1 = new BorderPanel();
        // Each bean setter may throw PropertyVetoException; a vetoed change is ignored and the
        // panel keeps its previous value.
        try {
            borderPanel1.setIPadBottom(1);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setIPadSides(1);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingRight(1);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingBottom(0);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingTop(1);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setIPadTop(1);
        } catch (PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingLeft(1);
        } catch (PropertyVetoException e) {
        }
        borderPanel1.setLayout(new BorderLayout(0,0));
        borderPanel1.setBounds(0,355,443,40);
        // Only the panel's placement depends on defineControls; the buttons below are still
        // created and wired when it is false.
        if(defineControls) this.add("South", borderPanel1);
        imagePanel1 = new ImagePanel();
        String      backgroundImageName = getParameter("backgroundImage");
        if(backgroundImageName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+backgroundImageName);
                } else {
                    // Unlike the image paths, no slash is added here because htmlFile already ends
                    // with one.
                    url = new URL(htmlFile.toString()+backgroundImageName);
                }
                if(debugLevel > 0) System.out.println("Animator-> backgroundImage = "+url);
            } catch(MalformedURLException e) {}
        }

        try {
            // Skipped when no backgroundImage parameter was given or its URL was malformed,
            // leaving url null.
            if(url != null) imagePanel1.setImageURL(new URL(url.toString()));
        } catch (MalformedURLException e){
        } catch (PropertyVetoException e){
        }

        try {
            imagePanel1.setStyle(2);
        } catch (PropertyVetoException e) {
        }
        // FlowLayout positions its children each time the panel is laid out, so the setBounds
        // positions given to the buttons below are replaced by a centered row with 5-pixel gaps.
        imagePanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        imagePanel1.setBounds(0,0,438,36);
        borderPanel1.add("Center", imagePanel1);
        try {
            stateButton1.setBevelHeight(2);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setBorderColor(Color.black);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setButtonColor(Color.lightGray);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setImageStyle(1);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setShowFocus(true);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setShowURLStatus(true);
        } catch (PropertyVetoException e) {
        }
        try {
            stateButton1.setNotifyDelay(1000);
        } catch (PropertyVetoException e) {
        }
        // The button x positions step by 41, a 36-pixel width plus a 5-pixel gap: 98, 139, 180,
        // 221, 262, 303.
        stateButton1.setBounds(98,5,36,21);
        imagePanel1.add(stateButton1);
        imageButton1 = new ImageButton();
        // Clears the background image URL so a missing restartbutton parameter is detected instead
        // of reusing that image.
        url = null;
        String      buttonName = getParameter("restartbutton");
        if(buttonName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+buttonName);
                } else {
                    url = new URL(htmlFile.toString()+buttonName);
                }
            } catch(MalformedURLException e) {}
        }
        try {
            // With no restartbutton parameter url is still null, url.toString() throws
            // NullPointerException and the catch prints that the button is not defined.
            imageButton1.setImageURL(new URL(url.toString()));
            if(debugLevel > 0) System.out.println("Animator-> restart button = "+url.toString());
        } catch(NullPointerException e) {
            System.out.println("*** Animator-> restart button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) {
        }
        // The restart button is sized and added outside the try, so it appears even without an
        // image; buttons 2 to 5 are added inside their try blocks and are left out when their
        // image URL is missing.
        imageButton1.setBounds(139,5,36,21);
        imagePanel1.add(imageButton1);
        imageButton2 = new ImageButton();
        url = null;
        buttonName = getParameter("backwardbutton");
        if(buttonName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+buttonName);
                } else {
                    url = new URL(htmlFile.toString()+buttonName);
                }
            } catch(MalformedURLException e) {}
        }
        try {
            imageButton2.setImageURL(new URL(url.toString()));
            imageButton2.setBounds(180,5,36,21);
            imagePanel1.add(imageButton2);
            if(debugLevel > 0) System.out.println("Animator-> backward button = "+url.toString());
        } catch(NullPointerException e) {
            System.out.println("*** Animator-> backward button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) {
        }
        imageButton3 = new ImageButton();
        url = null;
        buttonName = getParameter("forwardbutton");
        if(buttonName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+buttonName);
                } else {
                    url = new URL(htmlFile.toString()+buttonName);
                }
            } catch(MalformedURLException e) {}
        }
        try {
            imageButton3.setImageURL(new URL(url.toString()));
            imageButton3.setBounds(221,5,36,21);
            imagePanel1.add(imageButton3);
            if(debugLevel > 0) System.out.println("Animator-> forward button = "+url.toString());
        } catch(NullPointerException e) {
            System.out.println("*** Animator-> forward button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) {
        }
        imageButton4 = new ImageButton();
        url = null;
        buttonName = getParameter("fastbutton");
        if(buttonName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+buttonName);
                } else {
                    url = new URL(htmlFile.toString()+buttonName);
                }
            } catch(MalformedURLException e) {}
        }
        try {
            imageButton4.setImageURL(new URL(url.toString()));
            imageButton4.setBounds(262,5,36,21);
            imagePanel1.add(imageButton4);
            if(debugLevel > 0) System.out.println("Animator-> fast button = "+url.toString());
        } catch(NullPointerException e) {
            System.out.println("*** Animator-> fast button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) {
        }
        imageButton5 = new ImageButton();
        url = null;
        buttonName = getParameter("slowbutton");
        if(buttonName != null) {
            try {
                if(buttondirectory != null) {
                    url = new URL(htmlFile.toString()+buttondirectory+"/"+buttonName);
                } else {
                    url = new URL(htmlFile.toString()+buttonName);
                }
            } catch(MalformedURLException e) {}
        }
        try {
            imageButton5.setImageURL(new URL(url.toString()));
            imageButton5.setBounds(303,5,36,21);
            imagePanel1.add(imageButton5);
            if(debugLevel > 0) System.out.println("Animator-> slow button = "+url.toString());
        } catch(NullPointerException e) {
            System.out.println("*** Animator-> slow button not defined ***");
        } catch (MalformedURLException e) {
        } catch (PropertyVetoException e) {
        }

        // register listeners:
        SymAction lSymAction = new SymAction();
        // One SymAction instance serves all six buttons and tells them apart by event source.
        stateButton1.addActionListener(lSymAction);
        imageButton1.addActionListener(lSymAction);
        imageButton2.addActionListener(lSymAction);
        imageButton3.addActionListener(lSymAction);
        imageButton4.addActionListener(lSymAction);
        imageButton5.addActionListener(lSymAction);
        // Only the state button gets mouse events; its picture advances on release, separately
        // from the action that starts or stops the animator.
        SymMouse aSymMouse = new SymMouse(this);
        stateButton1.addMouseListener(aSymMouse);
    }

    void initialize() {

        // Element 0 holds the pause picture and element 1 the play picture; either stays null when
        // its parameter is absent.
        URL[] pausePlaybutton = {null, null};
        String  argument = null;

        // Animator applet specific settings
        argument = getParameter("numDigits");
        if(argument != null) {
            numDigits = argument;
        }

        if((argument = getParameter("defineControls")) != null) {
            if(argument.equals("false")) defineControls = false;
        }

        if((argument = getParameter("firstDwell")) != null) {
            hashTable.put("firstDwell",argument);
        }

        if((argument = getParameter("middleDwell")) != null) {
            hashTable.put("middleDwell",argument);
        }

        if((argument = getParameter("lastDwell")) != null) {
            hashTable.put("lastDwell",argument);
        }

        if((argument = getParameter("minimumDwell")) != null) {
            hashTable.put("minimumDwell",argument);
        }

        if((argument = getParameter("maximumDwell")) != null) {
            hashTable.put("maximumDwell",argument);
        }

        if((argument = getParameter("dwellIncrement")) != null) {
            hashTable.put("dwellIncrement",argument);
        }

        if((argument = getParameter("isAnimating")) != null) {
            hashTable.put("isAnimating",argument);
        }

        if((argument = getParameter("debugLevel")) != null) {
            hashTable.put("debugLevel",argument);
            // Parses the level first so stateButton1 receives the numeric value; a non-numeric
            // level makes parseInt throw NumberFormatException.
            setDebugLevel(argument);
            stateButton1.setDebugLevel(debugLevel);
        }

        URL    documentBase = this.getDocumentBase();
        String name = documentBase.toString();
        int    i = name.lastIndexOf("/");
        // Advancing past the slash makes the substring end include it.
        if(i > 0) i++;

        try {
            htmlFile = new URL(name.substring(0, i));
        } catch(MalformedURLException e) {
            e.printStackTrace();
        }

        if(debugLevel > 0) System.out.println("Animator-> htmlFile = "+htmlFile);

        // Read after htmlFile is set and before formImageList, which uses both htmlFile and
        // subdirectory.
        subdirectory = getParameter("subdirectory");
        buttondirectory = getParameter("buttonDirectory");

        String  loadingImage = getParameter("startupURL");
        try {
            URL startup = null;
            if(subdirectory != null) {
                startup = new URL(htmlFile.toString()+subdirectory+"/"+loadingImage);
            } else {
                startup = new URL(htmlFile.toString()+"/"+loadingImage);
            }
            if(startup != null) {
                hashTable.put("startupURL",startup.toString());
            }
        } catch(MalformedURLException e) {}

        // build the image URL list
        formImageList();

        // The table is handed over only after formImageList, so the animator receives the full
        // image list; initializeParameters then init follow, reading their settings from this
        // table.
        imageAnimator1.setHashTable(hashTable);
        imageAnimator1.initializeParameters();

        if(debugLevel > 0) imageAnimator1.printAll();

        imageAnimator1.init();

        if((argument = getParameter("pausebutton")) != null) {
            try {
                if(buttondirectory != null) {
                    pausePlaybutton[0] = new URL(htmlFile.toString()+buttondirectory+"/"+argument);
                } else {
                    pausePlaybutton[0] = new URL(htmlFile.toString()+argument);
                }
            } catch(NullPointerException e) {
                System.out.println("*** Animator-> pause button not defined ***");
            } catch(MalformedURLException e) {}
        }

        if((argument = getParameter("playbutton")) != null) {
            try {
                if(buttondirectory != null) {
                    pausePlaybutton[1] = new URL(htmlFile.toString()+buttondirectory+"/"+argument);
                } else {
                    pausePlaybutton[1] = new URL(htmlFile.toString()+argument);
                }
            } catch(NullPointerException e) {
                System.out.println("*** Animator-> play button not defined ***");
            } catch(MalformedURLException e) {}
        }

        if(debugLevel > 0) {
            System.out.println("Animator-> pausebutton    "+pausePlaybutton[0]);
            System.out.println("Animator-> playbutton    "+pausePlaybutton[1]);
        }

        // Images are given before setInitialImage so the initial picture is chosen from this
        // array.
        stateButton1.setImages(pausePlaybutton);
        stateButton1.setInitialImage();
    }

    /**
     * Returns only the zeros, and the caller appends the number itself. numberDigits, when given,
     * overrides maxLength; with digits 3 and number 7 it returns "00", and with number 123 or more
     * it returns an empty string.
     */
    private String leadingZeros(int number, String numberDigits, int maxLength) {

        StringBuffer        zeros = new StringBuffer();
        int                 digits = maxLength;
        if(numberDigits != null) {
            digits = Integer.parseInt(numberDigits);
        }

        int numberLength = Integer.toString(number).length();

        // if numberLength is less than digits,
        // prepend as many 0's as would make numberLength==digits.

        for(int i = numberLength; i < digits; i++) {
            zeros.append("0");
        }
        return zeros.toString();
    }

    private void setDebugLevel(String level) {
        // Throws NumberFormatException for a non-numeric level, which initialize does not catch.
        debugLevel = Integer.parseInt(level);
    }

    /**
     * Nothing is started here; playback is toggled through the state button.
     */
    public void start() {
    }

    void stateButton1_actionPerformed(ActionEvent event) {
        // The state button toggles the animator between running and paused; its picture is changed
        // separately on mouse release.
        imageAnimator1.startStop();
    }

    void stateButton1_mouseReleased(MouseEvent event) {
        stateButton1.nextImage();
    }

    public void stop() {

        try {
            if(debugLevel > 0) System.out.println("Animator-> applet stop()");
            // Any exception, including the NullPointerException raised when the animator was never
            // created, is ignored.
            imageAnimator1.stopAnimation();
        } catch(Exception e) {}
    }

    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {

            Object object = event.getSource();
            // Compares by identity against the fields set in init, so only these six components
            // are handled and any other source is ignored.
            if(object == stateButton1)
                stateButton1_actionPerformed(event);
            else if(object == imageButton1)
                imageButton1_actionPerformed(event);
            else if(object == imageButton2)
                imageButton2_actionPerformed(event);
            else if(object == imageButton3)
                imageButton3_actionPerformed(event);
            else if(object == imageButton4)
                imageButton4_actionPerformed(event);
            else if(object == imageButton5)
                imageButton5_actionPerformed(event);
        }
    }

    /**
     * Holds the applet explicitly because a static nested class has no enclosing instance.
     */
    static class SymMouse extends MouseAdapter {

        private final Applet1 applet;

        SymMouse(Applet1 applet) {
            this.applet = applet;
        }

        public void mouseReleased(MouseEvent event) {
            Object object = event.getSource();
            // Filters by source, so the same listener could be registered on other components
            // without acting on them.
            if(object == applet.stateButton1) {
                applet.stateButton1_mouseReleased(event);
            }
        }
    }
}
