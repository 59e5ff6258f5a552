// The game server's plain stand-in, not the server itself: `java stubs/GameServer.java` listens on
// 127.0.0.1:7000 and, for each connection in turn, reads packets (an int length, then that many
// bytes) and prints each one on a line in hex. It answers nothing: the game reads no answer.
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

public final class GameServer {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(7000, 50, InetAddress.getByName("127.0.0.1"));
        while (true) {
            try (DataInputStream in = new DataInputStream(server.accept().getInputStream())) {
                while (true) {
                    byte[] packet = new byte[in.readInt()];
                    in.readFully(packet);
                    StringBuilder line = new StringBuilder();
                    for (byte b : packet) {
                        line.append(String.format("%02x ", b));
                    }
                    System.out.println(line.toString().trim());
                }
            } catch (java.io.IOException closed) {
            }
        }
    }
}
