package EDU.lorvalix.comet.multimedia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * Canvas that cycles through a list of images on its own thread. The startup image is tracked as
 * MediaTracker group 0 and the animation images as group 1; settings come from a hash table of
 * strings.
 */
public class ImageAnimator extends Canvas implements Runnable
{
	/**
	 * MediaTracker object for animation images
	 */
	protected MediaTracker tracker;
	/**
	 * The image animation thread
	 */
	protected transient Thread displayThread;
	/**
	 * Pointer to the current image
	 */
	protected transient Image image;
	/**
	 * Array of animation images
	 */
	protected transient Image[] images;
	/**
	 * Counter for images
	 */
	protected int currentIndex;			
	/**
	 * Number of images in the image array
	 */
	protected int numImages;
	/**
	 * how much information to print from this program
	 */
	protected int debugLevel;
	/**
	 * associative storage of command line parameters
	 */
	protected Hashtable hashTable;
	/**
	 * Name of each animation file
	 */
	protected URL[] urls;		/* names of animation files */
	/**
	 * number of milliseconds to wait between middle images
	 */
	protected int middleDwell = 100;
	/**
	 * number of milliseconds to wait on the first image
	 */
	protected int firstDwell = 100;		
	/**
	 * number of milliseconds to wait on the last image
	 */
	protected int lastDwell = 200;		
	/**
	 * shortest possible dwell time
	 */
	protected int minimumDwell = 50;		
	/**
	 * longest possible dwell time
	 */
	protected int maximumDwell = 400;		
	/**
	 * change speed by this many milliseconds
	 */
	protected int dwellIncrement = 25;	
	/**
	 * whether to clear the image before drawing
	 */
	protected boolean clear = false;
	/**
	 * true if want to run the class outside a browser (for testing only)
	 */
	protected boolean testing = false;
	/**
	 * True if automatically animate after images are loaded
	 */
	protected boolean isAnimating = false;
	/**
	 * Largest image size seen so far, reported by preferredSize; these values only grow.
	 */
	protected int maxWidth;
	protected int maxHeight;
	/**
	 * Image to display immediately
	 */
	protected URL startupURL;

	public ImageAnimator()
	{		
		if ( testing )
		{
			setVerboseLevel( 0 );
			test();			
		}
	}

	/**
	 *Routine for testing the program
	 */
	public void test()
	{
		// Builds the same string table a host would supply: numImages plus the keys image0 to
		// image5.
		Hashtable params = new Hashtable();
		String[] urlStrings = new String[ 6 ];
		
		params.put( "startupURL", "file:/H:/java/dev/applet/images/startimage.gif" );
		params.put( "numImages", "6" );
		urlStrings[0] = "file:/C:/My Documents/java/applet/images/test01.gif";
		urlStrings[1] = "file:/C:/My Documents/java/applet/images/test02.gif";
		urlStrings[2] = "file:/C:/My Documents/java/applet/images/test03.gif";
		urlStrings[3] = "file:/C:/My Documents/java/applet/images/test04.gif";
		urlStrings[4] = "file:/C:/My Documents/java/applet/images/test05.gif";
		urlStrings[5] = "file:/C:/My Documents/java/applet/images/test06.gif";
		params.put( "image0", urlStrings[0] );
		params.put( "image1", urlStrings[1] );
		params.put( "image2", urlStrings[2] );
		params.put( "image3", urlStrings[3] );
		params.put( "image4", urlStrings[4] );
		params.put( "image5", urlStrings[5] );
		params.put( "isAnimating", "true" );
		setHashTable( params );
		this.initializeParameters();
		this.printAll();
		this.init();
	}
	/**
	 * This method returns information about the parameters this component accepts.
	 */
	public String[][] getParameterInfo()
	{
		String[][] info =
		{
			{ "middleDwell", "int", "middle image(s) dwell in milliseconds" },
			{ "firstDwell", "int", "first image dwell in milliseconds" },
			{ "lastDwell", "int", "last image dwell in milliseconds" },
			{ "minimumDwell", "int", "smallest possible dwell in milliseconds" },
			{ "maximumDwell", "int", "largest possible dwell in milliseconds" },
			{ "dwellIncrement", "int", "dwell changes by this number of milliseconds" },
			{ "numImages", "int", "number of images in animation" },
			{ "debugLevel", "int", "verbose level for print statements" },
			{ "isAnimating", "boolean", "start animating after images load" },
			{ "startupURL", "URL", "display this URL while loading images" }
		};
		return info;
	}

	/**
	 * Does the necessary initializations.
	 */
	public void init() 
	{
		if ( debugLevel > 0 )
			System.out.println("ImageAnimator-> init()");

		// Order matters: parameters come before the tracker exists, the tracker before either read
		// adds images to it, and both groups are registered before the thread waits on them.
		initializeParameters();
		tracker = new MediaTracker( this );
		readStartupImage();
		readImages();
		startAnimation();
	}
	
	/**
	 * Does the necessary initializations when initializing from the image array
	 */
	public void initFromImageArray() 
	{
		int height;
		int width;
		if ( debugLevel > 0 ) System.out.println("ImageAnimator-> initFromImageArray()");

		tracker = new MediaTracker( this );
		readStartupImage();
		// Uses images given through setImages, so the array must hold at least numImages entries.
		// The images join group 1, and no thread is started here.
		for ( int i = 0; i < numImages; ++i )
		{
			if ( debugLevel > 2 ) {
			  System.out.println("ImageAnimator-> Initializing images");
			}
			tracker.addImage( images[i], 1 );
		}
		width = images[0].getWidth( this );
		height = images[0].getHeight( this );
		width = images[0].getWidth( this );
		if ( width > maxWidth ) maxWidth = width;
		if ( height > maxHeight ) maxHeight = height;
	}
	/**
	 * Waits for the images to load, then runs the animation.
	 */
	public void run()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> run()");
		
		if ( waitForImages() )
		{
			doAnimation();
		}
	}

	/**
	 * Walks through the images, one by one, while this thread is
	 * the display thread.
	 */
	public void doAnimation()
	{
		int pause = middleDwell;
		Thread currentThread = Thread.currentThread();

		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> doAnimation()");
		
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> doAnimation(): Display thread = " + displayThread );

		// When animation was not requested, the flag is set first and then this thread stops
		// itself, because displayThread is the current thread here. The images still load and the
		// startup image stays on screen; the next startAnimation call animates.
		if ( isAnimating == false )
		{
			isAnimating = true;
			stopAnimation();
		}
		
		// The loop ends once stopAnimation clears displayThread or startAnimation replaces it, and
		// does not run without images.
		while ( displayThread == currentThread && numImages > 0 )
		{
			synchronized (this)
			{
				// The index advances before the sleep, so each pause is spent on the image still
				// on screen. With 6 images, image 0 waits firstDwell, images 1 to 4 wait
				// middleDwell, and image 5 waits lastDwell before wrapping to 0. With one image
				// every pause is lastDwell.
				++currentIndex;
				pause = middleDwell;
				if ( currentIndex > numImages - 1 )
				{
					currentIndex = 0;
					pause = lastDwell;
				}
				else if ( currentIndex == 1 )
				{
					pause = firstDwell;
				}
				if ( debugLevel > 2 ) 
					System.out.println("ImageAnimator-> currentIndex = " + currentIndex );
					
				if ( debugLevel > 2 )
					System.out.println("ImageAnimator-> sleep = " + pause);

				try {
					Thread.sleep( pause );
				} catch (InterruptedException e) {
				}
				image = images[currentIndex];
			}
			repaint();
		}
	}

/**
 * Shortens the pause times by the dwell increment, to make the animation run faster.
 */
	public void speedUp() 
	{	
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> speedUp()");
		
		// Speed only changes while an animation thread exists.
		if ( displayThread == null ) 
		{
			return;
		}
		
		// The test is strict and all three dwells move together, so the gaps between them stay
		// fixed and the smallest one sets the limit. With the defaults (100, 100, 200, minimum 50,
		// step 25) one call gives 75, 75, 175, and the next is refused because 75 - 25 is not
		// above 50.
		if ( firstDwell - dwellIncrement > minimumDwell &&
		   middleDwell - dwellIncrement > minimumDwell &&
		   lastDwell - dwellIncrement > minimumDwell )
		{
			firstDwell -= dwellIncrement;
			middleDwell -= dwellIncrement;
			lastDwell -= dwellIncrement;
			stopAnimation();
			startAnimation();
			doAnimation();
		}
		if ( debugLevel > 2 )
		{
			System.out.println( "firstDwell = " + firstDwell );
			System.out.println( "middleDwell = " + middleDwell );
			System.out.println( "lastDwell = " + lastDwell );
			System.out.println( "minimumDwell = " + minimumDwell );
			System.out.println( "dwellIncrement = " + dwellIncrement );
		}
	}

	/**
	 * Lengthens the pause times by the dwell increment, to make the animation run slower.
	 */
	public void slowDown() 
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> slowDown()");
		
		if ( displayThread == null ) 
		{
			return;
		}
		
		// Same rule as speedUp with the largest dwell as the limit. From the defaults, lastDwell
		// stops at 375 (first and middle at 275), since 375 + 25 is not below 400.
		if ( firstDwell + dwellIncrement < maximumDwell &&
		   middleDwell + dwellIncrement < maximumDwell &&
		   lastDwell + dwellIncrement < maximumDwell )
		{
			firstDwell += dwellIncrement;
			middleDwell += dwellIncrement;
			lastDwell += dwellIncrement;
			stopAnimation();
			startAnimation();
			doAnimation();
		}
		if ( debugLevel > 2 )
		{
			System.out.println( "firstDwell = " + firstDwell );
			System.out.println( "middleDwell = " + middleDwell );
			System.out.println( "lastDwell = " + lastDwell );
			System.out.println( "maximumDwell = " + maximumDwell );
			System.out.println( "dwellIncrement = " + dwellIncrement );
		}
	}

	/**
	 * This method does all the drawing.  It displays the currently loaded image.
	 */
	public void paint(Graphics g)
	{
		if ( debugLevel > 2 ) 
			System.out.println("ImageAnimator-> paint()");
			
		if ( tracker == null )
		{
			System.out.println("*** ImageAnimator-> Media tracker has not been initialized ***");
			g.setColor( Color.red );
			g.drawString("Media tracker has not been initialized ...", 10, 20);
		}
		else if ( tracker.isErrorAny() )
		{
			g.setColor( Color.red );
			g.drawString("Error loading image ...", 10, 20);
		}
		else if ( image == null )
		{
			System.out.println("*** ImageAnimator-> Images have not been initialized ***");
			g.setColor( Color.red );
			g.drawString("Initializing images ...", 20, 50);
		}		
		else if ( tracker.statusID(1, false) == MediaTracker.COMPLETE )
		{
			g.drawImage( image, 0, 0, this );
		}
		else if ( tracker.statusID(0, false) == MediaTracker.COMPLETE )
		{
			g.drawImage( image, 0, 0, this );
		}
	}

	/**
	 * Unless clear is set, this instructs paint() not to erase the background
	 * before drawing.
	 */
	public void update(Graphics g) 
	{
		if ( debugLevel > 2 ) 
			System.out.println("ImageAnimator-> update()");
		
		// Drawing straight over the old frame skips erasing the background; setting clear restores
		// the default erase-then-paint.
		if (clear)
		{
			super.update( g );
		}
		else
		{
			paint(g);
		}
	}

	/**
	 * This method determines the preferred size of the component.  
	 * Need this information for the layout manager, to determine
	 * where to place all the components.
	 */
	public Dimension preferredSize()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> preferredSize()");
	
		// Without an image list the component asks for 100 by 100.
		if ( numImages == 0 || urls == null || urls[0] == null )
		{
			return new Dimension(100, 100);
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 * This method determines the minimum size of the component.
	 */
	public Dimension minimumSize()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> minimumSize()");
	
		return preferredSize();
	}

	/**
	 * Sets up the display thread for the animation sequence.
	 */
	public void startAnimation()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> startAnimation()");
		
		if ( displayThread == null )
		{
			displayThread = new Thread( this );
			displayThread.start();
		}
		else
		{
			// An existing thread is joined before a new one is started, so only one thread runs
			// the display loop. The field is cleared first, which is what ends that thread's loop.
			Thread thread = displayThread;
			displayThread = null;
			try { 
				System.out.println("ImageAnimator-> joining in startAnimation()");
				thread.join();
			} catch (InterruptedException e) { 
			}			
			displayThread = new Thread( this );
			displayThread.start();
		}
	}

	/**
	 * Tells the current animation to go away.
	 */
	public void stopAnimation()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> stopAnimation()");
		
		if ( displayThread != null )
		{
			// Thread.stop ends the thread by throwing ThreadDeath in it. Clearing the field is
			// what the display loop checks, and it lets startAnimation create a fresh thread. It
			// is cleared first: when the display thread stops itself, stop() throws at once.
			Thread thread = displayThread;
			displayThread = null;
			thread.stop();
		}
	}

	/**
	 * Starts or stops the animation
	 */
	public void startStop()
	{
		if ( displayThread == null )
		{
			startAnimation();
		}
		else
		{
			stopAnimation();
		}
	}

	/**
	 * Stops the animation and shows the first image.
	 */
	public void rewind()
	{
		if ( displayThread != null )
		{
			stopAnimation();
		}
		// Requires readImages or setImages to have filled images.
		currentIndex = 0;
		image = images[currentIndex];
		repaint();
	}

	public void stepForward()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> stepForward()");
			
		// The running animation is stopped so it does not overwrite the frame chosen by hand.
		if ( displayThread != null )
		{
			displayThread.stop();
			displayThread = null;
		}
		++currentIndex;
		// Wraps past the end: with 6 images, stepping forward from index 5 shows index 0.
		if ( currentIndex <= numImages - 1 )
		{
			image = images[currentIndex];
		}
		else
		{
			currentIndex = 0;
			image = images[currentIndex];
		}
		repaint();
	}

	public void stepBackward()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> stepBackward()");
			
		if ( displayThread != null )
		{
			displayThread.stop();
			displayThread = null;
		}
		--currentIndex;
		// Wraps below zero: with 6 images, stepping back from index 0 shows index 5.
		if ( currentIndex >= 0 )
		{
			image = images[currentIndex];
		}
		else
		{
			currentIndex = numImages - 1;
			image = images[currentIndex];
		}
		repaint();
	}
	/**
	 * Only reports the call when debugging is on.
	 */
	public void cursorPosition()
	{
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> cursorPosition()");
	

	}
	/**
	 * Sets the associative storage of command line parameters
	 * <p>
	 * @param table associative array of strings
	 */
	public void setHashTable( Hashtable table )
	{
		hashTable = table;
	}

	/**
	 * Initializes the important program parameters from values contained 
	 * in a hash table.
	 */
 	public void initializeParameters()
	{
		String field;
		URL url = null;
  
		if ( debugLevel > 0 ) 
			System.out.println("ImageAnimator-> initializeParameters()");
			
		if (hashTable == null ) return;
		
		// Minimum and maximum are read before the three dwell values because those setters clamp
		// against whatever limits are current when they are called.
		field = (String)hashTable.get( "minimumDwell" );
		if ( field != null ) 
			setMinimumDwellSpeed( Integer.parseInt( field ) );

		field = (String)hashTable.get( "maximumDwell" );
		if ( field != null ) 
			setMaximumDwellSpeed( Integer.parseInt( field ) );

		field = (String)hashTable.get( "firstDwell" );
		if ( field != null ) 
			setFirstDwellSpeed( Integer.parseInt( field ) );

		field = (String)hashTable.get( "middleDwell" );
		if ( field != null ) 
			setMiddleDwellSpeed( Integer.parseInt( field ) );

		field = (String)hashTable.get( "lastDwell" );
		if ( field != null ) 
			setLastDwellSpeed( Integer.parseInt( field ) );

		field = (String)hashTable.get( "dwellIncrement" );
		if ( field != null ) 
			setDwellIncrement( Integer.parseInt( field ) );

		field = (String)hashTable.get( "debugLevel" );
		if ( field != null ) 
			debugLevel = Integer.parseInt( field );
		
		// Boolean.valueOf yields true only for "true" in any letter case.
		field = (String)hashTable.get( "isAnimating" );
		if ( field != null ) 
			setAnimationState( Boolean.valueOf( field ).booleanValue() );

		// If the entry is missing or is not a valid URL, url stays null and the current startupURL
		// is kept.
		try {
			url = new URL((String)hashTable.get( "startupURL" ));
		} catch ( MalformedURLException e) {
		}		
		if ( url != null ) 
			setStartupURL( url );

		// Integer.parseInt throws NumberFormatException on a non-numeric value, here and for the
		// other integer parameters.
		field = (String)hashTable.get( "numImages" );
		if ( field != null ) 
			setNumImages( Integer.parseInt( field ) );
		if ( numImages > 0 )
		{
			URL[] urls = new URL[numImages];
			// Entries that are missing or malformed stay null. The list is kept only when image0
			// is valid, and setUrls then sets numImages to the array length.
			for ( int i = 0; i < numImages; ++i )
			{
				field = (String)hashTable.get( "image" + i );
				if ( field != null ) {
					try {
						urls[i] = new URL(field);
					} catch ( MalformedURLException e) {
					}
				}
				else
					urls[i] = null;
			}
			if ( urls[0] != null )
				setUrls( urls );
		}

	}

	public void printAll()
	{
		System.out.println("ImageAnimator-> firstDwell      " + this.firstDwell );
		System.out.println("ImageAnimator-> middleDwell     " + this.middleDwell );
		System.out.println("ImageAnimator-> lastDwell       " + this.lastDwell );
		System.out.println("ImageAnimator-> dwellIncrement  " + this.dwellIncrement );
		System.out.println("ImageAnimator-> minimumDwell    " + this.minimumDwell );
		System.out.println("ImageAnimator-> maximumDwell    " + this.maximumDwell );
		System.out.println("ImageAnimator-> startupURL      " + this.startupURL );
		System.out.println("ImageAnimator-> isAnimating     " + this.isAnimating );
		System.out.println("ImageAnimator-> debugLevel      " + this.debugLevel );
		System.out.println("ImageAnimator-> clear           " + this.clear );
		System.out.println("ImageAnimator-> maxWidth        " + this.maxWidth );
		System.out.println("ImageAnimator-> maxHeight       " + this.maxHeight );
		System.out.println("ImageAnimator-> numImages       " + this.numImages );
		for ( int i = 0; i < numImages; ++i )
		{
			// Missing entries in urls are skipped.
			try {
				System.out.println("ImageAnimator-> image       " + this.urls[i].toString() );
			}
			catch ( NullPointerException e ) {
			}
		}
	}

	//***********************************************//
	//                 Utility routines              //
	//***********************************************//
	public synchronized void readStartupImage()
	{
		if ( startupURL != null )
		{
			if ( debugLevel > 1 ) 
				System.out.println( "ImageAnimator-> readStartupImage(): startupURL = " + startupURL );
			image = getToolkit().getImage( startupURL );
			tracker.addImage( image, 0 );
		}
		else
		{
			System.out.println( "*** ImageAnimator-> readStartupImage(): startupURL is not defined ***" );
		}
	}
	/**
	 * Reads the animation images.
	 * Reads each animation file and loads it into the array.  
	 */
	public synchronized void readImages()
	{	
		int height;
		int width;

		// Requires urls to hold numImages entries and the tracker to exist. A missing URL leaves
		// its image null.
		images = new Image[numImages];
		if ( debugLevel > 0 ) System.out.println("ImageAnimator-> readImages()");
		if ( debugLevel > 1 ) System.out.println("ImageAnimator-> numImages = " + numImages );

		for ( int i = 0; i < numImages; ++i)
		{
			if ( urls[i] == null ) continue;
			if ( debugLevel > 2 ) {
			  System.out.println("ImageAnimator-> Reading image: " + urls[i].toString() );
			}
			images[i] = getToolkit().getImage( urls[i] );
			tracker.addImage( images[i], 1 );
		}
		// Image.getWidth and getHeight return -1 while the size is not yet known, in which case
		// maxWidth and maxHeight keep their earlier values. Only the first image is measured.
		if ( numImages == 0 ) return;
		width = images[0].getWidth( this );
		height = images[0].getHeight( this );
		width = images[0].getWidth( this );
		if ( width > maxWidth ) maxWidth = width;
		if ( height > maxHeight ) maxHeight = height;
	}
	/**
	 * Waits for the startup image and the animation images to be loaded.
	 * Returns false if interrupted or if loading failed.
	 */
	private boolean waitForImages()
	{
		if ( debugLevel > 1 ) System.out.println("ImageAnimator-> waitForImages()");
		
		try
		{
			// The startup image is waited for first. checkID without loading returns true only
			// once a group has finished, successfully or not.
			tracker.waitForID(0);
			tracker.waitForID(1);
		}
		catch (InterruptedException e)
		{
			return false;
		}
		
		if ( debugLevel > 1 )
			System.out.println("ImageAnimator-> Images loaded? " + tracker.checkID( 1 ) );

		// An error in either group returns false, so doAnimation never runs and the foreground
		// turns red.
		if ( tracker.checkID( 0 ) && tracker.isErrorID( 0 ) )
		{
			setForeground( Color.red );

			System.out.println("*** ImageAnimator-> Error loading startup image ***");
			return false;
		}
		if ( tracker.checkID( 1 ) && tracker.isErrorID( 1 ) )
		{
			setForeground( Color.red );
			System.out.println("*** ImageAnimator-> Error loading images ***");
			return false;
		}
		return true;
	}
	/**
	 * Dump the enclosing frame to an output device, such as a 
	 * printer, then exit.
	 */
	public void printImage()
	{
		Component parent = this;
		// Walks up the containers to the enclosing Frame, which owns the print dialog and is what
		// gets printed.
		while (parent != null && !(parent instanceof Frame))
			parent = parent.getParent();

		PrintJob pjob =	Toolkit.getDefaultToolkit().getPrintJob((Frame)parent, "Print Job", null);
			
		if (pjob == null) 
		{
			System.out.println("*** ImageAnimator-> Could not get print job. ***");	
			return;
		}
		
		Graphics g = pjob.getGraphics();
		
		parent.printAll( g );
		g.dispose();
		pjob.end();
    	// Ends the whole program after printing.
    	System.exit(0);
	}
	/**
	 * Routine to set the startup image URL
	 */
	public void setStartupURL( URL url )
	{
		 startupURL = url;
	}
	/**
	 * Retrieve the startup image URL
	 */
	public URL getStartupURL()	
	{
		 return startupURL;
	}
	/**
	 * Routine to set the number of animation images
	 */
	public void setNumImages( int n )	/* number of images in the urls array */
	{
		 numImages = n;
	}
	/**
	 * Retrieve the number of animation images
	 */
	public int getNumImages()			/* number of images in the urls array */
	{
		 return numImages;
	}
	/**
	 * Routine to set the URLs of the animation images
	 */
	public void setUrls( URL[] u )		/* names of animation files */
	{
		if ( debugLevel > 0 ) System.out.println("ImageAnimator-> setUrls()");

		urls = u;
		setNumImages( urls.length );
	}
	/**
	 * Routine to set the animation images
	 */
	public void setImages( Image[] i )
	{
		 images = i;
	}
	/**
	 * Retrieve the URLs of the animation images
	 */
	public URL[] getUrls()		/* names of animation files */
	{
		if ( debugLevel > 0 ) System.out.println("ImageAnimator-> getUrls()");

		return urls;
	}
	/**
	 * Routine to set the dwell speed increment 
	 */
	public void setDwellIncrement( int n )	/* tells how much to increment/decrement dwell time */
	{
		 dwellIncrement = n;
	}
	/**
	 * Retrieve the dwell speed increment 
	 */
	public int getDwellIncrement()			/* tells how much to increment/decrement dwell time */
	{
		return dwellIncrement;
	}
	/**
	 * Routine to set the animation dwell time on the first image
	 */
	public void setFirstDwellSpeed( int n )	/* dwell time on first image, milliseconds */
	{
		 // Clamped to the current limits; with the defaults, 30 becomes 50 and 500 becomes 400.
		 firstDwell = n;
		 if ( firstDwell < minimumDwell )
		 {
		 	firstDwell = minimumDwell;
		 }
		 if ( firstDwell > maximumDwell )
		 {
		 	firstDwell = maximumDwell;
		 }
	}
	/**
	 * Retrieve the animation dwell time on the first image
	 */
	public int getFirstDwellSpeed()			/* dwell time on first image, milliseconds */
	{
		return firstDwell;
	}
	/**
	 * Routine to set the animation dwell time between images
	 */
	public void setMiddleDwellSpeed( int n )
	{
		 middleDwell = n;
		 if ( middleDwell < minimumDwell )
		 {
		 	middleDwell = minimumDwell;
		 }
		 if ( middleDwell > maximumDwell )
		 {
		 	middleDwell = maximumDwell;
		 }
	}
	/**
	 * Retrieve the animation dwell time between images
	 */
	public int getMiddleDwellSpeed()
	{		
		return middleDwell;
	}
	/**
	 * Routine to set the animation dwell time on the last image
	 */
	public void setLastDwellSpeed( int n ) 	
	{
		 lastDwell = n;
		 if ( lastDwell < minimumDwell )
		 {
		 	lastDwell = minimumDwell;
		 }
		 if ( lastDwell > maximumDwell )
		 {
		 	lastDwell = maximumDwell;
		 }
	}
	/**
	 * Retrieve the animation dwell time on the last image 
	 */
	public int getLastDwellSpeed() 	
	{
		return lastDwell;
	}
	/**
	 * Routine to set the minimum dwell time between images
	 */
	public void setMinimumDwellSpeed( int n ) 	
	{
		 // Changing a limit does not re-clamp dwell values already set.
		 minimumDwell = n;
	}
	/**
	 * Retrieve the minimum dwell time between images
	 */
	public int getMinimumDwellSpeed() 	
	{
		return minimumDwell;
	}
	/**
	 * Routine to set the maximum dwell time between images
	 */
	public void setMaximumDwellSpeed( int n ) 	
	{
		 maximumDwell = n;
	}
	/**
	 * Retrieve the maximum dwell time between images
	 */
	public int getMaximumDwellSpeed() 	
	{
		return maximumDwell;
	}
	/**
	 * Routine to set the animation state
	 */
	public void setAnimationState( boolean state ) 	
	{
		 isAnimating = state;
	}
	/**
	 * Retrieve the animation state
	 */
	public boolean getAnimationState() 	
	{
		return isAnimating;
	}
	/**
	 * Routine to set the test state
	 */
	public void setTestState( boolean state ) 	
	{
		 testing = state;
	}
	/**
	 * Retrieve the test state
	 */
	public boolean getTestState() 	
	{
		return testing;
	}
	/**
	 * Routine to set the amount of information to be printed from the program
	 */
	public void setVerboseLevel( int level ) 	
	{
		 debugLevel = level;
	}
	public static void main(String[] args) {

		System.out.println("ImageAnimator-> main()");

		new ImageAnimator();
	}
}
