// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type (only named as a parameter type).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
