package EDU.lorvalix.comet.awt;

import java.beans.PropertyVetoException;
import java.net.URL;

import symantec.itools.awt.ImageButton;

/**
 * Image button that shows one of a list of images, one for each state. The applet uses index 0
 * for the pause image and index 1 for the play image.
 */
public class StateButton extends ImageButton
{
	/**
	 * Images of the states, one URL each
	 */
	protected URL[] urls;
	/**
	 * Index of the image shown
	 */
	protected int currentIndex;
	/**
	 * how much information to print from this program
	 */
	protected int debugLevel;

	/**
	 * Routine to set the amount of information to be printed from the program
	 */
	public void setDebugLevel( int level )
	{
		debugLevel = level;
	}

	/**
	 * Routine to set the state images; a null entry shows no image
	 */
	public void setImages( URL[] list )
	{
		urls = list;
	}

	/**
	 * Shows the image at the given index; none while no images are set (the applet leaves them
	 * unset when its pause or play button is not defined, and still calls this)
	 */
	public void setIndexedImage( int index )
	{
		URL url = ( urls == null ) ? null : urls[index];
		currentIndex = index;
		if ( debugLevel > 1 )
			System.out.println("StateButton-> setIndexedImage(): " + url );
		try {
			setImageURL( url );
		} catch ( PropertyVetoException e ) {
		}
	}

	/**
	 * Shows the next image, wrapping after the last one
	 */
	public void nextImage()
	{
		setIndexedImage( ( currentIndex + 1 ) % urls.length );
	}
}
