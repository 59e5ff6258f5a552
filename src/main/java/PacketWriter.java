import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Builds a packet: the length of its fields as an int, then the fields. */
public final class PacketWriter {

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataOutputStream out = new DataOutputStream(this.buffer);
    private byte[] packet;

    /** Writes an int as 4 bytes, big-endian. */
    public final void writeInt(int value) throws IOException {
        this.out.writeInt(value);
    }

    /** Writes a string as a 2-byte length, then its UTF-8 bytes. */
    public final void writeString(String value) throws IOException {
        this.out.writeUTF(value);
    }

    /** Ends the packet by putting the length of its fields in front. */
    public final void finish() throws IOException {
        byte[] fields = this.buffer.toByteArray();
        this.buffer.reset();
        this.out.writeInt(fields.length);
        this.out.write(fields);
        this.packet = this.buffer.toByteArray();
    }

    /** Returns the finished packet. */
    public final byte[] toByteArray() {
        return this.packet;
    }

    /** Lets go of the buffers. */
    public final void release() {
        this.buffer = null;
        this.out = null;
        this.packet = null;
    }
}
