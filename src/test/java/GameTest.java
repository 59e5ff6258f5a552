/*
 * Starts the game MIDlet once in a headless MicroEmulator and drives it by calling its key and
 * command handlers directly. Every test shares the static display and screen set up in
 * startMidlet, and waitFor polls until the expected screen is current. Tests run in name order
 * because the exit test ends the MIDlet; the others end back on the game screen so the next can
 * open the menu again.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.*;
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet once; the exit test ends it, so runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    private static Display display;
    private static GameScreen screen;

    @BeforeClass
    public static void startMidlet() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The game.jad properties supply what getAppProperty reads, such as Server-URL.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", "game.jad", "GameMIDlet"});
        display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        screen = (GameScreen) waitFor(GameScreen.class);
    }

    private static Displayable waitFor(Class<?> type) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, before the assert fails.
        for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
            Thread.sleep(50);
        }
        assertTrue(type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    /** Chooses register on the menu: two presses of 6 and a confirm. */
    private static CreateRoleForm openForm() throws Exception {
        waitFor(GameScreen.class);
        // From the first entry, two forward presses reach entry 3, which GameScreen.keyPressed
        // answers by opening the form.
        screen.keyPressed(Canvas.KEY_NUM6);
        screen.keyPressed(Canvas.KEY_NUM6);
        screen.keyPressed(Canvas.KEY_NUM5);
        return (CreateRoleForm) waitFor(CreateRoleForm.class);
    }

    private static void command(CreateRoleForm form, String name) throws Exception {
        // The commands are private fields, so they are reached by reflection and handed to
        // commandAction as a soft key would be.
        Field field = CreateRoleForm.class.getDeclaredField(name);
        field.setAccessible(true);
        form.commandAction((Command) field.get(form), form);
    }

    @Test
    public void backReturnsToTheMenuOnItsFirstEntry() throws Exception {
        command(openForm(), "backCommand");
        assertEquals(3, screen.state);
        command(openForm(), "backCommand");
    }

    @Test
    public void badNamesOrNoServerSendNothing() throws Exception {
        CreateRoleForm form = openForm();
        // The test expects none of these names to change state or leave the form; "hero" is a
        // valid name, but no server listens here.
        for (String name : new String[] {"", "a b", "a,b", "a^b", "hero"}) {
            ((TextField) form.get(0)).setString(name);
            command(form, "createCommand");
            assertEquals(3, screen.state);
            assertSame(form, display.getCurrent());
        }
        command(form, "backCommand");
    }

    @Test
    public void createSendsOnePacket() throws Exception {
        try (ServerSocket server = new ServerSocket(7000)) {
            CreateRoleForm form = openForm();
            ((TextField) form.get(0)).setString("hero");
            ((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
            ((ChoiceGroup) form.get(2)).setSelectedIndex(2, true);
            command(form, "createCommand");
            try (Socket game = server.accept()) {
                DataInputStream in = new DataInputStream(game.getInputStream());
                // The field length is 26: four ints of 4 bytes each plus writeUTF's 2-byte length
                // and 4 bytes for "hero", as PacketWriter.finish puts in front.
                assertEquals(26, in.readInt());
                assertEquals(1, in.readInt());
                assertEquals(0, in.readInt());
                assertEquals("hero", in.readUTF());
                assertEquals(0, in.readInt());
                assertEquals(2, in.readInt());
                assertEquals(1, in.readInt());
            }
        }
        assertEquals(10001, screen.state);
        waitFor(GameScreen.class);
    }

    @Test
    public void menuHoldsTheSelectionWithinSixEntries() {
        MainMenu menu = new MainMenu(176, 220);
        assertEquals(-1, menu.handleKey(Canvas.KEY_NUM4));
        assertEquals(1, menu.handleKey(-5));
        // Four presses of -4 and three of KEY_NUM6 would go seven entries past the first, but the
        // selection is expected to stop at 6.
        for (int i = 0; i < 7; i++) {
            menu.handleKey(i % 2 == 0 ? -4 : Canvas.KEY_NUM6);
        }
        assertEquals(6, menu.handleKey(Canvas.KEY_NUM5));
        menu.handleKey(-3);
        assertEquals(5, menu.handleKey(-6));
        menu.handleKey(Canvas.KEY_NUM4);
        assertEquals(4, menu.handleKey(-5));
    }

    @Test
    public void theExitEntryEndsTheMidlet() throws Exception {
        MIDlet game = MIDletBridge.getCurrentMIDlet();
        display.setCurrent(new CreateRoleForm(screen));
        command((CreateRoleForm) waitFor(CreateRoleForm.class), "backCommand");
        waitFor(GameScreen.class);
        // From the first entry, five forward presses reach entry 6, which GameScreen.keyPressed
        // answers with notifyDestroyed.
        for (int i = 0; i < 5; i++) {
            screen.keyPressed(Canvas.KEY_NUM6);
        }
        screen.keyPressed(Canvas.KEY_NUM5);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
