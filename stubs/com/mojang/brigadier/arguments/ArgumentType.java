// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String token);
}
