/*
 * Network manager for fake players that only passes the protocol direction to NetworkManager.
 */
package ElroDor.NPC;

import net.minecraft.server.v1_9_R2.EnumProtocolDirection;
import net.minecraft.server.v1_9_R2.NetworkManager;

public class NPCNetworkManager extends NetworkManager {
public NPCNetworkManager(EnumProtocolDirection enumprotocoldirection) {
        super(enumprotocoldirection);
    }
}
