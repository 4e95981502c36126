// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit;

/**
 * Offers only the code translation; in Bukkit, ChatColor is an enum of the codes.
 */
public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == code && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
