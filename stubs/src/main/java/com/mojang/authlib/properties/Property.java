// Stand-in for authlib's com.mojang.authlib.properties.Property (only what RS Access Log uses).
package com.mojang.authlib.properties;

/** One named profile property, such as the "textures" value of a player. */
public class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
