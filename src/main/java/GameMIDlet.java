import javax.microedition.midlet.MIDlet;

/** The game's MIDlet: starts on the game screen. */
public final class GameMIDlet extends MIDlet {

    private GameScreen gameScreen;

    /** Creates the game screen once and makes it current. */
    protected final void startApp() {
        if (this.gameScreen == null) {
            this.gameScreen = new GameScreen(this);
            this.gameScreen.switchScreen(this.gameScreen.display);
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
