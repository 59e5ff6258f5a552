/** The player's session with the game server. */
public final class Session {

    /** The player's account id. */
    public int accountId;
    /** The id of the game server the player is on. */
    public int serverId;
}
