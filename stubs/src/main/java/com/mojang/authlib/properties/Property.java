// Stand-in for the Minecraft 1.9.4 server (see README).
package com.mojang.authlib.properties;

public class Property {
	public final String name;
	public final String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
