/*
 * Tracks a highlighted index among six menu entries, paints the background with that entry's
 * label, and turns key codes into moves or a confirmed choice. loadBackground resets the index and
 * loads the image that paint draws, and releaseBackground drops that image.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu {

    private Image backgroundImage = null;
    private int selectedIndex;			// index of the highlighted menu entry
	
	/**
	 * Both size arguments are ignored; paint reads the screen size from GameScreen instead.
	 */
	public MainMenu(int w, int h)
	{
	}

    /** Resets the selection and loads the background image. */
    public final void loadBackground() {
        this.selectedIndex = 0;
        try
        {
            // A failed load is swallowed and leaves the previous image reference in place.
            this.backgroundImage = Image.createImage("/image/back.png");
        } catch (Exception ex)
        {
        }
    }

    /** Releases the background image. */
    public final void releaseBackground() {
        this.backgroundImage = null;
    }

    /** Draws the background and the name of the selected entry. */
    public final void paint(BaseScreen s, Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, ((GameScreen) s).screenWidth, ((GameScreen) s).screenHeight);
        g.drawImage(this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Starts as the first label, so an index outside 0 to 5 still draws text.
		String optionName = "\u767b\u5f55";
        switch(this.selectedIndex)
		{
			case 0:	optionName = "\u767b\u5f55";	break;
			case 1:	optionName = "\u8bbe\u7f6e";	break;
			case 2:	optionName = "\u6ce8\u518c";	break;
			case 3:	optionName = "\u5e2e\u52a9";	break;
			case 4:	optionName = "\u5173\u4e8e";	break;
			case 5:	optionName = "\u9000\u51fa";	break;
		}
	
		g.setColor(0xAA0000);		
        // x is half the screen width less textXOffset, and y is fixed at 170.
        g.drawString(optionName,
                ((GameScreen) s).screenWidth / 2 - ((GameScreen) s).textXOffset,
                170,
                Graphics.TOP | Graphics.LEFT);
    }

    /** Moves the selection; returns the chosen entry (1-6) on confirm, otherwise -1. */
    public final int handleKey(int keyCode) {
        switch (keyCode) {
            case -3:
            case Canvas.KEY_NUM4:
                // The selection stops at 0 and at 5 rather than wrapping.
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                }
                break;

            case -4:
            case Canvas.KEY_NUM6:
                if (this.selectedIndex < 5) {
                    ++this.selectedIndex;
                }
                break;

            case -6:
            case Canvas.KEY_NUM5:
            case -5:
                // For example, with index 2 highlighted, any of the three confirm codes returns 3.
                return this.selectedIndex + 1;

            default:
                break;
        }

        return -1;
    }
}
