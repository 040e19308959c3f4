// Stand-in for Minecraft 1.20.1's annotation of the same name, which marks return values non-null.
package net.minecraft;

import java.lang.annotation.Documented;

@Documented
public @interface MethodsReturnNonnullByDefault {
}
