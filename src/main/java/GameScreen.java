import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The game's one canvas: in state 3 it shows the main menu. */
public final class GameScreen extends BaseScreen {

    /** The size of the screen. */
    public int screenWidth, screenHeight;
    /** Half the width of a two-character entry name, to centre it. */
    public int textXOffset;
    private MainMenu mainMenu;

    public GameScreen(GameMIDlet midlet) {
        super(midlet);
        super.setFullScreenMode(true);
        this.screenWidth = super.getWidth();
        this.screenHeight = super.getHeight();
        this.textXOffset = Font.getDefaultFont().stringWidth("\u767b\u5f55") / 2;
        this.mainMenu = new MainMenu(this.screenWidth, this.screenHeight);
        this.state = 3;
    }

    /** Draws the menu in state 3, otherwise a black screen. */
    protected final void paint(Graphics g) {
        if (this.state == 3) {
            this.mainMenu.paint(this, g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        }
    }

    /** In state 3 the menu takes the key: register opens the create-role form, exit ends the game. */
    protected final void keyPressed(int keyCode) {
        if (this.state != 3) {
            return;
        }
        int chosen = this.mainMenu.handleKey(keyCode);
        if (chosen == 3) {
            this.display.setCurrent(new CreateRoleForm(this));
        } else if (chosen == 6) {
            this.midlet.notifyDestroyed();
        }
        super.repaint();
    }

    /** Loads the menu's background when the menu shows. */
    protected final void showNotify() {
        if (this.state == 3) {
            this.mainMenu.loadBackground();
        }
    }

    /** Releases the menu's background. */
    protected final void hideNotify() {
        this.mainMenu.releaseBackground();
    }

    /** Makes this screen current on the display. */
    public final void switchScreen(Display d) {
        d.setCurrent(this);
    }
}
