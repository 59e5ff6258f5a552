import java.io.IOException;
import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** A canvas of the game, with the player's session and the connection to the game server. */
public abstract class BaseScreen extends Canvas {

    /** The player's session. */
    public Session session = new Session();
    /** What the game is showing; 3 is the main menu. */
    public int state;
    /** The MIDlet's display. */
    public Display display;
    /** The MIDlet this screen belongs to. */
    protected MIDlet midlet;
    private OutputStream serverOut;

    public BaseScreen(MIDlet midlet) {
        this.midlet = midlet;
        this.display = Display.getDisplay(midlet);
    }

    /** Sends a packet to the game server at Server-URL, connecting on first use. */
    public final void sendPacket(byte[] data, boolean flush) throws IOException {
        if (this.serverOut == null) {
            this.serverOut = ((SocketConnection) Connector.open(this.midlet.getAppProperty("Server-URL"))).openOutputStream();
        }
        this.serverOut.write(data);
        if (flush) {
            this.serverOut.flush();
        }
    }
}
