// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type (only named as a parameter type).
package com.mojang.datafixers.types;

/** A data-fixer type; the host never fixes data, so this only exists to be passed as null. */
public abstract class Type<A> {
}
