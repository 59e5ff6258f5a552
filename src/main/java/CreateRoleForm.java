/*
 * Collects a role name, a gender and a birthplace and, on the create command, sends them as one
 * packet through the parent screen. An empty name, or one with a rejected byte, returns early so
 * the form stays showing and nothing is sent. After a send, or on back, the parent's state is set
 * and the parent, cast to GameScreen, switches the display, so the screen passed in must be a
 * GameScreen.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class CreateRoleForm extends Form implements CommandListener {

    private TextField nameField;
    private ChoiceGroup genderGroup;
    private ChoiceGroup birthplaceGroup;
    /**
     * Back has priority 99 and create has 1; in MIDP a lower number is placed more prominently.
     */
    private Command backCommand = new Command("\u8fd4\u56de", Command.EXIT, 99);
    private Command createCommand = new Command("\u521b\u5efa", Command.SCREEN, 1);
    private BaseScreen parentScreen;

    public CreateRoleForm(BaseScreen s) {
        super("\u521b\u5efa\u89d2\u8272");
        this.parentScreen = s;
        this.nameField = new TextField("\u89d2\u8272\u540d", "", 12, TextField.ANY);
        // EXCLUSIVE keeps exactly one entry selected, so getSelectedIndex yields 0 or 1 here and 0
        // to 2 for the birthplace group, in append order.
        this.genderGroup = new ChoiceGroup("\u9009\u62e9\u6027\u522b:", ChoiceGroup.EXCLUSIVE);
        this.genderGroup.append("\u7537", null);
        this.genderGroup.append("\u5973", null);

        this.birthplaceGroup = new ChoiceGroup("\u51fa\u751f\u5730:", ChoiceGroup.EXCLUSIVE);
        this.birthplaceGroup.append("\u5149\u4e4b\u90fd", null);
        this.birthplaceGroup.append("\u5723\u7075\u5c9b", null);
        this.birthplaceGroup.append("\u9b54\u7075\u5c9b", null);

        super.append(this.nameField);
        super.append(this.genderGroup);
        super.append(this.birthplaceGroup);
        super.addCommand(this.backCommand);
        super.addCommand(this.createCommand);
        super.setCommandListener(this);

    }

    public final void commandAction(Command c, Displayable d) {
        if (c == this.createCommand) {
            // An empty field gives zero bytes and returns at once.
            byte[] bName = nameField.getString().getBytes();
            if (bName.length <= 0) {
                return;
            }
            else {
                for (int i = 0; i < bName.length; i++) {
                    // reject names containing a space, comma or caret
                    if ((bName[i] == 0x20) || (bName[i] == 0x2C) || (bName[i] == 0x5E)) {
                        return;
                    }
                }
            }
            try {
                PacketWriter pw = new PacketWriter();
                // Field order is fixed: 1, account id, name, server id, birthplace index, gender
                // index; finish runs before toByteArray.
                pw.writeInt(1);
                pw.writeInt(this.parentScreen.session.accountId);
                pw.writeString(this.nameField.getString());
                pw.writeInt(this.parentScreen.session.serverId);
                pw.writeInt(this.birthplaceGroup.getSelectedIndex());
                pw.writeInt(this.genderGroup.getSelectedIndex());
                pw.finish();
                this.parentScreen.sendPacket(pw.toByteArray(), true);
                pw.release();
            } catch (Exception ex) {
                // Nothing was sent, so this form stays showing.
                return;
            }
            // Reached only if sendPacket did not throw; state is set before the switch, 10001 here
            // and 3 for back.
            this.parentScreen.state = 10001;
            ((GameScreen) this.parentScreen).switchScreen(this.parentScreen.display);

        } else if (c == this.backCommand) {
            this.parentScreen.state = 3;
            ((GameScreen) this.parentScreen).switchScreen(this.parentScreen.display);
        }
    }
}
