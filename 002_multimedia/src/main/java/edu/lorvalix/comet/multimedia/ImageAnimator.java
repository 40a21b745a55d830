/*
 * Plays a sequence of images on an AWT canvas, one at a time, with a configurable pause on each
 * frame. Settings arrive as strings in a Hashtable passed to setHashTable, and
 * initializeParameters parses them into dwell times, a startup image URL and a list of frame URLs.
 * init then shows the startup image, queues each frame that has a URL with a MediaTracker in
 * readImages, and, if isAnimating is set, starts a thread whose run loop advances currentIndex and
 * repaints. The step, rewind, speed and start/stop methods share that index and the displayThread
 * field, which the loop checks on each pass to decide whether to continue.
 */
package edu.lorvalix.comet.multimedia;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 *  ImageAnimator is a basic image animation class.
 *
 */
public class ImageAnimator extends Canvas implements Runnable {

    // Class Parameters

    protected MediaTracker tracker;
    /**
     * The thread running the animation loop. Its identity is the stop signal: run keeps looping
     * only while this field still refers to it, so setting it to null or replacing it ends that
     * thread after its current sleep.
     */
    protected transient Thread displayThread;
    /**
     * The frame that paint draws. It holds the startup image until a step, rewind or the loop
     * assigns an entry of images.
     */
    protected transient Image image;
    protected transient Image images[];
    /**
     * Index into images of the frame on screen. Both the display thread and the step and rewind
     * methods change it, and each of them wraps it to the range 0 to numImages - 1.
     */
    private int currentIndex;
    private int numImages;
    /**
     * Thresholds used throughout: above 0 prints method entry, above 1 prints loaded values, above
     * 2 prints per-frame and per-paint detail.
     */
    private int debugLevel;
    /**
     * Source of the string parameters. It is read only by initializeParameters, which does nothing
     * while this is null.
     */
    private Hashtable hashTable;
    protected URL urls[];

    // ImageAnimator parameters and their default values.

    protected int middleDwell = 100;
    /**
     * Dwell times are in milliseconds. The first, middle and last setters clamp into the minimum
     * to maximum range, but changing the bounds afterwards does not re-clamp existing values.
     */
    protected int firstDwell = 100;
    protected int lastDwell = 200;
    protected int minimumDwell = 50;
    protected int maximumDwell = 400;
    protected int dwellIncrement = 25;

    protected boolean clear = false;
    protected boolean waitForAll = true;
    private boolean isAnimating = false;
    /**
     * Set to true by startAnimation; stopAnimation leaves it unchanged.
     */
    private boolean animationState;

    /**
     * Largest frame size seen by readImages. Never reset, so it only grows across repeated reads.
     */
    protected int maxWidth;
    protected int maxHeight;
    protected URL startupURL;

    // Set and Get methods go here.

    /**
     * ImageAnimator-> cursorPosition()
     *
     */
    
    public void cursorPosition () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> cursorPosition()");
        }

    }

    /**
     * Reports only whether startAnimation has been called; getIsAnimating reports the startup
     * flag.
     */
    public boolean getAnimationState() {
        return animationState;
    }

    public int getDwellIncrement() {
        return dwellIncrement;
    }

    public int getFirstDwellSpeed() {
        return firstDwell;
    }

    public boolean getIsAnimating() {
        return isAnimating;
    }

    public int getLastDwellSpeed() {
        return lastDwell;
    }

    public int getMaximumDwellSpeed() {
        return maximumDwell;
    }

    public int getMiddleDwellSpeed() {
        return middleDwell;
    }

    public int getMinimumDwellSpeed() {
        return minimumDwell;
    }

    public int getNumImages() {
        return numImages;
    }

    /**
     * Describes the keys initializeParameters reads from the hashtable; frame URLs are also read
     * under the keys image0, image1 and so on.
     */
    public String[][] getParameterInfo() {

        String[][] info = {
            { "middleDwell", "int", "middle image(s) dwell in milliseconds" },
            { "firstDwell", "int", "first image dwell in milliseconds" },
            { "lastDwell", "int", "last image dwell in milliseconds" },
            { "minimumDwell", "int", "smallest possible dwell in milliseconds" },
            { "maximumDwell", "int", "largest possible dwell in milliseconds" },
            { "dwellIncrement", "int", "dwell changes by this number of milliseconds" },
            { "numImages", "int", "number of images in animation" },
            { "debugLevel", "int", "verbose level for print statements" },
            { "isAnimating", "boolean", "start animating after images load" },
            { "startupURL", "URL", "display this URL while loading images" },
        };

        return info;
    }

    public URL getStartupURL() {
        return startupURL;
    }

    public URL[] getUrls() {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> getUrls()");
        }
        return urls;
    }

    /**
     * ImageAnimator-> init()
     *
     */
    
    public void init () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> init()");
        }
        
        // Parameters are loaded first so that startupURL, numImages and urls are set before the
        // image steps below use them.
        initializeParameters();
        // The tracker has to exist before readImages, which registers every frame with it, and
        // before paint, which shows an error text while it is null.
        tracker = new MediaTracker(this);
        resize(100,100);
        repaint();

        // Locks the same monitor as the synchronized readImages, so the startup image is assigned
        // before frames are queued.
        synchronized(this) {
            
            if (startupURL != null) {

                resize(100,100);

                if (debugLevel > 1) {
                    System.out.println("ImageAnimator-> startupURL = " + startupURL);
                }

                image = getToolkit().getImage(startupURL);
                // Requests a repaint within 1 ms so the startup image shows while the frames are
                // still loading.
                repaint(1L);
            } 
            
            else {
                System.out.println("*** ImageAnimator-> startupURL is not defined ***");
            }
        }

        // startupURL image is displayed before url[] images are read in.

        readImages();

        // Only the flag from the parameters decides whether animation starts here; otherwise a
        // caller starts it through startAnimation or startStop.
        if (getIsAnimating() == true) {
            startAnimation();
        }

        resize(300,300);
    }

    /**
     * ImageAnimator-> initializeParameters()
     *
     */
    
    public void initializeParameters() {

        String str = null;
        URL url = null;

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> initializeParameters()");
        }

        // With no hashtable, every field keeps its default or its value from the setters.
        if (hashTable == null) {
            return;
        }

        // Bounds are read before the three dwell times so that their clamping uses the configured
        // range; for example minimumDwell "80" with firstDwell "60" gives a firstDwell of 80. A
        // non-numeric value throws NumberFormatException out of this method, leaving later keys
        // unread.
        str = (String) hashTable.get("minimumDwell");
        if (str != null) {
            setMinimumDwellSpeed(Integer.parseInt(str));
        }

        str = (String) hashTable.get("maximumDwell");
        if (str != null) {
            setMaximumDwellSpeed(Integer.parseInt(str));
        }

        str = (String) hashTable.get("firstDwell");
        if (str != null) {
            setFirstDwellSpeed(Integer.parseInt(str));
        }

        str = (String) hashTable.get("middleDwell");
        if (str != null) {
            setMiddleDwellSpeed(Integer.parseInt(str));
        }

        str = (String) hashTable.get("lastDwell");
        if (str != null) {
            setLastDwellSpeed(Integer.parseInt(str));
        }

        str = (String) hashTable.get("dwellIncrement");
        if (str != null) {
            setDwellIncrement(Integer.parseInt(str));
        }

        str = (String) hashTable.get("debugLevel");
        if (str != null) {
            debugLevel = Integer.parseInt(str);
        }

        str = (String) hashTable.get("isAnimating");
        if (str != null) {
            setIsAnimating(Boolean.valueOf(str).booleanValue());
        }

        // A malformed startupURL value leaves any earlier startupURL in place.
        try {
            url = new URL((String) hashTable.get("startupURL"));
        } catch (MalformedURLException mue) {
            url = null;
        }

        if (url != null) {
            setStartupURL(url);
        }

        str = (String) hashTable.get("numImages");

        if (str != null) {
            setNumImages(Integer.parseInt(str));
        }

        // Builds the URL array from keys image0 to image(numImages - 1); a missing or malformed
        // entry stays null, and setUrls then sets numImages to the array length, which equals the
        // value just read.
        if (numImages > 0) {

            URL list[] = new URL[numImages];

            for (int i = 0; i < numImages; i++) {
                str = (String) hashTable.get("image" + i);

                if (str != null) {
                    try {
                        list[i] = new URL(str);
                    } catch (MalformedURLException mue1) {
                        list[i] = null;
                    }
                }
            }

            setUrls(list);
        }

    }

    // Peculiar methods

    public Dimension minimumSize () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> minimumSize()");
        }
        // Reports the same size as preferredSize, so layouts never shrink the canvas below the
        // largest frame.
        return preferredSize();
    }

    
    public void paint (Graphics g) {

        if (debugLevel > 2) {
            System.out.println("ImageAnimator-> paint()");
        }

        if (tracker == null) {
            System.out.println("*** ImageAnimator-> " + "Media tracker has not been initialized ***");
            g.drawString("Media tracker has not been initialized ...", 10, 20);
            return;
        }

        if (image == null) {
            System.out.println("*** ImageAnimator-> " + "Image has not been initialized ***");
            g.drawString("Sorry, images cannot be initialized ...", 20, 50);
            return;
        }

        // An error is reported only after every tracked image has finished; while loading is still
        // under way the current image is drawn as far as it has arrived, and passing this as
        // observer lets further data trigger repaints.
        if (tracker.checkAll() == true) {
            
            if (tracker.isErrorAny() == true) {
                g.drawString("Error loading image ...", 10, 20);
                return; 
            }

            g.drawImage(image, 0, 0, this);
        } 

        else {
            g.drawImage(image, 0, 0, this);
        }

    }


    /**
     * ImageAnimator-> preferredSize()
     *
     */
    
    public Dimension preferredSize () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> preferredSize()");
        }

        // Falls back to 100 by 100 when there are no frames or the first URL is missing; otherwise
        // it uses the sizes recorded by readImages.
        if ((numImages == 0) || (urls == null) || (urls[0] == null)) {
            return new Dimension(100, 100);
        } 

        else {
            return new Dimension(maxWidth, maxHeight);
        }

    }

    /**
     * ImageAnimator-> printAll()
     *
     */
    
    public void printAll () {
        
        System.out.println("ImageAnimator-> firstDwell      " + firstDwell);
        System.out.println("ImageAnimator-> middleDwell     " + middleDwell);
        System.out.println("ImageAnimator-> lastDwell       " + lastDwell);
        System.out.println("ImageAnimator-> dwellIncrement  " + dwellIncrement);
        System.out.println("ImageAnimator-> minimumDwell    " + minimumDwell);
        System.out.println("ImageAnimator-> maximumDwell    " + maximumDwell);
        // startupURL must be non-null here, or toString throws.
        System.out.println("ImageAnimator-> startupURL      " + startupURL.toString());
        System.out.println("ImageAnimator-> isAnimating     " + isAnimating);
        System.out.println("ImageAnimator-> waitForAll      " + waitForAll);
        System.out.println("ImageAnimator-> debugLevel      " + debugLevel);
        System.out.println("ImageAnimator-> clear           " + clear);
        System.out.println("ImageAnimator-> maxWidth        " + maxWidth);
        System.out.println("ImageAnimator-> maxHeight       " + maxHeight);
        System.out.println("ImageAnimator-> numImages       " + numImages);

        for (int i = 0; i < numImages; i++) {
            System.out.println("ImageAnimator-> image       "  + urls[i]);
        }
    }

    public void printImage() {

        Component c;

        // Walks up the container chain to the first enclosing Frame, which the print dialog needs
        // as its owner.
        for (c = this; c != null; c = c.getParent()) {

            if (c instanceof Frame) {
                break;
            }
        }

        PrintJob job = Toolkit.getDefaultToolkit().getPrintJob((Frame) c, "Print Job", null);

        if (job == null) {
            System.out.println("*** ImageAnimator-> Could not get print job. ***");
            return;
        }

        Graphics g = job.getGraphics();
        // Prints the whole window through the Component.printAll(Graphics) overload, not the
        // no-argument printAll of this class.
        c.printAll(g);
        g.dispose();
        job.end();
        // Ends the whole JVM after a successful print.
        System.exit(0);
    }

    /**
     * ImageAnimator-> readImages()
     *
     */
    
    public synchronized void readImages() {

        int width;
        int height;
        // A fresh array of numImages slots is made on every call; slots whose URL is null stay
        // null. The tracker registration must precede the run loop, whose waitForAll depends on
        // it.
        images = new Image[numImages];

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> readImages()");
        }

        if (debugLevel > 1) {
            System.out.println("ImageAnimator-> numImages = " + numImages);
        }

        for (int i = 0; i < numImages; i++) {

            // A missing or malformed entry leaves its frame null.
            if (urls[i] == null) {
                continue;
            }

            if (debugLevel > 2) {
                System.out.println("ImageAnimator-> Reading image: " + urls[i].toString());
            }

            images[i] = getToolkit().getImage(urls[i]);
            tracker.addImage(images[i], 0);

            // The size is -1 while still unknown, which leaves maxWidth and maxHeight unchanged,
            // so the recorded maximum covers only frames whose size is already available.
            width = images[i].getWidth(this);
            height = images[i].getHeight(this);
            width = images[i].getWidth(this);

            if (width > maxWidth) {
                maxWidth = width;
            }

            if (height > maxHeight) {
                maxHeight = height;
            }

        }

    }

    /**
     * ImageAnimator-> rewind()
     *
     */
    
    public void rewind () {

        // Stopping first keeps the display thread from moving the frame away again; rewinding
        // leaves the animation stopped. images must already have been built by readImages.
        if (displayThread != null) {
            stopAnimation();
        }

        currentIndex = 0;
        image = images[currentIndex];
        repaint();

    }

    public void run () {

        // Unless otherwise set, middleDwell is the default time a single image is displayed.

        int sleep = middleDwell;

        // me is the thread executing this run

        Thread me = Thread.currentThread();

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> run()");
        }

        try {
            // Blocks until every frame has loaded or failed; an interrupt here ends the thread
            // without animating.
            tracker.waitForAll();
        } 

        catch (InterruptedException e) {
            return;
        }

        if (tracker.checkAll() == true) {
            if (tracker.isErrorAny() == true) {
                System.out.println("*** ImageAnimator-> Error loading images ***");
                return;
            }
        }

        if (debugLevel > 1) {
            // Frames are registered under id 0, so this reports whether all of them are loaded.
            System.out.println("ImageAnimator-> Images loaded? " + tracker.checkID(0));
        }

        // The loop runs only while this thread is still displayThread, and stopAnimation clears
        // that field, so the loop ends after the current sleep. The index advances before drawing,
        // so with three images and the index at 0 the order is 1, 2, 0, 1, ... Without images it
        // does not run.
        while ((displayThread == me) && (numImages > 0)) {

            currentIndex++;

            if (currentIndex > numImages - 1) {
                currentIndex = 0;
            }

            if (debugLevel > 2) {
                System.out.println("ImageAnimator-> currentIndex = " + currentIndex);
            }

            // Dwell on every image except first and last ...

            sleep = middleDwell;

            if (debugLevel > 2) {
                System.out.println("ImageAnimator-> sleep = " + sleep);
            }

            // The first-frame check comes last, so with a single image, where index 0 is also
            // numImages - 1, the dwell is firstDwell.
            if (currentIndex == numImages - 1) {
                sleep = lastDwell;
            }

            if (currentIndex == 0) {
                sleep = firstDwell;
            }

            image = images[currentIndex];
            repaint();

            try {
                // An interrupt only shortens this pause; the loop condition decides whether to go
                // on.
                Thread.sleep(sleep);
            } 

            catch (InterruptedException e) {}
        }

    }

    public void setAnimationState(boolean animationState) {
        this.animationState = animationState;
    }

    public void setDwellIncrement(int dwell) {
        dwellIncrement = dwell;
    }

    /**
     * Example with defaults: 20 becomes 50 and 900 becomes 400.
     */
    public void setFirstDwellSpeed(int dwell) {

        firstDwell = dwell;

        if (firstDwell < minimumDwell) {
            firstDwell = minimumDwell;
        }

        if (firstDwell > maximumDwell) {
            firstDwell = maximumDwell;
        }

    }

    public void setHashTable(Hashtable ht) {
        hashTable = ht;
    }

    public void setIsAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
    }

    public void setLastDwellSpeed(int dwell) {

        lastDwell = dwell;

        if (lastDwell < minimumDwell) {
            lastDwell = minimumDwell;
        }

        if (lastDwell > maximumDwell) {
            lastDwell = maximumDwell;
        }

    }

    public void setMaximumDwellSpeed(int dwell) {
        maximumDwell = dwell;
    }

    public void setMiddleDwellSpeed(int dwell) {

        middleDwell = dwell;

        if (middleDwell < minimumDwell) {
            middleDwell = minimumDwell;
        }

        if (middleDwell > maximumDwell) {
            middleDwell = maximumDwell;
        }

    }

    public void setMinimumDwellSpeed(int dwell) {
        minimumDwell = dwell;
    }

    public void setNumImages(int num) {
        numImages = num;
    }

    public void setStartupURL(URL url) {
        startupURL = url;
    }

    public void setUrls(URL[] list) {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> setUrls()");
        }
        urls = list;

        // Keeps numImages equal to the array length, so loops indexing urls stay within bounds.
        setNumImages(urls.length);
    }

    /**
     * ImageAnimator-> slowDown()
     *
     */
    
    public void slowDown () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> slowDown()");
        }

        if (displayThread == null) {
            return;
        }

        // Uses strict comparisons, so no dwell can reach maximumDwell this way. With the defaults
        // 100, 100 and 200, an increment of 25 and a maximum of 400, the result is 125, 125 and
        // 225; once lastDwell is 375, 375 + 25 is not below 400 and nothing changes.
        if ((firstDwell + dwellIncrement < maximumDwell) &&
            (middleDwell + dwellIncrement < maximumDwell) &&
            (lastDwell + dwellIncrement < maximumDwell)) {

            firstDwell += dwellIncrement;
            middleDwell += dwellIncrement;
            lastDwell += dwellIncrement;

            // The restart replaces displayThread, so the old thread exits after its current sleep
            // and a new one starts at once from currentIndex.
            stopAnimation();
            startAnimation();
        }

        if (debugLevel > 2) {
            System.out.println("firstDwell = " + firstDwell);
            System.out.println("middleDwell = " + middleDwell);
            System.out.println("lastDwell = " + lastDwell);
            System.out.println("maximumDwell = " + maximumDwell);
            System.out.println("dwellIncrement = " + dwellIncrement);
        }
    }

    
    public void speedUp () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> speedUp()");
        }

        // Does nothing unless an animation thread is recorded.
        if (displayThread == null) {
            return;
        }

        // With the defaults and a minimum of 50 the dwells become 75, 75 and 175; the next call
        // stops because 75 - 25 is not above 50.
        if ((firstDwell - dwellIncrement > minimumDwell) &&
            (middleDwell - dwellIncrement > minimumDwell) &&
            (lastDwell - dwellIncrement > minimumDwell)) {

            firstDwell -= dwellIncrement;
            middleDwell -= dwellIncrement;
            lastDwell -= dwellIncrement;

            stopAnimation();
            startAnimation();
        }

        if (debugLevel > 2) {
            System.out.println("firstDwell = " + firstDwell);
            System.out.println("middleDwell = " + middleDwell);
            System.out.println("lastDwell = " + lastDwell);
            System.out.println("minimumDwell = " + minimumDwell);
            System.out.println("dwellIncrement = " + dwellIncrement);
        }

    }

    /**
     * ImageAnimator-> startAnimation()
     *
     */
    
    public void startAnimation () {

        setAnimationState(true);

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> startAnimation()");
        }

        // A new thread starts only when none is recorded, so repeated calls never run two loops at
        // once.
        if (displayThread == null) {
            displayThread = new Thread(this);
            displayThread.start();
        }
    }

    /**
     * Toggles on whether a display thread is recorded.
     */
    public void startStop () {

        if (displayThread == null) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * ImageAnimator-> stepBackward()
     *
     */
    
    public void stepBackward () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> stepBackward()");
        }

        // The running thread is stopped, and it ends after its current dwell without drawing
        // again, so it cannot overwrite the frame chosen here. Stepping leaves the animation
        // stopped.
        if (displayThread != null) {
            stopAnimation();
        }

        currentIndex--;

        // Wraps backwards: with three images, index 0 becomes -1 and then 2.
        if (currentIndex < 0) {
            currentIndex = numImages - 1;
        }

        image = images[currentIndex];
        repaint();

    }

    /**
     * ImageAnimator-> stepForward()
     *
     */
    
    public void stepForward () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> stepForward()");
        }

        if (displayThread != null) {
            stopAnimation();
        }

        currentIndex++;

        // Wraps forwards: with three images, index 2 becomes 3 and then 0.
        if (currentIndex > numImages - 1) {
            currentIndex = 0;
        }

        image = images[currentIndex];
        repaint();

    }

    /**
     * ImageAnimator-> stopAnimation()
     *
     */
    
    public void stopAnimation () {

        if (debugLevel > 0) {
            System.out.println("ImageAnimator-> stopAnimation()");
        }

        if (displayThread == null) {
            return;
        }

        // Clearing the field is what ends run's loop; the thread itself is not interrupted. A
        // thread that has already ended is cleared too, so a new one can be started.
        displayThread = null;
    }

    /**
     * ImageAnimator-> update()
     *
     */
    
    public void update (Graphics g) {

        if (debugLevel > 2) {
            System.out.println("ImageAnimator-> update()");
        }

        // By default clear is false, so the background is not filled first and the new frame is
        // painted straight over the old one.
        if (clear == true) {
            super.update(g);
        } 

        else {
            paint(g);
        }
    }

    /**
     * Test
     *
     */
    
    public static class Test {

        public static void main (String[] args) {

            System.out.println("ImageAnimator$test-> main()");

            // Builds a window, feeds the animator three frame URLs, a startup image and a debug
            // level of 3, and prints the loaded settings.
            Frame frame = new Frame("Animator test");
            ImageAnimator animator = new ImageAnimator();

            frame.setLayout(new BorderLayout(0, 0));
            frame.setSize(443, 395);
            Label label = new Label("Loading animation ...");
            frame.add("North", label);
            frame.show();

            Hashtable ht = new Hashtable();
            String url = "http://www.animations.example/images/startimage.gif";
            ht.put("startupURL", url);
            ht.put("numImages", "3");

            String list[] = new String[6];
            list[0] = "http://www.animations.example/images/test01.gif";
            list[1] = "http://www.animations.example/images/test02.gif";
            list[2] = "http://www.animations.example/images/test03.gif";

            ht.put("image0", list[0]);
            ht.put("image1", list[1]);
            ht.put("image2", list[2]);
            ht.put("isAnimating", "true");
            ht.put("debugLevel", "3");

            animator.setHashTable(ht);
            // Parameters are loaded here so printAll can show them; init loads them again from the
            // same hashtable.
            animator.initializeParameters();

            animator.printAll();

            frame.add("Center", animator);

            animator.init();
            // Called on the main thread, which is not displayThread, so this waits for the frames
            // and checks for load errors but skips the animation loop; the thread started by init
            // does the animating.
            animator.run();
        }

    }

}
