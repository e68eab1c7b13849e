/*
 * A single static instance holds the session agents in a plain ArrayList.
 */
package unnamed;

import java.util.ArrayList;

/** The running measurement sessions. */
public final class AgentRegistry {
    public static AgentRegistry instance = new AgentRegistry();

    public final ArrayList<SessionAgent> agents = new ArrayList<>();
}
