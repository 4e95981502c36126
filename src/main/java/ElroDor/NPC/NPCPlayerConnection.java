package ElroDor.NPC;

import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.NetworkManager;
import net.minecraft.server.v1_9_R2.PlayerConnection;

/**
 * Player connection for the NPC, which has no client behind it.
 */
public class NPCPlayerConnection extends PlayerConnection {
public NPCPlayerConnection(NetworkManager networkmanager, EntityPlayer entityplayer) {
        super(MinecraftServer.getServer(), networkmanager, entityplayer);
    }
}
